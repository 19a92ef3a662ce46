/*
 * Maps the premium_detail layout onto the typed fields declared by PremiumDetailBinding.
 * mapBindings walks the view tree from the root and returns an 11-slot array. Slots 2 to 10 come
 * from the id table and slots 0 and 1 from the layout itself. The constructor casts each slot into
 * a base-class field, and a dirty flag, guarded by this object's lock, tracks pending rebinds.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class PremiumDetailBindingImpl extends PremiumDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 belong to two LinearLayouts that have no id
        // entry here.
        sViewsWithIds.put(R.id.conActions, 2);
        sViewsWithIds.put(R.id.conBars, 3);
        sViewsWithIds.put(R.id.scrMain, 4);
        sViewsWithIds.put(R.id.conMainBlock, 5);
        sViewsWithIds.put(R.id.vieAvatar, 6);
        sViewsWithIds.put(R.id.txtDescription, 7);
        sViewsWithIds.put(R.id.txtDate, 8);
        sViewsWithIds.put(R.id.conComments, 9);
        sViewsWithIds.put(R.id.snackbar, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutFirst;
    @NonNull
    private final android.widget.LinearLayout layoutSecond;

    public PremiumDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 11 must be one more than the highest slot, 10 for snackbar. A smaller size
        // would leave no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PremiumDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow each id's slot. For example, conMainBlock is slot 5, so bindings[5] is cast
        // to CardView, while scrMain uses slot 4.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.draladex.widget.AvatarView) bindings[6]
            );
        // Both untabled layouts are kept privately, and their tags are cleared after mapping.
        this.layoutFirst = (android.widget.LinearLayout) bindings[0];
        this.layoutFirst.setTag(null);
        this.layoutSecond = (android.widget.LinearLayout) bindings[1];
        this.layoutSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll runs at the end of construction, so the first frame clears the
                // initial all-ones flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

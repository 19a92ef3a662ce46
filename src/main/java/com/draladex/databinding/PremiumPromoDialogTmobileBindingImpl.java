/*
 * Binds the premium_promo_dialog_tmobile layout, whose root is a RelativeLayout, to eight typed
 * view fields. mapBindings places the root in slot 0 and each listed id in slots 1 to 8, and the
 * constructor hands those slots to the base class. No variables or observable fields are bound. A
 * rebind therefore moves the dirty flag from its initial all-ones value, through 0x1 after
 * invalidateAll, to 0 once executeBindings runs.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class PremiumPromoDialogTmobileBindingImpl extends PremiumPromoDialogTmobileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // conDialog is slot 1, an inner LinearLayout, and not the root.
        sViewsWithIds.put(R.id.conDialog, 1);
        sViewsWithIds.put(R.id.tvPrivilegesLabel, 2);
        sViewsWithIds.put(R.id.imgPromoTop, 3);
        sViewsWithIds.put(R.id.tvSpecialOfer, 4);
        sViewsWithIds.put(R.id.conScrollItems, 5);
        sViewsWithIds.put(R.id.txtTitle, 6);
        sViewsWithIds.put(R.id.txtInfo, 7);
        sViewsWithIds.put(R.id.btnPositive, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public PremiumPromoDialogTmobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 9 matches the root in slot 0 plus the eight ids, whose highest slot is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The private constructor receives the mapped array and assigns each slot by id number. For
     * example, txtInfo is slot 7 and txtTitle is slot 6, so bindings[7] goes into txtInfo.
     */
    private PremiumPromoDialogTmobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two com.draladex.widget.TextView casts must match the layout's element types, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.draladex.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.draladex.widget.TextView) bindings[7]
            , (com.draladex.widget.TextView) bindings[6]
            );
        // The root is kept as a private RelativeLayout because no public field exposes it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so that the view can be associated with it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

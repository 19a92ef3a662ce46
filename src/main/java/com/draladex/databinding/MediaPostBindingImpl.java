/*
 * Concrete binding for media_post: it finds the layout's views once at construction, hands them to
 * MediaPostBinding, and keeps a dirty-flag word for the rebind cycle. The public constructor runs
 * mapBindings over root with 12 slots. Slot 0 is the root, and each view with an id goes to the
 * slot given in sViewsWithIds. The private constructor then casts each slot to its field type. No
 * view receives a bound value, so executeBindings only clears the flags that invalidateAll sets.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class MediaPostBindingImpl extends MediaPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. For example, R.id.edtTitle goes to slot
        // 10, which the private constructor casts to EditText and passes as edtTitle. Every slot
        // number must stay below the 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conFamilyListAndIndicator, 1);
        sViewsWithIds.put(R.id.conFamilyList, 2);
        sViewsWithIds.put(R.id.imgFamilyListIcon, 3);
        sViewsWithIds.put(R.id.conCompose, 4);
        sViewsWithIds.put(R.id.conComposeTop, 5);
        sViewsWithIds.put(R.id.txtCount, 6);
        sViewsWithIds.put(R.id.conThumbnails, 7);
        sViewsWithIds.put(R.id.imgSeparator, 8);
        sViewsWithIds.put(R.id.imgDescriptionIcon, 9);
        sViewsWithIds.put(R.id.edtTitle, 10);
        sViewsWithIds.put(R.id.conFamilyListFragment, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public MediaPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is evaluated as an argument, so every view is found before any field of this
        // object is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MediaPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange is never given anything to react to.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (com.draladex.widget.FlowLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (com.draladex.widget.IconView) bindings[9]
            , (com.draladex.widget.IconView) bindings[3]
            , (android.view.View) bindings[8]
            , (com.draladex.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings read from the root ScrollView once the view has been
        // located.
        this.mboundView0.setTag(null);
        // Stores this binding on root so that a later bind on the same view can return it.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 has no field behind it; it only makes hasPendingBindings report true
                // until executeBindings runs.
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
        // Stores nothing and returns true for every id and value.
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
            // Clearing the flags under the lock is the whole rebind pass, because no view takes a
            // bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

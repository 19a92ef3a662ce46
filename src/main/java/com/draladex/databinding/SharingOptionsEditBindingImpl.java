/*
 * Concrete binding for sharing_options_edit, rooted at a ScrollView kept privately as mboundView0.
 * It maps the six child views by id into fixed slots and hands them to the parent constructor.
 * With no variables or expressions, its rebind cycle only sets and clears one dirty flag.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class SharingOptionsEditBindingImpl extends SharingOptionsEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 6, in the order icoLockStatus, txtSharedStatusTitle, txtSharedStatusInfo,
        // conSwitch, swiSharingCategory, conList. Slot 0 is the root.
        sViewsWithIds.put(R.id.icoLockStatus, 1);
        sViewsWithIds.put(R.id.txtSharedStatusTitle, 2);
        sViewsWithIds.put(R.id.txtSharedStatusInfo, 3);
        sViewsWithIds.put(R.id.conSwitch, 4);
        sViewsWithIds.put(R.id.swiSharingCategory, 5);
        sViewsWithIds.put(R.id.conList, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public SharingOptionsEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, matching indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SharingOptionsEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes conList first, so the indices appear in reverse here: 6, 4, 1, 5, 3, 2.
        // Each cast must match the view type registered at that slot.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (com.draladex.widget.IconView) bindings[1]
            , (android.widget.Switch) bindings[5]
            , (com.draladex.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's marker after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag keeps hasPendingBindings true until executeBindings.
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
        // Returns true for any id and stores nothing.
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
            // Only resets the flag, since no view is bound to data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag none
    flag mapping end*/
}

/*
 * Settings binding for a layout variant whose root is a CoordinatorLayout, kept privately as
 * mboundView0. This variant has no conAppBar, and contentFrame is a child at slot 1 rather than
 * the root. Like SettingsBindingImpl it has no variables, so its rebind cycle only sets and clears
 * one dirty flag.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class SettingsBindingW720dpLandImpl extends SettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // This slot order differs from SettingsBindingImpl: here txtFlightmode is 4 and conList is
        // 5. The casts in the constructor must follow this table.
        sViewsWithIds.put(R.id.content_frame, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.txttitle, 3);
        sViewsWithIds.put(R.id.txtFlightmode, 4);
        sViewsWithIds.put(R.id.conList, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public SettingsBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five id-mapped children at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingsBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SettingsBinding's constructor order, but the indices follow this
        // class's table. For example, conList is bindings[5] here and bindings[4] in
        // SettingsBindingImpl.
        super(bindingComponent, root, 0
            , null // this layout has no conAppBar
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.draladex.widget.AppBarTitleView) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's marker after mapping; the children were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag keeps hasPendingBindings true until executeBindings runs.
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
        // Ignores the id and value and returns true for any id.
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

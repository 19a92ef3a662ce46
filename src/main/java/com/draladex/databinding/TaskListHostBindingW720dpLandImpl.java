/*
 * Binds the wide landscape variant of the host layout, where a CoordinatorLayout is the root and
 * contentFrame is a child found by id. It fills the same nine public views as the default variant,
 * but uses ten slots because the root takes slot 0 apart from contentFrame. As in that variant
 * there are no variables or observed fields. The binding cycle only moves mDirtyFlags between all
 * ones, 0x1 and zero.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskListHostBindingW720dpLandImpl extends TaskListHostBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only the id table below fills slots.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // contentFrame takes slot 1 here, not 0 as in the default variant, because the root is a
        // different view.
        sViewsWithIds.put(com.draladex.R.id.content_frame, 1);
        sViewsWithIds.put(com.draladex.R.id.conToolbar, 2);
        sViewsWithIds.put(com.draladex.R.id.toolbar, 3);
        sViewsWithIds.put(com.draladex.R.id.txttitle, 4);
        sViewsWithIds.put(com.draladex.R.id.conList, 5);
        sViewsWithIds.put(com.draladex.R.id.vieBackgroundOverlay, 6);
        sViewsWithIds.put(com.draladex.R.id.conFamilyList, 7);
        sViewsWithIds.put(com.draladex.R.id.txtFlightmode, 8);
        sViewsWithIds.put(com.draladex.R.id.vieLoading, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public TaskListHostBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TaskListHostBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow this class's own table; for example txtFlightmode is slot 8 here
        // but slot 6 in the default variant.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.draladex.widget.AppBarTitleView) bindings[4]
            , (android.view.View) bindings[6]
            , (com.draladex.app.common.base.LoadingPaneView) bindings[9]
            );
        // The root is held privately, since the base class exposes only the nine named views.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's mapping tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag bit; setting it makes hasPendingBindings true until the next pass.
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
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values are pushed; the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

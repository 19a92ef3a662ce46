/*
 * Binds the variant of the host layout whose root is contentFrame, a LinearLayout, and finds the
 * other eight views by id. No variables and no observed fields exist, so a binding pass has
 * nothing to push to the views. It only clears mDirtyFlags, which starts with every bit set and
 * goes back to 0x1 on invalidateAll.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskListHostBindingImpl extends TaskListHostBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No other layout is included, so no slots are filled that way.
        sIncludes = null;
        // Ids map to slots 1 to 8; slot 0 is the root, which is why mapBindings is asked for 9
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.draladex.R.id.conToolbar, 1);
        sViewsWithIds.put(com.draladex.R.id.toolbar, 2);
        sViewsWithIds.put(com.draladex.R.id.txttitle, 3);
        sViewsWithIds.put(com.draladex.R.id.conList, 4);
        sViewsWithIds.put(com.draladex.R.id.vieBackgroundOverlay, 5);
        sViewsWithIds.put(com.draladex.R.id.txtFlightmode, 6);
        sViewsWithIds.put(com.draladex.R.id.conFamilyList, 7);
        sViewsWithIds.put(com.draladex.R.id.vieLoading, 8);
    }

    public TaskListHostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TaskListHostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observed; each cast follows the slot numbers in
        // sViewsWithIds, with the root going to contentFrame.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.draladex.widget.AppBarTitleView) bindings[3]
            , (android.view.View) bindings[5]
            , (com.draladex.app.common.base.LoadingPaneView) bindings[8]
            );
        // contentFrame is the root here, so clearing its tag clears the root's mapping tag.
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, so this is the whole set of flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first pass, because the field starts as all
            // ones.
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
            // Clearing is the whole pass; after it, hasPendingBindings is false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

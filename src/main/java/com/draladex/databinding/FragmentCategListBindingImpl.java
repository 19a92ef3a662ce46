/*
 * Binds the category list fragment layout, which has no data variables. mapBindings gathers the
 * root and six id-tagged views into a seven-slot array, the private constructor casts those slots
 * into the base class's view fields, and invalidateAll queues a first pass. The only binding work
 * is forwarding executeBindings to the binding the empty-view stub gets once it is inflated.
 * mDirtyFlags, read and written under synchronized(this), is the one record of whether a pass is
 * pending.
 */
package com.draladex.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FragmentCategListBindingImpl extends FragmentCategListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot in the bindings array. Slot 0 is kept for the root, which is
        // why seven slots are mapped for six ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadingPane, 1);
        sViewsWithIds.put(R.id.conRoot, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(android.R.id.list, 4);
        sViewsWithIds.put(R.id.stbEmptyView, 5);
        sViewsWithIds.put(R.id.conFooter, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCategListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCategListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. Slot 6 goes in as the FloatingActionButton, and
        // slot 5 is wrapped in a ViewStubProxy.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.draladex.app.common.base.LoadingPaneView) bindings[1]
            , new androidx.databinding.ViewStubProxy((ViewStub) bindings[5])
            , (com.draladex.widget.SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding with the stub so that, after inflation, the stub's own binding
        // hangs off this one. executeBindings reaches that binding through getBinding.
        this.stbEmptyView.setContainingBinding(this);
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // getBinding stays null until the stub has been inflated, so before that a pass only
        // clears the flag.
        if (stbEmptyView.getBinding() != null) {
            executeBindingsOn(stbEmptyView.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

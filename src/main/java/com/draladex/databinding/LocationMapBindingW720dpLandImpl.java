/*
 * Binds one layout of the location map screen: eight view slots are mapped from the inflated tree
 * and passed to LocationMapBinding, and the include in slot 2 becomes a nested
 * LocationMapContentBinding. Rebinds, pending state and the lifecycle owner are all forwarded to
 * that child. A single dirty-flag word, read and written under this object's lock, records a child
 * change or a full refresh until executeBindings clears it.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.BR;

public class LocationMapBindingW720dpLandImpl extends LocationMapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, later cast to the RelativeLayout passed as contentFrame, contains one include of
        // location_map_content whose binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"location_map_content"},
            new int[] {2},
            new int[] {com.draladex.R.layout.location_map_content});
        // Views found by id fill slots 3 to 7, and slot 0 is the root FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.draladex.R.id.vieBackgroundOverlay, 3);
        sViewsWithIds.put(com.draladex.R.id.conFamilyList, 4);
        sViewsWithIds.put(com.draladex.R.id.conToolbar, 5);
        sViewsWithIds.put(com.draladex.R.id.toolbar, 6);
        sViewsWithIds.put(com.draladex.R.id.txttitle, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LocationMapBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LocationMapBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is conContent as field 0.
        super(bindingComponent, root, 1
            , (com.draladex.databinding.LocationMapContentBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.draladex.widget.AppBarTitleView) bindings[7]
            , (android.view.View) bindings[3]
            );
        // Makes the child route its rebind requests through this binding, so both are bound in one
        // pass of executeBindings.
        setContainedBinding(this.conContent);
        this.contentFrame.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 (0x2) instead of OR-ing it in, so a pending flag 0 is dropped,
                // and the child is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        conContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (conContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        conContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConContent((com.draladex.databinding.LocationMapContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConContent(com.draladex.databinding.LocationMapContentBinding ConContent, int fieldId) {
        // Only a whole-object change, BR._all, sets flag 0 (0x1); any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes no variables: the id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child rebinds, so a change that arrives during
            // executeBindingsOn sets a new flag for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(conContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conContent
        flag 1 (0x2L): null
    flag mapping end*/
}

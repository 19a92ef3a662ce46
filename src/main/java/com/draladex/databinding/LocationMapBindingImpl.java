/*
 * Wires the location_map layout and forwards binding work to the included location_map_content
 * binding. The constructor finds the seven views, links conContent as a contained binding and
 * observed field 0, and marks everything dirty. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to conContent, which keeps the parent
 * and child in step. The parent itself binds no values: its pass only clears its own dirty bits
 * and then runs the child's bindings.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class LocationMapBindingImpl extends LocationMapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the seven binding slots. The include sits at slot 1 inside the root at slot 0
        // and uses the location_map_content layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"location_map_content"},
            new int[] {1},
            new int[] {R.layout.location_map_content});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views carry ids but no expressions, so they are located by id into slots 2 to 6.
        sViewsWithIds.put(R.id.vieBackgroundOverlay, 2);
        sViewsWithIds.put(R.id.conFamilyList, 3);
        sViewsWithIds.put(R.id.conToolbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.txttitle, 6);
    }

    public LocationMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LocationMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the contained conContent binding, which onFieldChange handles as
        // local field 0.
        super(bindingComponent, root, 1
            , (com.draladex.databinding.LocationMapContentBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.draladex.widget.AppBarTitleView) bindings[6]
            , (android.view.View) bindings[2]
            );
        // Links conContent to this binding as its container before the first invalidateAll
        // cascades to it.
        setContainedBinding(this.conContent);
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades the full refresh so the child also rebinds all of its views.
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
        // The parent counts as pending while the child still has work, even when the parent's own
        // bits are clear.
        if (conContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any lifecycle-aware data it observes follows the same
        // lifecycle as the parent.
        conContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConContent((com.draladex.databinding.LocationMapContentBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 of the child sets bit 0x1 and returns true to report the change as handled; any
     * other id returns false.
     */
    private boolean onChangeConContent(com.draladex.databinding.LocationMapContentBinding ConContent, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The parent's flags are cleared but never read; only the child's pending bindings are
        // executed here.
        executeBindingsOn(conContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conContent
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the home layout whose root is a RelativeLayout, with the map content binding nested inside
 * the DrawerLayout. The constructor maps 8 slots, registers conContent as a contained binding and
 * marks everything dirty. The layout has no expressions of its own: dirty checks, invalidation,
 * the lifecycle owner and rebinding are all forwarded to conContent. executeBindings only clears
 * its own flags and runs the child's bindings.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.draladex.R;
import com.google.android.material.appbar.AppBarLayout;

public class LocationMapHomeBindingImpl extends LocationMapHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in all. The include table says that view slot 1, the DrawerLayout, holds the
        // location_map_content include, and that its binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"location_map_content"},
                new int[]{2},
                new int[]{R.layout.location_map_content});
        // Slots 3 to 7 are found by view id, while slots 0 and 1 are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conThreadList, 3);
        sViewsWithIds.put(R.id.vieBackgroundOverlay, 4);
        sViewsWithIds.put(R.id.conFamilyList, 5);
        sViewsWithIds.put(R.id.conToolbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LocationMapHomeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LocationMapHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes contentFrame. A local field count of 1 reserves local field 0
        // for conContent.
        super(bindingComponent, root, 1, (LocationMapContentBinding) bindings[2], (FrameLayout) bindings[5], (FrameLayout) bindings[3], (DrawerLayout) bindings[1], (AppBarLayout) bindings[6], (RelativeLayout) bindings[0], (Toolbar) bindings[7], (View) bindings[4]);
        // Makes this binding the parent of conContent, so a rebind the child requests is routed
        // through this one.
        setContainedBinding(this.conContent);
        this.conThreadListDrawerLayout.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full refresh recompute the child's orientation
        // and margins, not just this binding's empty pass.
        conContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because this binding's executeBindings
        // is what runs it.
        if (conContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the nested binding follows the same lifecycle.
        conContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, conContent, is watched, and any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeConContent((LocationMapContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeConContent(LocationMapContentBinding ConContent, int fieldId) {
        // Field id 0 is the all-properties id. Only that general change sets bit 0x1, and
        // returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions of its own, so clearing the flags is the whole local step.
            // executeBindingsOn then runs the child's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(conContent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables. Any id is accepted and nothing is stored.
        return true;
    }
}

/*
 * Binds a second form of the home layout. It has the same fields and the same forwarding to
 * conContent as the other implementation, but the root is a FrameLayout kept in mboundView0, and
 * contentFrame is an inner view found by id. The constructor maps 9 slots, registers the nested
 * map content binding and marks everything dirty. executeBindings has nothing of its own to do and
 * only runs the child's bindings.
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

public class LocationMapHomeBindingW720dpLandImpl extends LocationMapHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots. Slot 0 is the root, slot 1 is the DrawerLayout holding the
        // location_map_content include, and the include's binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"location_map_content"},
                new int[]{2},
                new int[]{R.layout.location_map_content});
        // Slots 3 to 8 are found by view id, starting with content_frame, which here is not the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 3);
        sViewsWithIds.put(R.id.conThreadList, 4);
        sViewsWithIds.put(R.id.vieBackgroundOverlay, 5);
        sViewsWithIds.put(R.id.conFamilyList, 6);
        sViewsWithIds.put(R.id.conToolbar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }

    /**
     * -1 keeps the binding pending until its first pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root FrameLayout from slot 0, which has no field in the base class.
     */
    @NonNull
    private final FrameLayout mboundView0;

    public LocationMapHomeBindingW720dpLandImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LocationMapHomeBindingW720dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. Slot 3 becomes contentFrame, so code
        // using contentFrame gets the inner RelativeLayout rather than the root.
        super(bindingComponent, root, 1, (LocationMapContentBinding) bindings[2], (FrameLayout) bindings[6], (FrameLayout) bindings[4], (DrawerLayout) bindings[1], (AppBarLayout) bindings[7], (RelativeLayout) bindings[3], (Toolbar) bindings[8], (View) bindings[5]);
        // Makes this binding the parent of conContent, so the child's rebind requests are routed
        // through this one.
        setContainedBinding(this.conContent);
        this.conThreadListDrawerLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that let mapBindings find the root, as was done for the DrawerLayout
        // above.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full refresh recomputes its orientation and margins.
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
        // Pending work in the child counts here, because this binding's executeBindings is what
        // runs it.
        if (conContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so both bindings follow the same lifecycle.
        conContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, conContent, is watched.
        switch (localFieldId) {
            case 0:
                return onChangeConContent((LocationMapContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeConContent(LocationMapContentBinding ConContent, int fieldId) {
        // Only the all-properties id 0 sets bit 0x1, and returning true asks for a rebind.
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
            // Clearing the flags is the whole local step. executeBindingsOn then runs any pending
            // bindings in the child.
            mDirtyFlags = 0;
        }
        executeBindingsOn(conContent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared here. Every id reports true and nothing is stored.
        return true;
    }
}

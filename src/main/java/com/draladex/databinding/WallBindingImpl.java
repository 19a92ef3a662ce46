/*
 * Concrete binding for the wall layout that maps twelve views, the root RelativeLayout and eleven
 * children found by id, into an array and passes them to WallBinding's typed fields. setVariable
 * routes the wallBinding variable id to setWallBinding, which only stores the value.
 * executeBindings clears the dirty flags without touching any view, so the flags affect nothing
 * except hasPendingBindings.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

public class WallBindingImpl extends WallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the mapBindings array; eleven ids plus root slot 0 give the 12
        // slots requested below.
        sViewsWithIds.put(R.id.conWall, 1);
        sViewsWithIds.put(R.id.conUploadProgress, 2);
        sViewsWithIds.put(R.id.txtUploadProgress, 3);
        sViewsWithIds.put(R.id.pgbUploadProgress, 4);
        sViewsWithIds.put(R.id.btnUploadAbort, 5);
        sViewsWithIds.put(R.id.home, 6);
        sViewsWithIds.put(R.id.txtFlightmode, 7);
        sViewsWithIds.put(R.id.conFamilyList, 8);
        sViewsWithIds.put(R.id.snackbar, 9);
        sViewsWithIds.put(R.id.overlay, 10);
        sViewsWithIds.put(R.id.speedDial, 11);
    }

    public WallBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private WallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slots are taken out of sequence:
        // btnUploadAbort is slot 5 and contentFrame is slot 0, the root RelativeLayout.
        super(bindingComponent, root, 0,
                (ImageView) bindings[5], (FrameLayout) bindings[8], (LinearLayout) bindings[2], (FrameLayout) bindings[1],
                (RelativeLayout) bindings[0], (FloatingActionButton) bindings[6], (SpeedDialOverlayLayout) bindings[10], (ProgressBar) bindings[4],
                (CoordinatorLayout) bindings[9], (SpeedDialView) bindings[11], (TextView) bindings[7], (com.draladex.widget.TextView) bindings[3]);
        // contentFrame is the root view; its tag is cleared once it is mapped, then setRootTag
        // records this binding on root.
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 rather than the 0x1 other bindings use; either way the word is nonzero, so
            // hasPendingBindings returns true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 74 is the generated id of the wallBinding variable
        if (74 == variableId) {
            setWallBinding((com.draladex.app.wall.WallBinding) variable);
        } else {
            // Any other id returns false, telling the caller this binding does not own that
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWallBinding(@Nullable com.draladex.app.wall.WallBinding wallBinding) {
        // Sets no flag and requests no rebind, and executeBindings reads nothing, so a new value
        // changes no view.
        this.mWallBinding = wallBinding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs after super returns; invalidateAll in the constructor then overwrites
     * it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

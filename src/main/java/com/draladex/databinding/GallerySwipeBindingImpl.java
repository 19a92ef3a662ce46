/*
 * Concrete binding for gallery_swipe that has no variables or expressions, so its binding pass
 * does nothing except clear the dirty flag. The constructor collects the inflated tree into a
 * 15-slot array, using an id-to-index table. It passes the slots to the superclass in its field
 * order, records this binding on the root and requests a full rebind. Every method here that reads
 * or writes mDirtyFlags does so inside synchronized(this).
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class GallerySwipeBindingImpl extends GallerySwipeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fixes which array slot each id's view lands in. Slot 0 is not listed because it holds
        // the layout root, which is read back as mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.conHeader, 2);
        sViewsWithIds.put(R.id.txtAlbumName, 3);
        sViewsWithIds.put(R.id.txtDescription, 4);
        sViewsWithIds.put(R.id.txtPostedBy, 5);
        sViewsWithIds.put(R.id.conFooter, 6);
        sViewsWithIds.put(R.id.btnDelete, 7);
        sViewsWithIds.put(R.id.txtDelete, 8);
        sViewsWithIds.put(R.id.imgSeparator1, 9);
        sViewsWithIds.put(R.id.btnShare, 10);
        sViewsWithIds.put(R.id.txtShare, 11);
        sViewsWithIds.put(R.id.imgSeparator2, 12);
        sViewsWithIds.put(R.id.btnEdit, 13);
        sViewsWithIds.put(R.id.txtEdit, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GallerySwipeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root in slot 0 plus the 14 ids at indices 1 to 14 of
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private GallerySwipeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with the table above. For example, R.id.btnDelete was put at 7, so
        // bindings[7] becomes btnDelete and is cast to RelativeLayout. The 0 means that no
        // observed fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (com.draladex.widget.TextView) bindings[3]
            , (com.draladex.widget.TextView) bindings[8]
            , (com.draladex.widget.TextView) bindings[4]
            , (com.draladex.widget.TextView) bindings[14]
            , (com.draladex.widget.TextView) bindings[5]
            , (com.draladex.widget.TextView) bindings[11]
            , (com.draladex.view.HackyViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag the root carried for lookup, once the root is held in a field.
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this binding has, so invalidating means setting it.
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so this reports pending work until the first
            // executeBindings has cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are checked. The value is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole pass.
            // Afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

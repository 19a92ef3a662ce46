/*
 * Binds the place_detail layout by finding its 21 views in one pass over the tree and passing them
 * to the base constructor. A single dirty bit tracks pending work. The layout binds no variables
 * and observes no fields, so a rebind only clears that bit. invalidateAll sets the bit and
 * schedules a rebind, hasPendingBindings reports it, and executeBindings resets it to zero.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class PlaceDetailBindingImpl extends PlaceDetailBinding  {

    /**
     * Null means no included layouts are mapped for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 20 come from here, and
        // slot 0 holds the view the constructor casts to scrRoot, which makes the 21 slots
        // requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conMap, 1);
        sViewsWithIds.put(R.id.imgPlaceMap, 2);
        sViewsWithIds.put(R.id.vieCenterAnchor, 3);
        sViewsWithIds.put(R.id.imgShadow, 4);
        sViewsWithIds.put(R.id.icoPin, 5);
        sViewsWithIds.put(R.id.imgPlaceMarker, 6);
        sViewsWithIds.put(R.id.imgActionBarShadow, 7);
        sViewsWithIds.put(R.id.txtPlaceName, 8);
        sViewsWithIds.put(R.id.txtPlaceAddress, 9);
        sViewsWithIds.put(R.id.conGeofencingSettings, 10);
        sViewsWithIds.put(R.id.vieEmptyFamilySeparator, 11);
        sViewsWithIds.put(R.id.txtEmptyFamily, 12);
        sViewsWithIds.put(R.id.conMapCard, 13);
        sViewsWithIds.put(R.id.conMapCardMap, 14);
        sViewsWithIds.put(R.id.imgMapCardPlaceMap, 15);
        sViewsWithIds.put(R.id.vieMapCardCenterAnchor, 16);
        sViewsWithIds.put(R.id.imgMapCardShadow, 17);
        sViewsWithIds.put(R.id.icoMapCardPin, 18);
        sViewsWithIds.put(R.id.imgMapCardPlaceMarker, 19);
        sViewsWithIds.put(R.id.fabCheckin, 20);
    }

    /**
     * Starts with every bit set (-1L). The constructor's invalidateAll narrows it to 0x1 at once,
     * so hasPendingBindings stays true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PlaceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array of 21 views by the ids above. The private
        // constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PlaceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observed fields, which matches onFieldChange always returning
        // false. A slot whose view has another type throws ClassCastException during these casts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[20]
            , (com.draladex.widget.IconView) bindings[18]
            , (com.draladex.widget.IconView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (com.draladex.widget.IconView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (com.draladex.widget.IconView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.draladex.widget.TextView) bindings[12]
            , (com.draladex.widget.TextView) bindings[9]
            , (com.draladex.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            );
        // Clears the tag that the root scroll view carried for mapping. setRootTag then records
        // this binding on root so later lookups from the view reach it.
        this.scrRoot.setTag(null);
        setRootTag(root);
        // Must come last, after every field is set, because it schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, so invalidateAll,
        // hasPendingBindings and executeBindings agree across threads.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store. The result is true for whatever id is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, executing only clears the dirty bit, so hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

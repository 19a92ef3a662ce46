/*
 * Builds CheckinDetailBinding from a 25-slot array that mapBindings fills. Slot 0 is the root
 * LinearLayout, slot 1 the LinearLayout holding the included wall_list_item_header, slot 3 that
 * header's WallListItemHeaderBinding, and the remaining slots the views registered by id. No
 * variable or expression is bound here. The binding cycle therefore only clears a single dirty
 * flag and forwards invalidation, pending checks, the lifecycle owner and executeBindings to the
 * header binding.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class CheckinDetailBindingImpl extends CheckinDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slots run from 0 to 24. Slots 0 and 1 are found by tag and slot 3 is taken by the
        // include, so the id map starts at 2 and skips 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // The include inside the slot 1 view is bound from R.layout.wall_list_item_header into
        // slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"wall_list_item_header"},
            new int[] {3},
            new int[] {com.draladex.R.layout.wall_list_item_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrMain, 2);
        sViewsWithIds.put(R.id.txtContentText, 4);
        sViewsWithIds.put(R.id.imgMap, 5);
        sViewsWithIds.put(R.id.imgMarker, 6);
        sViewsWithIds.put(R.id.imgPicture, 7);
        sViewsWithIds.put(R.id.conComments, 8);
        sViewsWithIds.put(R.id.txtDetails, 9);
        sViewsWithIds.put(R.id.txtFlightmode, 10);
        sViewsWithIds.put(R.id.conActions, 11);
        sViewsWithIds.put(R.id.btnBestMoment, 12);
        sViewsWithIds.put(R.id.imgBestMoment, 13);
        sViewsWithIds.put(R.id.txtBestMomentCount, 14);
        sViewsWithIds.put(R.id.layGifBar, 15);
        sViewsWithIds.put(R.id.icHideGifSearchBar, 16);
        sViewsWithIds.put(R.id.edtSearchGifText, 17);
        sViewsWithIds.put(R.id.conGifPreviewSelector, 18);
        sViewsWithIds.put(R.id.conNoGifFound, 19);
        sViewsWithIds.put(R.id.imgTumbleweed, 20);
        sViewsWithIds.put(R.id.conCommentBar, 21);
        sViewsWithIds.put(R.id.btnAddGif, 22);
        sViewsWithIds.put(R.id.edtAddComment, 23);
        sViewsWithIds.put(R.id.btnAddComment, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CheckinDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private CheckinDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the superclass's alphabetical parameter order; for example,
        // btnAddComment is slot 24 and conHeader is slot 3. A view whose type in the layout no
        // longer matches its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[24]
            , (com.draladex.widget.IconView) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.draladex.databinding.WallListItemHeaderBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[17]
            , (com.draladex.widget.IconView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (com.draladex.widget.IconView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // conMainBlock is slot 1, found by its layout tag rather than an id, so its tag is cleared
        // like the root's.
        this.conMainBlock.setTag(null);
        // Makes the header a child of this binding, so its rebind requests go through this one.
        setContainedBinding(this.conHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the header as well, so one call refreshes both bindings.
        conHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's flags are 0.
        if (conHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing.
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the header observes with the same owner as this binding.
        conHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flag is cleared under the lock. This binding writes no view of its own; only the
            // header's bindings run afterwards.
            mDirtyFlags = 0;
        }

        // batch finished
        executeBindingsOn(conHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}

/*
 * Builds the media fragment binding: the root RelativeLayout sits in slot 0, and six views found
 * by id fill slots 1 to 6, which the constructor casts and hands to the superclass. With no
 * variables or expressions, executeBindings only clears the dirty flag. hasPendingBindings reports
 * whether that has happened since the last invalidateAll.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class MediaFragmentBindingImpl extends MediaFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put assigns the slot the constructor later reads, so changing a number here means
        // changing the matching cast below.
        sViewsWithIds.put(R.id.conVideo, 1);
        sViewsWithIds.put(R.id.vidVideo, 2);
        sViewsWithIds.put(R.id.imgPicture, 3);
        sViewsWithIds.put(R.id.imgVideoIcon, 4);
        sViewsWithIds.put(R.id.pgbLoading, 5);
        sViewsWithIds.put(R.id.mcoMediaController, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MediaFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 to 6: the root plus one per view registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MediaFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order, not the slot order. For example, imgPicture is
        // slot 3 but goes second, and vidVideo is slot 2 but goes last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.draladex.widget.MediaController) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (com.devbrackets.android.exomedia.ui.widget.EMVideoView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one full-refresh bit; requestRebind then schedules executeBindings.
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
        boolean variableSet = true;
            // The result is always true, because no id is compared and no variable is stored.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, because zero observable fields were registered in the constructor call.
        switch (localFieldId) {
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

        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}

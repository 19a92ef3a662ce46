/*
 * Concrete binding for media_set_detail_preview that locates its views, attaches the included
 * header's binding as a child, and links the two rebind cycles. mapBindings fills 8 slots: slots 0
 * to 2 are found by layout tags, four views come through sViewsWithIds, and slot 4 holds the
 * header binding built from the include. The header is watched as local field 0, so a change in it
 * sets flag 0x1. Invalidation, pending checks, rebinds and the lifecycle owner are all passed on
 * to the header.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class MediaSetDetailPreviewBindingImpl extends MediaSetDetailPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 8 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The view in slot 2, conMainBlock, holds an include of wall_list_item_header whose
        // binding is placed in slot 4.
        sIncludes.setIncludes(2, 
            new String[]{"wall_list_item_header"},
            new int[]{4},
            new int[]{R.layout.wall_list_item_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conActions, 3);
        sViewsWithIds.put(R.id.scrMain, 5);
        sViewsWithIds.put(R.id.txtContentText, 6);
        sViewsWithIds.put(R.id.conPhotoSetOverview, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public MediaSetDetailPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Every slot is filled before the private constructor assigns any field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MediaSetDetailPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: field 0 is the header binding, handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (com.draladex.databinding.WallListItemHeaderBinding) bindings[4]
            , (LinearLayout) bindings[2]
            , (com.draladex.app.media.set.PhotoSetOverviewView) bindings[7]
            , (android.widget.ScrollView) bindings[5]
            , (com.draladex.widget.TextView) bindings[6]
            );
        // Registers the header as a child so that its changes reach onFieldChange as local field
        // 0. This must follow super, which assigns conHeader.
        setContainedBinding(this.conHeader);
        this.conMainBlock.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags root with this binding so that bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 has no field behind it; it marks a full rebind.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the header too makes a full refresh cover the included layout.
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
        // Pending work in the header counts as pending work here.
        if (conHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the header can observe lifecycle-aware data.
        conHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the header, is observed; any other id falls through to
                // false.
                return onChangeConHeader((WallListItemHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConHeader(WallListItemHeaderBinding ConHeader, int fieldId) {
        switch (fieldId) {
            // 0 marks a change of all fields
            case 0: {
                synchronized(this) {
                        // Sets flag 0x1 so hasPendingBindings reports true. Returning true tells
                        // ViewDataBinding to schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // A header field change other than 0 is ignored here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's flags are cleared, so a header
        // change is applied in the same pass.
        executeBindingsOn(conHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conHeader
        flag 1 (0x2L): null
    flag mapping end*/
}

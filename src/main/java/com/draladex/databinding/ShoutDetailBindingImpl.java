/*
 * Binds the shout detail layout. The constructor walks the inflated view tree once into an 11-slot
 * array, hands the typed views and the nested header binding to the base class, and marks
 * everything dirty. It has no variables of its own, so its work is keeping the included header
 * binding in step. Invalidation, lifecycle changes and pending-binding checks are passed on to the
 * header, and executeBindings clears its own flags and then runs the header's. mDirtyFlags is read
 * and written only under the instance lock.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ShoutDetailBindingImpl extends ShoutDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, matching the array size passed to mapBindings; the header layout included
        // inside slot 2 (conMainBlock) gets its binding stored in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, 
            new String[] {"wall_list_item_header"},
            new int[] {5},
            new int[] {R.layout.wall_list_item_header});
        // Views found by resource id rather than by binding tag, each mapped to its slot in the
        // bindings array; for example, scrMain lands in slot 6 and is cast to ScrollView below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conActions, 3);
        sViewsWithIds.put(R.id.conBars, 4);
        sViewsWithIds.put(R.id.scrMain, 6);
        sViewsWithIds.put(R.id.imgIcon, 7);
        sViewsWithIds.put(R.id.txtContentText, 8);
        sViewsWithIds.put(R.id.conPreviewer, 9);
        sViewsWithIds.put(R.id.snackbar, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Bit 0x1 marks a header change and 0x2 a full invalidation; starting at -1L sets every bit
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ShoutDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShoutDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1: the header binding is field 0, which onFieldChange routes to
        // onChangeConHeader.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (com.draladex.databinding.WallListItemHeaderBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.draladex.widget.UrlPreviewer) bindings[9]
            , (com.draladex.widget.IconView) bindings[7]
            , (android.widget.ScrollView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (com.draladex.widget.TextView) bindings[8]
            );
        // Makes the header report its rebind requests to this binding, so it is run from
        // executeBindings here.
        setContainedBinding(this.conHeader);
        // Clears the binding tags that mapBindings read from the tagged views (slots 0, 1 and 2);
        // setRootTag then attaches this binding to the root so it can be looked up from the view.
        this.conMainBlock.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1 bit, because the header is invalidated
                // directly on the next line.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included header counts as pending here, even when this binding's own
        // flags are clear.
        if (conHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value; this binding keeps no variable fields.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the header binding uses the same lifecycle owner as this one.
        conHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeConHeader((com.draladex.databinding.WallListItemHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConHeader(com.draladex.databinding.WallListItemHeaderBinding ConHeader, int fieldId) {
        // Field id 0 sets bit 0x1, and returning true lets the base class request a rebind; other
        // ids change nothing.
        switch (fieldId) {
            case 0: {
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
        synchronized(this) {
            // Flags are cleared before the header runs, so a change flagged while it runs sets a
            // fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(conHeader);
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): conHeader
        flag 1 (0x2L): null
    flag mapping end*/
}

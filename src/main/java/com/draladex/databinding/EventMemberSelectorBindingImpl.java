/*
 * Concrete binding for the member selector layout, with no variables or expressions. The
 * constructor maps the view tree into five slots, passes slots 1 to 4 to
 * EventMemberSelectorBinding, and keeps the root LinearLayout from slot 0. invalidateAll and
 * executeBindings only set and clear the dirty flag, so rebinding leaves the views unchanged.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class EventMemberSelectorBindingImpl extends EventMemberSelectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are found by view id; slot 0 is not listed here and is read by the
        // constructor as the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtselectorTitle, 1);
        sViewsWithIds.put(R.id.txtRatingMessage, 2);
        sViewsWithIds.put(R.id.conMemberSelector, 3);
        sViewsWithIds.put(R.id.icoClose, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EventMemberSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EventMemberSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional order must match the parent constructor. For example, slot 3 from
        // R.id.conMemberSelector becomes conMemberSelector, the first view passed.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (com.draladex.widget.IconView) bindings[4]
            , (com.draladex.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 must hold a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: there are no observable fields to track.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only effect, which turns hasPendingBindings back to false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

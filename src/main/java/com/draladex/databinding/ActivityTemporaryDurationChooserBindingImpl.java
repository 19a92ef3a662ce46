/*
 * Holds typed references to the views of a layout whose root is a RelativeLayout. The static id
 * table tells mapBindings which slot of the bindings array each view goes into. The private
 * constructor then casts those slots into the superclass fields. A single dirty flag records
 * whether a rebind is pending. No variables or observed fields are bound, so executeBindings only
 * clears that flag.
 */
package com.draladex.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class ActivityTemporaryDurationChooserBindingImpl extends ActivityTemporaryDurationChooserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view id its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icoCloseDialog, 1);
        sViewsWithIds.put(R.id.vieAvatar, 2);
        sViewsWithIds.put(R.id.txtMessage, 3);
        sViewsWithIds.put(R.id.case1, 4);
        sViewsWithIds.put(R.id.case2, 5);
        sViewsWithIds.put(R.id.case3, 6);
        sViewsWithIds.put(R.id.case4, 7);
        sViewsWithIds.put(R.id.case5, 8);
        sViewsWithIds.put(R.id.case6, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityTemporaryDurationChooserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 10: the root in slot 0 plus the nine ids in the table. An id given a
        // higher slot would also need this count raised, or its index would fall outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTemporaryDurationChooserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must read the slot the table assigned. For example, case1 to case6 come from
        // slots 4 to 9 and icoCloseDialog from slot 1. The 0 passed first is the local field
        // count, because no observable field is watched.
        super(bindingComponent, root, 0
            , (com.draladex.app.location.TemporaryTimersettinsView) bindings[4]
            , (com.draladex.app.location.TemporaryTimersettinsView) bindings[5]
            , (com.draladex.app.location.TemporaryTimersettinsView) bindings[6]
            , (com.draladex.app.location.TemporaryTimersettinsView) bindings[7]
            , (com.draladex.app.location.TemporaryTimersettinsView) bindings[8]
            , (com.draladex.app.location.TemporaryTimersettinsView) bindings[9]
            , (com.draladex.widget.IconView) bindings[1]
            , (com.draladex.widget.TextView) bindings[3]
            , (com.draladex.widget.AvatarView) bindings[2]
            );
        // The root has no entry in the id table and is reached only through slot 0.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the plain tag on the root after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Starts with a pending rebind, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. requestRebind then schedules
                // executeBindings, which sets the flag back to 0.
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
        // Accepts any id and stores nothing, so callers get true whatever they pass.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole update, because no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change notice can trigger a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

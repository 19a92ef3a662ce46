/*
 * Concrete binding for event_recycler_mealplanner. A static table maps view ids to slots, and the
 * constructor has the library fill a seven-slot array from the inflated tree and hands the slots
 * to the parent as typed fields. A dirty-flag word guarded by the instance lock tracks whether a
 * rebind is pending. With no variables or observable fields, a rebind only clears the flags.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class EventRecyclerMealplannerBindingImpl extends EventRecyclerMealplannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This is the id-to-slot table; slot 0 is the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listContainer, 1);
        sViewsWithIds.put(R.id.conHeader, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.btn_add_event, 4);
        // The RecyclerView carries the platform id android.R.id.list rather than an app id; it
        // lands in slot 5 and becomes the list field.
        sViewsWithIds.put(android.R.id.list, 5);
        sViewsWithIds.put(R.id.loadingPane, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public EventRecyclerMealplannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: the root in slot 0 plus the six ids above in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EventRecyclerMealplannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by id, not in order. For example, bindings[4] is the view with
        // R.id.btn_add_event and becomes btnAddEvent, the first argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.draladex.app.common.base.LoadingPaneView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The root RelativeLayout stays private and is not one of the public fields; its tag is
        // cleared once it has been mapped.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; with no expressions, that pass only
        // resets the flags.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for event_settings. It resolves the two Spinners by id from the inflated tree,
 * tags the root with itself and keeps a dirty-flag word guarded by the instance lock. The layout
 * binds no variables or observable fields, so a rebind only clears the flags.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class EventSettingsBindingImpl extends EventSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // spnFirstDay goes to slot 1 and spnDuration to slot 2; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.spnFirstDay, 1);
        sViewsWithIds.put(R.id.spnDuration, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public EventSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 slots: the root plus the two Spinner ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EventSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants spnDuration first, so slot 2 is passed before slot 1; swapping these
        // would silently exchange the two Spinners.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[2]
            , (android.widget.Spinner) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag left on the root after mapping, then setRootTag records this binding on it
        // so a later bind on that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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

/*
 * Concrete binding for geocoded_address_pick with no variables, so a binding pass only resets the
 * dirty flag. The constructor gathers the views into 3 slots (the root in slot 0, the two ids at 1
 * and 2), passes them to the superclass, records this binding on the root and requests a full
 * rebind. Access to mDirtyFlags happens inside synchronized(this).
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class GeocodedAddressPickBindingImpl extends GeocodedAddressPickBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 is absent because slot 0 is reserved for the layout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conGeocodedAddressPickFragment, 1);
        sViewsWithIds.put(R.id.txtAddress, 2);
    }

    public GeocodedAddressPickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GeocodedAddressPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 fills conGeocodedAddressPickFragment and slot 2 fills txtAddress, matching the
        // table.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.draladex.widget.TextView) bindings[2]
            );
        // Slot 0, the root, is kept as mboundView0 and its marker tag is cleared. setRootTag then
        // stores this binding on root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1L stands for "everything". Setting it and requesting a rebind
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has zeroed the flags. The field starts at
            // all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No ids are checked: the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound here, so zeroing the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    private final android.widget.RelativeLayout mboundView0;
}

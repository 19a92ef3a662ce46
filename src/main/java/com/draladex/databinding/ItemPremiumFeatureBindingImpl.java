/*
 * Fills two text views from a Feature's title and description resource ids. The constructor maps
 * five view slots, clears the bound views' tags and calls invalidateAll. setSubfeature stores the
 * feature, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the dirty
 * bits under this object's lock, reads both ids and applies them, with mDirtyFlags as the state
 * shared between the setter and that pass.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ItemPremiumFeatureBindingImpl extends ItemPremiumFeatureBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 and 4 are views reached only by id; slots 1 and 2 are the bound text views and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.imageView9, 3);
        sViewsWithIds.put(R.id.guideline3, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPremiumFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 through 4 used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPremiumFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView12.setTag(null);
        this.textView13.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind and is matched by the 0x3 masks in
                // executeBindings along with the setter's 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 66 is accepted; any other id returns false without touching state.
        if (66 == variableId) {
            setSubfeature((com.draladex.app.premium.Features.Feature) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubfeature(@Nullable com.draladex.app.premium.Features.Feature Subfeature) {
        // The field write is unsynchronized; only the dirty bit is set under the lock, then
        // observers of property 66 are notified before the rebind request.
        this.mSubfeature = Subfeature;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits together keeps a concurrent setter's bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int subfeatureFullInfoDescription = 0;
        int subfeatureTitleResId = 0;
        com.draladex.app.premium.Features.Feature subfeature = mSubfeature;


        // Both getters run only when a relevant bit is set and the feature is non-null; otherwise
        // both ids stay 0.
        if (((dirtyFlags & 0x3L) != 0) && (subfeature) != null) {
            // read subfeature.titleResId
            subfeatureTitleResId = subfeature.getTitleResId();
            // read subfeature.fullInfoDescription
            subfeatureFullInfoDescription = subfeature.getFullInfoDescription();
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The int overload of setText treats the value as a string resource id, not as text.
            this.textView12.setText(subfeatureTitleResId);
            this.textView13.setText(subfeatureFullInfoDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

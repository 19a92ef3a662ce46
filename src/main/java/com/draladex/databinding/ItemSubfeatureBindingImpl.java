/*
 * Binds a SubFeature to the item_subfeature views by putting its title and description resource
 * ids into two text views. setSubfeature or setVariable raises dirty bit 0x1 and asks for a
 * rebind. executeBindings takes and clears the bits under the lock, then writes both texts
 * whenever the bean changed or the whole binding was invalidated.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draladex.R;

public class ItemSubfeatureBindingImpl extends ItemSubfeatureBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expression: the image view goes to slot 3 and the
        // guideline to slot 4. These follow the root and the two text views in slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView9, 3);
        sViewsWithIds.put(R.id.guideline3, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSubfeatureBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total, matching the indexes cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSubfeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the parent constructor declares its parameters, not in
        // slot order: guideline 4, image 3, then text views 1 and 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views that carry expressions had lookup tags to clear; slots 3 and 4 were found
        // by id.
        this.textView12.setTag(null);
        this.textView13.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidate bit, covered by the 0x3 mask so both texts are rewritten.
                mDirtyFlags = 0x2L;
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
        // Any id other than the subfeature's leaves the binding unchanged and returns false.
        if (66 == variableId) {
            setSubfeature((com.draladex.app.premium.SubFeature) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubfeature(@Nullable com.draladex.app.premium.SubFeature Subfeature) {
        this.mSubfeature = Subfeature;
        synchronized(this) {
            // Set after storing the bean so the next pass reads the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called concurrently raises a bit for a
        // later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draladex.app.premium.SubFeature subfeature = mSubfeature;
        int subfeatureDescription = 0;
        int subfeatureTitle = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // getTitle and getDescription return ints; with a null bean both stay 0.
                if (subfeature != null) {
                    // read subfeature.title
                    subfeatureTitle = subfeature.getTitle();
                    // read subfeature.description
                    subfeatureDescription = subfeature.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The int overload of TextView.setText looks the value up as a string resource id.
            this.textView12.setText(subfeatureTitle);
            this.textView13.setText(subfeatureDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subfeature
        flag 1 (0x2L): null
    flag mapping end*/
}

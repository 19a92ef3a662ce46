/*
 * Draws one meal type row: an icon tinted with the type's colour and the type's name in that same
 * colour. setType, or setVariable with id 72, stores the selector, sets dirty bit 0x1 and requests
 * a rebind. invalidateAll sets bit 0x2. executeBindings reads the icon, colour and name once
 * either bit is set, then applies them to the ImageView and TextView. With a null type the
 * drawable and text become null and both colours become 0.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSelectMealtypeBindingImpl extends ItemSelectMealtypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no includes or id-only views, mapBindings returns the root at 0, the ImageView at 1
        // and the TextView at 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemSelectMealtypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers slots 0 to 2, which are cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectMealtypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces every view to be rewritten, since the 0x3 mask in executeBindings
                // also matches it.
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
        // Only id 72 is handled. Any other id returns false without storing anything.
        if (72 == variableId) {
            setType((com.draladex.app.mealplanner.model.TypeSelector) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setType(@Nullable com.draladex.app.mealplanner.model.TypeSelector Type) {
        this.mType = Type;
        synchronized(this) {
            // ORing keeps a pending invalidateAll bit. notifyPropertyChanged uses the same id 72
            // that setVariable checks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags out under the lock lets a setType call made during this pass mark
            // the flags again for the next rebind.
            mDirtyFlags = 0;
        }
        com.draladex.app.mealplanner.model.TypeSelector type = mType;
        android.graphics.drawable.Drawable mboundView1ImageDrawable = null;
        int mboundView1ColorFilter = 0;
        java.lang.String mboundView2Text = null;
        int mboundView2TextColor = 0;

        // Example: setType leaves 0x1 and 0x1 & 0x3 is nonzero, so all four values are recomputed.
        // The single variable bit updates every view together.
        if ((dirtyFlags & 0x3L) != 0) {

                mboundView1ImageDrawable = type != null ? type.getIcon() : null;
                // getColor is read once for the icon's colour filter and again for the text
                // colour, so the tint and the text share one colour. A null type gives 0 for both.
                mboundView1ColorFilter = type != null ? type.getColor() : 0;
                mboundView2Text = type != null ? type.getCleanName() : null;
                mboundView2TextColor = type != null ? type.getColor() : 0;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1ImageDrawable);
            // The colour value from the type is applied as an int colour filter on the icon view.
            // A null type passes 0, the fully transparent colour int.
            this.mboundView1.setColorFilter(mboundView1ColorFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
            // The text colour takes the same value as the icon's colour filter. A colour of 0 is
            // fully transparent.
            this.mboundView2.setTextColor(mboundView2TextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

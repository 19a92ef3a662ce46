/*
 * Builds the concrete binding for the premium-suggest page. The constructor collects the layout's
 * views into an array through mapBindings, using the id-to-slot table from the static block, and
 * passes them to the base constructor in parameter order. It then schedules the first bind.
 * Binding state is a dirty-flag word guarded by synchronized(this): invalidateAll sets bit 0x2 and
 * requests a rebind, and executeBindings clears the word and, when that bit was set, applies a
 * fixed resource color to premiumSelector. setFeature only stores its argument and sets no dirty
 * bit.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class ActivityPremiumSuggestSinglePageBindingImpl extends ActivityPremiumSuggestSinglePageBinding {

    /**
     * No other layouts are included, so mapBindings has nothing to nest.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view's resource id to its slot in the bindings array. Slots 2 to 19 are listed
        // here, while slot 0 (the root) and slot 1 (premiumSelector) are views carrying binding
        // expressions, whose tags the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconClose, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.view4, 4);
        sViewsWithIds.put(R.id.view2, 5);
        sViewsWithIds.put(R.id.space, 6);
        sViewsWithIds.put(R.id.premiumTitle, 7);
        sViewsWithIds.put(R.id.btnStart, 8);
        sViewsWithIds.put(R.id.txtStart, 9);
        sViewsWithIds.put(R.id.txtPrice, 10);
        sViewsWithIds.put(R.id.txtSubfeatureListTitle, 11);
        sViewsWithIds.put(R.id.txtSubfeatureListSubTitle, 12);
        sViewsWithIds.put(R.id.leftBorderGuideline, 13);
        sViewsWithIds.put(R.id.rightBorderGuideline, 14);
        sViewsWithIds.put(R.id.recycler, 15);
        sViewsWithIds.put(R.id.imageView7, 16);
        sViewsWithIds.put(R.id.bottom_sheet, 17);
        sViewsWithIds.put(R.id.txtStartBottom, 18);
        sViewsWithIds.put(R.id.txtPriceBottom, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPremiumSuggestSinglePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size, covering slots 0 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type of the matching base-constructor parameter, so the slot order
     * must follow that parameter list. For example, bindings[17], which is bottom_sheet, goes
     * first to bottomSheet, and bindings[1] becomes premiumSelector.
     */
    private ActivityPremiumSuggestSinglePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.draladex.app.premium.PremiumOfferSelector) bindings[1]
            , (com.draladex.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (com.draladex.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags that mapBindings read are cleared so the views do not keep them after mapping.
        this.mboundView0.setTag(null);
        this.premiumSelector.setTag(null);
        // Associates this binding with the root view so that later lookups on the same root return
        // it.
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings applies the selector color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests. For example, after this call the
                // flags are 2, executeBindings reads 2, 2 & 2 is nonzero, the color is applied,
                // and the flags return to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero word, including the all-ones starting value held before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the id this binding accepts for the feature; any other id returns false so callers
        // can tell that nothing was set.
        if (21 == variableId) {
            setFeature((com.draladex.app.premium.Features.Feature) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeature(@Nullable com.draladex.app.premium.Features.Feature Feature) {
        // Only assigns the field; no dirty bit is set and no rebind is requested here.
        this.mFeature = Feature;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so any bit set while the bindings below
        // run survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // The color is resolved from the selector's own resources and applied through
                // setSelectedPeriodColor from PremiumOfferSelectorKt.
                com.draladex.app.premium.PremiumOfferSelectorKt.setSelectedPeriodColor(this.premiumSelector, getColorFromResource(this.premiumSelector, R.color.premium_feature_color_dark));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the premium-feature layout's views to a Features.Feature. The constructor collects 25 view
 * slots from the root, slots 0 to 4 by tag and 5 to 24 by id through sViewsWithIds, and passes
 * them to the parent constructor. Two dirty bits track work: 0x1 when the feature changes and 0x2
 * for a full invalidation. setFeature and invalidateAll set their bits under the object lock and
 * request a rebind. executeBindings takes and clears the bits, reads three resource ids from the
 * feature, and writes them into three text views. It sets the offer selector's colour only on a
 * full invalidation.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class ActivityPremiumFeatureBindingImpl extends ActivityPremiumFeatureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no include slots to fill.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, covering slots 5 to 24. Slots 0 to
        // 4 are absent because those views are found by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.iconClose, 7);
        sViewsWithIds.put(R.id.premiumCard, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(R.id.premiumDescription, 10);
        sViewsWithIds.put(R.id.premiumTitle, 11);
        sViewsWithIds.put(R.id.btnStart, 12);
        sViewsWithIds.put(R.id.txtStart, 13);
        sViewsWithIds.put(R.id.txtPrice, 14);
        sViewsWithIds.put(R.id.barrierTryLeft, 15);
        sViewsWithIds.put(R.id.barrierTryRight, 16);
        sViewsWithIds.put(R.id.leftBorderGuideline, 17);
        sViewsWithIds.put(R.id.rightBorderGuideline, 18);
        sViewsWithIds.put(R.id.rightBorderInnerGuideline, 19);
        sViewsWithIds.put(R.id.guideline11, 20);
        sViewsWithIds.put(R.id.guideline12, 21);
        sViewsWithIds.put(R.id.recycler, 22);
        sViewsWithIds.put(R.id.txtFeatureListTitle, 23);
        sViewsWithIds.put(R.id.recyclerAllFeatures, 24);
    }

    public ActivityPremiumFeatureBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, one entry for each slot from 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityPremiumFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent expects, for example slot 0 to the
        // NestedScrollView at the root and slot 3 to the PremiumOfferSelector. A view of another
        // type would fail here with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.draladex.app.premium.PremiumOfferSelector) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the tags on the five tag-mapped views (slots 0 to 4) once lookup is done, leaving
        // them free for other use.
        this.nestedScrollView.setTag(null);
        this.premiumSelector.setTag(null);
        this.txtFeatureDescription.setTag(null);
        this.txtFeatureName.setTag(null);
        this.txtSubfeatureListTitle.setTag(null);
        // Ties this binding to the root view before the first rebind is requested.
        setRootTag(root);
        // Called last so every view field is assigned before any binding pass can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just the full-invalidate bit. Because
                // executeBindings tests 0x3 for the text views, this bit alone refreshes both the
                // texts and the selector colour.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this stays true from construction until the first
            // binding pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 21 is known here and it goes to setFeature; any other id returns false so the
        // caller can tell that the variable is not part of this layout.
        if (21 == variableId) {
            setFeature((com.draladex.app.premium.Features.Feature) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeature(@Nullable com.draladex.app.premium.Features.Feature Feature) {
        // The field is written before the bit is set and the rebind is requested, so the pass
        // triggered by that request reads the new value.
        this.mFeature = Feature;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that the property with id 21, the same id
        // setVariable accepts, has changed.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, since this binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock. A setFeature that arrives
            // during the pass sets a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These three locals stay 0 unless a non-null feature is present and the flags are dirty.
        int androidxDatabindingViewDataBindingSafeUnboxFeatureFullInfoListTitle = 0;
        int androidxDatabindingViewDataBindingSafeUnboxFeatureTitleRes = 0;
        com.draladex.app.premium.Features.Feature feature = mFeature;
        int androidxDatabindingViewDataBindingSafeUnboxFeatureFullInfoDescription = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // When feature is null, the three ids keep their value of 0 and are passed to
                // setText as they are.
                if (feature != null) {
                    // read feature.fullInfoListTitle
                    androidxDatabindingViewDataBindingSafeUnboxFeatureFullInfoListTitle = feature.getFullInfoListTitle();
                    // read feature.titleResId
                    androidxDatabindingViewDataBindingSafeUnboxFeatureTitleRes = feature.getTitleResId();
                    // read feature.fullInfoDescription
                    androidxDatabindingViewDataBindingSafeUnboxFeatureFullInfoDescription = feature.getFullInfoDescription();
                }
        }
        // Tests only the full-invalidate bit. Example: after setFeature alone the flags are 0x1;
        // 0x1 & 0x3 is non-zero, so the texts update, but 0x1 & 0x2 is 0, so the colour is not
        // applied again.
        if ((dirtyFlags & 0x2L) != 0) {

            // Resolves R.color.premium_feature_color_dark against the selector's context and
            // passes it to the selector's setSelectedPeriodColor helper.
            com.draladex.app.premium.PremiumOfferSelectorKt.setSelectedPeriodColor(this.premiumSelector, getColorFromResource(premiumSelector, R.color.premium_feature_color_dark));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses TextView.setText(int), so each value is treated as a string resource id rather
            // than as text.
            this.txtFeatureDescription.setText(androidxDatabindingViewDataBindingSafeUnboxFeatureFullInfoDescription);
            this.txtFeatureName.setText(androidxDatabindingViewDataBindingSafeUnboxFeatureTitleRes);
            this.txtSubfeatureListTitle.setText(androidxDatabindingViewDataBindingSafeUnboxFeatureFullInfoListTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feature
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a premium feature card to three variables: a feature that supplies the title and body
 * string resources, a show-view-button flag and a big-card flag. Each setter stores its value,
 * sets its own bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears those bits and updates only the views whose mask matches. The big-card flag picks the
 * root background and the inner padding, and together with the show-view-button flag it decides
 * the value passed to setVisible for the more-info icon. The constructor must call invalidateAll
 * so that the first pass applies every value.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.premium.Features;

public class ItemFeatureBindingImpl extends ItemFeatureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        //noinspection ConstantConditions
        sViewsWithIds.put(R.id.imageView9, 5);
        sViewsWithIds.put(R.id.guideline3, 6);
        sViewsWithIds.put(R.id.guideline4, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests an 8-slot array: slots 0 to 4 hold the tagged views that carry bindings, and
        // slots 5 to 7 hold the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tags served only to let mapBindings find the bound views, so clearing them frees
        // each view's tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.moreInfoIcon.setTag(null);
        this.textView12.setTag(null);
        this.textView13.setTag(null);
        // Lets the root view lead back to this binding object.
        setRootTag(root);
        // Narrows the all-ones starting mask to the single invalidate bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is set only here and never by a setter, and every view-update mask in
                // executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits from setters whose pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (21 == variableId) {
            setFeature((Features.Feature) variable);
        }
        else if (64 == variableId) {
            setShowViewButton((Boolean) variable);
        }
        else if (30 == variableId) {
            setIsBigCard((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeature(@Nullable Features.Feature Feature) {
        this.mFeature = Feature;
        synchronized(this) {
            // Bit 0x1 marks the feature; the lock keeps this update from interleaving with the
            // snapshot in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setShowViewButton(@Nullable Boolean ShowViewButton) {
        this.mShowViewButton = ShowViewButton;
        synchronized(this) {
            // Bit 0x2 marks the show-view-button flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setIsBigCard(@Nullable Boolean IsBigCard) {
        this.mIsBigCard = IsBigCard;
        synchronized(this) {
            // Bit 0x4 marks the big-card flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass got a local field count of 0, so no observable field is tracked and no
        // field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a setter that runs during this pass
            // sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int valueOfFeatureTitleResId2 = 0;
        int valueOfFeatureBodyResId3 = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableMboundView0Context4 = null;
        float ConstraintLayoutResourcesGetDimensionMboundView1 = 0f;
        boolean showViewButtonJavaLangObjectNull5 = false;
        boolean javaLangObjectNull6 = false;
        com.draladex.app.premium.Features.Feature feature = mFeature;
        java.lang.Boolean showViewButton = mShowViewButton;
        java.lang.Boolean isBigCard = mIsBigCard;

        // Mask 0x9 means the feature changed or everything was invalidated; a null feature leaves
        // both ids at 0.
        if ((dirtyFlags & 0x9L) != 0) {



                if (feature != null) {
                    // read feature.titleResId
                    valueOfFeatureTitleResId2 = feature.getTitleResId();
                    // read feature.bodyResId
                    valueOfFeatureBodyResId3 = feature.getBodyResId();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {


                // read safeUnbox(isBigCard)
                javaLangObjectNull6 = androidx.databinding.ViewDataBinding.safeUnbox(isBigCard);
            // Mask 0xc covers only the big-card bit and invalidation, so a change to
            // showViewButton alone skips the resource lookups.
            if((dirtyFlags & 0xcL) != 0) {
                if(javaLangObjectNull6) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(javaLangObjectNull6) {
                        // 0x200 marks that the icon value depends on showViewButton, which is
                        // unboxed below only when this bit is set.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                if((dirtyFlags & 0xcL) != 0) {
                    if(javaLangObjectNull6) {
                        // Only a big card gets a drawable; for a small card it stays null, and
                        // null is what reaches setBackground.
                        androidxAppcompatContentResResourcesGetDrawableMboundView0Context4 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.rounded_corner_button_premium_feature_grey_border);
                    }
                    if(javaLangObjectNull6) {
                        ConstraintLayoutResourcesGetDimensionMboundView1 = mboundView1.getResources().getDimension(R.dimen.premium_border_item_big_card_padding);
                    } else {
                        ConstraintLayoutResourcesGetDimensionMboundView1 = mboundView1.getResources().getDimension(R.dimen.premium_border_item_small_card_padding);
                    }
                }
        }
        // Example: isBigCard true and showViewButton set to true, so the 0xe block sets 0x200,
        // this reads true and the icon value becomes true. With isBigCard false the bit stays
        // clear and the icon value is false whatever showViewButton holds.
        if ((dirtyFlags & 0x200L) != 0) {


                // read safeUnbox(showViewButton)
                showViewButtonJavaLangObjectNull5 = androidx.databinding.ViewDataBinding.safeUnbox(showViewButton);
        }
        if ((dirtyFlags & 0xeL) != 0) {


                // The big-card boolean is reused to hold the icon value: showViewButton for a big
                // card, otherwise false.
                if(javaLangObjectNull6)

                    // read isBigCard ? safeUnbox(showViewButton) : false
                    javaLangObjectNull6 = showViewButtonJavaLangObjectNull5  ;
                else
                    // read isBigCard ? safeUnbox(showViewButton) : false
                    javaLangObjectNull6 = false;
        }

        if ((dirtyFlags & 0xcL) != 0) {

                // Background and padding are reapplied together whenever the big-card bit or
                // invalidation is dirty.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidxAppcompatContentResResourcesGetDrawableMboundView0Context4);
                androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.mboundView1, ConstraintLayoutResourcesGetDimensionMboundView1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                com.draladex.databinding.DatabindingAdapter.setVisible(this.moreInfoIcon, javaLangObjectNull6);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // setText receives resource ids here, not strings.
                this.textView12.setText(valueOfFeatureTitleResId2);
                this.textView13.setText(valueOfFeatureBodyResId3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Defines the abstract data-binding class for the activity_premium_feature layout. It holds final
 * references to that layout's views and a bindable Features.Feature value. A concrete subclass
 * fills in the views through the protected constructor and implements setFeature. The static
 * inflate and bind methods build an instance from the layout resource or from an existing view
 * tree. The methods without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that take one.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.premium.Features;
import com.draladex.app.premium.PremiumOfferSelector;

public abstract class ActivityPremiumFeatureBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierTryLeft;

  @NonNull
  public final Barrier barrierTryRight;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final Guideline leftBorderGuideline;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout premiumCard;

  @NonNull
  public final TextView premiumDescription;

  @NonNull
  public final PremiumOfferSelector premiumSelector;

  @NonNull
  public final TextView premiumTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerAllFeatures;

  @NonNull
  public final Guideline rightBorderGuideline;

  @NonNull
  public final Guideline rightBorderInnerGuideline;

  @NonNull
  public final TextView txtFeatureDescription;

  @NonNull
  public final TextView txtFeatureListTitle;

  @NonNull
  public final TextView txtFeatureName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtSubfeatureListTitle;

  @NonNull
  public final ImageView view2;

  /**
   * Holds the feature last passed to setFeature, which getFeature returns; it stays null until a
   * subclass assigns it.
   */
  @Bindable
  protected Features.Feature mFeature;

  /**
   * Many parameters share a type (eight TextViews, six Guidelines, five ImageViews), so the
   * subclass must pass the views in exactly this order. Swapping two TextViews would still compile
   * but would bind the wrong views.
   */
  protected ActivityPremiumFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierTryLeft, Barrier barrierTryRight, ImageView btnStart, ImageView cover,
      Guideline guideline11, Guideline guideline12, ImageView icon, ImageView iconClose,
      Guideline leftBorderGuideline, NestedScrollView nestedScrollView,
      ConstraintLayout premiumCard, TextView premiumDescription, PremiumOfferSelector premiumSelector,
      TextView premiumTitle, RecyclerView recycler, RecyclerView recyclerAllFeatures,
      Guideline rightBorderGuideline, Guideline rightBorderInnerGuideline,
      TextView txtFeatureDescription, TextView txtFeatureListTitle, TextView txtFeatureName,
      TextView txtPrice, TextView txtStart, TextView txtSubfeatureListTitle, ImageView view2) {
    // _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0 because it
    // observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTryLeft = barrierTryLeft;
    this.barrierTryRight = barrierTryRight;
    this.btnStart = btnStart;
    this.cover = cover;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.icon = icon;
    this.iconClose = iconClose;
    this.leftBorderGuideline = leftBorderGuideline;
    this.nestedScrollView = nestedScrollView;
    this.premiumCard = premiumCard;
    this.premiumDescription = premiumDescription;
    this.premiumSelector = premiumSelector;
    this.premiumTitle = premiumTitle;
    this.recycler = recycler;
    this.recyclerAllFeatures = recyclerAllFeatures;
    this.rightBorderGuideline = rightBorderGuideline;
    this.rightBorderInnerGuideline = rightBorderInnerGuideline;
    this.txtFeatureDescription = txtFeatureDescription;
    this.txtFeatureListTitle = txtFeatureListTitle;
    this.txtFeatureName = txtFeatureName;
    this.txtPrice = txtPrice;
    this.txtStart = txtStart;
    this.txtSubfeatureListTitle = txtSubfeatureListTitle;
    this.view2 = view2;
  }

  /**
   * Left abstract so the concrete binding decides which dirty bits to set and whether to request a
   * rebind.
   */
  public abstract void setFeature(@Nullable Features.Feature feature);

  @Nullable
  public Features.Feature getFeature() {
    // Returns the stored reference as it is, so callers get null before any feature is set or
    // after setFeature(null).
    return mFeature;
  }

  @NonNull
  public static ActivityPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root and attachToRoot have the same meaning as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_premium_feature and returns its binding, typed
    // here through the explicit type argument.
    return ViewDataBinding.<ActivityPremiumFeatureBinding>inflateInternal(inflater, R.layout.activity_premium_feature, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters come from a container and nothing is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumFeatureBinding>inflateInternal(inflater, R.layout.activity_premium_feature, null, false, component);
  }

  public static ActivityPremiumFeatureBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a ViewDataBinding for the layout id, which is cast here, so the view must come
    // from activity_premium_feature.
    return (ActivityPremiumFeatureBinding)bind(component, view, R.layout.activity_premium_feature);
  }
}

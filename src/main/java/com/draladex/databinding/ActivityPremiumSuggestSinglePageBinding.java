/*
 * Holds typed references to the views of the activity_premium_suggest_single_page layout and one
 * bindable Features.Feature variable, and offers static factories that either inflate that layout
 * or attach to a view already inflated from it. The inflate and bind overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads. Those overloads hand the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass passes
 * the views to the protected constructor and implements setFeature, while getFeature only reads
 * the stored field.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.premium.Features;
import com.draladex.app.premium.PremiumOfferSelector;
import com.draladex.widget.TextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityPremiumSuggestSinglePageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final FloatingActionButton iconClose;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final Guideline leftBorderGuideline;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final PremiumOfferSelector premiumSelector;

  /**
   * The unqualified TextView in this file is the imported com.draladex.widget.TextView, so fields
   * that hold a platform text view spell out android.widget.TextView to avoid the name clash.
   */
  @NonNull
  public final TextView premiumTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Guideline rightBorderGuideline;

  @NonNull
  public final Space space;

  @NonNull
  public final android.widget.TextView txtPrice;

  @NonNull
  public final android.widget.TextView txtPriceBottom;

  @NonNull
  public final android.widget.TextView txtStart;

  @NonNull
  public final android.widget.TextView txtStartBottom;

  @NonNull
  public final TextView txtSubfeatureListSubTitle;

  @NonNull
  public final android.widget.TextView txtSubfeatureListTitle;

  @NonNull
  public final ImageView view2;

  @NonNull
  public final View view4;

  /**
   * Written only by a subclass's setFeature and returned unchanged by getFeature; it is null until
   * a feature is set.
   */
  @Bindable
  protected Features.Feature mFeature;

  /**
   * Each view argument is stored as given in its final field, so a caller must pass the views in
   * exactly this parameter order. _localFieldCount goes to ViewDataBinding as the number of
   * observed fields the subclass tracks.
   */
  protected ActivityPremiumSuggestSinglePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheet, ImageView btnStart,
      FloatingActionButton iconClose, ImageView imageView7, Guideline leftBorderGuideline,
      NestedScrollView nestedScrollView, PremiumOfferSelector premiumSelector,
      TextView premiumTitle, RecyclerView recycler, Guideline rightBorderGuideline, Space space,
      android.widget.TextView txtPrice, android.widget.TextView txtPriceBottom,
      android.widget.TextView txtStart, android.widget.TextView txtStartBottom,
      TextView txtSubfeatureListSubTitle, android.widget.TextView txtSubfeatureListTitle,
      ImageView view2, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.btnStart = btnStart;
    this.iconClose = iconClose;
    this.imageView7 = imageView7;
    this.leftBorderGuideline = leftBorderGuideline;
    this.nestedScrollView = nestedScrollView;
    this.premiumSelector = premiumSelector;
    this.premiumTitle = premiumTitle;
    this.recycler = recycler;
    this.rightBorderGuideline = rightBorderGuideline;
    this.space = space;
    this.txtPrice = txtPrice;
    this.txtPriceBottom = txtPriceBottom;
    this.txtStart = txtStart;
    this.txtStartBottom = txtStartBottom;
    this.txtSubfeatureListSubTitle = txtSubfeatureListSubTitle;
    this.txtSubfeatureListTitle = txtSubfeatureListTitle;
    this.view2 = view2;
    this.view4 = view4;
  }

  /**
   * Left abstract so the concrete binding decides how a new feature is stored and whether it
   * schedules a rebind.
   */
  public abstract void setFeature(@Nullable Features.Feature feature);

  @Nullable
  public Features.Feature getFeature() {
    return mFeature;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root only
   * supplies layout parameters and the new view is not added to it.
   */
  @NonNull
  public static ActivityPremiumSuggestSinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed straight through to inflateInternal together with the fixed layout id,
   * so this overload always inflates the same layout.
   */
  @NonNull
  @Deprecated
  public static ActivityPremiumSuggestSinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumSuggestSinglePageBinding>inflateInternal(inflater, R.layout.activity_premium_suggest_single_page, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with a null root and no attachment, through the
   * component-taking overload.
   */
  @NonNull
  public static ActivityPremiumSuggestSinglePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumSuggestSinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view has no parent and gets no
    // parent-derived layout parameters; the caller must add it to a hierarchy itself.
    return ViewDataBinding.<ActivityPremiumSuggestSinglePageBinding>inflateInternal(inflater, R.layout.activity_premium_suggest_single_page, null, false, component);
  }

  /**
   * For a view that is already inflated, which must be the root of
   * activity_premium_suggest_single_page, because the layout id is checked against it.
   */
  public static ActivityPremiumSuggestSinglePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumSuggestSinglePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the result is cast to this class.
    return (ActivityPremiumSuggestSinglePageBinding)bind(component, view, R.layout.activity_premium_suggest_single_page);
  }
}

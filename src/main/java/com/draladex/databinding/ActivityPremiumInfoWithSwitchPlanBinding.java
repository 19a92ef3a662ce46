/*
 * Defines the abstract data-binding class for the activity_premium_info_with_switch_plan layout.
 * It holds final references to 33 of the layout's views: cards, buttons, text views, guidelines,
 * separators and a FloatingActionButton used as the close icon. It also keeps a bindable
 * Features.Feature. A concrete subclass supplies the views through the protected constructor and
 * implements setFeature. The static inflate and bind methods work as in the other premium binding,
 * building an instance from this layout resource with DataBindingUtil's default component unless
 * one is given.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.premium.Features;
import com.draladex.widget.Button;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityPremiumInfoWithSwitchPlanBinding extends ViewDataBinding {
  /**
   * Button and several TextView fields use com.draladex.widget types rather than android.widget
   * ones. The matching view in the layout must be of the declared type for the cast in the
   * subclass to succeed.
   */
  @NonNull
  public final Button btnPositive;

  @NonNull
  public final Button btnSecondary;

  /**
   * Typed as android.widget.TextView even though the name suggests a button, so only TextView
   * members are available on it without a cast.
   */
  @NonNull
  public final TextView btnSwitchPlan;

  /**
   * The first of three CardView fields; cardPremium and cardPremiumSwitch follow.
   */
  @NonNull
  public final CardView cardPercent;

  @NonNull
  public final CardView cardPremium;

  @NonNull
  public final CardView cardPremiumSwitch;

  /**
   * conMember and conPremiumStatus are LinearLayouts; they are typed as containers, not as text
   * views.
   */
  @NonNull
  public final LinearLayout conMember;

  @NonNull
  public final LinearLayout conPremiumStatus;

  /**
   * Despite its name, this field is a com.draladex.widget.TextView; the close icon declared
   * below is the FloatingActionButton.
   */
  @NonNull
  public final com.draladex.widget.TextView floatingActionButton;

  @NonNull
  public final Guideline guidelineCardLimit;

  /**
   * The close icon is a Material FloatingActionButton rather than an ImageView.
   */
  @NonNull
  public final FloatingActionButton iconClose;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final Guideline leftBorderGuideline;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView premiumLogo;

  @NonNull
  public final ImageView premiumLogoSwitch;

  @NonNull
  public final com.draladex.widget.TextView premiumNameTitle;

  /**
   * priceNoSave and priceSave are plain android TextViews, unlike the com.draladex.widget text
   * fields around them.
   */
  @NonNull
  public final TextView priceNoSave;

  @NonNull
  public final TextView priceSave;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Guideline rightBorderGuideline;

  /**
   * Declared only as View, so any view type in the layout satisfies the cast; the same holds for
   * separatorSubfeatureList and view4.
   */
  @NonNull
  public final View separatorPremiumSwitch;

  @NonNull
  public final View separatorSubfeatureList;

  @NonNull
  public final com.draladex.widget.TextView txtDescription;

  @NonNull
  public final com.draladex.widget.TextView txtFeaturesFooter;

  @NonNull
  public final TextView txtMembersSince;

  @NonNull
  public final com.draladex.widget.TextView txtPremiumSwitchSubTitle;

  @NonNull
  public final TextView txtPremiumSwitchTitle;

  @NonNull
  public final com.draladex.widget.TextView txtSubfeatureListSubTitle;

  @NonNull
  public final TextView txtSubfeatureListTitle;

  @NonNull
  public final TextView txtThatsOnly;

  @NonNull
  public final com.draladex.widget.TextView txtTitle;

  @NonNull
  public final View view4;

  /**
   * The feature last stored by setFeature, returned by getFeature; null until one is set.
   */
  @Bindable
  protected Features.Feature mFeature;

  /**
   * Parameters must arrive in exactly this order. Several neighbouring ones share a type, such as
   * the com.draladex.widget.TextView runs, so a swap would compile but bind the wrong views.
   */
  protected ActivityPremiumInfoWithSwitchPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPositive, Button btnSecondary, TextView btnSwitchPlan,
      CardView cardPercent, CardView cardPremium, CardView cardPremiumSwitch,
      LinearLayout conMember, LinearLayout conPremiumStatus,
      com.draladex.widget.TextView floatingActionButton, Guideline guidelineCardLimit,
      FloatingActionButton iconClose, ImageView imageView7, Guideline leftBorderGuideline,
      NestedScrollView nestedScrollView, ImageView premiumLogo, ImageView premiumLogoSwitch,
      com.draladex.widget.TextView premiumNameTitle, TextView priceNoSave, TextView priceSave,
      RecyclerView recycler, Guideline rightBorderGuideline, View separatorPremiumSwitch,
      View separatorSubfeatureList, com.draladex.widget.TextView txtDescription,
      com.draladex.widget.TextView txtFeaturesFooter, TextView txtMembersSince,
      com.draladex.widget.TextView txtPremiumSwitchSubTitle, TextView txtPremiumSwitchTitle,
      com.draladex.widget.TextView txtSubfeatureListSubTitle, TextView txtSubfeatureListTitle,
      TextView txtThatsOnly, com.draladex.widget.TextView txtTitle, View view4) {
    // _localFieldCount is passed through unchanged; the subclass passes 0 since it observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPositive = btnPositive;
    this.btnSecondary = btnSecondary;
    this.btnSwitchPlan = btnSwitchPlan;
    this.cardPercent = cardPercent;
    this.cardPremium = cardPremium;
    this.cardPremiumSwitch = cardPremiumSwitch;
    this.conMember = conMember;
    this.conPremiumStatus = conPremiumStatus;
    this.floatingActionButton = floatingActionButton;
    this.guidelineCardLimit = guidelineCardLimit;
    this.iconClose = iconClose;
    this.imageView7 = imageView7;
    this.leftBorderGuideline = leftBorderGuideline;
    this.nestedScrollView = nestedScrollView;
    this.premiumLogo = premiumLogo;
    this.premiumLogoSwitch = premiumLogoSwitch;
    this.premiumNameTitle = premiumNameTitle;
    this.priceNoSave = priceNoSave;
    this.priceSave = priceSave;
    this.recycler = recycler;
    this.rightBorderGuideline = rightBorderGuideline;
    this.separatorPremiumSwitch = separatorPremiumSwitch;
    this.separatorSubfeatureList = separatorSubfeatureList;
    this.txtDescription = txtDescription;
    this.txtFeaturesFooter = txtFeaturesFooter;
    this.txtMembersSince = txtMembersSince;
    this.txtPremiumSwitchSubTitle = txtPremiumSwitchSubTitle;
    this.txtPremiumSwitchTitle = txtPremiumSwitchTitle;
    this.txtSubfeatureListSubTitle = txtSubfeatureListSubTitle;
    this.txtSubfeatureListTitle = txtSubfeatureListTitle;
    this.txtThatsOnly = txtThatsOnly;
    this.txtTitle = txtTitle;
    this.view4 = view4;
  }

  /**
   * Left abstract; the concrete class decides whether storing a feature triggers any rebinding.
   */
  public abstract void setFeature(@Nullable Features.Feature feature);

  @Nullable
  public Features.Feature getFeature() {
    // Returns the stored reference as it is, including null.
    return mFeature;
  }

  @NonNull
  public static ActivityPremiumInfoWithSwitchPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumInfoWithSwitchPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_premium_info_with_switch_plan through inflateInternal, typed by
    // the explicit type argument.
    return ViewDataBinding.<ActivityPremiumInfoWithSwitchPlanBinding>inflateInternal(inflater, R.layout.activity_premium_info_with_switch_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPremiumInfoWithSwitchPlanBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumInfoWithSwitchPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumInfoWithSwitchPlanBinding>inflateInternal(inflater, R.layout.activity_premium_info_with_switch_plan, null, false, component);
  }

  public static ActivityPremiumInfoWithSwitchPlanBinding bind(@NonNull View view) {
    // Binds to a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumInfoWithSwitchPlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The ViewDataBinding returned for the layout id is cast to this class, so the view must come
    // from this layout.
    return (ActivityPremiumInfoWithSwitchPlanBinding)bind(component, view, R.layout.activity_premium_info_with_switch_plan);
  }
}

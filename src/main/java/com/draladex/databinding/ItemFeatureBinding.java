/*
 * Declares the views and bindable values for the feature item, plus static factories that inflate
 * or bind R.layout.item_feature and return this type. The overloads without a component forward to
 * the deprecated ones, passing DataBindingUtil's default component. The setters for the feature,
 * the big-card flag and the view-button flag are abstract, and the getters return the protected
 * fields a subclass assigns when those setters run.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.premium.Features;

public abstract class ItemFeatureBinding extends ViewDataBinding {
  /**
   * The guidelines and views are final references, fixed at construction from the views the
   * subclass passes in.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView moreInfoIcon;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * The feature last given to setFeature; it is null until one is set.
   */
  @Bindable
  protected Features.Feature mFeature;

  /**
   * A boxed Boolean, so it stays null when never set, and the subclass decides how null is
   * treated.
   */
  @Bindable
  protected Boolean mIsBigCard;

  /**
   * Also boxed, with the same null case as the big-card flag.
   */
  @Bindable
  protected Boolean mShowViewButton;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the subclass can
   * track.
   */
  protected ItemFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline3, Guideline guideline4, ImageView imageView9, ImageView moreInfoIcon,
      TextView textView12, TextView textView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageView9 = imageView9;
    this.moreInfoIcon = moreInfoIcon;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  public abstract void setFeature(@Nullable Features.Feature feature);

  @Nullable
  public Features.Feature getFeature() {
    return mFeature;
  }

  public abstract void setIsBigCard(@Nullable Boolean isBigCard);

  @Nullable
  public Boolean getIsBigCard() {
    return mIsBigCard;
  }

  public abstract void setShowViewButton(@Nullable Boolean showViewButton);

  @Nullable
  public Boolean getShowViewButton() {
    return mShowViewButton;
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<ItemFeatureBinding>inflateInternal(inflater, R.layout.item_feature, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is created detached and gets no layout params from a parent.
    return ViewDataBinding.<ItemFeatureBinding>inflateInternal(inflater, R.layout.item_feature, null, false, component);
  }

  public static ItemFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to create, so the view must have been inflated from
    // item_feature for the cast to hold.
    return (ItemFeatureBinding)bind(component, view, R.layout.item_feature);
  }
}

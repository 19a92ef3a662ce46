/*
 * Abstract binding for the premium feature item layout that exposes its four views as final fields
 * and holds one bindable Feature. The static inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those in turn call the
 * ViewDataBinding helpers with R.layout.item_premium_feature, and a subclass supplies
 * setSubfeature.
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

public abstract class ItemPremiumFeatureBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * Written by the subclass setter and read back by getSubfeature; null is allowed and means no
   * feature is bound.
   */
  @Bindable
  @Nullable
  protected Features.Feature mSubfeature;

  /**
   * The views arrive already found by the subclass; this constructor only stores them.
   */
  protected ItemPremiumFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline3, ImageView imageView9, TextView textView12, TextView textView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline3 = guideline3;
    this.imageView9 = imageView9;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  public abstract void setSubfeature(@Nullable Features.Feature subfeature);

  @Nullable
  public Features.Feature getSubfeature() {
    return mSubfeature;
  }

  @NonNull
  public static ItemPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as parent and attaches the result to it only when attachToRoot
    // is true.
    return ViewDataBinding.<ItemPremiumFeatureBinding>inflateInternal(inflater, R.layout.item_premium_feature, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return ViewDataBinding.<ItemPremiumFeatureBinding>inflateInternal(inflater, R.layout.item_premium_feature, null, false, component);
  }

  public static ItemPremiumFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPremiumFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (ItemPremiumFeatureBinding)bind(component, view, R.layout.item_premium_feature);
  }
}

/*
 * Declares the binding for the item_subfeature layout. Public final fields hold the guideline, the
 * image and two text views, and mSubfeature holds the bound SubFeature. Concrete subclasses supply
 * setSubfeature and the rebinding logic. The static inflate and bind helpers obtain an instance
 * either by inflating R.layout.item_subfeature or by attaching to a view already inflated from it.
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
import com.draladex.app.premium.SubFeature;

public abstract class ItemSubfeatureBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @Bindable
  protected SubFeature mSubfeature;

  protected ItemSubfeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline3, ImageView imageView9, TextView textView12, TextView textView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline3 = guideline3;
    this.imageView9 = imageView9;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  public abstract void setSubfeature(@Nullable SubFeature subfeature);

  @Nullable
  public SubFeature getSubfeature() {
    return mSubfeature;
  }

  /**
   * Uses the default DataBindingComponent and passes root and attachToRoot through unchanged.
   */
  @NonNull
  public static ItemSubfeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubfeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubfeatureBinding>inflateInternal(inflater, R.layout.item_subfeature, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static ItemSubfeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubfeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubfeatureBinding>inflateInternal(inflater, R.layout.item_subfeature, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_subfeature; the cast assumes the view came from that
   * layout.
   */
  public static ItemSubfeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubfeatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSubfeatureBinding)bind(component, view, R.layout.item_subfeature);
  }
}

/*
 * Exposes the accept button of R.layout.location_new_feature as a field and offers the standard
 * ways to obtain the binding. The inflate overloads differ only in whether a parent and a
 * component are supplied, and all end in inflateInternal with that layout id. bind wraps a view
 * that is already inflated. No variables are declared, so the binding does nothing beyond view
 * lookup.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;

/**
 * Views of R.layout.location_new_feature: the presentation of the location feature and the button
 * that LocationNewFeatureActivity wires.
 */
public abstract class LocationNewFeatureBinding extends ViewDataBinding {
  /**
   * Found by id only; no expression in this layout sets it.
   */
  @NonNull
  public final Button btnAccept;

  /**
   * Receives the button the subclass already located and keeps it in a final field.
   */
  protected LocationNewFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAccept) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
  }

  @NonNull
  public static LocationNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationNewFeatureBinding>inflateInternal(inflater, R.layout.location_new_feature, root, attachToRoot, component);
  }

  @NonNull
  public static LocationNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree: there is no parent, so layout params from a container are not
    // applied.
    return ViewDataBinding.<LocationNewFeatureBinding>inflateInternal(inflater, R.layout.location_new_feature, null, false, component);
  }

  @NonNull
  public static LocationNewFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationNewFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocationNewFeatureBinding)bind(component, view, R.layout.location_new_feature);
  }
}

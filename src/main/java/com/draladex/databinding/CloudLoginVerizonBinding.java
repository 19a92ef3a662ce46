/*
 * Exposes the WebView of the cloud login layout. A binding comes from inflating the layout or from
 * wrapping an existing view of it. Every non-deprecated overload supplies DataBindingUtil's
 * default component and passes through to a deprecated overload that takes the component as a
 * parameter.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * Views of R.layout.cloud_login_verizon: the web page where the cloud account is signed in.
 */
public abstract class CloudLoginVerizonBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * The WebView is stored as passed; the subclass reads it from slot 1 of its mapped array.
   */
  protected CloudLoginVerizonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static CloudLoginVerizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudLoginVerizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<CloudLoginVerizonBinding>inflateInternal(inflater, R.layout.cloud_login_verizon, root, attachToRoot, component);
  }

  @NonNull
  public static CloudLoginVerizonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudLoginVerizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached and without parent
    // layout parameters.
    return ViewDataBinding.<CloudLoginVerizonBinding>inflateInternal(inflater, R.layout.cloud_login_verizon, null, false, component);
  }

  @NonNull
  public static CloudLoginVerizonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudLoginVerizonBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class from the layout id, then the result is cast to this
    // type.
    return (CloudLoginVerizonBinding)bind(component, view, R.layout.cloud_login_verizon);
  }
}

/*
 * Declares the typed binding for the location_map screen. It exposes the included content layout
 * as its own LocationMapContentBinding, a frame for the family list, the app bar with its toolbar
 * and AppBarTitleView, a background overlay view and the RelativeLayout root. It has no bindable
 * variables. Static inflate and bind methods create or attach an instance through ViewDataBinding.
 * LocationMapBindingImpl fills the fields and keeps the nested content binding in step with this
 * one.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.AppBarTitleView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class LocationMapBinding extends ViewDataBinding {
  @NonNull
  public final LocationMapContentBinding conContent;

  @NonNull
  public final FrameLayout conFamilyList;

  @NonNull
  public final AppBarLayout conToolbar;

  /**
   * The same view as getRoot(), taken from slot 0 of the bindings array.
   */
  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarTitleView txttitle;

  @NonNull
  public final View vieBackgroundOverlay;

  protected LocationMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocationMapContentBinding conContent, FrameLayout conFamilyList, AppBarLayout conToolbar,
      RelativeLayout contentFrame, Toolbar toolbar, AppBarTitleView txttitle,
      View vieBackgroundOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conContent = conContent;
    this.conFamilyList = conFamilyList;
    this.conToolbar = conToolbar;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.txttitle = txttitle;
    this.vieBackgroundOverlay = vieBackgroundOverlay;
  }

  @NonNull
  public static LocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<LocationMapBinding>inflateInternal(inflater, R.layout.location_map, root, attachToRoot, component);
  }

  @NonNull
  public static LocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocationMapBinding>inflateInternal(inflater, R.layout.location_map, null, false, component);
  }

  @NonNull
  public static LocationMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type, so view should be the root of a location_map tree.
    return (LocationMapBinding)bind(component, view, R.layout.location_map);
  }
}

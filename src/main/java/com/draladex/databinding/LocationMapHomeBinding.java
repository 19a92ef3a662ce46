/*
 * Declares the view fields of the home layout and the static factories that build its binding.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with R.layout.location_map_home,
 * and each bind overload ends in ViewDataBinding.bind. The concrete subclass that matches the
 * inflated view then fills these fields through the protected constructor. conContent holds the
 * nested binding of the included map content layout, not a view.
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
import androidx.drawerlayout.widget.DrawerLayout;

import com.draladex.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class LocationMapHomeBinding extends ViewDataBinding {
  @NonNull
  public final LocationMapContentBinding conContent;

  @NonNull
  public final FrameLayout conFamilyList;

  @NonNull
  public final FrameLayout conThreadList;

  @NonNull
  public final DrawerLayout conThreadListDrawerLayout;

  @NonNull
  public final AppBarLayout conToolbar;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vieBackgroundOverlay;

  /**
   * Subclasses pass in the views they mapped. The fields are final, so this constructor is the
   * only place they are set. The subclasses give _localFieldCount as 1, for conContent.
   */
  protected LocationMapHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocationMapContentBinding conContent, FrameLayout conFamilyList, FrameLayout conThreadList,
      DrawerLayout conThreadListDrawerLayout, AppBarLayout conToolbar,
      RelativeLayout contentFrame, Toolbar toolbar, View vieBackgroundOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conContent = conContent;
    this.conFamilyList = conFamilyList;
    this.conThreadList = conThreadList;
    this.conThreadListDrawerLayout = conThreadListDrawerLayout;
    this.conToolbar = conToolbar;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.vieBackgroundOverlay = vieBackgroundOverlay;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the new views are
   * added to root.
   */
  @NonNull
  public static LocationMapHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationMapHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LocationMapHomeBinding>inflateInternal(inflater, R.layout.location_map_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LocationMapHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationMapHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LocationMapHomeBinding>inflateInternal(inflater, R.layout.location_map_home, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from location_map_home, using the default component.
   */
  public static LocationMapHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationMapHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The result is cast to this type, so the binding found for the view must belong to
    // location_map_home.
    return (LocationMapHomeBinding)bind(bindingComponent, view, R.layout.location_map_home);
  }
}

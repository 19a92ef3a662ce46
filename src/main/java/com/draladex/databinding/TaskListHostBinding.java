/*
 * Holds typed references to nine views of the task_list_host layout and offers static entry points
 * that inflate that layout or bind to an already inflated view. The views are looked up once by a
 * concrete subclass and passed into the constructor. Every inflate and bind overload ends in one
 * library call with R.layout.task_list_host, which supplies an instance of whichever subclass
 * matches the inflated layout. The overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.common.base.LoadingPaneView;
import com.draladex.widget.AppBarTitleView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class TaskListHostBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout conFamilyList;

  @NonNull
  public final FrameLayout conList;

  @NonNull
  public final AppBarLayout conToolbar;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFlightmode;

  @NonNull
  public final AppBarTitleView txttitle;

  @NonNull
  public final View vieBackgroundOverlay;

  @NonNull
  public final LoadingPaneView vieLoading;

  /**
   * Takes views that have already been found, so each field is fixed for the life of the binding;
   * the local field count goes to the base class unchanged.
   */
  protected TaskListHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout conFamilyList, FrameLayout conList, AppBarLayout conToolbar,
      LinearLayout contentFrame, Toolbar toolbar, TextView txtFlightmode, AppBarTitleView txttitle,
      View vieBackgroundOverlay, LoadingPaneView vieLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conFamilyList = conFamilyList;
    this.conList = conList;
    this.conToolbar = conToolbar;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.txtFlightmode = txtFlightmode;
    this.txttitle = txttitle;
    this.vieBackgroundOverlay = vieBackgroundOverlay;
    this.vieLoading = vieLoading;
  }

  @NonNull
  public static TaskListHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskListHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: the layout may be attached to root right away
    // or only use it for layout params.
    return ViewDataBinding.<TaskListHostBinding>inflateInternal(inflater, R.layout.task_list_host, root, attachToRoot, component);
  }

  @NonNull
  public static TaskListHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskListHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the new view stands alone and the caller adds it to a
    // hierarchy.
    return ViewDataBinding.<TaskListHostBinding>inflateInternal(inflater, R.layout.task_list_host, null, false, component);
  }

  @NonNull
  public static TaskListHostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskListHostBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the task_list_host layout; otherwise the result cannot be the
    // expected binding.
    return (TaskListHostBinding)bind(component, view, R.layout.task_list_host);
  }
}

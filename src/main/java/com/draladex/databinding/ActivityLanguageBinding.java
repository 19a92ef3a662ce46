/*
 * Holds the view references for the language screen: an app bar, toolbar, title view, RecyclerView
 * and a RelativeLayout content frame. It also offers the inflate and bind factories for the
 * activity_language layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and end in inflateInternal or bind.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.widget.AppBarTitleView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout conAppBar;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarTitleView txttitle;

  /**
   * Stores the views a subclass located; _localFieldCount sets how many observable inputs the base
   * class tracks.
   */
  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout conAppBar, RelativeLayout contentFrame, RecyclerView recycler, Toolbar toolbar,
      AppBarTitleView txttitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conAppBar = conAppBar;
    this.contentFrame = contentFrame;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.txttitle = txttitle;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_language layout; the result is cast to this
   * type.
   */
  public static ActivityLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityLanguageBinding)bind(bindingComponent, view, R.layout.activity_language);
  }
}

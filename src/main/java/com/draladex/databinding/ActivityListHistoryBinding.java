/*
 * Holds the two views of the history list layout as typed fields and offers static factories that
 * build them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_list_history, and each bind overload ends in ViewDataBinding.bind with the
 * same layout. The binding that call returns is a subclass that looks the views up and hands them
 * to the protected constructor.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Views of R.layout.activity_list_history: the container of the history list fragment and the
 * button of ListHistoryActivity that adds the picked items back to the list.
 */
public abstract class ActivityListHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton btnAddItems;

  @NonNull
  public final FrameLayout conList;

  /**
   * Only subclasses call this, with the views already looked up; _localFieldCount is the number of
   * observable fields the base class watches, and the subclass passes 0.
   */
  protected ActivityListHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton btnAddItems, FrameLayout conList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddItems = btnAddItems;
    this.conList = conList;
  }

  @NonNull
  public static ActivityListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, filling in the default component held by
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast-free generic call returns the subclass instance for this layout id as the abstract
    // type.
    return ViewDataBinding.<ActivityListHistoryBinding>inflateInternal(inflater, R.layout.activity_list_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The shorter form has no parent, so the overload below inflates with a null root and false
    // for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListHistoryBinding>inflateInternal(inflater, R.layout.activity_list_history, null, false, component);
  }

  @NonNull
  public static ActivityListHistoryBinding bind(@NonNull View view) {
    // The view passed in is expected to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind returns the binding made for R.layout.activity_list_history.
    return (ActivityListHistoryBinding)bind(component, view, R.layout.activity_list_history);
  }
}

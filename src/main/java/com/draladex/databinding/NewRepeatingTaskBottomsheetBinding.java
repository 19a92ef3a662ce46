/*
 * Base type of the binding for the repeating-task bottom sheet. It holds the six views found in
 * that layout and the isPremium variable, and it offers static inflate and bind factories. Each
 * factory that takes no component passes DataBindingUtil's default component to its deprecated
 * twin. That twin inflates or binds R.layout.new_repeating_task_bottomsheet through
 * ViewDataBinding and returns the result cast to this type. setIsPremium is left to the subclass,
 * which also schedules the rebind that shows the value.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;

/**
 * Views of R.layout.new_repeating_task_bottomsheet: the announcement of repeating tasks. Its
 * button leads to the premium offer unless isPremium is set.
 */
public abstract class NewRepeatingTaskBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final Button bottomButton;

  @NonNull
  public final LinearLayout conRoot;

  @NonNull
  public final ImageView imgHandle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Written only through the subclass setter and read by getIsPremium and the binding pass; it
   * stays null until set, and null is shown as not premium.
   */
  @Bindable
  protected Boolean mIsPremium;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views come from
   * the subclass's bindings array, in the order the subclass casts them.
   */
  protected NewRepeatingTaskBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bottomButton, LinearLayout conRoot, ImageView imgHandle,
      NestedScrollView nestedScrollView, TextView txtDescription, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.conRoot = conRoot;
    this.imgHandle = imgHandle;
    this.nestedScrollView = nestedScrollView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  public abstract void setIsPremium(@Nullable Boolean isPremium);

  @Nullable
  public Boolean getIsPremium() {
    return mIsPremium;
  }

  @NonNull
  public static NewRepeatingTaskBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewRepeatingTaskBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewRepeatingTaskBottomsheetBinding>inflateInternal(inflater, R.layout.new_repeating_task_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static NewRepeatingTaskBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewRepeatingTaskBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is inflated without a parent's layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<NewRepeatingTaskBottomsheetBinding>inflateInternal(inflater, R.layout.new_repeating_task_bottomsheet, null, false, component);
  }

  @NonNull
  public static NewRepeatingTaskBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewRepeatingTaskBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be inflated from this layout, since the result is cast to this type.
    return (NewRepeatingTaskBottomsheetBinding)bind(component, view, R.layout.new_repeating_task_bottomsheet);
  }
}

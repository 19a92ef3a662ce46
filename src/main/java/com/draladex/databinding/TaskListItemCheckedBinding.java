/*
 * Declares the bound views and the task string of the checked task row layout. The views and the
 * text are set by a concrete subclass. The static inflate and bind overloads all resolve to
 * R.layout.task_list_item_checked, and those without a component argument pass DataBindingUtil's
 * default component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.TextView;

public abstract class TaskListItemCheckedBinding extends ViewDataBinding {
  @NonNull
  public final View clickable;

  @NonNull
  public final LinearLayout conNormalItem;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView txtText;

  /**
   * Marked bindable so it can be announced through notifyPropertyChanged when set.
   */
  @Bindable
  protected String mTask;

  /**
   * The four views arrive already found by the subclass and stay fixed afterwards.
   */
  protected TaskListItemCheckedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clickable, LinearLayout conNormalItem, RelativeLayout item, TextView txtText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickable = clickable;
    this.conNormalItem = conNormalItem;
    this.item = item;
    this.txtText = txtText;
  }

  @Nullable
  public String getTask() {
    // Returns the last value given to setTask, which may be null.
    return mTask;
  }

  /**
   * Implementations store the value and schedule a rebind so txtText shows it.
   */
  public abstract void setTask(@Nullable String task);

  @NonNull
  public static TaskListItemCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskListItemCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same inflation as the shorter overload, but with an explicit component.
    return ViewDataBinding.<TaskListItemCheckedBinding>inflateInternal(inflater, R.layout.task_list_item_checked, root, attachToRoot, component);
  }

  @NonNull
  public static TaskListItemCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskListItemCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the view to a hierarchy.
    return ViewDataBinding.<TaskListItemCheckedBinding>inflateInternal(inflater, R.layout.task_list_item_checked, null, false, component);
  }

  @NonNull
  public static TaskListItemCheckedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskListItemCheckedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view that must come from the task_list_item_checked layout.
    return (TaskListItemCheckedBinding)bind(component, view, R.layout.task_list_item_checked);
  }
}

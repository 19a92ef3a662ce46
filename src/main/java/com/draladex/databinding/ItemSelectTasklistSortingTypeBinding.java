/*
 * Holds a sorting selector and a selected flag for the task list sort item layout and provides the
 * inflate and bind entry points for R.layout.item_select_tasklist_sorting_type. Subclasses
 * implement both setters, which decide how the values reach the views. The getters return the
 * stored fields. Each plain overload passes DataBindingUtil's default component to a deprecated
 * overload, which either inflates the layout, optionally under a parent, or wraps an already
 * inflated view.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.task.list.TaskListSortDialog.SortingSelector;

/**
 * Views of R.layout.item_select_tasklist_sorting_type: one sort order with its icon and name,
 * with a check mark on the selected one.
 */
public abstract class ItemSelectTasklistSortingTypeBinding extends ViewDataBinding {
  /**
   * Null until setType stores a selector.
   */
  @Bindable
  protected SortingSelector mType;

  /**
   * A Boolean rather than a boolean, so it can be null before setSelected is called. Subclasses
   * have to handle that null when reading it.
   */
  @Bindable
  protected Boolean mSelected;

  protected ItemSelectTasklistSortingTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the component, root and local field count are kept by the superclass, and this class
    // stores no views.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setType(@Nullable SortingSelector type);

  @Nullable
  public SortingSelector getType() {
    return mType;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static ItemSelectTasklistSortingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectTasklistSortingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemSelectTasklistSortingTypeBinding>inflateInternal(inflater, R.layout.item_select_tasklist_sorting_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectTasklistSortingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectTasklistSortingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent returns the view detached.
    return ViewDataBinding.<ItemSelectTasklistSortingTypeBinding>inflateInternal(inflater, R.layout.item_select_tasklist_sorting_type, null, false, component);
  }

  @NonNull
  public static ItemSelectTasklistSortingTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectTasklistSortingTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from item_select_tasklist_sorting_type.
    return (ItemSelectTasklistSortingTypeBinding)bind(component, view, R.layout.item_select_tasklist_sorting_type);
  }
}

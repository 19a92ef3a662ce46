/*
 * Exposes the RecyclerView of R.layout.dialog_tasklist_sort as a non-null field and offers static
 * inflate and bind factories for that layout. Each factory without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That counterpart passes the
 * layout id to ViewDataBinding to build the matching subclass.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;

/**
 * Views of R.layout.dialog_tasklist_sort: the list of sort orders that TaskListSortDialog fills.
 */
public abstract class DialogTasklistSortBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  protected DialogTasklistSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  @NonNull
  public static DialogTasklistSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTasklistSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // True attaches the tree to root, false only uses root for layout parameters, and a null root
    // does neither.
    return ViewDataBinding.<DialogTasklistSortBinding>inflateInternal(inflater, R.layout.dialog_tasklist_sort, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTasklistSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTasklistSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, which leaves its placement to the caller.
    return ViewDataBinding.<DialogTasklistSortBinding>inflateInternal(inflater, R.layout.dialog_tasklist_sort, null, false, component);
  }

  @NonNull
  public static DialogTasklistSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTasklistSortBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on bind having chosen the subclass from this layout id.
    return (DialogTasklistSortBinding)bind(component, view, R.layout.dialog_tasklist_sort);
  }
}

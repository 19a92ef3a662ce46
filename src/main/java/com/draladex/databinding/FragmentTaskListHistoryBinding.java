/*
 * Holds typed final references to the fragment_task_list_history layout's RecyclerView,
 * LoadingPaneView and EmptyScreenViews, plus static inflate and bind entry points. inflate builds
 * the tree from R.layout.fragment_task_list_history through ViewDataBinding.inflateInternal, and
 * bind wraps a tree that already exists. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.draladex.app.common.base.LoadingPaneView;
import com.draladex.widget.EmptyScreenViews;

public abstract class FragmentTaskListHistoryBinding extends ViewDataBinding {
  /**
   * This view is found by the platform id android.R.id.list rather than an app id.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadingPaneView loadingPane;

  @NonNull
  public final EmptyScreenViews vieEmptyView;

  /**
   * A subclass passes the list, the loading pane and the empty view in this order. Each is stored
   * once as a final field.
   */
  protected FragmentTaskListHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, LoadingPaneView loadingPane,
      EmptyScreenViews vieEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.loadingPane = loadingPane;
    this.vieEmptyView = vieEmptyView;
  }

  @NonNull
  public static FragmentTaskListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskListHistoryBinding>inflateInternal(inflater, R.layout.fragment_task_list_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, and does not attach.
    return ViewDataBinding.<FragmentTaskListHistoryBinding>inflateInternal(inflater, R.layout.fragment_task_list_history, null, false, component);
  }

  public static FragmentTaskListHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskListHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_task_list_history.
    return (FragmentTaskListHistoryBinding)bind(component, view, R.layout.fragment_task_list_history);
  }
}

/*
 * Gives typed access to six views of the event_recycler_mealplanner layout: two LinearLayouts, an
 * ImageView, a TextView, a RecyclerView and the app's LoadingPaneView. The constructor only stores
 * the views a subclass has looked up. Every static factory reaches either inflateInternal, which
 * inflates the layout and builds a new binding, or bind, which wraps a view already inflated.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.base.LoadingPaneView;

public abstract class EventRecyclerMealplannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAddEvent;

  @NonNull
  public final LinearLayout conHeader;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final LoadingPaneView loadingPane;

  @NonNull
  public final TextView title;

  /**
   * All six fields are final and marked non-null, so a subclass must resolve every one of these
   * views before calling this constructor.
   */
  protected EventRecyclerMealplannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnAddEvent, LinearLayout conHeader, RecyclerView list,
      LinearLayout listContainer, LoadingPaneView loadingPane, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddEvent = btnAddEvent;
    this.conHeader = conHeader;
    this.list = list;
    this.listContainer = listContainer;
    this.loadingPane = loadingPane;
    this.title = title;
  }

  @NonNull
  public static EventRecyclerMealplannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventRecyclerMealplannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters for the layout's top view.
    return ViewDataBinding.<EventRecyclerMealplannerBinding>inflateInternal(inflater, R.layout.event_recycler_mealplanner, root, attachToRoot, component);
  }

  @NonNull
  public static EventRecyclerMealplannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventRecyclerMealplannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the top view's layout_ attributes are not applied, and the caller must
    // attach the returned root itself.
    return ViewDataBinding.<EventRecyclerMealplannerBinding>inflateInternal(inflater, R.layout.event_recycler_mealplanner, null, false, component);
  }

  public static EventRecyclerMealplannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventRecyclerMealplannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // An existing binding on the view is returned as it is; the cast holds only for a view
    // inflated from event_recycler_mealplanner.
    return (EventRecyclerMealplannerBinding)bind(component, view, R.layout.event_recycler_mealplanner);
  }
}

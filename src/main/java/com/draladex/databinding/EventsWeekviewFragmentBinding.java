/*
 * Gives typed access to five views of the events_weekview_fragment layout: a RelativeLayout, the
 * app's LoadingPaneView, a view of the app's own TextView class, a platform TextView and a
 * WeekView from the com.alamkanak.weekview library. The constructor only stores views a subclass
 * has looked up. Each static factory reaches either inflateInternal, which inflates the layout and
 * builds a binding, or bind, which wraps a view already inflated. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alamkanak.weekview.WeekView;
import com.draladex.R;
import com.draladex.app.common.base.LoadingPaneView;
import com.draladex.widget.TextView;

/**
 * Typed holder for events_weekview_fragment. Within this file, TextView means the app widget
 * com.draladex.widget.TextView, so weekNum spells out android.widget.TextView.
 */
public abstract class EventsWeekviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout conRoot;

  @NonNull
  public final LoadingPaneView loadingPane;

  @NonNull
  public final TextView shadowDragDrop;

  @NonNull
  public final android.widget.TextView weekNum;

  /**
   * This is the week grid from the com.alamkanak.weekview library; the binding only holds it and
   * configures nothing on it.
   */
  @NonNull
  public final WeekView weekView;

  /**
   * All five fields are final and marked non-null, so a subclass must find every one of these
   * views before calling this constructor.
   */
  protected EventsWeekviewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout conRoot, LoadingPaneView loadingPane,
      TextView shadowDragDrop, android.widget.TextView weekNum, WeekView weekView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conRoot = conRoot;
    this.loadingPane = loadingPane;
    this.shadowDragDrop = shadowDragDrop;
    this.weekNum = weekNum;
    this.weekView = weekView;
  }

  @NonNull
  public static EventsWeekviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsWeekviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters for the top view.
    return ViewDataBinding.<EventsWeekviewFragmentBinding>inflateInternal(inflater, R.layout.events_weekview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EventsWeekviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsWeekviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and without its
    // layout_ attributes applied.
    return ViewDataBinding.<EventsWeekviewFragmentBinding>inflateInternal(inflater, R.layout.events_weekview_fragment, null, false, component);
  }

  public static EventsWeekviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventsWeekviewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns any binding already stored on the view; the cast holds only for a view inflated from
    // events_weekview_fragment.
    return (EventsWeekviewFragmentBinding)bind(component, view, R.layout.events_weekview_fragment);
  }
}

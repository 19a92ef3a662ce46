/*
 * Holds the root RelativeLayout, the loading pane and the WeekView of the timetable week layout,
 * and provides static factories that inflate events_weekview_timetable_fragment or wrap a view
 * already inflated from it. Each overload ends in ViewDataBinding.inflateInternal or bind with
 * that layout id, and the concrete subclass fills the three final fields once through the
 * protected constructor. The root is exposed as conRoot next to the two child views, so callers
 * reach all three without a lookup.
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

/**
 * Views of R.layout.events_weekview_timetable_fragment: the week view of a timetable and its
 * loading pane, driven by TimetableWeekFragment.
 */
public abstract class EventsWeekviewTimetableFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout conRoot;

  @NonNull
  public final LoadingPaneView loadingPane;

  @NonNull
  public final WeekView weekView;

  /**
   * Parameters follow alphabetical order of the field names; a subclass must pass the views in
   * this order or the casts land in the wrong fields.
   */
  protected EventsWeekviewTimetableFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout conRoot, LoadingPaneView loadingPane,
      WeekView weekView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conRoot = conRoot;
    this.loadingPane = loadingPane;
    this.weekView = weekView;
  }

  @NonNull
  public static EventsWeekviewTimetableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root only supplies layout
    // params for conRoot and nothing is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsWeekviewTimetableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because the component is an untyped Object; it is forwarded unchanged to
    // inflateInternal.
    return ViewDataBinding.<EventsWeekviewTimetableFragmentBinding>inflateInternal(inflater, R.layout.events_weekview_timetable_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EventsWeekviewTimetableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, conRoot's layout_ attributes have nothing to resolve against and the view is
    // returned unattached, so the caller must add it itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsWeekviewTimetableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with an explicit component, always with null root and no attachment.
    return ViewDataBinding.<EventsWeekviewTimetableFragmentBinding>inflateInternal(inflater, R.layout.events_weekview_timetable_fragment, null, false, component);
  }

  @NonNull
  public static EventsWeekviewTimetableFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, for example one a fragment inflated itself,
    // instead of creating a second tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsWeekviewTimetableFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind picks the subclass by layout id, so the cast fits only a view from
    // events_weekview_timetable_fragment.
    return (EventsWeekviewTimetableFragmentBinding)bind(component, view, R.layout.events_weekview_timetable_fragment);
  }
}

/*
 * Declares typed handles to the settings panel views of event_browse_rightmenu_fragment and the
 * static ways to obtain them. Callers either inflate the layout through an inflate overload, which
 * goes through ViewDataBinding.inflateInternal, or wrap an already inflated view with bind. Either
 * way, the library builds the concrete subclass that fills the protected constructor. The class
 * declares no bindable variables, so callers fill the views, including the three RecyclerViews and
 * the LoadingPaneView, directly through these fields.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.base.LoadingPaneView;

public abstract class EventBrowseRightmenuFragmentBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout btnDefaultReminder;

  @NonNull
  public final LinearLayout btnFirstDay;

  @NonNull
  public final LinearLayout btnGoogleCalendar;

  @NonNull
  public final LinearLayout btnOutlookCalendar;

  @NonNull
  public final LinearLayout btnSyncNative;

  @NonNull
  public final LinearLayout btnWeekNumbers;

  @NonNull
  public final ImageView imgDefaultReminder;

  @NonNull
  public final ImageView imgFirstDay;

  @NonNull
  public final ImageView imgGoogle;

  @NonNull
  public final ImageView imgGoogleLocked;

  @NonNull
  public final ImageView imgOutlook;

  @NonNull
  public final ImageView imgOutlookLocked;

  @NonNull
  public final ImageView imgSyncNative;

  @NonNull
  public final ImageView imgWeekNumbers;

  @NonNull
  public final LoadingPaneView loadingPane;

  @NonNull
  public final RecyclerView recyclerCalendars;

  @NonNull
  public final RecyclerView recyclerOtherCalendars;

  @NonNull
  public final RecyclerView recyclerTimetables;

  @NonNull
  public final SwitchCompat switchShowWeekNumber;

  @NonNull
  public final TextView textFirstDayOfWeek;

  @NonNull
  public final TextView titleSettings;

  @NonNull
  public final TextView txtReminderDefaultValue;

  @NonNull
  public final TextView txtTimetable;

  /**
   * Arguments map one to one, in this order, onto the fields. A subclass that swapped two views of
   * the same type, such as two of the six LinearLayouts, would still compile but bind the wrong
   * views.
   */
  protected EventBrowseRightmenuFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnDefaultReminder, LinearLayout btnFirstDay,
      LinearLayout btnGoogleCalendar, LinearLayout btnOutlookCalendar, LinearLayout btnSyncNative,
      LinearLayout btnWeekNumbers, ImageView imgDefaultReminder, ImageView imgFirstDay,
      ImageView imgGoogle, ImageView imgGoogleLocked, ImageView imgOutlook,
      ImageView imgOutlookLocked, ImageView imgSyncNative, ImageView imgWeekNumbers,
      LoadingPaneView loadingPane, RecyclerView recyclerCalendars,
      RecyclerView recyclerOtherCalendars, RecyclerView recyclerTimetables,
      SwitchCompat switchShowWeekNumber, TextView textFirstDayOfWeek, TextView titleSettings,
      TextView txtReminderDefaultValue, TextView txtTimetable) {
    // _localFieldCount tells the base class how many observable fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDefaultReminder = btnDefaultReminder;
    this.btnFirstDay = btnFirstDay;
    this.btnGoogleCalendar = btnGoogleCalendar;
    this.btnOutlookCalendar = btnOutlookCalendar;
    this.btnSyncNative = btnSyncNative;
    this.btnWeekNumbers = btnWeekNumbers;
    this.imgDefaultReminder = imgDefaultReminder;
    this.imgFirstDay = imgFirstDay;
    this.imgGoogle = imgGoogle;
    this.imgGoogleLocked = imgGoogleLocked;
    this.imgOutlook = imgOutlook;
    this.imgOutlookLocked = imgOutlookLocked;
    this.imgSyncNative = imgSyncNative;
    this.imgWeekNumbers = imgWeekNumbers;
    this.loadingPane = loadingPane;
    this.recyclerCalendars = recyclerCalendars;
    this.recyclerOtherCalendars = recyclerOtherCalendars;
    this.recyclerTimetables = recyclerTimetables;
    this.switchShowWeekNumber = switchShowWeekNumber;
    this.textFirstDayOfWeek = textFirstDayOfWeek;
    this.titleSettings = titleSettings;
    this.txtReminderDefaultValue = txtReminderDefaultValue;
    this.txtTimetable = txtTimetable;
  }

  @NonNull
  public static EventBrowseRightmenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so most callers need only the inflater, the parent and
    // the attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventBrowseRightmenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root at once; with false, root only
    // supplies layout params and adding the tree is left to the caller.
    return ViewDataBinding.<EventBrowseRightmenuFragmentBinding>inflateInternal(inflater, R.layout.event_browse_rightmenu_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EventBrowseRightmenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventBrowseRightmenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout params until the caller adds it
    // to a container.
    return ViewDataBinding.<EventBrowseRightmenuFragmentBinding>inflateInternal(inflater, R.layout.event_browse_rightmenu_fragment, null, false, component);
  }

  public static EventBrowseRightmenuFragmentBinding bind(@NonNull View view) {
    // Wraps a tree that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventBrowseRightmenuFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view was inflated from event_browse_rightmenu_fragment.
    return (EventBrowseRightmenuFragmentBinding)bind(component, view, R.layout.event_browse_rightmenu_fragment);
  }
}

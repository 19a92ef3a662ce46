/*
 * Declares the view fields and a nullable calendar value for one subcalendar row, plus static
 * inflate and bind entry points that return a binding for that row layout. The view fields are set
 * once through the constructor and are final. The calendar is written by a subclass's setCalendar
 * and read back through getCalendar. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which do the inflating or binding.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.dranero.fiz.api.event.CalendarBean;

public abstract class EventBrowseSubcalendarItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout conCalendarGoogle;

  @NonNull
  public final LinearLayout conTitleSubtitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView option;

  /**
   * Holds the last calendar given to setCalendar and stays null until one is set. The annotation
   * marks it as a property that can report changes.
   */
  @Bindable
  protected CalendarBean mCalendar;

  /**
   * The views arrive in field-name order, and _localFieldCount tells the base class how many
   * observable fields the subclass tracks.
   */
  protected EventBrowseSubcalendarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, LinearLayout conCalendarGoogle, LinearLayout conTitleSubtitle, TextView name,
      TextView option) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.conCalendarGoogle = conCalendarGoogle;
    this.conTitleSubtitle = conTitleSubtitle;
    this.name = name;
    this.option = option;
  }

  /**
   * EventBrowseSubcalendarItemBindingImpl stores the value, raises a dirty bit and schedules a
   * rebind, so the views change later rather than during this call.
   */
  public abstract void setCalendar(@Nullable CalendarBean calendar);

  @Nullable
  public CalendarBean getCalendar() {
    // Returns the stored value only and reads nothing back from the views.
    return mCalendar;
  }

  @NonNull
  public static EventBrowseSubcalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventBrowseSubcalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Through LayoutInflater, attachToRoot true adds the row to root. With false, root only
    // supplies layout parameters.
    return ViewDataBinding.<EventBrowseSubcalendarItemBinding>inflateInternal(inflater, R.layout.event_browse_subcalendar_item, root, attachToRoot, component);
  }

  @NonNull
  public static EventBrowseSubcalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventBrowseSubcalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached and the caller must add it to a
    // container.
    return ViewDataBinding.<EventBrowseSubcalendarItemBinding>inflateInternal(inflater, R.layout.event_browse_subcalendar_item, null, false, component);
  }

  public static EventBrowseSubcalendarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventBrowseSubcalendarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that has already been inflated. The cast assumes that view was inflated from
    // this row layout.
    return (EventBrowseSubcalendarItemBinding)bind(component, view, R.layout.event_browse_subcalendar_item);
  }
}

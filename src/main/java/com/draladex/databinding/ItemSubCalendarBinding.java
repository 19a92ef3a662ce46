/*
 * Gives typed access to the R.layout.item_sub_calendar view tree and its single bound value, a
 * CalendarBean. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or bind
 * with that one layout id. A concrete subclass implements setCalendar, and getCalendar reads back
 * the protected field that setter fills.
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
import com.dranero.fiz.api.event.CalendarBean;

public abstract class ItemSubCalendarBinding extends ViewDataBinding {
  @Bindable
  protected CalendarBean mCalendar;

  protected ItemSubCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left abstract so the concrete binding decides how a new calendar reaches the views; null is
   * accepted.
   */
  public abstract void setCalendar(@Nullable CalendarBean calendar);

  @Nullable
  public CalendarBean getCalendar() {
    return mCalendar;
  }

  @NonNull
  public static ItemSubCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, the process-wide default from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubCalendarBinding>inflateInternal(inflater, R.layout.item_sub_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is attached nowhere and gets no layout
    // params from a container.
    return ViewDataBinding.<ItemSubCalendarBinding>inflateInternal(inflater, R.layout.item_sub_calendar, null, false, component);
  }

  @NonNull
  public static ItemSubCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an item_sub_calendar layout, since the lookup goes by that
    // layout id.
    return (ItemSubCalendarBinding)bind(component, view, R.layout.item_sub_calendar);
  }
}

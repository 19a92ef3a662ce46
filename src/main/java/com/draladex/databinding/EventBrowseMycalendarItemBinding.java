/*
 * Declares the views of one calendar row and the two values bound into it, a CalendarBean and a
 * subtitle string. Callers inflate the row or bind an existing one, then hand data in through
 * setCalendar and setSubtitle, which a concrete subclass implements. The getters read back the
 * protected fields that those setters fill.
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
import com.draladex.widget.IconView;
import com.dranero.fiz.api.event.CalendarBean;

public abstract class EventBrowseMycalendarItemBinding extends ViewDataBinding {

  @NonNull
  public final IconView actionSettings;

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

  @Bindable
  protected CalendarBean mCalendar;

  @Bindable
  protected String mSubtitle;

  protected EventBrowseMycalendarItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconView actionSettings, CheckBox checkbox,
      LinearLayout conCalendarGoogle, LinearLayout conTitleSubtitle, TextView name,
      TextView option) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSettings = actionSettings;
    this.checkbox = checkbox;
    this.conCalendarGoogle = conCalendarGoogle;
    this.conTitleSubtitle = conTitleSubtitle;
    this.name = name;
    this.option = option;
  }

  /**
   * Implemented by the concrete binding for this layout; the annotation allows a null argument.
   */
  public abstract void setCalendar(@Nullable CalendarBean calendar);

  @Nullable
  public CalendarBean getCalendar() {
    // Returns the field directly, so it is null before any setCalendar call.
    return mCalendar;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  @NonNull
  public static EventBrowseMycalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, whereas the deprecated overloads below take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventBrowseMycalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.event_browse_mycalendar_item. With attachToRoot false, the parent only
    // supplies layout params and the row comes back unattached.
    return ViewDataBinding.<EventBrowseMycalendarItemBinding>inflateInternal(inflater, R.layout.event_browse_mycalendar_item, root, attachToRoot, component);
  }

  @NonNull
  public static EventBrowseMycalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventBrowseMycalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the row is returned detached and without parent layout params.
    return ViewDataBinding.<EventBrowseMycalendarItemBinding>inflateInternal(inflater, R.layout.event_browse_mycalendar_item, null, false, component);
  }

  public static EventBrowseMycalendarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventBrowseMycalendarItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this row layout.
    return (EventBrowseMycalendarItemBinding)bind(component, view, R.layout.event_browse_mycalendar_item);
  }
}

/*
 * Declares the typed view holder for the calendar_details layout: one final field per named view,
 * plus two bindable variables, a CalendarBean and an iCal URL string. Callers get an instance
 * through inflate or bind, which hand the layout resource to ViewDataBinding and cast the result.
 * They then push data through setCalendar and setICalUrl. Those setters are abstract here, so the
 * concrete subclass stores each value and schedules the view updates, while each getter returns
 * the last value stored. Each of the three non-deprecated overloads delegates to its deprecated
 * twin with the default binding component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.event.CalendarBean;

/**
 * Callers reach the views through these fields instead of calling findViewById, and each field is
 * assigned exactly once, in the constructor.
 */
public abstract class CalendarDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnICAlRefresh;

  @NonNull
  public final TextView btnICalCopy;

  @NonNull
  public final TextView btnICalDelete;

  @NonNull
  public final TextView btnICalSend;

  @NonNull
  public final LinearLayout conShareWith;

  /**
   * Unlike the other icons, this one uses the app's own IconView widget type, so the subclass
   * casts its slot to that type.
   */
  @NonNull
  public final IconView icoLockStatus;

  @NonNull
  public final ImageView imgLogoGoogle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerShare;

  @NonNull
  public final RecyclerView recyclerSubCalendars;

  @NonNull
  public final Switch swiSharingCategory;

  @NonNull
  public final TextView txtCalendarSharing;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final com.draladex.widget.TextView txtICalFooter;

  @NonNull
  public final TextView txtICalGenerate;

  @NonNull
  public final TextView txtICalUrl;

  @NonNull
  public final com.draladex.widget.TextView txtSharedStatusInfo;

  @NonNull
  public final TextView txtSharedStatusTitle;

  /**
   * Holds the last calendar passed to setCalendar, and stays null until one is set; getCalendar
   * returns it unchanged.
   */
  @Bindable
  protected CalendarBean mCalendar;

  /**
   * Holds the last URL passed to setICalUrl. A null value here matters to the subclass, which
   * shows the generate prompt rather than a URL for a plain calendar.
   */
  @Bindable
  protected String mICalUrl;

  /**
   * Takes views the subclass has already located, in a fixed order, and stores each in its field.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it should track.
   */
  protected CalendarDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDelete, ImageView btnICAlRefresh, TextView btnICalCopy, TextView btnICalDelete,
      TextView btnICalSend, LinearLayout conShareWith, IconView icoLockStatus,
      ImageView imgLogoGoogle, RecyclerView recycler, RecyclerView recyclerShare,
      RecyclerView recyclerSubCalendars, Switch swiSharingCategory, TextView txtCalendarSharing,
      TextView txtDetails, TextView txtGroupName, com.draladex.widget.TextView txtICalFooter,
      TextView txtICalGenerate, TextView txtICalUrl,
      com.draladex.widget.TextView txtSharedStatusInfo, TextView txtSharedStatusTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnICAlRefresh = btnICAlRefresh;
    this.btnICalCopy = btnICalCopy;
    this.btnICalDelete = btnICalDelete;
    this.btnICalSend = btnICalSend;
    this.conShareWith = conShareWith;
    this.icoLockStatus = icoLockStatus;
    this.imgLogoGoogle = imgLogoGoogle;
    this.recycler = recycler;
    this.recyclerShare = recyclerShare;
    this.recyclerSubCalendars = recyclerSubCalendars;
    this.swiSharingCategory = swiSharingCategory;
    this.txtCalendarSharing = txtCalendarSharing;
    this.txtDetails = txtDetails;
    this.txtGroupName = txtGroupName;
    this.txtICalFooter = txtICalFooter;
    this.txtICalGenerate = txtICalGenerate;
    this.txtICalUrl = txtICalUrl;
    this.txtSharedStatusInfo = txtSharedStatusInfo;
    this.txtSharedStatusTitle = txtSharedStatusTitle;
  }

  @Nullable
  public CalendarBean getCalendar() {
    return mCalendar;
  }

  /**
   * Abstract: storing the calendar and scheduling the rebind happen in the concrete subclass.
   */
  public abstract void setCalendar(@Nullable CalendarBean calendar);

  @Nullable
  public String getICalUrl() {
    return mICalUrl;
  }

  public abstract void setICalUrl(@Nullable String iCalUrl);

  /**
   * Inflates a fresh calendar_details layout under root, attaching it only when attachToRoot is
   * true, and uses the default binding component.
   */
  @NonNull
  public static CalendarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it, and the
    // type argument fixes the return type.
    return ViewDataBinding.<CalendarDetailsBinding>inflateInternal(inflater, R.layout.calendar_details, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root view, with no layout params taken from a
    // parent.
    return ViewDataBinding.<CalendarDetailsBinding>inflateInternal(inflater, R.layout.calendar_details, null, false, component);
  }

  @NonNull
  public static CalendarDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated calendar_details layout. bind looks up the binding
    // for that layout id, and the cast narrows it to this type.
    return (CalendarDetailsBinding)bind(component, view, R.layout.calendar_details);
  }
}

/*
 * Gives typed access to 25 views of the event_timetable_edit layout: two EditTexts, eleven
 * TextViews, six app IconViews, one ImageView, one RecyclerView, three RelativeLayouts and one
 * LinearLayout. The constructor only stores the views a subclass has looked up, in the
 * alphabetical order of their field names. Each static factory reaches either inflateInternal,
 * which inflates the layout and builds a binding, or bind, which wraps a view already inflated.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.widget.IconView;

public abstract class EventTimetableEditBinding extends ViewDataBinding {
  /**
   * Like btnEndTime and btnStartTime, this is a plain TextView; nothing in the binding adds click
   * behaviour to it.
   */
  @NonNull
  public final TextView btnEndDate;

  @NonNull
  public final TextView btnEndTime;

  /**
   * This is the one btn-prefixed field that is an IconView rather than a TextView.
   */
  @NonNull
  public final IconView btnPlaceClear;

  @NonNull
  public final TextView btnStartTime;

  @NonNull
  public final LinearLayout conColorSelector;

  @NonNull
  public final RelativeLayout conDay;

  @NonNull
  public final RelativeLayout conPlacePicker;

  @NonNull
  public final RelativeLayout conWeek;

  /**
   * edtDescription and edtTitle are the only editable inputs among the fields.
   */
  @NonNull
  public final EditText edtDescription;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final IconView icoAddNote;

  @NonNull
  public final IconView icoTime;

  @NonNull
  public final IconView imgDay;

  /**
   * This is the only plain ImageView; every other icon field is the app's IconView.
   */
  @NonNull
  public final ImageView imgEventColor;

  @NonNull
  public final IconView imgPlacePicker;

  @NonNull
  public final IconView imgWeek;

  /**
   * This is the only list view among the fields.
   */
  @NonNull
  public final RecyclerView recyclerSuggestions;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtDayValue;

  @NonNull
  public final TextView txtEventColor;

  @NonNull
  public final TextView txtPlaceAddress;

  @NonNull
  public final TextView txtPlacePicker;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView txtWeek;

  @NonNull
  public final TextView txtWeekValue;

  /**
   * Parameters follow the alphabetical field order, not the layout order, so a subclass must line
   * each view up with its parameter. Many parameters share a type, so a mismatch still compiles.
   */
  protected EventTimetableEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnEndDate, TextView btnEndTime, IconView btnPlaceClear, TextView btnStartTime,
      LinearLayout conColorSelector, RelativeLayout conDay, RelativeLayout conPlacePicker,
      RelativeLayout conWeek, EditText edtDescription, EditText edtTitle, IconView icoAddNote,
      IconView icoTime, IconView imgDay, ImageView imgEventColor, IconView imgPlacePicker,
      IconView imgWeek, RecyclerView recyclerSuggestions, TextView txtDay, TextView txtDayValue,
      TextView txtEventColor, TextView txtPlaceAddress, TextView txtPlacePicker,
      TextView txtStartTime, TextView txtWeek, TextView txtWeekValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEndDate = btnEndDate;
    this.btnEndTime = btnEndTime;
    this.btnPlaceClear = btnPlaceClear;
    this.btnStartTime = btnStartTime;
    this.conColorSelector = conColorSelector;
    this.conDay = conDay;
    this.conPlacePicker = conPlacePicker;
    this.conWeek = conWeek;
    this.edtDescription = edtDescription;
    this.edtTitle = edtTitle;
    this.icoAddNote = icoAddNote;
    this.icoTime = icoTime;
    this.imgDay = imgDay;
    this.imgEventColor = imgEventColor;
    this.imgPlacePicker = imgPlacePicker;
    this.imgWeek = imgWeek;
    this.recyclerSuggestions = recyclerSuggestions;
    this.txtDay = txtDay;
    this.txtDayValue = txtDayValue;
    this.txtEventColor = txtEventColor;
    this.txtPlaceAddress = txtPlaceAddress;
    this.txtPlacePicker = txtPlacePicker;
    this.txtStartTime = txtStartTime;
    this.txtWeek = txtWeek;
    this.txtWeekValue = txtWeekValue;
  }

  @NonNull
  public static EventTimetableEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventTimetableEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters for the top view.
    return ViewDataBinding.<EventTimetableEditBinding>inflateInternal(inflater, R.layout.event_timetable_edit, root, attachToRoot, component);
  }

  @NonNull
  public static EventTimetableEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventTimetableEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the top view's layout_ attributes are not applied, and the caller
    // attaches the result itself.
    return ViewDataBinding.<EventTimetableEditBinding>inflateInternal(inflater, R.layout.event_timetable_edit, null, false, component);
  }

  public static EventTimetableEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventTimetableEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns any binding already on the view; the cast holds only for a view inflated from
    // event_timetable_edit.
    return (EventTimetableEditBinding)bind(component, view, R.layout.event_timetable_edit);
  }
}

/*
 * Holds the views of the event edit layout as public final fields, stored once by the protected
 * constructor in a fixed parameter order. The static inflate and bind methods create or attach an
 * instance for R.layout.event_edit through ViewDataBinding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. So the inflate
 * paths end in inflateInternal and the bind paths end in the base bind with the layout id.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.widget.IconView;
import com.draladex.widget.ScalingImageView;

public abstract class EventEditBinding extends ViewDataBinding {
  /**
   * Each view field is final and annotated non-null; it is set once in the constructor and never
   * reassigned here.
   */
  @NonNull
  public final TextView btnEndDate;

  @NonNull
  public final TextView btnEndTime;

  @NonNull
  public final IconView btnPlaceClear;

  @NonNull
  public final IconView btnReminderClear;

  @NonNull
  public final IconView btnSecondReminderClear;

  @NonNull
  public final TextView btnStartDate;

  @NonNull
  public final TextView btnStartTime;

  @NonNull
  public final LinearLayout conAttendeeList;

  @NonNull
  public final LinearLayout conAttendeeSelector;

  @NonNull
  public final LinearLayout conColorSelector;

  @NonNull
  public final LinearLayout conPhotoSelector;

  @NonNull
  public final RelativeLayout conPlacePicker;

  @NonNull
  public final RelativeLayout conRecurrency;

  @NonNull
  public final RelativeLayout conReminder;

  @NonNull
  public final LinearLayout conVisibleBy;

  @NonNull
  public final EditText edtDescription;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final IconView icoAddNote;

  @NonNull
  public final IconView icoAttendees;

  @NonNull
  public final IconView icoPhoto;

  @NonNull
  public final IconView icoTime;

  @NonNull
  public final IconView imgEndRecurrency;

  @NonNull
  public final ImageView imgEventColor;

  @NonNull
  public final IconView imgEventReminder;

  /**
   * Declared with the app's ScalingImageView type, so the slot passed in must hold that widget
   * class.
   */
  @NonNull
  public final ScalingImageView imgPicture;

  @NonNull
  public final IconView imgPlacePicker;

  @NonNull
  public final IconView imgRecurrency;

  @NonNull
  public final IconView imgVisibleBy;

  @NonNull
  public final RecyclerView recyclerSuggestions;

  @NonNull
  public final Switch swiAllDay;

  /**
   * Fully qualified because the simple name TextView in this file refers to
   * android.widget.TextView through the import.
   */
  @NonNull
  public final com.draladex.widget.TextView txtAttendeeList;

  @NonNull
  public final TextView txtEventColor;

  @NonNull
  public final TextView txtEventReminder;

  @NonNull
  public final TextView txtEventSecondReminder;

  @NonNull
  public final TextView txtPhoto;

  @NonNull
  public final TextView txtPlaceAddress;

  @NonNull
  public final TextView txtPlacePicker;

  @NonNull
  public final TextView txtRecurrency;

  @NonNull
  public final TextView txtRecurrencyEndDate;

  @NonNull
  public final com.draladex.widget.TextView txtVisibleBy;

  @NonNull
  public final HorizontalScrollView vieHorizontalScrollView;

  /**
   * The parameter order is the contract with the subclass, which passes views by position.
   * Swapping two parameters of the same type, such as btnEndDate and btnEndTime, would still
   * compile but would put the wrong view in each field.
   */
  protected EventEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnEndDate, TextView btnEndTime, IconView btnPlaceClear, IconView btnReminderClear,
      IconView btnSecondReminderClear, TextView btnStartDate, TextView btnStartTime,
      LinearLayout conAttendeeList, LinearLayout conAttendeeSelector, LinearLayout conColorSelector,
      LinearLayout conPhotoSelector, RelativeLayout conPlacePicker, RelativeLayout conRecurrency,
      RelativeLayout conReminder, LinearLayout conVisibleBy, EditText edtDescription,
      EditText edtTitle, IconView icoAddNote, IconView icoAttendees, IconView icoPhoto,
      IconView icoTime, IconView imgEndRecurrency, ImageView imgEventColor,
      IconView imgEventReminder, ScalingImageView imgPicture, IconView imgPlacePicker,
      IconView imgRecurrency, IconView imgVisibleBy, RecyclerView recyclerSuggestions,
      Switch swiAllDay, com.draladex.widget.TextView txtAttendeeList, TextView txtEventColor,
      TextView txtEventReminder, TextView txtEventSecondReminder, TextView txtPhoto,
      TextView txtPlaceAddress, TextView txtPlacePicker, TextView txtRecurrency,
      TextView txtRecurrencyEndDate, com.draladex.widget.TextView txtVisibleBy,
      HorizontalScrollView vieHorizontalScrollView) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEndDate = btnEndDate;
    this.btnEndTime = btnEndTime;
    this.btnPlaceClear = btnPlaceClear;
    this.btnReminderClear = btnReminderClear;
    this.btnSecondReminderClear = btnSecondReminderClear;
    this.btnStartDate = btnStartDate;
    this.btnStartTime = btnStartTime;
    this.conAttendeeList = conAttendeeList;
    this.conAttendeeSelector = conAttendeeSelector;
    this.conColorSelector = conColorSelector;
    this.conPhotoSelector = conPhotoSelector;
    this.conPlacePicker = conPlacePicker;
    this.conRecurrency = conRecurrency;
    this.conReminder = conReminder;
    this.conVisibleBy = conVisibleBy;
    this.edtDescription = edtDescription;
    this.edtTitle = edtTitle;
    this.icoAddNote = icoAddNote;
    this.icoAttendees = icoAttendees;
    this.icoPhoto = icoPhoto;
    this.icoTime = icoTime;
    this.imgEndRecurrency = imgEndRecurrency;
    this.imgEventColor = imgEventColor;
    this.imgEventReminder = imgEventReminder;
    this.imgPicture = imgPicture;
    this.imgPlacePicker = imgPlacePicker;
    this.imgRecurrency = imgRecurrency;
    this.imgVisibleBy = imgVisibleBy;
    this.recyclerSuggestions = recyclerSuggestions;
    this.swiAllDay = swiAllDay;
    this.txtAttendeeList = txtAttendeeList;
    this.txtEventColor = txtEventColor;
    this.txtEventReminder = txtEventReminder;
    this.txtEventSecondReminder = txtEventSecondReminder;
    this.txtPhoto = txtPhoto;
    this.txtPlaceAddress = txtPlaceAddress;
    this.txtPlacePicker = txtPlacePicker;
    this.txtRecurrency = txtRecurrency;
    this.txtRecurrencyEndDate = txtRecurrencyEndDate;
    this.txtVisibleBy = txtVisibleBy;
    this.vieHorizontalScrollView = vieHorizontalScrollView;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root. With a null root there is
   * nothing to attach to.
   */
  @NonNull
  public static EventEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; it is passed through unchanged along with the layout id.
   */
  @NonNull
  @Deprecated
  public static EventEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventEditBinding>inflateInternal(inflater, R.layout.event_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is not attached anywhere.
   */
  @NonNull
  public static EventEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach flag give a standalone view, matching the overload above.
    return ViewDataBinding.<EventEditBinding>inflateInternal(inflater, R.layout.event_edit, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating one; the view is expected to be the root
   * of the event_edit layout.
   */
  public static EventEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result; the layout id selects which binding class is built
    // for the view.
    return (EventEditBinding)bind(component, view, R.layout.event_edit);
  }
}

/*
 * Declares references to the views of the event detail layout and a nullable calendar value for
 * binding. The views cover blocks for time, place, reminder, color, description, assignees,
 * comments and actions, with their icons, images and texts. Every view field is final and assigned
 * once from the constructor. The calendar is written by a subclass's setCalendar and read through
 * getCalendar. Static inflate and bind methods create the binding for the event_detail layout or
 * attach it to an existing view, and the non-deprecated ones fill in DataBindingUtil's default
 * component. The text fields use two different TextView types, so callers must work with the type
 * declared on each field.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.event.CalendarBean;

public abstract class EventDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomIncludeContainer;

  @NonNull
  public final CardView cardView;

  /**
   * conActions is declared as a plain View, as is conComentBar, unlike the other containers, so
   * only View methods are available on them without a cast.
   */
  @NonNull
  public final View conActions;

  @NonNull
  public final LinearLayout conActionsIncludeContainer;

  @NonNull
  public final RelativeLayout conAssigneesBlock;

  @NonNull
  public final LinearLayout conColor;

  @NonNull
  public final View conComentBar;

  @NonNull
  public final LinearLayout conComments;

  @NonNull
  public final LinearLayout conDescription;

  @NonNull
  public final LinearLayout conDescriptionLink;

  @NonNull
  public final LinearLayout conMainBlock;

  @NonNull
  public final RelativeLayout conPlace;

  @NonNull
  public final LinearLayout conReminder;

  @NonNull
  public final RelativeLayout conTime;

  /**
   * icLocation is typed as the app's IconView, like icoAttendees and imgIcon, rather than the
   * ImageView used by imgEventColor, imgIconCalendar and imgPicture.
   */
  @NonNull
  public final IconView icLocation;

  @NonNull
  public final IconView icoAttendees;

  @NonNull
  public final ImageView imgEventColor;

  @NonNull
  public final IconView imgIcon;

  @NonNull
  public final ImageView imgIconCalendar;

  @NonNull
  public final ImageView imgPicture;

  /**
   * name and option are platform TextViews, while most other text fields are
   * com.draladex.widget.TextView. These are different types.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView option;

  @NonNull
  public final ScrollView scrMain;

  /**
   * This is also a platform TextView, as is txtDescriptionLink.
   */
  @NonNull
  public final TextView txtAssignees;

  /**
   * The app's TextView is written with its full name because the imported simple name TextView
   * already refers to android.widget.TextView.
   */
  @NonNull
  public final com.draladex.widget.TextView txtDescription;

  @NonNull
  public final TextView txtDescriptionLink;

  @NonNull
  public final com.draladex.widget.TextView txtDetails;

  @NonNull
  public final com.draladex.widget.TextView txtEventColor;

  @NonNull
  public final com.draladex.widget.TextView txtPlaceAddress;

  @NonNull
  public final com.draladex.widget.TextView txtPlaceTitle;

  @NonNull
  public final com.draladex.widget.TextView txtPrivate;

  @NonNull
  public final com.draladex.widget.TextView txtRecurrence;

  @NonNull
  public final com.draladex.widget.TextView txtReminder;

  @NonNull
  public final com.draladex.widget.TextView txtStartDate;

  @NonNull
  public final com.draladex.widget.TextView txtText;

  /**
   * Holds the last calendar set through setCalendar and stays null until one is set. The
   * annotation marks it as a property that can report changes.
   */
  @Bindable
  protected CalendarBean mCalendar;

  /**
   * Takes every view in the same alphabetical order as the fields, so a subclass must pass its
   * cast slots in exactly this order. Two neighbouring parameters of the same type could be
   * swapped without a compile error.
   */
  protected EventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomIncludeContainer, CardView cardView, View conActions,
      LinearLayout conActionsIncludeContainer, RelativeLayout conAssigneesBlock,
      LinearLayout conColor, View conComentBar, LinearLayout conComments,
      LinearLayout conDescription, LinearLayout conDescriptionLink, LinearLayout conMainBlock,
      RelativeLayout conPlace, LinearLayout conReminder, RelativeLayout conTime,
      IconView icLocation, IconView icoAttendees, ImageView imgEventColor, IconView imgIcon,
      ImageView imgIconCalendar, ImageView imgPicture, TextView name, TextView option,
      ScrollView scrMain, TextView txtAssignees, com.draladex.widget.TextView txtDescription,
      TextView txtDescriptionLink, com.draladex.widget.TextView txtDetails,
      com.draladex.widget.TextView txtEventColor, com.draladex.widget.TextView txtPlaceAddress,
      com.draladex.widget.TextView txtPlaceTitle, com.draladex.widget.TextView txtPrivate,
      com.draladex.widget.TextView txtRecurrence, com.draladex.widget.TextView txtReminder,
      com.draladex.widget.TextView txtStartDate, com.draladex.widget.TextView txtText) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomIncludeContainer = bottomIncludeContainer;
    this.cardView = cardView;
    this.conActions = conActions;
    this.conActionsIncludeContainer = conActionsIncludeContainer;
    this.conAssigneesBlock = conAssigneesBlock;
    this.conColor = conColor;
    this.conComentBar = conComentBar;
    this.conComments = conComments;
    this.conDescription = conDescription;
    this.conDescriptionLink = conDescriptionLink;
    this.conMainBlock = conMainBlock;
    this.conPlace = conPlace;
    this.conReminder = conReminder;
    this.conTime = conTime;
    this.icLocation = icLocation;
    this.icoAttendees = icoAttendees;
    this.imgEventColor = imgEventColor;
    this.imgIcon = imgIcon;
    this.imgIconCalendar = imgIconCalendar;
    this.imgPicture = imgPicture;
    this.name = name;
    this.option = option;
    this.scrMain = scrMain;
    this.txtAssignees = txtAssignees;
    this.txtDescription = txtDescription;
    this.txtDescriptionLink = txtDescriptionLink;
    this.txtDetails = txtDetails;
    this.txtEventColor = txtEventColor;
    this.txtPlaceAddress = txtPlaceAddress;
    this.txtPlaceTitle = txtPlaceTitle;
    this.txtPrivate = txtPrivate;
    this.txtRecurrence = txtRecurrence;
    this.txtReminder = txtReminder;
    this.txtStartDate = txtStartDate;
    this.txtText = txtText;
  }

  /**
   * The subclass decides how a new calendar reaches the views. This class only declares the
   * setter.
   */
  public abstract void setCalendar(@Nullable CalendarBean calendar);

  @Nullable
  public CalendarBean getCalendar() {
    // Returns the stored value only and reads nothing back from the views.
    return mCalendar;
  }

  @NonNull
  public static EventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<EventDetailBinding>inflateInternal(inflater, R.layout.event_detail, root, attachToRoot, component);
  }

  @NonNull
  public static EventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout comes back detached and the caller must add it to a
    // container.
    return ViewDataBinding.<EventDetailBinding>inflateInternal(inflater, R.layout.event_detail, null, false, component);
  }

  public static EventDetailBinding bind(@NonNull View view) {
    // Uses the default component, like the single-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view. The cast assumes that view came from the event_detail
    // layout.
    return (EventDetailBinding)bind(component, view, R.layout.event_detail);
  }
}

/*
 * Declares the binding for the item_timetable_event_suggestion layout. It has public fields for
 * the button container, the color image and two emoji text views, plus two bindable strings for
 * the event's name and description. Subclasses implement the two setters and decide which views
 * each string drives. The static inflate and bind helpers create or attach an instance for
 * R.layout.item_timetable_event_suggestion.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.draladex.R;

public abstract class ItemTimetableEventSuggestionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonView;

  @NonNull
  public final EmojiTextView description;

  @NonNull
  public final ImageView imgEventColor;

  @NonNull
  public final EmojiTextView title;

  /**
   * Bindable name, read back by getEventName and written only through setEventName.
   */
  @Bindable
  protected String mEventName;

  @Bindable
  protected String mEventDescription;

  /**
   * The order of the view parameters must match the subclass's casts.
   */
  protected ItemTimetableEventSuggestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout buttonView, EmojiTextView description,
      ImageView imgEventColor, EmojiTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonView = buttonView;
    this.description = description;
    this.imgEventColor = imgEventColor;
    this.title = title;
  }

  public abstract void setEventName(@Nullable String eventName);

  @Nullable
  public String getEventName() {
    return mEventName;
  }

  public abstract void setEventDescription(@Nullable String eventDescription);

  @Nullable
  public String getEventDescription() {
    return mEventDescription;
  }

  /**
   * Uses the default DataBindingComponent and passes root and attachToRoot to inflateInternal
   * unchanged.
   */
  @NonNull
  public static ItemTimetableEventSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimetableEventSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimetableEventSuggestionBinding>inflateInternal(inflater, R.layout.item_timetable_event_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimetableEventSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimetableEventSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTimetableEventSuggestionBinding>inflateInternal(inflater, R.layout.item_timetable_event_suggestion, null, false, component);
  }

  /**
   * The cast assumes view is the root of this layout.
   */
  public static ItemTimetableEventSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimetableEventSuggestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemTimetableEventSuggestionBinding)bind(component, view, R.layout.item_timetable_event_suggestion);
  }
}

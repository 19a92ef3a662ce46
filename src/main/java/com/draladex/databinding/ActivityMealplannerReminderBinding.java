/*
 * Exposes the views of the meal-plan reminder screen and three bindable values, activation state,
 * selected day and selected hour, that the layout can read. The getters return the protected
 * fields, while the setters are abstract and left to the concrete subclass, which owns how a new
 * value reaches the views. Static factories inflate or bind R.layout.activity_mealplanner_reminder
 * through ViewDataBinding and return the concrete binding for that layout.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityMealplannerReminderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnSelectDay;

  @NonNull
  public final RelativeLayout btnSelectHour;

  @NonNull
  public final RelativeLayout btnSwitchReminder;

  @NonNull
  public final CollapsingToolbarLayout collapsible;

  @NonNull
  public final AppBarLayout conAppBar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView coverMask;

  @NonNull
  public final ImageView iconSelectDay;

  @NonNull
  public final ImageView iconSelectHour;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final Switch switchActivateRemider;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Boxed Boolean, so it can be null when nothing has set it; callers that unbox it must check for
   * null first.
   */
  @Bindable
  protected Boolean mActivated;

  @Bindable
  protected String mSelectedDay;

  @Bindable
  protected String mSelectedHour;

  /**
   * The constructor assigns only the views. The three bindable fields stay null until their
   * setters run.
   */
  protected ActivityMealplannerReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout btnSelectDay, RelativeLayout btnSelectHour,
      RelativeLayout btnSwitchReminder, CollapsingToolbarLayout collapsible, AppBarLayout conAppBar,
      ImageView cover, ImageView coverMask, ImageView iconSelectDay, ImageView iconSelectHour,
      NestedScrollView nestedScrollview, Switch switchActivateRemider, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectDay = btnSelectDay;
    this.btnSelectHour = btnSelectHour;
    this.btnSwitchReminder = btnSwitchReminder;
    this.collapsible = collapsible;
    this.conAppBar = conAppBar;
    this.cover = cover;
    this.coverMask = coverMask;
    this.iconSelectDay = iconSelectDay;
    this.iconSelectHour = iconSelectHour;
    this.nestedScrollview = nestedScrollview;
    this.switchActivateRemider = switchActivateRemider;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the concrete subclass decides how the new day reaches the views and whether a
   * rebind is requested.
   */
  public abstract void setSelectedDay(@Nullable String selectedDay);

  @Nullable
  public String getSelectedDay() {
    return mSelectedDay;
  }

  public abstract void setSelectedHour(@Nullable String selectedHour);

  @Nullable
  public String getSelectedHour() {
    return mSelectedHour;
  }

  /**
   * Takes a boxed Boolean, so null is a third state alongside true and false.
   */
  public abstract void setActivated(@Nullable Boolean activated);

  @Nullable
  public Boolean getActivated() {
    return mActivated;
  }

  @NonNull
  public static ActivityMealplannerReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealplannerReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The layout id picks the concrete binding class, and the result is cast to this type.
    return ViewDataBinding.<ActivityMealplannerReminderBinding>inflateInternal(inflater, R.layout.activity_mealplanner_reminder, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityMealplannerReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealplannerReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityMealplannerReminderBinding>inflateInternal(inflater, R.layout.activity_mealplanner_reminder, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an activity_mealplanner_reminder layout.
   */
  public static ActivityMealplannerReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMealplannerReminderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds the view against the reminder layout id and casts the result.
    return (ActivityMealplannerReminderBinding)bind(bindingComponent, view, R.layout.activity_mealplanner_reminder);
  }
}

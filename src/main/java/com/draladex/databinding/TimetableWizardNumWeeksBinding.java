/*
 * Declares the typed handle for the number-of-weeks wizard step. It exposes five
 * RoundedButtonWithIcon week buttons, back and next text views, two text views, the
 * ConstraintLayout root and the bindable nbWeek value. setNbWeek is left to the subclass, which
 * records the value and schedules a rebind that marks the matching week button as selected.
 * getNbWeek returns the last value stored. Static inflate and bind factories resolve the default
 * component and build the binding for R.layout.timetable_wizard_num_weeks.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.RoundedButtonWithIcon;

public abstract class TimetableWizardNumWeeksBinding extends ViewDataBinding {
  @NonNull
  public final RoundedButtonWithIcon btn1week;

  @NonNull
  public final RoundedButtonWithIcon btn2weeks;

  @NonNull
  public final RoundedButtonWithIcon btn3weeks;

  @NonNull
  public final RoundedButtonWithIcon btn4weeks;

  @NonNull
  public final RoundedButtonWithIcon btn5weeks;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  /**
   * Latest week count. It stays null until setNbWeek runs, and the subclass then treats it as 0,
   * so no button is selected.
   */
  @Bindable
  protected Integer mNbWeek;

  protected TimetableWizardNumWeeksBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedButtonWithIcon btn1week, RoundedButtonWithIcon btn2weeks,
      RoundedButtonWithIcon btn3weeks, RoundedButtonWithIcon btn4weeks,
      RoundedButtonWithIcon btn5weeks, TextView btnBack, TextView btnNext,
      ConstraintLayout relativeLayout2, TextView textView15, TextView textView16) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1week = btn1week;
    this.btn2weeks = btn2weeks;
    this.btn3weeks = btn3weeks;
    this.btn4weeks = btn4weeks;
    this.btn5weeks = btn5weeks;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.relativeLayout2 = relativeLayout2;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  /**
   * The subclass stores the value in mNbWeek and requests a rebind; writing mNbWeek directly would
   * not refresh the buttons.
   */
  public abstract void setNbWeek(@Nullable Integer nbWeek);

  @Nullable
  public Integer getNbWeek() {
    return mNbWeek;
  }

  @NonNull
  public static TimetableWizardNumWeeksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimetableWizardNumWeeksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the inflated tree.
    return ViewDataBinding.<TimetableWizardNumWeeksBinding>inflateInternal(inflater, R.layout.timetable_wizard_num_weeks, root, attachToRoot, component);
  }

  @NonNull
  public static TimetableWizardNumWeeksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimetableWizardNumWeeksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the root view.
    return ViewDataBinding.<TimetableWizardNumWeeksBinding>inflateInternal(inflater, R.layout.timetable_wizard_num_weeks, null, false, component);
  }

  public static TimetableWizardNumWeeksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimetableWizardNumWeeksBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (TimetableWizardNumWeeksBinding)bind(component, view, R.layout.timetable_wizard_num_weeks);
  }
}

/*
 * Holds the cancel button and radio group of the week-choice dialog layout, and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with the same layout id. The concrete subclass
 * created there fills the two final fields through the protected constructor, so the views stay
 * fixed for the binding's lifetime.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * Views of R.layout.dialog_timetable_choose_week: TimetableChooseWeekDialogFragment adds one radio
 * button per week to radioGroup.
 */
public abstract class DialogTimetableChooseWeekBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * subclass in this package passes 0.
   */
  protected DialogTimetableChooseWeekBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public static DialogTimetableChooseWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still supplies the layout params for the dialog's top view,
    // but the view is returned without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimetableChooseWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is typed Object here and handed on unchanged; the non-deprecated
    // overloads always pass DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<DialogTimetableChooseWeekBinding>inflateInternal(inflater, R.layout.dialog_timetable_choose_week, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTimetableChooseWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the top view's layout_ attributes have nothing to resolve against, and the
    // view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimetableChooseWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTimetableChooseWeekBinding>inflateInternal(inflater, R.layout.dialog_timetable_choose_week, null, false, component);
  }

  @NonNull
  public static DialogTimetableChooseWeekBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_timetable_choose_week instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimetableChooseWeekBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTimetableChooseWeekBinding)bind(component, view, R.layout.dialog_timetable_choose_week);
  }
}

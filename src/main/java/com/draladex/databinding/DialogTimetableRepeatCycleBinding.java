/*
 * Holds the cancel button and radio group of the repeat-cycle dialog layout, with static factories
 * that inflate that layout or wrap an existing view of it. All factories funnel into
 * ViewDataBinding.inflateInternal or bind with the layout id
 * R.layout.dialog_timetable_repeat_cycle. The concrete subclass sets both final fields once
 * through the protected constructor.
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
 * Views of R.layout.dialog_timetable_repeat_cycle: one radio button per cycle length, each tagged
 * with its number of weeks, read by TimetableRepeatCycleDialogFragment.
 */
public abstract class DialogTimetableRepeatCycleBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing observable is bound in this layout.
   */
  protected DialogTimetableRepeatCycleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public static DialogTimetableRepeatCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; root is only used as a parent when
    // attachToRoot is true, otherwise just for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimetableRepeatCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because it takes the component as a bare Object; it forwards it untouched to
    // inflateInternal.
    return ViewDataBinding.<DialogTimetableRepeatCycleBinding>inflateInternal(inflater, R.layout.dialog_timetable_repeat_cycle, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTimetableRepeatCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the dialog's top view has no parent layout
    // params applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimetableRepeatCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTimetableRepeatCycleBinding>inflateInternal(inflater, R.layout.dialog_timetable_repeat_cycle, null, false, component);
  }

  @NonNull
  public static DialogTimetableRepeatCycleBinding bind(@NonNull View view) {
    // Use when the view was inflated elsewhere from this same layout and only the typed fields are
    // needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimetableRepeatCycleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view came from dialog_timetable_choose_week's sibling layout named
    // here, since bind picks the subclass by that layout id.
    return (DialogTimetableRepeatCycleBinding)bind(component, view, R.layout.dialog_timetable_repeat_cycle);
  }
}

/*
 * Declares the typed handle for the start and end step of the timetable wizard. It exposes three
 * RoundedButtonWithIcon views, back and next text views, two text views and the ConstraintLayout
 * root, all final fields set once by the constructor. No bindable value is declared. Static
 * inflate and bind factories resolve the default component and ask ViewDataBinding to inflate or
 * bind R.layout.timetable_wizard_start_end, which returns the concrete subclass.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.RoundedButtonWithIcon;

public abstract class TimetableWizardStartEndBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final RoundedButtonWithIcon btnEndDate;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RoundedButtonWithIcon btnStartDate;

  @NonNull
  public final RoundedButtonWithIcon btnWeeks;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView txtStartWeek;

  /**
   * Fields take the views in parameter order; a subclass passing them in another order wires the
   * wrong views.
   */
  protected TimetableWizardStartEndBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnBack, RoundedButtonWithIcon btnEndDate, TextView btnNext,
      RoundedButtonWithIcon btnStartDate, RoundedButtonWithIcon btnWeeks,
      ConstraintLayout relativeLayout2, TextView textView15, TextView txtStartWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnEndDate = btnEndDate;
    this.btnNext = btnNext;
    this.btnStartDate = btnStartDate;
    this.btnWeeks = btnWeeks;
    this.relativeLayout2 = relativeLayout2;
    this.textView15 = textView15;
    this.txtStartWeek = txtStartWeek;
  }

  @NonNull
  public static TimetableWizardStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; true also adds the inflated
    // view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimetableWizardStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimetableWizardStartEndBinding>inflateInternal(inflater, R.layout.timetable_wizard_start_end, root, attachToRoot, component);
  }

  @NonNull
  public static TimetableWizardStartEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimetableWizardStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<TimetableWizardStartEndBinding>inflateInternal(inflater, R.layout.timetable_wizard_start_end, null, false, component);
  }

  public static TimetableWizardStartEndBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimetableWizardStartEndBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout's inflated tree; the layout id selects which binding
    // class is built, and the cast fails for another layout.
    return (TimetableWizardStartEndBinding)bind(component, view, R.layout.timetable_wizard_start_end);
  }
}

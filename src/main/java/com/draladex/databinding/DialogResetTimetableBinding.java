/*
 * Exposes the three buttons of R.layout.dialog_reset_timetable as non-null fields and provides the
 * static factories for a binding of that layout. The inflate overloads build a fresh tree, and the
 * bind overloads wrap an existing root. The non-deprecated forms only add
 * DataBindingUtil.getDefaultComponent() and delegate, so both routes end in ViewDataBinding.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * Views of R.layout.dialog_reset_timetable: the three choices of ResetTimetableDialogFragment.
 */
public abstract class DialogResetTimetableBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDeleteTimerable;

  @NonNull
  public final Button btnResetWeek;

  /**
   * The parameter order btnCancel, btnDeleteTimerable, btnResetWeek fixes the order in which
   * subclasses must pass the views they found.
   */
  protected DialogResetTimetableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnDeleteTimerable, Button btnResetWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDeleteTimerable = btnDeleteTimerable;
    this.btnResetWeek = btnResetWeek;
  }

  @NonNull
  public static DialogResetTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogResetTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // True adds the inflated tree to root, false only borrows root's layout parameters, and a null
    // root adds nothing and supplies none.
    return ViewDataBinding.<DialogResetTimetableBinding>inflateInternal(inflater, R.layout.dialog_reset_timetable, root, attachToRoot, component);
  }

  @NonNull
  public static DialogResetTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogResetTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller chooses where it is attached.
    return ViewDataBinding.<DialogResetTimetableBinding>inflateInternal(inflater, R.layout.dialog_reset_timetable, null, false, component);
  }

  @NonNull
  public static DialogResetTimetableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogResetTimetableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind choosing the subclass from this layout id.
    return (DialogResetTimetableBinding)bind(component, view, R.layout.dialog_reset_timetable);
  }
}

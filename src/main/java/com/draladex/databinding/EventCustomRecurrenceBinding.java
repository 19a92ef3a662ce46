/*
 * Declares the view fields of a custom recurrence layout, plus static inflate and bind entry
 * points for it. The layout has a counter input, a spinner, a label, a day list and a group
 * holding three month options. It carries no bindable value, so callers read and write these views
 * directly. The fields are set once in the constructor from views a subclass has already found.
 * The non-deprecated overloads pass DataBindingUtil's default component to the deprecated
 * overloads.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;

public abstract class EventCustomRecurrenceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView conDays;

  @NonNull
  public final RadioGroup conMonthDays;

  @NonNull
  public final EditText edtCounter;

  /**
   * The three month options are typed as plain View, so anything beyond View methods needs a cast
   * by the caller.
   */
  @NonNull
  public final View rdMonthDay;

  @NonNull
  public final View rdMonthLast;

  @NonNull
  public final View rdMonthWeek;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView txtLabel;

  /**
   * The views arrive in field-name order, and a subclass must pass its cast slots in that same
   * order.
   */
  protected EventCustomRecurrenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView conDays, RadioGroup conMonthDays, EditText edtCounter, View rdMonthDay,
      View rdMonthLast, View rdMonthWeek, Spinner spinner, TextView txtLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conDays = conDays;
    this.conMonthDays = conMonthDays;
    this.edtCounter = edtCounter;
    this.rdMonthDay = rdMonthDay;
    this.rdMonthLast = rdMonthLast;
    this.rdMonthWeek = rdMonthWeek;
    this.spinner = spinner;
    this.txtLabel = txtLabel;
  }

  @NonNull
  public static EventCustomRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventCustomRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<EventCustomRecurrenceBinding>inflateInternal(inflater, R.layout.event_custom_recurrence, root, attachToRoot, component);
  }

  @NonNull
  public static EventCustomRecurrenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventCustomRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout comes back detached and the caller must add it to a
    // container.
    return ViewDataBinding.<EventCustomRecurrenceBinding>inflateInternal(inflater, R.layout.event_custom_recurrence, null, false, component);
  }

  public static EventCustomRecurrenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventCustomRecurrenceBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view. The cast assumes that view came from the
    // event_custom_recurrence layout.
    return (EventCustomRecurrenceBinding)bind(component, view, R.layout.event_custom_recurrence);
  }
}

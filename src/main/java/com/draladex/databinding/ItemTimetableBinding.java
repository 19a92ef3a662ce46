/*
 * Declares the binding for the item_timetable layout and holds the bound TimeTableModel in mObj.
 * Its card, constraint layout, separators, group, drop helper view and three text views are
 * exposed as public final fields. Subclasses implement setObj and the rebinding. The static
 * inflate overloads create the views from R.layout.item_timetable, and bind attaches to views
 * already inflated from it. textView10 and textView11 use com.draladex.widget.TextView rather than
 * the platform class.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.timetables.model.TimeTableModel;
import com.draladex.widget.TextView;

public abstract class ItemTimetableBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View dropHelper;

  @NonNull
  public final Group group2;

  @NonNull
  public final View simpleSeparator;

  @NonNull
  public final View simpleSeparatorelevated;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final AppCompatTextView textView9;

  @NonNull
  public final View view3;

  /**
   * Bindable model, read by getObj and replaced only through setObj in the subclass.
   */
  @Bindable
  protected TimeTableModel mObj;

  /**
   * Parameters arrive in a fixed order that the subclass's casts must match. Swapping two of the
   * same type, such as the plain View fields, would compile but bind the wrong views.
   */
  protected ItemTimetableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView3, ConstraintLayout constraintLayout, View dropHelper, Group group2,
      View simpleSeparator, View simpleSeparatorelevated, TextView textView10, TextView textView11,
      AppCompatTextView textView9, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView3 = cardView3;
    this.constraintLayout = constraintLayout;
    this.dropHelper = dropHelper;
    this.group2 = group2;
    this.simpleSeparator = simpleSeparator;
    this.simpleSeparatorelevated = simpleSeparatorelevated;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView9 = textView9;
    this.view3 = view3;
  }

  public abstract void setObj(@Nullable TimeTableModel obj);

  @Nullable
  public TimeTableModel getObj() {
    return mObj;
  }

  /**
   * Forwards to the overload below with the default component.
   */
  @NonNull
  public static ItemTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimetableBinding>inflateInternal(inflater, R.layout.item_timetable, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching; the caller adds the root to its container.
   */
  @NonNull
  public static ItemTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTimetableBinding>inflateInternal(inflater, R.layout.item_timetable, null, false, component);
  }

  /**
   * The cast assumes view is the root of an item_timetable layout.
   */
  public static ItemTimetableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimetableBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTimetableBinding)bind(component, view, R.layout.item_timetable);
  }
}

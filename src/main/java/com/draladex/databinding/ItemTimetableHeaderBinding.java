/*
 * Declares the typed binding for the item_timetable_header layout. It holds the add-event button
 * and the title view as final fields, plus the DateItemTimeTable shown in the header. The static
 * inflate and bind methods build or attach an instance through ViewDataBinding and
 * DataBindingUtil. ItemTimetableHeaderBindingImpl supplies setObj, which stores mObj and schedules
 * the rebind that writes the object's text into the title.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.timetables.model.DateItemTimeTable;

public abstract class ItemTimetableHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAddEvent;

  @NonNull
  public final TextView title;

  /**
   * Holds the last object passed to setObj, and getObj returns it as is. It is null until
   * something is set.
   */
  @Bindable
  protected DateItemTimeTable mObj;

  protected ItemTimetableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAddEvent, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddEvent = btnAddEvent;
    this.title = title;
  }

  /**
   * Implementations must store obj in mObj and mark the binding dirty, so that the title text is
   * refreshed on the next binding pass.
   */
  public abstract void setObj(@Nullable DateItemTimeTable obj);

  @Nullable
  public DateItemTimeTable getObj() {
    return mObj;
  }

  @NonNull
  public static ItemTimetableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the inflated tree is added
    // to root or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimetableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimetableHeaderBinding>inflateInternal(inflater, R.layout.item_timetable_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimetableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimetableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the new tree gets no parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.<ItemTimetableHeaderBinding>inflateInternal(inflater, R.layout.item_timetable_header, null, false, component);
  }

  @NonNull
  public static ItemTimetableHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimetableHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding type to build, so view should be the root of
    // an inflated item_timetable_header.
    return (ItemTimetableHeaderBinding)bind(component, view, R.layout.item_timetable_header);
  }
}

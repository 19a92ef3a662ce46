/*
 * Declares the typed handle for the timetable welcome dialog layout. It exposes its two buttons,
 * the linear container and the header image as final fields set once by the constructor. Static
 * inflate and bind factories resolve the default component, then let ViewDataBinding inflate or
 * bind R.layout.timetable_welcome_dialog, which yields the concrete subclass.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;

public abstract class TimetableWelcomeDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final LinearLayout conLinear;

  @NonNull
  public final ImageView header;

  /**
   * Fields are assigned in the order received, so a subclass must pass the views in this parameter
   * order.
   */
  protected TimetableWelcomeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBack, Button btnGetStarted, LinearLayout conLinear,
      ImageView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnGetStarted = btnGetStarted;
    this.conLinear = conLinear;
    this.header = header;
  }

  @NonNull
  public static TimetableWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimetableWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters.
    return ViewDataBinding.<TimetableWelcomeDialogBinding>inflateInternal(inflater, R.layout.timetable_welcome_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TimetableWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimetableWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given: the root view comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<TimetableWelcomeDialogBinding>inflateInternal(inflater, R.layout.timetable_welcome_dialog, null, false, component);
  }

  public static TimetableWelcomeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimetableWelcomeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout's inflated tree for the cast to hold.
    return (TimetableWelcomeDialogBinding)bind(component, view, R.layout.timetable_welcome_dialog);
  }
}

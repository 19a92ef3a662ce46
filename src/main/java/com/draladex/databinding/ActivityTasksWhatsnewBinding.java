/*
 * Typed holder for the four named views of the activity_tasks_whatsnew layout, with no bindable
 * variables. Static factories either inflate the layout or wrap an existing view. Every factory
 * goes through ViewDataBinding, and the overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones.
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
import com.draladex.widget.IconView;

public abstract class ActivityTasksWhatsnewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final IconView btnClose;

  @NonNull
  public final LinearLayout conLinear;

  @NonNull
  public final ImageView header;

  /**
   * The views must be passed in this order, because the subclass supplies them from fixed slots in
   * its bindings array.
   */
  protected ActivityTasksWhatsnewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAccept, IconView btnClose, LinearLayout conLinear,
      ImageView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnClose = btnClose;
    this.conLinear = conLinear;
    this.header = header;
  }

  @NonNull
  public static ActivityTasksWhatsnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTasksWhatsnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_tasks_whatsnew and returns the binding tied to
    // it.
    return ViewDataBinding.<ActivityTasksWhatsnewBinding>inflateInternal(inflater, R.layout.activity_tasks_whatsnew, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTasksWhatsnewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTasksWhatsnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTasksWhatsnewBinding>inflateInternal(inflater, R.layout.activity_tasks_whatsnew, null, false, component);
  }

  public static ActivityTasksWhatsnewBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_tasks_whatsnew layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTasksWhatsnewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a generic ViewDataBinding, so the result is cast to this type.
    return (ActivityTasksWhatsnewBinding)bind(component, view, R.layout.activity_tasks_whatsnew);
  }
}

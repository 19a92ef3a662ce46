/*
 * Gives typed access to the views of the event_param_activity layout, of which only the
 * LinearLayout conList is exposed. Each static factory ends in one of two library calls:
 * inflateInternal inflates the layout and builds a new binding, and bind attaches to a view that
 * is already inflated. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public abstract class EventParamActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout conList;

  /**
   * _localFieldCount sizes the library's array of observable-field listeners, and the subclass
   * passes 0 because this layout observes nothing.
   */
  protected EventParamActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout conList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conList = conList;
  }

  @NonNull
  public static EventParamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventParamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventParamActivityBinding>inflateInternal(inflater, R.layout.event_param_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EventParamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventParamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<EventParamActivityBinding>inflateInternal(inflater, R.layout.event_param_activity, null, false, component);
  }

  public static EventParamActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventParamActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view already carries a binding, that one is returned; the cast holds only for a view
    // inflated from event_param_activity.
    return (EventParamActivityBinding)bind(component, view, R.layout.event_param_activity);
  }
}

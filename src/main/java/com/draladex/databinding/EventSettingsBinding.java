/*
 * Gives typed access to the two Spinners of the event_settings layout, spnDuration and
 * spnFirstDay. Every static factory reaches either inflateInternal, which inflates the layout and
 * builds a binding, or bind, which wraps a view already inflated. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public abstract class EventSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spnDuration;

  @NonNull
  public final Spinner spnFirstDay;

  /**
   * Takes spnDuration before spnFirstDay. Because both have the same type, a subclass that swapped
   * them would still compile.
   */
  protected EventSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spnDuration, Spinner spnFirstDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spnDuration = spnDuration;
    this.spnFirstDay = spnFirstDay;
  }

  @NonNull
  public static EventSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventSettingsBinding>inflateInternal(inflater, R.layout.event_settings, root, attachToRoot, component);
  }

  @NonNull
  public static EventSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached.
    return ViewDataBinding.<EventSettingsBinding>inflateInternal(inflater, R.layout.event_settings, null, false, component);
  }

  public static EventSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns any binding already on the view; the cast holds only for a view inflated from
    // event_settings.
    return (EventSettingsBinding)bind(component, view, R.layout.event_settings);
  }
}

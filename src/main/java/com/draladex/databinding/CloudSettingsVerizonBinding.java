/*
 * Gives access to the automatic backup Switch of the cloud settings layout. A binding comes from
 * inflating the layout or from wrapping a view already inflated from it. Overloads that take no
 * component use DataBindingUtil's default one, and the deprecated overloads do the work through
 * ViewDataBinding.inflateInternal or the base bind.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * Views of R.layout.cloud_settings_verizon: the automatic backup switch and the logout button,
 * wired through android:onClick to VerizonCloudSettingsActivity.
 */
public abstract class CloudSettingsVerizonBinding extends ViewDataBinding {
  /**
   * The only view held by this binding; the subclass takes it from slot 1.
   */
  @NonNull
  public final Switch swiAutoBackup;

  /**
   * The field count and component go to ViewDataBinding, and the switch is stored as passed.
   */
  protected CloudSettingsVerizonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch swiAutoBackup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swiAutoBackup = swiAutoBackup;
  }

  @NonNull
  public static CloudSettingsVerizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null; with attachToRoot true the new view is added to root, and with false it
    // only gets root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudSettingsVerizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudSettingsVerizonBinding>inflateInternal(inflater, R.layout.cloud_settings_verizon, root, attachToRoot, component);
  }

  @NonNull
  public static CloudSettingsVerizonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudSettingsVerizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is unattached.
    return ViewDataBinding.<CloudSettingsVerizonBinding>inflateInternal(inflater, R.layout.cloud_settings_verizon, null, false, component);
  }

  @NonNull
  public static CloudSettingsVerizonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudSettingsVerizonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class in the base bind, and the result is then cast to this
    // type.
    return (CloudSettingsVerizonBinding)bind(component, view, R.layout.cloud_settings_verizon);
  }
}

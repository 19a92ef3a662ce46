/*
 * Holds the installed and not-installed TextViews of one family_profile_apps_item row, plus the
 * ProfileAppsModel bound to it. setApp is left to FamilyProfileAppsItemBindingImpl, which stores
 * the model in mApp and schedules a rebind, and getApp returns whatever was last stored.
 * Undeprecated factories pass DataBindingUtil's default component to deprecated overloads, which
 * call ViewDataBinding.inflateInternal or bind with R.layout.family_profile_apps_item.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.family.profile.ProfileAppsModel;
import com.draladex.widget.TextView;

/**
 * Views of R.layout.family_profile_apps_item: one app of the family with its icon and name, and
 * an open or an install button depending on whether the app is on the device.
 */
public abstract class FamilyProfileAppsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView installed;

  @NonNull
  public final TextView notInstalled;

  @Bindable
  protected ProfileAppsModel mApp;

  /**
   * Only the two TextViews are public; the icon and name views stay private in the subclass.
   */
  protected FamilyProfileAppsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView installed, TextView notInstalled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installed = installed;
    this.notInstalled = notInstalled;
  }

  /**
   * In FamilyProfileAppsItemBindingImpl a null model clears the icon and name and shows the
   * not-installed view.
   */
  public abstract void setApp(@Nullable ProfileAppsModel app);

  @Nullable
  public ProfileAppsModel getApp() {
    return mApp;
  }

  @NonNull
  public static FamilyProfileAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyProfileAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row joins root or only takes its layout params.
    return ViewDataBinding.<FamilyProfileAppsItemBinding>inflateInternal(inflater, R.layout.family_profile_apps_item, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyProfileAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyProfileAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FamilyProfileAppsItemBinding>inflateInternal(inflater, R.layout.family_profile_apps_item, null, false, component);
  }

  @NonNull
  public static FamilyProfileAppsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyProfileAppsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FamilyProfileAppsItemBinding)bind(component, view, R.layout.family_profile_apps_item);
  }
}

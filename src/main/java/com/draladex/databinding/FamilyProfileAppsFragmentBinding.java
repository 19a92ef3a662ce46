/*
 * Holds the RecyclerView of the family_profile_apps_fragment layout. It creates the binding by
 * inflating that layout or by wrapping a view already inflated from it. Undeprecated factories
 * fill in DataBindingUtil's default component and call deprecated overloads, which pass
 * R.layout.family_profile_apps_fragment to ViewDataBinding.inflateInternal or bind.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;

/**
 * Views of R.layout.family_profile_apps_fragment: the list of apps filled by AppsListFragment.
 */
public abstract class FamilyProfileAppsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * The one view arrives already cast, and the subclass tracks 0 observable fields.
   */
  protected FamilyProfileAppsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  @NonNull
  public static FamilyProfileAppsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyProfileAppsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout params.
    return ViewDataBinding.<FamilyProfileAppsFragmentBinding>inflateInternal(inflater, R.layout.family_profile_apps_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyProfileAppsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyProfileAppsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the view is returned unattached.
    return ViewDataBinding.<FamilyProfileAppsFragmentBinding>inflateInternal(inflater, R.layout.family_profile_apps_fragment, null, false, component);
  }

  @NonNull
  public static FamilyProfileAppsFragmentBinding bind(@NonNull View view) {
    // Uses the same default component as the other undeprecated factories.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyProfileAppsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view roots a family_profile_apps_fragment layout.
    return (FamilyProfileAppsFragmentBinding)bind(component, view, R.layout.family_profile_apps_fragment);
  }
}

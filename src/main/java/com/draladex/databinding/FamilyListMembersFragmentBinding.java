/*
 * Wraps the family_list_members_fragment layout's ListView and LoadingPaneView in final fields. It
 * creates instances by inflating the layout or binding an existing view from it. Every public
 * factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.family_list_members_fragment, and the undeprecated ones pass DataBindingUtil's default
 * component to the deprecated ones. The fields are set once by the protected constructor, which
 * FamilyListMembersFragmentBindingImpl calls.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.common.base.LoadingPaneView;

/**
 * Views of R.layout.family_list_members_fragment, inflated by FamilyListMembersFragment: the
 * member list and its loading pane.
 */
public abstract class FamilyListMembersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ListView list;

  @NonNull
  public final LoadingPaneView loadingPane;

  /**
   * Receives the list and pane already cast, and the subclass passes 0 for _localFieldCount.
   */
  protected FamilyListMembersFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView list, LoadingPaneView loadingPane) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.loadingPane = loadingPane;
  }

  @NonNull
  public static FamilyListMembersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyListMembersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned
    // unattached.
    return ViewDataBinding.<FamilyListMembersFragmentBinding>inflateInternal(inflater, R.layout.family_list_members_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyListMembersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyListMembersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so nothing is attached.
    return ViewDataBinding.<FamilyListMembersFragmentBinding>inflateInternal(inflater, R.layout.family_list_members_fragment, null, false, component);
  }

  @NonNull
  public static FamilyListMembersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyListMembersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the cast to succeed.
    return (FamilyListMembersFragmentBinding)bind(component, view, R.layout.family_list_members_fragment);
  }
}

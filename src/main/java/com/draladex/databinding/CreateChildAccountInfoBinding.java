/*
 * Holds three views of the create_child_account_info layout: an accept button, a close icon and a
 * linear container. The static inflate and bind factories are the only ways to obtain it.
 * Component-free overloads supply the default component and delegate, so all paths pass the same
 * layout id to the library.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;

/**
 * Views of R.layout.create_child_account_info: the explanation shown before a child account is
 * created, with the accept button of CreateChildAccountInfoFragment.
 */
public abstract class CreateChildAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final IconView btnClose;

  @NonNull
  public final LinearLayout conLinear;

  /**
   * Stores the views a subclass has already found. The base class sizes its table of observed
   * fields from _localFieldCount.
   */
  protected CreateChildAccountInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAccept, IconView btnClose, LinearLayout conLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnClose = btnClose;
    this.conLinear = conLinear;
  }

  @NonNull
  public static CreateChildAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app installed one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. False only uses root for layout
    // parameters.
    return ViewDataBinding.<CreateChildAccountInfoBinding>inflateInternal(inflater, R.layout.create_child_account_info, root, attachToRoot, component);
  }

  @NonNull
  public static CreateChildAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the tree comes back detached.
    return ViewDataBinding.<CreateChildAccountInfoBinding>inflateInternal(inflater, R.layout.create_child_account_info, null, false, component);
  }

  @NonNull
  public static CreateChildAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the root view of a create_child_account_info tree. The returned binding is cast to
    // this type.
    return (CreateChildAccountInfoBinding)bind(component, view, R.layout.create_child_account_info);
  }
}

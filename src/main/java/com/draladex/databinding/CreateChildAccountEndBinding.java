/*
 * Holds the four views of the create_child_account_end layout: an accept button, a close icon, a
 * linear container and a notice text. Instances come only through the static factories. inflate
 * creates the tree, and bind attaches to an existing root. The shorter overloads fill in the
 * default component and delegate to the component-taking ones, which pass the layout id to the
 * library.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;

/**
 * Views of R.layout.create_child_account_end: the closing notice and the accept button that
 * CreateChildAccountEndFragment fills and wires.
 */
public abstract class CreateChildAccountEndBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final IconView btnClose;

  @NonNull
  public final LinearLayout conLinear;

  @NonNull
  public final TextView txtNotice;

  /**
   * Stores views already located by a subclass. The base call receives the local field count,
   * which sizes the observer table.
   */
  protected CreateChildAccountEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAccept, IconView btnClose, LinearLayout conLinear, TextView txtNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnClose = btnClose;
    this.conLinear = conLinear;
    this.txtNotice = txtNotice;
  }

  @NonNull
  public static CreateChildAccountEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root. False only borrows root's layout parameters.
    return ViewDataBinding.<CreateChildAccountEndBinding>inflateInternal(inflater, R.layout.create_child_account_end, root, attachToRoot, component);
  }

  @NonNull
  public static CreateChildAccountEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is a detached tree without parent-derived layout
    // parameters.
    return ViewDataBinding.<CreateChildAccountEndBinding>inflateInternal(inflater, R.layout.create_child_account_end, null, false, component);
  }

  @NonNull
  public static CreateChildAccountEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountEndBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of a create_child_account_end tree. The library result is then
    // cast to this type.
    return (CreateChildAccountEndBinding)bind(component, view, R.layout.create_child_account_end);
  }
}

/*
 * Exposes four views of the create_child_account_name layout, among them an EditText for the first
 * name. inflate creates the view tree and bind wraps an existing root. Each overload lacking a
 * component argument uses the default component and forwards, so every path ends in one library
 * call keyed by the create_child_account_name layout id.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;

public abstract class CreateChildAccountNameBinding extends ViewDataBinding {
  @NonNull
  public final IconView btnClose;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout conLinear;

  /**
   * Plain EditText; callers read its text as an Editable and convert it themselves.
   */
  @NonNull
  public final EditText edtFirstName;

  /**
   * Only subclasses call this, passing views already found in the tree. _localFieldCount sizes the
   * base observer table.
   */
  protected CreateChildAccountNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconView btnClose, Button btnContinue, LinearLayout conLinear,
      EditText edtFirstName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.conLinear = conLinear;
    this.edtFirstName = edtFirstName;
  }

  @NonNull
  public static CreateChildAccountNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app installed one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. Otherwise root only lends layout
    // parameters, and a null root lends none.
    return ViewDataBinding.<CreateChildAccountNameBinding>inflateInternal(inflater, R.layout.create_child_account_name, root, attachToRoot, component);
  }

  @NonNull
  public static CreateChildAccountNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned tree is detached.
    return ViewDataBinding.<CreateChildAccountNameBinding>inflateInternal(inflater, R.layout.create_child_account_name, null, false, component);
  }

  @NonNull
  public static CreateChildAccountNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountNameBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a create_child_account_name tree. The library result is cast to
    // this type.
    return (CreateChildAccountNameBinding)bind(component, view, R.layout.create_child_account_name);
  }
}

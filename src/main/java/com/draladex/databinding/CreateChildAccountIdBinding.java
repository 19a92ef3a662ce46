/*
 * Exposes the five views of the create_child_account_id layout, including the EditText for the
 * login and a notice text. inflate builds the view tree and bind wraps a root that already exists.
 * The overloads without a component take the default one and delegate, so every path reaches the
 * library with the create_child_account_id layout id.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;

/**
 * Views of R.layout.create_child_account_id: the login field the child will sign in with, its
 * notice and the continue button of CreateChildAccountIdFragment.
 */
public abstract class CreateChildAccountIdBinding extends ViewDataBinding {
  @NonNull
  public final IconView btnClose;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout conLinear;

  /**
   * Plain EditText, so its getText returns an Editable that the caller converts to String.
   */
  @NonNull
  public final EditText edtLogin;

  @NonNull
  public final TextView txtNotice;

  /**
   * Subclasses pass views they have already found. _localFieldCount reaches the base class, which
   * sizes its observer table from it.
   */
  protected CreateChildAccountIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconView btnClose, Button btnContinue, LinearLayout conLinear, EditText edtLogin,
      TextView txtNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.conLinear = conLinear;
    this.edtLogin = edtLogin;
    this.txtNotice = txtNotice;
  }

  @NonNull
  public static CreateChildAccountIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent installed, or null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root. Otherwise root only supplies layout parameters,
    // and a null root supplies none.
    return ViewDataBinding.<CreateChildAccountIdBinding>inflateInternal(inflater, R.layout.create_child_account_id, root, attachToRoot, component);
  }

  @NonNull
  public static CreateChildAccountIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached.
    return ViewDataBinding.<CreateChildAccountIdBinding>inflateInternal(inflater, R.layout.create_child_account_id, null, false, component);
  }

  @NonNull
  public static CreateChildAccountIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountIdBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a create_child_account_id tree. The result is cast to this type.
    return (CreateChildAccountIdBinding)bind(component, view, R.layout.create_child_account_id);
  }
}

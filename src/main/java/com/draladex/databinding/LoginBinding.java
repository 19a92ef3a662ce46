/*
 * Exposes the login screen's two text fields and its show-password checkbox as fields, so a caller
 * can read or toggle them directly. Instances come from the inflate or bind factories, each
 * resolving R.layout.login. No variables are declared, so the binding only locates views.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * Views of R.layout.login: the login and password fields read by LoginActivity, whose buttons
 * call onLoginClicked, onForgotPasswordClicked, onShowPasswordClicked and onSignUpClicked.
 */
public abstract class LoginBinding extends ViewDataBinding {
  /**
   * Found by id and not bound to any value.
   */
  @NonNull
  public final CheckBox chkShowPassword;

  @NonNull
  public final EditText edtLogin;

  @NonNull
  public final EditText edtPassword;

  /**
   * Stores the three views the subclass located, in the order checkbox, login field, password
   * field.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chkShowPassword, EditText edtLogin, EditText edtPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkShowPassword = chkShowPassword;
    this.edtLogin = edtLogin;
    this.edtPassword = edtPassword;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned root is detached.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, null, false, component);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid on a view whose layout is login, since the lookup uses that layout id.
    return (LoginBinding)bind(component, view, R.layout.login);
  }
}

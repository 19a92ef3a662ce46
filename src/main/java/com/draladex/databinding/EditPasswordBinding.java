/*
 * Holds the three password fields and the forgot-password text of the password-edit layout, and
 * supplies static factories that inflate it or wrap a view already inflated from it. All overloads
 * lead to ViewDataBinding.inflateInternal or bind with R.layout.edit_password, and the concrete
 * subclass created there sets the four final fields once via the protected constructor.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * Views of R.layout.edit_password, looked up by id in PasswordEditActivity.
 */
public abstract class EditPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtConfirmNewPassword;

  @NonNull
  public final EditText edtCurrentPassword;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final TextView txtForgotPassword;

  /**
   * The parameters follow alphabetical order of the field names, not the order of the views in the
   * layout; the subclass matches them slot by slot.
   */
  protected EditPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtConfirmNewPassword, EditText edtCurrentPassword, EditText edtNewPassword,
      TextView txtForgotPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtConfirmNewPassword = edtConfirmNewPassword;
    this.edtCurrentPassword = edtCurrentPassword;
    this.edtNewPassword = edtNewPassword;
    this.txtForgotPassword = txtForgotPassword;
  }

  @NonNull
  public static EditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component; with attachToRoot false, root only provides layout
    // params for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated since the component comes in as an untyped Object; it is forwarded as is.
    return ViewDataBinding.<EditPasswordBinding>inflateInternal(inflater, R.layout.edit_password, root, attachToRoot, component);
  }

  @NonNull
  public static EditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view's layout_ attributes are not resolved against any
    // container and it is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with an explicit component and the fixed choice of null root
    // and no attachment.
    return ViewDataBinding.<EditPasswordBinding>inflateInternal(inflater, R.layout.edit_password, null, false, component);
  }

  @NonNull
  public static EditPasswordBinding bind(@NonNull View view) {
    // Wraps a view already inflated from edit_password without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // bind chooses the subclass by layout id, so the cast fits only a view from edit_password.
    return (EditPasswordBinding)bind(component, view, R.layout.edit_password);
  }
}

/*
 * Exposes the 13 views of the account_create layout as public final fields. The layout declares no
 * binding variables. The static inflate and bind methods pass R.layout.account_create to
 * ViewDataBinding, which creates the concrete subclass and hands its views to this constructor.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;
import com.draladex.widget.TextView;

public abstract class AccountCreateBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAlreadyHaveAccount;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final CheckBox chkShowPassword;

  @NonNull
  public final CheckBox chkTerms;

  @NonNull
  public final RelativeLayout conPasswd;

  @NonNull
  public final ScrollView conScrollRoot;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView txtBirthDate;

  @NonNull
  public final TextView txtDisclaimer;

  /**
   * The subclass passes views from its bindings array in this order, so adding or reordering
   * parameters requires the same change there.
   */
  protected AccountCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAlreadyHaveAccount, Button btnSend, CheckBox chkShowPassword, CheckBox chkTerms,
      RelativeLayout conPasswd, ScrollView conScrollRoot, EditText edtEmail, EditText edtFirstName,
      EditText edtLastName, EditText edtPassword, ImageView imgAvatar, TextView txtBirthDate,
      TextView txtDisclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlreadyHaveAccount = btnAlreadyHaveAccount;
    this.btnSend = btnSend;
    this.chkShowPassword = chkShowPassword;
    this.chkTerms = chkTerms;
    this.conPasswd = conPasswd;
    this.conScrollRoot = conScrollRoot;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPassword = edtPassword;
    this.imgAvatar = imgAvatar;
    this.txtBirthDate = txtBirthDate;
    this.txtDisclaimer = txtDisclaimer;
  }

  @NonNull
  public static AccountCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads without a component use the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the form is added to root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<AccountCreateBinding>inflateInternal(inflater, R.layout.account_create, root, attachToRoot, component);
  }

  @NonNull
  public static AccountCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent, and the caller must attach the returned root view.
    return ViewDataBinding.<AccountCreateBinding>inflateInternal(inflater, R.layout.account_create, null, false, component);
  }

  public static AccountCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the account_create layout, or the cast fails.
    return (AccountCreateBinding)bind(component, view, R.layout.account_create);
  }
}

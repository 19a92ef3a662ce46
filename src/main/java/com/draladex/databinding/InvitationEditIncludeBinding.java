/*
 * Exposes the views of the invitation edit include layout as public final fields. It also offers
 * static factories that inflate that layout or bind a view already inflated from it. Each inflate
 * overload without a component fills in DataBindingUtil's default component and forwards to a
 * deprecated overload, which passes the layout id to ViewDataBinding.inflateInternal. The bind
 * pair works the same way through ViewDataBinding.bind. A subclass supplies the views through the
 * protected constructor, so each field is set once and then stays fixed.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * @Source res/layout/invitation_edit_include.xml
 */
public abstract class InvitationEditIncludeBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ImageButton btnPickContactData;
  @NonNull
  public final com.draladex.widget.Button btnSend;
  @NonNull
  public final LinearLayout conPhoneCodeArea;
  @NonNull
  public final LinearLayout conSmsOnlyPhone;
  @NonNull
  public final android.widget.EditText edtCountryCode;
  @NonNull
  public final android.widget.EditText edtEmailOrPhone;
  @NonNull
  public final android.widget.EditText edtFirstName;
  @NonNull
  public final android.widget.EditText edtLocalePhone;
  @NonNull
  public final android.widget.EditText edtPhonePrefix;
  @NonNull
  public final android.widget.EditText edtPhoneSuffix;
  @NonNull
  public final android.widget.TextView txtPhonePrefix;
  @NonNull
  public final com.draladex.widget.TextView txtPhonePrefix2;
  @NonNull
  public final android.view.View vieSeparator;

  /**
   * Takes the views in field order, and _localFieldCount tells the base class how many observed
   * fields the subclass tracks. The assignments below only copy the given references.
   */
  protected InvitationEditIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageButton btnPickContactData
      , com.draladex.widget.Button btnSend
      , LinearLayout conPhoneCodeArea
      , LinearLayout conSmsOnlyPhone
      , android.widget.EditText edtCountryCode
      , android.widget.EditText edtEmailOrPhone
      , android.widget.EditText edtFirstName
      , android.widget.EditText edtLocalePhone
      , android.widget.EditText edtPhonePrefix
      , android.widget.EditText edtPhoneSuffix
      , android.widget.TextView txtPhonePrefix
      , com.draladex.widget.TextView txtPhonePrefix2
      , android.view.View vieSeparator
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPickContactData = btnPickContactData;
    this.btnSend = btnSend;
    this.conPhoneCodeArea = conPhoneCodeArea;
    this.conSmsOnlyPhone = conSmsOnlyPhone;
    this.edtCountryCode = edtCountryCode;
    this.edtEmailOrPhone = edtEmailOrPhone;
    this.edtFirstName = edtFirstName;
    this.edtLocalePhone = edtLocalePhone;
    this.edtPhonePrefix = edtPhonePrefix;
    this.edtPhoneSuffix = edtPhoneSuffix;
    this.txtPhonePrefix = txtPhonePrefix;
    this.txtPhonePrefix2 = txtPhonePrefix2;
    this.vieSeparator = vieSeparator;
  }

  @NonNull
  public static InvitationEditIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil's default component makes the three-argument form behave like the
    // deprecated four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static InvitationEditIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the given layout id, so the cast is to this type.
    // With attachToRoot false, root only supplies layout params and the new views are not added to
    // it.
    return (InvitationEditIncludeBinding) ViewDataBinding.<InvitationEditIncludeBinding>inflateInternal(inflater, R.layout.invitation_edit_include, root, attachToRoot, component);
  }

  @NonNull
  public static InvitationEditIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static InvitationEditIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root view's layout_ attributes are not turned into layout params,
    // and the caller must add the returned root to a hierarchy itself.
    return (InvitationEditIncludeBinding) ViewDataBinding.<InvitationEditIncludeBinding>inflateInternal(inflater, R.layout.invitation_edit_include, null, false, component);
  }

  public static InvitationEditIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static InvitationEditIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    return (InvitationEditIncludeBinding)bind(component, view, R.layout.invitation_edit_include);
  }
}

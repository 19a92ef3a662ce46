/*
 * Exposes the SMS invitation layout's send image, body editor and count text as public final
 * fields. It also offers static factories that inflate invitation_sms or bind an existing view of
 * it. The overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones, which call inflateInternal or ViewDataBinding.bind and cast the result to this type.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * @Source res/layout/invitation_sms.xml
 */
public abstract class InvitationSmsBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.ImageView btnSend;
  @NonNull
  public final android.widget.EditText edtBody;
  @NonNull
  public final com.draladex.widget.TextView txtCount;

  /**
   * A subclass passes in the three views after mapping them, and each is stored once.
   */
  protected InvitationSmsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView btnSend
      , android.widget.EditText edtBody
      , com.draladex.widget.TextView txtCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.edtBody = edtBody;
    this.txtCount = txtCount;
  }

  @NonNull
  public static InvitationSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static InvitationSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // params from it.
    return (InvitationSmsBinding) ViewDataBinding.<InvitationSmsBinding>inflateInternal(inflater, R.layout.invitation_sms, root, attachToRoot, component);
  }

  @NonNull
  public static InvitationSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static InvitationSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (InvitationSmsBinding) ViewDataBinding.<InvitationSmsBinding>inflateInternal(inflater, R.layout.invitation_sms, null, false, component);
  }

  public static InvitationSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static InvitationSmsBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from invitation_sms, using the given
    // component.
    return (InvitationSmsBinding)bind(component, view, R.layout.invitation_sms);
  }
}

/*
 * Exposes the invitation edit screen's views, including a nested InvitationEditIncludeBinding for
 * the included layout, and offers the same inflate and bind factories as the other bindings. The
 * include field is a whole binding rather than a view, so callers reach the include's inputs
 * through it, for example conInvitationEdit.edtFirstName. The no-component overloads fill in
 * DataBindingUtil's default component before calling inflateInternal or bind with the
 * invitation_edit_screen layout id.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * @Source res/layout/invitation_edit_screen.xml
 */
public abstract class InvitationEditScreenBinding extends ViewDataBinding {

  // views
  @NonNull
  public final InvitationEditIncludeBinding conInvitationEdit;
  @NonNull
  public final ScrollView conScrollRoot;
  @NonNull
  public final ImageView imgAvatar;

  /**
   * Stores the three references once. _localFieldCount goes to the base class, which sizes its
   * table of observed fields from it.
   */
  protected InvitationEditScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
      , InvitationEditIncludeBinding conInvitationEdit
      , ScrollView conScrollRoot
      , ImageView imgAvatar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conInvitationEdit = conInvitationEdit;
    this.conScrollRoot = conScrollRoot;
    this.imgAvatar = imgAvatar;
  }

  @NonNull
  public static InvitationEditScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static InvitationEditScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (InvitationEditScreenBinding) ViewDataBinding.<InvitationEditScreenBinding>inflateInternal(inflater, R.layout.invitation_edit_screen, root, attachToRoot, component);
  }

  @NonNull
  public static InvitationEditScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static InvitationEditScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach flag mean the caller must place the returned root view into
    // a hierarchy.
    return (InvitationEditScreenBinding) ViewDataBinding.<InvitationEditScreenBinding>inflateInternal(inflater, R.layout.invitation_edit_screen, null, false, component);
  }

  public static InvitationEditScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static InvitationEditScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (InvitationEditScreenBinding)bind(component, view, R.layout.invitation_edit_screen);
  }
}

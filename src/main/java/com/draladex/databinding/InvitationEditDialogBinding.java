/*
 * Typed references to the views of the invitation_edit_dialog layout: two buttons, three
 * containers, four edit fields, a separator and several text views. Static factories inflate that
 * layout or bind a view that is already inflated. The fields are final and are assigned once by
 * the protected constructor, whose parameters follow the field order. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which pass R.layout.invitation_edit_dialog to ViewDataBinding.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;
import com.draladex.widget.TextView;

/**
 * Abstract and declares no bindable variables, so it offers only view references and factories.
 */
public abstract class InvitationEditDialogBinding extends ViewDataBinding {
  /**
   * Button here is com.draladex.widget.Button, taken from the import, not the platform button.
   */
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout conContent;

  @NonNull
  public final LinearLayout conPhoneCodeArea;

  @NonNull
  public final FrameLayout conRoot;

  /**
   * EditText is the platform widget, since no custom EditText is imported.
   */
  @NonNull
  public final EditText edtCountryCode;

  @NonNull
  public final EditText edtEmailOrPhone;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLocalePhone;

  /**
   * TextView resolves to the imported com.draladex.widget.TextView.
   */
  @NonNull
  public final TextView txtIntro;

  @NonNull
  public final TextView txtTitle;

  /**
   * This field is the platform android.widget.TextView, not com.draladex.widget.TextView as used
   * by txtIntro and txtTitle. The two types share a simple name, hence the full qualification.
   * Code that assigns this field to the custom type does not compile.
   */
  @NonNull
  public final android.widget.TextView txtTitleInput1;

  /**
   * Also the platform android.widget.TextView, written out in full for the same reason as
   * txtTitleInput1.
   */
  @NonNull
  public final android.widget.TextView txtTitleInput2;

  @NonNull
  public final View vieSeparator;

  /**
   * The txtTitleInput parameters carry the full platform name because the bare name TextView
   * resolves to the custom import. _localFieldCount goes to the base class as the number of
   * observed local fields.
   */
  protected InvitationEditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelete, Button btnSend, LinearLayout conContent, LinearLayout conPhoneCodeArea,
      FrameLayout conRoot, EditText edtCountryCode, EditText edtEmailOrPhone, EditText edtFirstName,
      EditText edtLocalePhone, TextView txtIntro, TextView txtTitle,
      android.widget.TextView txtTitleInput1, android.widget.TextView txtTitleInput2,
      View vieSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSend = btnSend;
    this.conContent = conContent;
    this.conPhoneCodeArea = conPhoneCodeArea;
    this.conRoot = conRoot;
    this.edtCountryCode = edtCountryCode;
    this.edtEmailOrPhone = edtEmailOrPhone;
    this.edtFirstName = edtFirstName;
    this.edtLocalePhone = edtLocalePhone;
    this.txtIntro = txtIntro;
    this.txtTitle = txtTitle;
    this.txtTitleInput1 = txtTitleInput1;
    this.txtTitleInput2 = txtTitleInput2;
    this.vieSeparator = vieSeparator;
  }

  @NonNull
  public static InvitationEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root. Otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvitationEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<InvitationEditDialogBinding>inflateInternal(inflater, R.layout.invitation_edit_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static InvitationEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvitationEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned root is free to be placed
    // by the caller.
    return ViewDataBinding.<InvitationEditDialogBinding>inflateInternal(inflater, R.layout.invitation_edit_dialog, null, false, component);
  }

  @NonNull
  public static InvitationEditDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvitationEditDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class bind returns a ViewDataBinding, so the result is cast back to this type.
    return (InvitationEditDialogBinding)bind(component, view, R.layout.invitation_edit_dialog);
  }
}

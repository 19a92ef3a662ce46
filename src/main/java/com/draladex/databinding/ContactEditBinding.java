/*
 * Exposes the views of the contact_edit layout as typed final fields and offers inflate and bind
 * entry points for R.layout.contact_edit. Each entry point creates the binding through
 * ViewDataBinding. The views located in the layout reach the protected constructor once, so
 * callers can read and write edtFirstName, edtLastName, edtFunction and the other views directly.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;

public abstract class ContactEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddMoreFields;

  @NonNull
  public final IconView btnDelete;

  @NonNull
  public final ImageButton btnPickNativeContact;

  @NonNull
  public final LinearLayout conFields;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtFunction;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final IconView iconBirthday;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView txtBirthday;

  /**
   * Each argument is stored unchanged. ContactEditBindingImpl supplies them from its bindings
   * array, for example btnAddMoreFields from slot 10.
   */
  protected ContactEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddMoreFields, IconView btnDelete, ImageButton btnPickNativeContact,
      LinearLayout conFields, EditText edtFirstName, EditText edtFunction, EditText edtLastName,
      IconView iconBirthday, ImageView imgAvatar, TextView txtBirthday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddMoreFields = btnAddMoreFields;
    this.btnDelete = btnDelete;
    this.btnPickNativeContact = btnPickNativeContact;
    this.conFields = conFields;
    this.edtFirstName = edtFirstName;
    this.edtFunction = edtFunction;
    this.edtLastName = edtLastName;
    this.iconBirthday = iconBirthday;
    this.imgAvatar = imgAvatar;
    this.txtBirthday = txtBirthday;
  }

  @NonNull
  public static ContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.contact_edit either into root or only measured against it, depending on
    // attachToRoot.
    return ViewDataBinding.<ContactEditBinding>inflateInternal(inflater, R.layout.contact_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ContactEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<ContactEditBinding>inflateInternal(inflater, R.layout.contact_edit, null, false, component);
  }

  @NonNull
  public static ContactEditBinding bind(@NonNull View view) {
    // Binds a view already inflated from contact_edit instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the result is
    // cast to this type.
    return (ContactEditBinding)bind(component, view, R.layout.contact_edit);
  }
}

/*
 * Holds typed references to the views of the contact_list layout and provides inflate and bind
 * entry points for R.layout.contact_list through ViewDataBinding. The entry points produce the
 * binding, and its protected constructor receives the located views and stores them in final
 * fields. Callers then use btnAdd, toolbar, txttitle and the other views directly.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.AppBarTitleView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ContactListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final LinearLayout conContactList;

  @NonNull
  public final FrameLayout conFamilyList;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The platform TextView imported above, not the com.draladex.widget TextView used by the other
   * bindings.
   */
  @NonNull
  public final TextView txtFlightmode;

  @NonNull
  public final AppBarTitleView txttitle;

  @NonNull
  public final View vieBackgroundOverlay;

  /**
   * Arguments are stored as given; ContactListBindingImpl passes them from its bindings array, for
   * example contentFrame from slot 1.
   */
  protected ContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnAdd, LinearLayout conContactList, FrameLayout conFamilyList,
      LinearLayout contentFrame, Toolbar toolbar, TextView txtFlightmode, AppBarTitleView txttitle,
      View vieBackgroundOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.conContactList = conContactList;
    this.conFamilyList = conFamilyList;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.txtFlightmode = txtFlightmode;
    this.txttitle = txttitle;
    this.vieBackgroundOverlay = vieBackgroundOverlay;
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.contact_list and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ContactListBinding>inflateInternal(inflater, R.layout.contact_list, root, attachToRoot, component);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return ViewDataBinding.<ContactListBinding>inflateInternal(inflater, R.layout.contact_list, null, false, component);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View view) {
    // Binds a view already inflated from contact_list rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactListBinding bind(@NonNull View view, @Nullable Object component) {
    // The contact_list layout id selects the binding ViewDataBinding builds, and the result is
    // cast to this type.
    return (ContactListBinding)bind(component, view, R.layout.contact_list);
  }
}

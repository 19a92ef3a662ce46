/*
 * Holds typed references to the nine views of the place_edit layout, plus static factories that
 * inflate or bind that layout. A concrete subclass supplies the views through the protected
 * constructor, which stores each one once. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call the library's
 * inflateInternal or bind with R.layout.place_edit.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;

public abstract class PlaceEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout conGeocodedAddressPickFragment;

  @NonNull
  public final ScrollView conRoot;

  /**
   * Held as a plain TextView, unlike edtPlaceName, so only TextView methods are reachable through
   * this field.
   */
  @NonNull
  public final TextView edtAddress;

  @NonNull
  public final EditText edtPlaceName;

  @NonNull
  public final IconView icoPickMedia;

  @NonNull
  public final IconView icoPlaceType;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final View vieMetaSeparator;

  /**
   * Stores the views without checks, and _localFieldCount goes to the base class
   * (PlaceEditBindingImpl passes 0).
   */
  protected PlaceEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout conGeocodedAddressPickFragment, ScrollView conRoot, TextView edtAddress,
      EditText edtPlaceName, IconView icoPickMedia, IconView icoPlaceType, Toolbar toolbar,
      TextView txtType, View vieMetaSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conGeocodedAddressPickFragment = conGeocodedAddressPickFragment;
    this.conRoot = conRoot;
    this.edtAddress = edtAddress;
    this.edtPlaceName = edtPlaceName;
    this.icoPickMedia = icoPickMedia;
    this.icoPlaceType = icoPlaceType;
    this.toolbar = toolbar;
    this.txtType = txtType;
    this.vieMetaSeparator = vieMetaSeparator;
  }

  /**
   * With attachToRoot false, root only lends layout params. With true, the inflated tree is added
   * to root.
   */
  @NonNull
  public static PlaceEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component is accepted and passed on to the library.
   */
  @Deprecated
  @NonNull
  public static PlaceEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaceEditBinding>inflateInternal(inflater, R.layout.place_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static PlaceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaceEditBinding>inflateInternal(inflater, R.layout.place_edit, null, false, component);
  }

  /**
   * view must already be the root of an inflated place_edit layout. Nothing is inflated here.
   */
  public static PlaceEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlaceEditBinding)bind(component, view, R.layout.place_edit);
  }
}

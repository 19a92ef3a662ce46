/*
 * Exposes the two named views of the geocoded_address_pick layout, a FrameLayout container and a
 * text view, along with static factories that inflate that layout or bind a view that is already
 * inflated. The overloads without a component fetch DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads, which give R.layout.geocoded_address_pick to the
 * ViewDataBinding helpers.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.TextView;

/**
 * Abstract, so a concrete subclass supplies the views through the protected constructor.
 */
public abstract class GeocodedAddressPickBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout conGeocodedAddressPickFragment;

  @NonNull
  public final TextView txtAddress;

  /**
   * Stores the two views once. _localFieldCount goes to the base class as the number of observed
   * local fields.
   */
  protected GeocodedAddressPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout conGeocodedAddressPickFragment, TextView txtAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conGeocodedAddressPickFragment = conGeocodedAddressPickFragment;
    this.txtAddress = txtAddress;
  }

  @NonNull
  public static GeocodedAddressPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeocodedAddressPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GeocodedAddressPickBinding>inflateInternal(inflater, R.layout.geocoded_address_pick, root, attachToRoot, component);
  }

  @NonNull
  public static GeocodedAddressPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeocodedAddressPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return ViewDataBinding.<GeocodedAddressPickBinding>inflateInternal(inflater, R.layout.geocoded_address_pick, null, false, component);
  }

  @NonNull
  public static GeocodedAddressPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeocodedAddressPickBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class bind returns a ViewDataBinding, so the result is cast back to this type.
    return (GeocodedAddressPickBinding)bind(component, view, R.layout.geocoded_address_pick);
  }
}

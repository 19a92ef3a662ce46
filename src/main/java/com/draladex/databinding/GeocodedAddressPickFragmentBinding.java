/*
 * Typed access to the views of geocoded_address_pick_fragment, plus one bindable variable: a
 * GeocodedAddressPickFragment controller. The concrete subclass wires this controller to the
 * button clicks. Subclasses implement setController to store the value and schedule a rebind.
 * getController only reads the protected field, so it returns null until a controller has been
 * set. The static factories inflate R.layout.geocoded_address_pick_fragment or bind an existing
 * view, filling in DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.location.pick.GeocodedAddressPickFragment;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;
import com.draladex.widget.TouchInterceptFrameLayout;

public abstract class GeocodedAddressPickFragmentBinding extends ViewDataBinding {
  @Nullable
  @Bindable
  protected GeocodedAddressPickFragment mController;

  /**
   * The concrete binding sets this button's click listener from the controller.
   */
  @NonNull
  public final ImageButton btnMyLocation;

  @NonNull
  public final ImageButton btnSatellite;

  @NonNull
  public final RelativeLayout conMarker;

  @NonNull
  public final TouchInterceptFrameLayout conTouchIntercept;

  @NonNull
  public final IconView icoPlaceTypeMap;

  @NonNull
  public final AvatarView imgAvatarView;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final View vieCenterAnchor;

  /**
   * The views arrive in the same order as the fields they fill. _localFieldCount goes to the base
   * class as the number of observed local fields.
   */
  protected GeocodedAddressPickFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnMyLocation, ImageButton btnSatellite,
      RelativeLayout conMarker, TouchInterceptFrameLayout conTouchIntercept,
      IconView icoPlaceTypeMap, AvatarView imgAvatarView, ImageView imgPin, View vieCenterAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMyLocation = btnMyLocation;
    this.btnSatellite = btnSatellite;
    this.conMarker = conMarker;
    this.conTouchIntercept = conTouchIntercept;
    this.icoPlaceTypeMap = icoPlaceTypeMap;
    this.imgAvatarView = imgAvatarView;
    this.imgPin = imgPin;
    this.vieCenterAnchor = vieCenterAnchor;
  }

  /**
   * Implementations must store the controller in mController and mark the binding dirty. Otherwise
   * getController and the button listeners would not reflect the new value.
   */
  public abstract void setController(@Nullable GeocodedAddressPickFragment controller);

  @Nullable
  public GeocodedAddressPickFragment getController() {
    return mController;
  }

  @NonNull
  public static GeocodedAddressPickFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the tree to root and only taking layout parameters from
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeocodedAddressPickFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GeocodedAddressPickFragmentBinding>inflateInternal(inflater, R.layout.geocoded_address_pick_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GeocodedAddressPickFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeocodedAddressPickFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the returned root stands alone.
    return ViewDataBinding.<GeocodedAddressPickFragmentBinding>inflateInternal(inflater, R.layout.geocoded_address_pick_fragment, null, false, component);
  }

  @NonNull
  public static GeocodedAddressPickFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeocodedAddressPickFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast needed because the base class bind returns a plain ViewDataBinding.
    return (GeocodedAddressPickFragmentBinding)bind(component, view, R.layout.geocoded_address_pick_fragment);
  }
}

/*
 * Holds final, typed references to the views of the place_detail layout, plus static factories
 * that create an instance for it. A concrete subclass looks the views up once and hands them to
 * the protected constructor, which only stores them. The inflate overloads inflate
 * R.layout.place_detail through ViewDataBinding.inflateInternal. The bind overloads wrap a view
 * tree that already holds that layout. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class PlaceDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout conGeofencingSettings;

  @NonNull
  public final RelativeLayout conMap;

  @NonNull
  public final LinearLayout conMapCard;

  @NonNull
  public final RelativeLayout conMapCardMap;

  @NonNull
  public final FloatingActionButton fabCheckin;

  @NonNull
  public final IconView icoMapCardPin;

  @NonNull
  public final IconView icoPin;

  @NonNull
  public final ImageView imgActionBarShadow;

  @NonNull
  public final ImageView imgMapCardPlaceMap;

  @NonNull
  public final IconView imgMapCardPlaceMarker;

  @NonNull
  public final ImageView imgMapCardShadow;

  @NonNull
  public final ImageView imgPlaceMap;

  @NonNull
  public final IconView imgPlaceMarker;

  @NonNull
  public final ImageView imgShadow;

  @NonNull
  public final NestedScrollView scrRoot;

  @NonNull
  public final TextView txtEmptyFamily;

  @NonNull
  public final TextView txtPlaceAddress;

  @NonNull
  public final TextView txtPlaceName;

  @NonNull
  public final View vieCenterAnchor;

  @NonNull
  public final View vieEmptyFamilySeparator;

  @NonNull
  public final View vieMapCardCenterAnchor;

  protected PlaceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout conGeofencingSettings, RelativeLayout conMap, LinearLayout conMapCard,
      RelativeLayout conMapCardMap, FloatingActionButton fabCheckin, IconView icoMapCardPin,
      IconView icoPin, ImageView imgActionBarShadow, ImageView imgMapCardPlaceMap,
      IconView imgMapCardPlaceMarker, ImageView imgMapCardShadow, ImageView imgPlaceMap,
      IconView imgPlaceMarker, ImageView imgShadow, NestedScrollView scrRoot,
      TextView txtEmptyFamily, TextView txtPlaceAddress, TextView txtPlaceName, View vieCenterAnchor,
      View vieEmptyFamilySeparator, View vieMapCardCenterAnchor) {
    // The base class keeps the root view and the binding component, which the inflate and bind
    // paths rely on.
    super(_bindingComponent, _root, _localFieldCount);
    this.conGeofencingSettings = conGeofencingSettings;
    this.conMap = conMap;
    this.conMapCard = conMapCard;
    this.conMapCardMap = conMapCardMap;
    this.fabCheckin = fabCheckin;
    this.icoMapCardPin = icoMapCardPin;
    this.icoPin = icoPin;
    this.imgActionBarShadow = imgActionBarShadow;
    this.imgMapCardPlaceMap = imgMapCardPlaceMap;
    this.imgMapCardPlaceMarker = imgMapCardPlaceMarker;
    this.imgMapCardShadow = imgMapCardShadow;
    this.imgPlaceMap = imgPlaceMap;
    this.imgPlaceMarker = imgPlaceMarker;
    this.imgShadow = imgShadow;
    this.scrRoot = scrRoot;
    this.txtEmptyFamily = txtEmptyFamily;
    this.txtPlaceAddress = txtPlaceAddress;
    this.txtPlaceName = txtPlaceName;
    this.vieCenterAnchor = vieCenterAnchor;
    this.vieEmptyFamilySeparator = vieEmptyFamilySeparator;
    this.vieMapCardCenterAnchor = vieMapCardCenterAnchor;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the new tree. With true, the
   * tree is also added to root as a child.
   */
  @NonNull
  public static PlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is handed to the library as the binding component for this instance, and null is
   * accepted.
   */
  @Deprecated
  @NonNull
  public static PlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaceDetailBinding>inflateInternal(inflater, R.layout.place_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached. The
   * caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static PlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false is what makes the inflated tree stand alone.
    return ViewDataBinding.<PlaceDetailBinding>inflateInternal(inflater, R.layout.place_detail, null, false, component);
  }

  /**
   * Does not inflate. view must already be the root of an inflated place_detail layout, and the
   * library result is then cast to this type.
   */
  public static PlaceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view.
    return (PlaceDetailBinding)bind(component, view, R.layout.place_detail);
  }
}

/*
 * Holds the four views of one sharing-settings row that callers reach by field, plus the two bound
 * variables item and adapter. Instances come only from the inflate and bind factories, each
 * passing R.layout.location_map_sharing_settings_item. The concrete subclass supplies setItem and
 * setAdapter, and the getters here return the protected fields those setters fill.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.location.settings.sharing.Item;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsAdapter;
import com.draladex.widget.AvatarView;

/**
 * Views of R.layout.location_map_sharing_settings_item: one member with the way they share their
 * location, from the item variable. A tap on the row goes to adapter.onClick.
 */
public abstract class LocationMapSharingSettingsItemBinding extends ViewDataBinding {
  /**
   * Row container whose background colour follows the item's sharing mode.
   */
  @NonNull
  public final LinearLayout conSharingMode;

  @NonNull
  public final TextView text;

  /**
   * Countdown view; only its visibility is bound, from the item's temp visibility value.
   */
  @NonNull
  public final Chronometer txtCountdown;

  /**
   * Avatar view, reached by id only; no binding expression sets it.
   */
  @NonNull
  public final AvatarView vieAvatar;

  /**
   * Read for every row value at bind time; when null the texts stay empty and the countdown is
   * hidden.
   */
  @Bindable
  protected Item mItem;

  /**
   * Receives clicks on the row; it is read when the click happens, not at bind time.
   */
  @Bindable
  protected LocationSharingSettingsAdapter mAdapter;

  /**
   * Stores the views the subclass looked up; the three leading arguments go straight to
   * ViewDataBinding.
   */
  protected LocationMapSharingSettingsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout conSharingMode, TextView text, Chronometer txtCountdown,
      AvatarView vieAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conSharingMode = conSharingMode;
    this.text = text;
    this.txtCountdown = txtCountdown;
    this.vieAvatar = vieAvatar;
  }

  public abstract void setItem(@Nullable Item item);

  @Nullable
  public Item getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable LocationSharingSettingsAdapter adapter);

  @Nullable
  public LocationSharingSettingsAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static LocationMapSharingSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationMapSharingSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves to the location_map_sharing_settings_item layout, attaching the result to root only
    // when attachToRoot is true.
    return ViewDataBinding.<LocationMapSharingSettingsItemBinding>inflateInternal(inflater, R.layout.location_map_sharing_settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static LocationMapSharingSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationMapSharingSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocationMapSharingSettingsItemBinding>inflateInternal(inflater, R.layout.location_map_sharing_settings_item, null, false, component);
  }

  @NonNull
  public static LocationMapSharingSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationMapSharingSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocationMapSharingSettingsItemBinding)bind(component, view, R.layout.location_map_sharing_settings_item);
  }
}

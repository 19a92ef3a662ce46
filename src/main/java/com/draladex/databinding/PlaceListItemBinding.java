/*
 * Declares three views of the place_list_item layout and two bindable variables, an Item and a
 * PlaceListAdapter. The getters read the protected fields mItem and mAdapter, which only the
 * subclass's setters write. The click handler in PlaceListItemBindingImpl reads those same fields
 * at click time. The inflate and bind factories follow the same pattern as the other bindings,
 * fixed to R.layout.place_list_item.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.place.list.Item;
import com.draladex.app.place.list.PlaceListAdapter;
import com.draladex.widget.IconView;

public abstract class PlaceListItemBinding extends ViewDataBinding {
  @NonNull
  public final IconView icoIcon;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtName;

  @Bindable
  protected Item mItem;

  /**
   * Set through setAdapter. A null value here makes clicks on the row do nothing.
   */
  @Bindable
  protected PlaceListAdapter mAdapter;

  /**
   * Stores the three views without checks. _localFieldCount goes to the base class, and the
   * subclass passes 0.
   */
  protected PlaceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconView icoIcon, TextView txtAddress, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icoIcon = icoIcon;
    this.txtAddress = txtAddress;
    this.txtName = txtName;
  }

  /**
   * The implementation must store the value, mark its dirty bit and request a rebind. Assigning
   * mItem directly would skip all three.
   */
  public abstract void setItem(@Nullable Item item);

  @Nullable
  public Item getItem() {
    return mItem;
  }

  /**
   * Same contract as setItem, but for the adapter bit.
   */
  public abstract void setAdapter(@Nullable PlaceListAdapter adapter);

  @Nullable
  public PlaceListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot false, root only provides layout params, which suits rows that a list
   * container adds itself.
   */
  @NonNull
  public static PlaceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaceListItemBinding>inflateInternal(inflater, R.layout.place_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaceListItemBinding>inflateInternal(inflater, R.layout.place_list_item, null, false, component);
  }

  /**
   * view must already be the root of a place_list_item layout.
   */
  public static PlaceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlaceListItemBinding)bind(component, view, R.layout.place_list_item);
  }
}

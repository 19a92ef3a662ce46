package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;

/**
 * Typed access to the views of R.layout.place_pick_item. Each field is set once in the constructor
 * and is declared non-null.
 */
public abstract class PlacePickItemBinding extends ViewDataBinding {
  @NonNull
  public final IconView icoIcon;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtName;

  /**
   * The argument order must match the subclass call. That call passes bindings[1], bindings[3] and
   * bindings[2], so the order here is not slot order.
   */
  protected PlacePickItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconView icoIcon, TextView txtAddress, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icoIcon = icoIcon;
    this.txtAddress = txtAddress;
    this.txtName = txtName;
  }

  @NonNull
  public static PlacePickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so binding adapters registered there also apply to
    // this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static PlacePickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<PlacePickItemBinding>inflateInternal(inflater, R.layout.place_pick_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlacePickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static PlacePickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout_ attributes from XML are not applied until the
    // view is added to a parent.
    return ViewDataBinding.<PlacePickItemBinding>inflateInternal(inflater, R.layout.place_pick_item, null, false, component);
  }

  /**
   * The view should be the root inflated from place_pick_item, because the lookup is keyed to that
   * layout id.
   */
  public static PlacePickItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   *
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static PlacePickItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type. A view from another layout does not produce this binding.
    return (PlacePickItemBinding)bind(component, view, R.layout.place_pick_item);
  }
}

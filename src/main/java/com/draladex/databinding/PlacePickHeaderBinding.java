/*
 * Holds typed references to the two id-bearing views of the place_pick_header layout, plus static
 * factories for it. A concrete subclass supplies the views through the protected constructor. The
 * inflate overloads inflate R.layout.place_pick_header via inflateInternal, and the bind overloads
 * wrap an existing tree. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public abstract class PlacePickHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAttribution;

  @NonNull
  public final TextView txtHeaderTitle;

  /**
   * Stores both views without checks. PlacePickHeaderBindingImpl passes 0 for _localFieldCount.
   */
  protected PlacePickHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAttribution, TextView txtHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAttribution = ivAttribution;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout params. With true, the header is also added
   * to root.
   */
  @NonNull
  public static PlacePickHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlacePickHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlacePickHeaderBinding>inflateInternal(inflater, R.layout.place_pick_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place getRoot() itself.
   */
  @NonNull
  public static PlacePickHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlacePickHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlacePickHeaderBinding>inflateInternal(inflater, R.layout.place_pick_header, null, false, component);
  }

  /**
   * view must already be the root of an inflated place_pick_header layout.
   */
  public static PlacePickHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlacePickHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlacePickHeaderBinding)bind(component, view, R.layout.place_pick_header);
  }
}

/*
 * Gives typed access to three views of R.layout.checkin_place_pick, a FrameLayout, a Toolbar and a
 * TextView, along with the static factories that create the binding. Inflating goes through
 * ViewDataBinding.inflateInternal with that layout id, and binding an existing root goes through
 * ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * Views of R.layout.checkin_place_pick, the screen that picks the place of a check-in: the
 * toolbar, the container of the place list fragment and the offline notice.
 */
public abstract class CheckinPlacePickBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout conPlacePick;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFlightmode;

  /**
   * Called from the concrete subclass with the views already cast. The fields are final, so they
   * point at the same views for the binding's lifetime.
   */
  protected CheckinPlacePickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout conPlacePick, Toolbar toolbar, TextView txtFlightmode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conPlacePick = conPlacePick;
    this.toolbar = toolbar;
    this.txtFlightmode = txtFlightmode;
  }

  @NonNull
  public static CheckinPlacePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckinPlacePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new root is not added
    // to it.
    return ViewDataBinding.<CheckinPlacePickBinding>inflateInternal(inflater, R.layout.checkin_place_pick, root, attachToRoot, component);
  }

  @NonNull
  public static CheckinPlacePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckinPlacePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent inflates a detached root without parent layout parameters.
    return ViewDataBinding.<CheckinPlacePickBinding>inflateInternal(inflater, R.layout.checkin_place_pick, null, false, component);
  }

  @NonNull
  public static CheckinPlacePickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckinPlacePickBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated checkin_place_pick layout, and the result is
    // cast to this type.
    return (CheckinPlacePickBinding)bind(component, view, R.layout.checkin_place_pick);
  }
}

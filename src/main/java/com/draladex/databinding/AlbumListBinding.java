/*
 * Abstract holder for the album_list layout: it keeps typed, non-null references to the toolbar,
 * title view, album and family containers, flight-mode label and background overlay. It also
 * offers static inflate and bind entry points. Each entry point either fills in the default
 * DataBindingComponent or forwards a caller-given one, always with R.layout.album_list, and
 * returns the binding typed as this class. The two shown subclasses resolve the views from their
 * own bindings arrays and pass them to the constructor.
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

public abstract class AlbumListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout conAlbumList;

  @NonNull
  public final FrameLayout conFamilyList;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFlightmode;

  @NonNull
  public final AppBarTitleView txttitle;

  @NonNull
  public final View vieBackgroundOverlay;

  /**
   * The views arrive already resolved and cast by a subclass. Both shown subclasses pass 0 for
   * _localFieldCount, and the argument order must match their super calls.
   */
  protected AlbumListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout conAlbumList, FrameLayout conFamilyList, LinearLayout contentFrame,
      Toolbar toolbar, TextView txtFlightmode, AppBarTitleView txttitle,
      View vieBackgroundOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conAlbumList = conAlbumList;
    this.conFamilyList = conFamilyList;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.txtFlightmode = txtFlightmode;
    this.txttitle = txttitle;
    this.vieBackgroundOverlay = vieBackgroundOverlay;
  }

  @NonNull
  public static AlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params to the inflated root, and receives that root as a child
    // when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // Deprecated form that lets the caller choose the component. The non-deprecated overloads
    // delegate here with the default component.
    return ViewDataBinding.<AlbumListBinding>inflateInternal(inflater, R.layout.album_list, parent, attachToParent, component);
  }

  @NonNull
  public static AlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<AlbumListBinding>inflateInternal(inflater, R.layout.album_list, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static AlbumListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from album_list.
    return (AlbumListBinding) bind(component, view, R.layout.album_list);
  }
}

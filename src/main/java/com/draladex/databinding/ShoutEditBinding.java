/*
 * Gives typed, non-null access to the views of the shout editing layout, with static ways to get
 * one. inflate builds the view tree from R.layout.shout_edit and returns its binding, while bind
 * wraps a tree that already exists. A subclass constructor passes the views in once and they are
 * never reassigned, so callers reach them as plain fields. Overloads without a component use
 * DataBindingUtil's default component, which may be null.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.EditText;
import com.draladex.widget.IconView;
import com.draladex.widget.UrlPreviewer;

public abstract class ShoutEditBinding extends ViewDataBinding {
  @NonNull
  public final IconView btnAddGif;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final LinearLayout conGifSe;

  @NonNull
  public final UrlPreviewer conUrlPreviewer;

  @NonNull
  public final EditText edtText;

  @NonNull
  public final View layGifBar;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; each
   * view reference is stored exactly as given.
   */
  protected ShoutEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconView btnAddGif, ImageView btnRemove, LinearLayout conGifSe, UrlPreviewer conUrlPreviewer,
      EditText edtText, View layGifBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddGif = btnAddGif;
    this.btnRemove = btnRemove;
    this.conGifSe = conGifSe;
    this.conUrlPreviewer = conUrlPreviewer;
    this.edtText = edtText;
    this.layGifBar = layGifBar;
  }

  @NonNull
  public static ShoutEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new view is added to root; with false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoutEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShoutEditBinding>inflateInternal(inflater, R.layout.shout_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ShoutEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoutEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater ignores the layout attributes on the XML root view.
    return ViewDataBinding.<ShoutEditBinding>inflateInternal(inflater, R.layout.shout_edit, null, false, component);
  }

  public static ShoutEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoutEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a shout_edit layout; the library's result is cast to
    // this type.
    return (ShoutEditBinding)bind(component, view, R.layout.shout_edit);
  }
}

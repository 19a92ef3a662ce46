/*
 * Exposes the family_edit layout's name field, change-image button and picture as final fields. It
 * builds instances either by inflating that layout or by wrapping a view already inflated from it.
 * The undeprecated factories add DataBindingUtil's default component and delegate to deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind with R.layout.family_edit.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of R.layout.family_edit: the family picture, the button that opens the media picker and the
 * family name edited by FamilyEditActivity.
 */
public abstract class FamilyEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtName;

  @NonNull
  public final FloatingActionButton fabChangeImage;

  @NonNull
  public final ImageView imgPicture;

  /**
   * FamilyEditBindingImpl supplies 0 observable fields and passes the views in name, button,
   * picture order.
   */
  protected FamilyEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtName, FloatingActionButton fabChangeImage, ImageView imgPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtName = edtName;
    this.fabChangeImage = fabChangeImage;
    this.imgPicture = imgPicture;
  }

  @NonNull
  public static FamilyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only lends its layout
    // params.
    return ViewDataBinding.<FamilyEditBinding>inflateInternal(inflater, R.layout.family_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is free-standing.
    return ViewDataBinding.<FamilyEditBinding>inflateInternal(inflater, R.layout.family_edit, null, false, component);
  }

  @NonNull
  public static FamilyEditBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, as the other undeprecated entry points do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a family_edit layout.
    return (FamilyEditBinding)bind(component, view, R.layout.family_edit);
  }
}

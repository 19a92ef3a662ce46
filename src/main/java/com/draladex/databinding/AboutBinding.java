/*
 * Holds the views of the about layout, plus one bindable int that carries the header text color.
 * The static inflate and bind methods all pass R.layout.about to ViewDataBinding, so the library
 * chooses the concrete subclass and hands its views to this constructor. The subclass decides how
 * the color reaches the views, through the abstract setter.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;

public abstract class AboutBinding extends ViewDataBinding {
  @NonNull
  public final ListView aboutList;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBkg;

  @NonNull
  public final IconView imgLogo;

  @NonNull
  public final ImageView imgOrangeLogo;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final TextView txtVersion;

  /**
   * This field stays 0 until the setter is called. The subclass writes it and marks the binding
   * dirty, and the getter returns the last value written.
   */
  @Bindable
  protected int mHeaderTextColor;

  /**
   * The views must be passed in this parameter order, because the subclass maps each one from its
   * bindings array by position.
   */
  protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView aboutList, ImageView img, ImageView imgBkg, IconView imgLogo, ImageView imgOrangeLogo,
      TextView txtCopyright, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutList = aboutList;
    this.img = img;
    this.imgBkg = imgBkg;
    this.imgLogo = imgLogo;
    this.imgOrangeLogo = imgOrangeLogo;
    this.txtCopyright = txtCopyright;
    this.txtVersion = txtVersion;
  }

  public abstract void setHeaderTextColor(int headerTextColor);

  public int getHeaderTextColor() {
    return mHeaderTextColor;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads without a component use the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root.
    // Otherwise root only supplies layout parameters.
    return ViewDataBinding.<AboutBinding>inflateInternal(inflater, R.layout.about, root, attachToRoot, component);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the layout is inflated detached, and the caller must add the root view
    // itself.
    return ViewDataBinding.<AboutBinding>inflateInternal(inflater, R.layout.about, null, false, component);
  }

  public static AboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutBinding bind(@NonNull View view, @Nullable Object component) {
    // This wraps a view already inflated from the about layout. The cast holds only for that
    // layout.
    return (AboutBinding)bind(component, view, R.layout.about);
  }
}

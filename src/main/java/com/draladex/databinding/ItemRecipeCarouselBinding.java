/*
 * Abstract binding for the recipe carousel item that exposes its thumbnail image and name text
 * views and declares no bindable variable. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those in turn inflate or
 * bind R.layout.item_recipe_carousel through ViewDataBinding, leaving callers to fill the views
 * directly.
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

public abstract class ItemRecipeCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView name;

  /**
   * Only stores the two views found by the subclass; no data is bound here.
   */
  protected ItemRecipeCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgThumbnail, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThumbnail = imgThumbnail;
    this.name = name;
  }

  @NonNull
  public static ItemRecipeCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecipeCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ItemRecipeCarouselBinding>inflateInternal(inflater, R.layout.item_recipe_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecipeCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecipeCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned view.
    return ViewDataBinding.<ItemRecipeCarouselBinding>inflateInternal(inflater, R.layout.item_recipe_carousel, null, false, component);
  }

  public static ItemRecipeCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecipeCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (ItemRecipeCarouselBinding)bind(component, view, R.layout.item_recipe_carousel);
  }
}

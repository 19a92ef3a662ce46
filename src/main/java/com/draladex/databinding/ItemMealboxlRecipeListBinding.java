/*
 * Binds the recipe-list row layout item_mealboxl_recipe_list to a MealBoxListViewModel and a URL
 * string. It exposes seven views that have ids. Static inflate and bind entry points create it,
 * using the default binding component when the caller gives none. A subclass supplies the setters,
 * and the getters return the stored fields.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.mealplanner.mealbox.MealBoxListViewModel;

/**
 * Three of the fields (containerRight, imgPhotoIcon and subtitle) are layout containers or images
 * with ids; the rest are cards, the dish icon and the title.
 */
public abstract class ItemMealboxlRecipeListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewSearch;

  @NonNull
  public final RelativeLayout containerRight;

  @NonNull
  public final ImageView icRecipeDish;

  @NonNull
  public final ImageView imgPhotoIcon;

  @NonNull
  public final LinearLayout subtitle;

  @NonNull
  public final TextView title;

  /**
   * mObj is the row's single source of display data. mUrl is stored alongside it through setUrl.
   */
  @Bindable
  protected MealBoxListViewModel mObj;

  @Bindable
  protected String mUrl;

  /**
   * Views arrive in the same order as the fields and are assigned once. _localFieldCount goes
   * straight to the base class.
   */
  protected ItemMealboxlRecipeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, CardView cardViewSearch,
      RelativeLayout containerRight, ImageView icRecipeDish, ImageView imgPhotoIcon,
      LinearLayout subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cardViewSearch = cardViewSearch;
    this.containerRight = containerRight;
    this.icRecipeDish = icRecipeDish;
    this.imgPhotoIcon = imgPhotoIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * An implementation must store the model and trigger a rebind, so the views reflect the new
   * object.
   */
  public abstract void setObj(@Nullable MealBoxListViewModel obj);

  @Nullable
  public MealBoxListViewModel getObj() {
    return mObj;
  }

  /**
   * Declared with the same shape as setObj. What it does with the value is left to the subclass.
   */
  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  @NonNull
  public static ItemMealboxlRecipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMealboxlRecipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<ItemMealboxlRecipeListBinding>inflateInternal(inflater, R.layout.item_mealboxl_recipe_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMealboxlRecipeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMealboxlRecipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false leave the row without a parent until the caller adds it.
    return ViewDataBinding.<ItemMealboxlRecipeListBinding>inflateInternal(inflater, R.layout.item_mealboxl_recipe_list, null, false, component);
  }

  public static ItemMealboxlRecipeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMealboxlRecipeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from item_mealboxl_recipe_list.
    return (ItemMealboxlRecipeListBinding)bind(component, view, R.layout.item_mealboxl_recipe_list);
  }
}

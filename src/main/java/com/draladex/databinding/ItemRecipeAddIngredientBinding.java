/*
 * Abstract binding for the recipe add-ingredient row that exposes its validate, delete and image
 * views and its edit text as final fields. It holds one bindable AddIngredientViewModel. The
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one. Those in turn inflate or bind R.layout.item_recipe_add_ingredient through
 * ViewDataBinding, and a subclass supplies setRecipeIngredient.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.mealplanner.recipe.AddIngredientViewModel;

public abstract class ItemRecipeAddIngredientBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionValidate;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView img;

  @NonNull
  public final EditText textView11;

  /**
   * Written by the subclass setter and returned by getRecipeIngredient; null means no model is
   * bound.
   */
  @Bindable
  @Nullable
  protected AddIngredientViewModel mRecipeIngredient;

  /**
   * The four views are handed in already located by the subclass and are only stored here.
   */
  protected ItemRecipeAddIngredientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView actionValidate, ImageView delete, ImageView img,
      EditText textView11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionValidate = actionValidate;
    this.delete = delete;
    this.img = img;
    this.textView11 = textView11;
  }

  public abstract void setRecipeIngredient(@Nullable AddIngredientViewModel recipeIngredient);

  @Nullable
  public AddIngredientViewModel getRecipeIngredient() {
    return mRecipeIngredient;
  }

  @NonNull
  public static ItemRecipeAddIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecipeAddIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ItemRecipeAddIngredientBinding>inflateInternal(inflater, R.layout.item_recipe_add_ingredient, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecipeAddIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecipeAddIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned view is not attached anywhere.
    return ViewDataBinding.<ItemRecipeAddIngredientBinding>inflateInternal(inflater, R.layout.item_recipe_add_ingredient, null, false, component);
  }

  public static ItemRecipeAddIngredientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecipeAddIngredientBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (ItemRecipeAddIngredientBinding)bind(component, view, R.layout.item_recipe_add_ingredient);
  }
}

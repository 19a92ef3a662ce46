/*
 * Abstract binding for the recipe ingredient item that holds one bindable RecipeIngredientBean and
 * exposes no view fields. The overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one. Those in turn inflate or bind
 * R.layout.item_recipe_ingredient through ViewDataBinding, and a subclass supplies
 * setRecipeIngredient.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;

public abstract class ItemRecipeIngredientBinding extends ViewDataBinding {
  /**
   * Set by the subclass setter and returned by getRecipeIngredient; null means no ingredient is
   * bound.
   */
  @Bindable
  @Nullable
  protected RecipeIngredientBean mRecipeIngredient;

  /**
   * Takes no views, since the layout exposes none as fields.
   */
  protected ItemRecipeIngredientBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRecipeIngredient(@Nullable RecipeIngredientBean recipeIngredient);

  @Nullable
  public RecipeIngredientBean getRecipeIngredient() {
    return mRecipeIngredient;
  }

  @NonNull
  public static ItemRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ItemRecipeIngredientBinding>inflateInternal(inflater, R.layout.item_recipe_ingredient, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned view is not attached to any hierarchy.
    return ViewDataBinding.<ItemRecipeIngredientBinding>inflateInternal(inflater, R.layout.item_recipe_ingredient, null, false, component);
  }

  public static ItemRecipeIngredientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecipeIngredientBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ItemRecipeIngredientBinding)bind(component, view, R.layout.item_recipe_ingredient);
  }
}

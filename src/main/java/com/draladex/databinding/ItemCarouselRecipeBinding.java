/*
 * Holds the recipe carousel item's views and six bindable values. These are a RecipeInputBean,
 * duration and description strings, and three Boolean switches for saved state, full-screen mode
 * and the see-recipe button. Each value has an abstract setter for a subclass to implement and a
 * getter that returns the protected field, so reading a value back depends on the subclass storing
 * it. The static factories inflate item_carousel_recipe or bind an existing view of it, filling in
 * DataBindingUtil's default component when none is given.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;

/**
 * @Source res/layout/item_carousel_recipe.xml
 */
public abstract class ItemCarouselRecipeBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.ImageView bookmark;
  @NonNull
  public final androidx.cardview.widget.CardView btnSeeRecipe;
  @NonNull
  public final android.view.View clickable;
  @NonNull
  public final LinearLayout content;
  @NonNull
  public final android.widget.ImageView imgThumbnail;
  @NonNull
  public final android.widget.TextView name;
  @NonNull
  public final android.widget.TextView txtDescription;
  @NonNull
  public final android.widget.TextView txtDuration;
  // variables
  @Bindable
  protected RecipeInputBean mRecipe;
  @Bindable
  protected String mDuration;
  @Bindable
  protected String mDescription;
  /**
   * This is a boxed Boolean, so it and its getter can hold null as well as true or false.
   */
  @Bindable
  protected Boolean mIsSaved;
  @Bindable
  protected Boolean mIsFullScreen;
  @Bindable
  protected Boolean mShowSeeRecipeButton;

  /**
   * The eight views arrive in field order and are stored once. The bindable values stay null until
   * a setter runs.
   */
  protected ItemCarouselRecipeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView bookmark
      , androidx.cardview.widget.CardView btnSeeRecipe
      , android.view.View clickable
      , LinearLayout content
      , android.widget.ImageView imgThumbnail
      , android.widget.TextView name
      , android.widget.TextView txtDescription
      , android.widget.TextView txtDuration
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmark = bookmark;
    this.btnSeeRecipe = btnSeeRecipe;
    this.clickable = clickable;
    this.content = content;
    this.imgThumbnail = imgThumbnail;
    this.name = name;
    this.txtDescription = txtDescription;
    this.txtDuration = txtDuration;
  }

  /**
   * Abstract, so how a new recipe reaches the views is left to the subclass. getRecipe returns
   * mRecipe, which is null before any value is set.
   */
  public abstract void setRecipe(@Nullable com.dranero.fiz.api.mealplanner.RecipeInputBean recipe);
  @Nullable
  public com.dranero.fiz.api.mealplanner.RecipeInputBean getRecipe() {
    return mRecipe;
  }

  public abstract void setDuration(@Nullable String duration);
  @Nullable
  public String getDuration() {
    return mDuration;
  }

  public abstract void setDescription(@Nullable String description);
  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setIsSaved(@Nullable Boolean isSaved);
  @Nullable
  public Boolean getIsSaved() {
    return mIsSaved;
  }

  public abstract void setIsFullScreen(@Nullable Boolean isFullScreen);
  @Nullable
  public Boolean getIsFullScreen() {
    return mIsFullScreen;
  }

  public abstract void setShowSeeRecipeButton(@Nullable Boolean showSeeRecipeButton);
  @Nullable
  public Boolean getShowSeeRecipeButton() {
    return mShowSeeRecipeButton;
  }

  @NonNull
  public static ItemCarouselRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemCarouselRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_carousel_recipe under the given parent and returns its
    // binding, which is cast here to this type.
    return (ItemCarouselRecipeBinding) ViewDataBinding.<ItemCarouselRecipeBinding>inflateInternal(inflater, R.layout.item_carousel_recipe, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCarouselRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemCarouselRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and the
    // caller must add the returned root itself.
    return (ItemCarouselRecipeBinding) ViewDataBinding.<ItemCarouselRecipeBinding>inflateInternal(inflater, R.layout.item_carousel_recipe, null, false, component);
  }

  public static ItemCarouselRecipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemCarouselRecipeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_carousel_recipe using the given component, and casts
    // the result to this type.
    return (ItemCarouselRecipeBinding)bind(component, view, R.layout.item_carousel_recipe);
  }
}

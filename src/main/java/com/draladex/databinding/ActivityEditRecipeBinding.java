/*
 * Abstract data-binding class for the recipe edit screen. It exposes sixteen final view references
 * from activity_edit_recipe and six bindable variables. The variables are a RecipeBean, a URL,
 * cook and prep time strings, a media count and a create flag, each with a getter here and an
 * abstract setter for a subclass. The static inflate and bind overloads all resolve to the
 * activity_edit_recipe layout through ViewDataBinding. The non-deprecated overloads use
 * DataBindingUtil.getDefaultComponent().
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.widget.FlowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dranero.fiz.api.mealplanner.RecipeBean;

/**
 * This class provides access to the legacy view lookup and the data binding API.
 */
public abstract class ActivityEditRecipeBinding extends androidx.databinding.ViewDataBinding {

  /**
   * The add buttons are LinearLayout containers rather than Button widgets, so clicks attach to
   * the container.
   */
  @NonNull
  public final LinearLayout btnAddIngredient;

  @NonNull
  public final LinearLayout btnAddInstructions;

  @NonNull
  public final LinearLayout btnAddPhoto;

  @NonNull
  public final LinearLayout btnCategList;

  @NonNull
  public final LinearLayout btnCooktime;

  @NonNull
  public final LinearLayout btnPreptime;

  @NonNull
  public final LinearLayout btnServings;

  @NonNull
  public final RelativeLayout buttonIngredientList;

  @NonNull
  public final AppBarLayout conAppBar;

  /**
   * FlowLayout comes from the app's own widget package.
   */
  @NonNull
  public final FlowLayout conCategList;

  /**
   * Uses the platform android.widget.EditText, unlike the other layouts here, which use the app's
   * EditText widget.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final NestedScrollView nestedScrollview;

  /**
   * The ingredients and media lists are separate RecyclerViews. Each needs its own adapter and
   * layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerIngredients;

  @NonNull
  public final RecyclerView recyclerMedias;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText txtDescription;

  /**
   * The recipe model object from the meal-planner API. It stays null until setRecipe is called.
   */
  @Bindable
  protected RecipeBean mRecipe;

  @Bindable
  protected String mUrl;

  @Bindable
  protected String mCookTime;

  @Bindable
  protected String mPrepTime;

  /**
   * Boxed as Integer so it can be null before any value is set. Callers unboxing the getter's
   * result must handle null.
   */
  @Bindable
  protected Integer mMediasize;

  /**
   * Boxed as Boolean and null by default, so it is neither true nor false until setIsCreate runs.
   */
  @Bindable
  protected Boolean mIsCreate;

  protected ActivityEditRecipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAddIngredient, LinearLayout btnAddInstructions, LinearLayout btnAddPhoto,
      LinearLayout btnCategList, LinearLayout btnCooktime, LinearLayout btnPreptime,
      LinearLayout btnServings, RelativeLayout buttonIngredientList, AppBarLayout conAppBar,
      FlowLayout conCategList, EditText name, NestedScrollView nestedScrollview,
      RecyclerView recyclerIngredients, RecyclerView recyclerMedias, Toolbar toolbar,
      EditText txtDescription) {
    // The base constructor runs before the view fields are assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddIngredient = btnAddIngredient;
    this.btnAddInstructions = btnAddInstructions;
    this.btnAddPhoto = btnAddPhoto;
    this.btnCategList = btnCategList;
    this.btnCooktime = btnCooktime;
    this.btnPreptime = btnPreptime;
    this.btnServings = btnServings;
    this.buttonIngredientList = buttonIngredientList;
    this.conAppBar = conAppBar;
    this.conCategList = conCategList;
    this.name = name;
    this.nestedScrollview = nestedScrollview;
    this.recyclerIngredients = recyclerIngredients;
    this.recyclerMedias = recyclerMedias;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
  }

  /**
   * Each abstract setter is paired with a concrete getter that reads the matching protected field.
   */
  public abstract void setRecipe(@Nullable RecipeBean Recipe);

  @Nullable
  public RecipeBean getRecipe() {
    // Returns the stored recipe as-is, or null.
    return mRecipe;
  }

  public abstract void setUrl(@Nullable String Url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  public abstract void setCookTime(@Nullable String CookTime);

  @Nullable
  public String getCookTime() {
    // Cook and prep times are held as strings, not numbers.
    return mCookTime;
  }

  public abstract void setPrepTime(@Nullable String PrepTime);

  @Nullable
  public String getPrepTime() {
    return mPrepTime;
  }

  public abstract void setMediasize(@Nullable Integer Mediasize);

  @Nullable
  public Integer getMediasize() {
    // Returns null, not 0, when no size has been set.
    return mMediasize;
  }

  public abstract void setIsCreate(@Nullable Boolean IsCreate);

  @Nullable
  public Boolean getIsCreate() {
    return mIsCreate;
  }

  @NonNull
  public static ActivityEditRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityEditRecipeBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates detached from any parent, with the supplied component.
    return ViewDataBinding.<ActivityEditRecipeBinding>inflateInternal(inflater, R.layout.activity_edit_recipe, null, false, component);
  }

  @NonNull
  public static ActivityEditRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityEditRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // The parent is used for layout parameters. The root is attached to it only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityEditRecipeBinding>inflateInternal(inflater, R.layout.activity_edit_recipe, root, attachToRoot, component);
  }

  public static ActivityEditRecipeBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditRecipeBinding bind(@NonNull View view, Object component) {
    // The view should be the root of an activity_edit_recipe hierarchy. The cast narrows the base
    // ViewDataBinding result.
    return (ActivityEditRecipeBinding)bind(component, view, R.layout.activity_edit_recipe);
  }
}

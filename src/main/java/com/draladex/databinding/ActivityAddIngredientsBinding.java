/*
 * Holds typed references to the views of the activity_add_ingredients layout and four bindable
 * values: a URL, a preparation time, a cooking time and a RecipeBean. The views include an app bar
 * with toolbar, a list with an empty-screen view, an extended floating button and an input row
 * with an add button. Setters are abstract, and the getters return the stored protected fields,
 * which stay null until set. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or the inherited bind with this layout id, differing only in
 * parent handling and in which binding component they use.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.widget.EmptyScreenViews;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dranero.fiz.api.mealplanner.RecipeBean;

public abstract class ActivityAddIngredientsBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is non-null. emptyScreen and maskAdd
   * are typed as this app's EmptyScreenViews and as a plain View respectively.
   */
  @NonNull
  public final ExtendedFloatingActionButton btnAddItems;

  @NonNull
  public final ImageView buttonAdd;

  @NonNull
  public final AppBarLayout conAppBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editIngredient;

  @NonNull
  public final EmptyScreenViews emptyScreen;

  @NonNull
  public final LinearLayout layoutEditAdd;

  @NonNull
  public final View maskAdd;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The four bindable fields are written only through the abstract setters below. Each getter
   * returns its field as last stored.
   */
  @Bindable
  protected String mUrl;

  @Bindable
  protected String mPrepTime;

  /**
   * Holds the whole RecipeBean reference as passed in.
   */
  @Bindable
  protected RecipeBean mRecipe;

  @Bindable
  protected String mCookTime;

  /**
   * Stores the views in the given order. Nothing checks the types beyond the signature, so the
   * caller's argument order alone decides which widget lands in which field.
   */
  protected ActivityAddIngredientsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton btnAddItems, ImageView buttonAdd, AppBarLayout conAppBar,
      ConstraintLayout constraintLayout, EditText editIngredient, EmptyScreenViews emptyScreen,
      LinearLayout layoutEditAdd, View maskAdd, RecyclerView recycler,
      RelativeLayout relativeLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddItems = btnAddItems;
    this.buttonAdd = buttonAdd;
    this.conAppBar = conAppBar;
    this.constraintLayout = constraintLayout;
    this.editIngredient = editIngredient;
    this.emptyScreen = emptyScreen;
    this.layoutEditAdd = layoutEditAdd;
    this.maskAdd = maskAdd;
    this.recycler = recycler;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
  }

  /**
   * In this package's subclass, this and the other three setters only store the value, so the
   * getter reflects it immediately while no view is touched.
   */
  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  public abstract void setPrepTime(@Nullable String prepTime);

  @Nullable
  public String getPrepTime() {
    return mPrepTime;
  }

  public abstract void setRecipe(@Nullable RecipeBean recipe);

  @Nullable
  public RecipeBean getRecipe() {
    return mRecipe;
  }

  public abstract void setCookTime(@Nullable String cookTime);

  @Nullable
  public String getCookTime() {
    return mCookTime;
  }

  /**
   * Fills in DataBindingUtil's default component and passes root and attachToRoot through to the
   * inflation unchanged.
   */
  @NonNull
  public static ActivityAddIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit component and returns the instance typed through
   * inflateInternal's generic parameter.
   */
  @Deprecated
  @NonNull
  public static ActivityAddIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddIngredientsBinding>inflateInternal(inflater, R.layout.activity_add_ingredients, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * to a hierarchy.
   */
  @NonNull
  public static ActivityAddIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddIngredientsBinding>inflateInternal(inflater, R.layout.activity_add_ingredients, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  @NonNull
  public static ActivityAddIngredientsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_add_ingredients.
   */
  @Deprecated
  @NonNull
  public static ActivityAddIngredientsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddIngredientsBinding)bind(component, view, R.layout.activity_add_ingredients);
  }
}

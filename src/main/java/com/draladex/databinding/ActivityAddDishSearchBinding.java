/*
 * Holds typed references to the views of the activity_add_dish_search layout and three bindable
 * values: a loading flag, a dish name and a recipe URL. A concrete subclass turns those values
 * into view updates. Every static factory ends in ViewDataBinding.inflateInternal or the inherited
 * bind with this layout id, so callers receive the subclass instance without naming it. The
 * setters are abstract, so each subclass decides how a value reaches the views. The getters only
 * return the last stored field, which is null until a setter has run.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;

public abstract class ActivityAddDishSearchBinding extends ViewDataBinding {
  /**
   * Each view field is set once by the constructor and never reassigned, and every one is marked
   * non-null, so whoever constructs this binding must supply all twelve from the inflated layout.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final RelativeLayout btnCreateDish;

  @NonNull
  public final RelativeLayout btnCreateRecipe;

  @NonNull
  public final EditText btnEnter;

  @NonNull
  public final RelativeLayout btnImportRecipe;

  @NonNull
  public final RelativeLayout imgContainer1;

  @NonNull
  public final RelativeLayout imgContainer2;

  @NonNull
  public final RelativeLayout imgContainer3;

  @NonNull
  public final LinearLayout layoutBtns;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is a boxed Boolean so it can hold null. The subclass in this package reads null as false
   * when it binds.
   */
  @Bindable
  protected Boolean mIsLoadingPutByUrl;

  @Bindable
  protected String mDishName;

  @Bindable
  protected String mRecipeUrl;

  /**
   * Passes the component, root and observable-field count up to ViewDataBinding, then stores the
   * views. Several arguments share a type (seven are RelativeLayout), so a caller that swaps two
   * of them compiles but wires the wrong widget to a field.
   */
  protected ActivityAddDishSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView btnClear, RelativeLayout btnCreateDish,
      RelativeLayout btnCreateRecipe, EditText btnEnter, RelativeLayout btnImportRecipe,
      RelativeLayout imgContainer1, RelativeLayout imgContainer2, RelativeLayout imgContainer3,
      LinearLayout layoutBtns, RecyclerView recycler, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnClear = btnClear;
    this.btnCreateDish = btnCreateDish;
    this.btnCreateRecipe = btnCreateRecipe;
    this.btnEnter = btnEnter;
    this.btnImportRecipe = btnImportRecipe;
    this.imgContainer1 = imgContainer1;
    this.imgContainer2 = imgContainer2;
    this.imgContainer3 = imgContainer3;
    this.layoutBtns = layoutBtns;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  /**
   * The subclass in this package stores the value, marks it dirty and requests a rebind. The
   * getter below therefore returns the new value at once, while the views change only on the next
   * binding pass.
   */
  public abstract void setIsLoadingPutByUrl(@Nullable Boolean isLoadingPutByUrl);

  @Nullable
  public Boolean getIsLoadingPutByUrl() {
    return mIsLoadingPutByUrl;
  }

  public abstract void setDishName(@Nullable String dishName);

  @Nullable
  public String getDishName() {
    return mDishName;
  }

  public abstract void setRecipeUrl(@Nullable String recipeUrl);

  @Nullable
  public String getRecipeUrl() {
    return mRecipeUrl;
  }

  /**
   * Fills in DataBindingUtil's default component and passes root and attachToRoot through to the
   * inflation unchanged.
   */
  @NonNull
  public static ActivityAddDishSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation as above, but with a caller-chosen component. The result is typed through the
   * generic parameter of inflateInternal rather than by a cast.
   */
  @Deprecated
  @NonNull
  public static ActivityAddDishSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDishSearchBinding>inflateInternal(inflater, R.layout.activity_add_dish_search, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must place the returned root
   * view in a hierarchy itself.
   */
  @NonNull
  public static ActivityAddDishSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDishSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDishSearchBinding>inflateInternal(inflater, R.layout.activity_add_dish_search, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The cast in the overload below holds only if that view
   * came from activity_add_dish_search.
   */
  @NonNull
  public static ActivityAddDishSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDishSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddDishSearchBinding)bind(component, view, R.layout.activity_add_dish_search);
  }
}

/*
 * Holds typed references to the thirty views of the activity_recipe layout and ten bindable
 * variables: a RecipeInputBean, three strings (url, cook time, prep time) and six Boolean flags.
 * The abstract setters are left to a concrete subclass, and each getter returns its stored field,
 * so a value is null until its setter runs. The static factories inflate the layout or attach to
 * an existing root. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones, which use the fixed layout id.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.draladex.R;
import com.draladex.widget.FlowLayout;
import com.draladex.widget.TutorialViewer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;

import me.relex.circleindicator.CircleIndicator3;

public abstract class ActivityRecipeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blockedPremium;

  @NonNull
  public final RelativeLayout btnAddCategories;

  @NonNull
  public final RelativeLayout btnAddIngredient;

  @NonNull
  public final RelativeLayout btnAddInstructions;

  @NonNull
  public final ExtendedFloatingActionButton btnAddToMealBox;

  @NonNull
  public final ExtendedFloatingActionButton btnAddToMealPlanner;

  @NonNull
  public final RelativeLayout btnMore;

  /**
   * TextView in this file is the imported android.widget.TextView, so btnShare and the other text
   * fields are platform text views.
   */
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final CollapsingToolbarLayout collapsible;

  @NonNull
  public final AppBarLayout conAppBar;

  @NonNull
  public final FlowLayout conCategList;

  @NonNull
  public final CoordinatorLayout conSnack;

  @NonNull
  public final ImageView coverMask;

  @NonNull
  public final ViewPager2 coverPager;

  @NonNull
  public final View endPadder;

  @NonNull
  public final ImageView iconAddCategories;

  @NonNull
  public final ImageView iconAddInstruction;

  @NonNull
  public final ImageView iconListShopping;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView imgUrl;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final CircleIndicator3 photoIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerIngredients;

  @NonNull
  public final RecyclerView recyclerInstructions;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView titleMask;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TutorialViewer tutorialViewer;

  /**
   * Written only by a subclass's setRecipe and returned as-is by getRecipe.
   */
  @Bindable
  protected RecipeInputBean mRecipe;

  /**
   * The three String variables may be null; the getters return them unchanged.
   */
  @Bindable
  protected String mUrl;

  @Bindable
  protected String mCookTime;

  @Bindable
  protected String mPrepTime;

  /**
   * The flags are boxed Booleans, so null is a third state separate from false; a caller that
   * unboxes a getter result must check for null first.
   */
  @Bindable
  protected Boolean mEditable;

  @Bindable
  protected Boolean mSaved;

  @Bindable
  protected Boolean mIsSharedUnsaved;

  /**
   * Both meal-planner force flags are stored independently; this class applies no rule between
   * them.
   */
  @Bindable
  protected Boolean mForceAddToMealPlanner;

  @Bindable
  protected Boolean mForceHideAddToMealPlanner;

  @Bindable
  protected Boolean mAddToMealPlanIsPremiumFeature;

  /**
   * Every view argument is stored as passed in a final field, so a subclass must supply all thirty
   * in this parameter order.
   */
  protected ActivityRecipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blockedPremium, RelativeLayout btnAddCategories, RelativeLayout btnAddIngredient,
      RelativeLayout btnAddInstructions, ExtendedFloatingActionButton btnAddToMealBox,
      ExtendedFloatingActionButton btnAddToMealPlanner, RelativeLayout btnMore, TextView btnShare,
      CollapsingToolbarLayout collapsible, AppBarLayout conAppBar, FlowLayout conCategList,
      CoordinatorLayout conSnack, ImageView coverMask, ViewPager2 coverPager, View endPadder,
      ImageView iconAddCategories, ImageView iconAddInstruction, ImageView iconListShopping,
      ImageView iconMore, ImageView imgUrl, NestedScrollView nestedScrollview,
      CircleIndicator3 photoIndicator, ProgressBar progressBar, RecyclerView recyclerIngredients,
      RecyclerView recyclerInstructions, TextView subtitle, TextView text, TextView titleMask,
      Toolbar toolbar, TutorialViewer tutorialViewer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockedPremium = blockedPremium;
    this.btnAddCategories = btnAddCategories;
    this.btnAddIngredient = btnAddIngredient;
    this.btnAddInstructions = btnAddInstructions;
    this.btnAddToMealBox = btnAddToMealBox;
    this.btnAddToMealPlanner = btnAddToMealPlanner;
    this.btnMore = btnMore;
    this.btnShare = btnShare;
    this.collapsible = collapsible;
    this.conAppBar = conAppBar;
    this.conCategList = conCategList;
    this.conSnack = conSnack;
    this.coverMask = coverMask;
    this.coverPager = coverPager;
    this.endPadder = endPadder;
    this.iconAddCategories = iconAddCategories;
    this.iconAddInstruction = iconAddInstruction;
    this.iconListShopping = iconListShopping;
    this.iconMore = iconMore;
    this.imgUrl = imgUrl;
    this.nestedScrollview = nestedScrollview;
    this.photoIndicator = photoIndicator;
    this.progressBar = progressBar;
    this.recyclerIngredients = recyclerIngredients;
    this.recyclerInstructions = recyclerInstructions;
    this.subtitle = subtitle;
    this.text = text;
    this.titleMask = titleMask;
    this.toolbar = toolbar;
    this.tutorialViewer = tutorialViewer;
  }

  /**
   * Left abstract so the concrete binding decides how each value is stored and whether it
   * schedules a rebind.
   */
  public abstract void setRecipe(@Nullable RecipeInputBean recipe);

  public abstract void setUrl(@Nullable String url);

  public abstract void setCookTime(@Nullable String cookTime);

  public abstract void setPrepTime(@Nullable String prepTime);

  public abstract void setEditable(@Nullable Boolean editable);

  public abstract void setSaved(@Nullable Boolean saved);

  public abstract void setIsSharedUnsaved(@Nullable Boolean isSharedUnsaved);

  public abstract void setForceAddToMealPlanner(@Nullable Boolean forceAddToMealPlanner);

  public abstract void setForceHideAddToMealPlanner(@Nullable Boolean forceHideAddToMealPlanner);

  public abstract void setAddToMealPlanIsPremiumFeature(@Nullable Boolean addToMealPlanIsPremiumFeature);

  @Nullable
  public RecipeInputBean getRecipe() {
    return mRecipe;
  }

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  @Nullable
  public String getCookTime() {
    return mCookTime;
  }

  @Nullable
  public String getPrepTime() {
    return mPrepTime;
  }

  /**
   * May return null if setEditable was never called or was given null.
   */
  @Nullable
  public Boolean getEditable() {
    return mEditable;
  }

  @Nullable
  public Boolean getSaved() {
    return mSaved;
  }

  @Nullable
  public Boolean getIsSharedUnsaved() {
    return mIsSharedUnsaved;
  }

  @Nullable
  public Boolean getForceAddToMealPlanner() {
    return mForceAddToMealPlanner;
  }

  @Nullable
  public Boolean getForceHideAddToMealPlanner() {
    return mForceHideAddToMealPlanner;
  }

  @Nullable
  public Boolean getAddToMealPlanIsPremiumFeature() {
    return mAddToMealPlanIsPremiumFeature;
  }

  /**
   * root and attachToRoot follow LayoutInflater.inflate: with attachToRoot false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every call inflates activity_recipe, since the layout id is fixed.
    return ViewDataBinding.<ActivityRecipeBinding>inflateInternal(inflater, R.layout.activity_recipe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attachment, the caller must place the returned root in a hierarchy
    // itself.
    return ViewDataBinding.<ActivityRecipeBinding>inflateInternal(inflater, R.layout.activity_recipe, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_recipe layout, because the layout id is
   * checked against it.
   */
  public static ActivityRecipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecipeBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding from ViewDataBinding.bind is cast to this class.
    return (ActivityRecipeBinding)bind(component, view, R.layout.activity_recipe);
  }
}

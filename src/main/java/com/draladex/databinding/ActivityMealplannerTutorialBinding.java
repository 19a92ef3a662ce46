/*
 * Holds the single SwipeViewPager of the tutorial layout and offers the usual inflate and bind
 * factories. Overloads without a component argument take DataBindingUtil's default component and
 * forward to the deprecated ones, which call ViewDataBinding's static helpers with this layout id
 * and return a typed binding.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.mealplanner.SwipeViewPager;

/**
 * Views of R.layout.activity_mealplanner_tutorial: the pager of tutorial pages of
 * MealPlannerTutorialActivity.
 */
public abstract class ActivityMealplannerTutorialBinding extends ViewDataBinding {
  @NonNull
  public final SwipeViewPager viewPager;

  /**
   * Stores the pager passed in by the subclass in a final field, so viewPager refers to the same
   * pager for the binding's lifetime.
   */
  protected ActivityMealplannerTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMealplannerTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated root is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealplannerTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMealplannerTutorialBinding>inflateInternal(inflater, R.layout.activity_mealplanner_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealplannerTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealplannerTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller is responsible for placing getRoot() on
    // screen.
    return ViewDataBinding.<ActivityMealplannerTutorialBinding>inflateInternal(inflater, R.layout.activity_mealplanner_tutorial, null, false, component);
  }

  @NonNull
  public static ActivityMealplannerTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealplannerTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-typed result of ViewDataBinding.bind to this binding.
    return (ActivityMealplannerTutorialBinding)bind(component, view, R.layout.activity_mealplanner_tutorial);
  }
}

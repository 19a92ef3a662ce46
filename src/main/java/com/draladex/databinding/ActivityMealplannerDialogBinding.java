/*
 * Holds the views of the meal-planner dialog layout, a date label, previous and next arrows, a
 * toolbar and a SwipeViewPager, and provides factories that inflate or bind
 * R.layout.activity_mealplanner_dialog. Each factory passes that layout id to ViewDataBinding,
 * which returns the concrete binding for it. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.mealplanner.SwipeViewPager;

public abstract class ActivityMealplannerDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentDate;

  @NonNull
  public final ImageView goNext;

  @NonNull
  public final ImageView goPrevious;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeViewPager viewPager;

  /**
   * The subclass supplies each widget already found in the inflated tree, and each is stored once
   * in a final field.
   */
  protected ActivityMealplannerDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView currentDate, ImageView goNext, ImageView goPrevious,
      Toolbar toolbar, SwipeViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentDate = currentDate;
    this.goNext = goNext;
    this.goPrevious = goPrevious;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMealplannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true also adds the root to parent; false only uses parent for layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealplannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The layout id decides which concrete binding class is built, and the result is cast to this
    // type.
    return ViewDataBinding.<ActivityMealplannerDialogBinding>inflateInternal(inflater, R.layout.activity_mealplanner_dialog, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityMealplannerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealplannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root starts detached and without parent layout params.
    return ViewDataBinding.<ActivityMealplannerDialogBinding>inflateInternal(inflater, R.layout.activity_mealplanner_dialog, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an activity_mealplanner_dialog layout.
   */
  public static ActivityMealplannerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMealplannerDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds the view with the layout id and casts the result to the dialog binding type.
    return (ActivityMealplannerDialogBinding)bind(bindingComponent, view, R.layout.activity_mealplanner_dialog);
  }
}

/*
 * Gives typed access to the seven views of the meal box layout, from the app bar and toolbar to
 * the pager and tutorial overlay. The concrete binding sets each view once through the protected
 * constructor, and the fields never change afterwards. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_mealbox, and every bind overload ends in
 * ViewDataBinding.bind with that layout. The shorter forms fill in the default component from
 * DataBindingUtil.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.mealplanner.SwipeViewPager;
import com.draladex.widget.TutorialViewer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of R.layout.activity_mealbox: the recipe categories, one page of recipes per category,
 * the add button and the tutorial overlay of MealBoxActivity.
 */
public abstract class ActivityMealboxBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final AppBarLayout conAppBar;

  @NonNull
  public final RecyclerView recyclerCategList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the app's TutorialViewer, so the view at this id in the layout must be of that class.
   */
  @NonNull
  public final TutorialViewer tutorialViewer;

  @NonNull
  public final TextView txtFlightmode;

  /**
   * Typed as the app's SwipeViewPager; if the layout uses another class at this id, the cast in
   * the concrete binding fails.
   */
  @NonNull
  public final SwipeViewPager viewPager;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order, so callers
   * must pass each view in that position.
   */
  protected ActivityMealboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnAdd, AppBarLayout conAppBar, RecyclerView recyclerCategList,
      Toolbar toolbar, TutorialViewer tutorialViewer, TextView txtFlightmode,
      SwipeViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.conAppBar = conAppBar;
    this.recyclerCategList = recyclerCategList;
    this.toolbar = toolbar;
    this.tutorialViewer = tutorialViewer;
    this.txtFlightmode = txtFlightmode;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMealboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil and forwards the parent and attach choice
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMealboxBinding>inflateInternal(inflater, R.layout.activity_mealbox, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is inflated detached, without layout params taken from
    // a parent.
    return ViewDataBinding.<ActivityMealboxBinding>inflateInternal(inflater, R.layout.activity_mealbox, null, false, component);
  }

  @NonNull
  public static ActivityMealboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind returns the binding registered for R.layout.activity_mealbox.
    return (ActivityMealboxBinding)bind(component, view, R.layout.activity_mealbox);
  }
}

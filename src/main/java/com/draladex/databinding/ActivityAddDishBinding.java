/*
 * Holds the eight named views of the activity_add_dish layout as public final fields. The layout
 * declares no binding variables. The static inflate and bind methods pass
 * R.layout.activity_add_dish to ViewDataBinding, which creates the concrete subclass and feeds its
 * views to this constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.mealplanner.SwipeViewPager;
import com.draladex.widget.TutorialViewer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityAddDishBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final AppBarLayout conAppBar;

  @NonNull
  public final RecyclerView recyclerCategList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TutorialViewer tutorialViewer;

  @NonNull
  public final SwipeViewPager viewPager;

  /**
   * The subclass fills these parameters by position from its bindings array, so their order must
   * stay in step with its casts.
   */
  protected ActivityAddDishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnAdd, ImageView btnClose, TextView btnEnter, AppBarLayout conAppBar,
      RecyclerView recyclerCategList, Toolbar toolbar, TutorialViewer tutorialViewer,
      SwipeViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.btnEnter = btnEnter;
    this.conAppBar = conAppBar;
    this.recyclerCategList = recyclerCategList;
    this.toolbar = toolbar;
    this.tutorialViewer = tutorialViewer;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityAddDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads without a component use the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the screen is added to root. Otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityAddDishBinding>inflateInternal(inflater, R.layout.activity_add_dish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent, and the caller must attach the returned root.
    return ViewDataBinding.<ActivityAddDishBinding>inflateInternal(inflater, R.layout.activity_add_dish, null, false, component);
  }

  public static ActivityAddDishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDishBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the activity_add_dish layout, or the cast fails.
    return (ActivityAddDishBinding)bind(component, view, R.layout.activity_add_dish);
  }
}

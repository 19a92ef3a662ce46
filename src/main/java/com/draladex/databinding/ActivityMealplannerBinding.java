/*
 * Exposes the meal-planner screen's views as final fields and offers static factories that either
 * inflate R.layout.activity_mealplanner or bind a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with that layout id, which returns the concrete
 * binding registered for the layout. The overloads without a component fill in DataBindingUtil's
 * default component. A subclass constructor finds the widgets in the inflated tree and passes them
 * in the order this constructor lists them.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.mealplanner.SwipeViewPager;
import com.draladex.widget.TutorialViewer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityMealplannerBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnFab;

  @NonNull
  public final FloatingActionButton btngoToToday;

  @NonNull
  public final AppBarLayout conAppBar;

  @NonNull
  public final CoordinatorLayout conSnack;

  @NonNull
  public final TextView currentDate;

  @NonNull
  public final FloatingActionButton fabNewMealbox;

  @NonNull
  public final ImageView goNext;

  @NonNull
  public final ImageView goPrevious;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TutorialViewer tutorialViewer;

  @NonNull
  public final TextView txtFlightmode;

  @NonNull
  public final SwipeViewPager viewPager;

  /**
   * _localFieldCount sizes the base class's table of observed fields. Each widget field is final
   * and assigned only here, so it points to the same view for the binding's whole life.
   */
  protected ActivityMealplannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnFab, FloatingActionButton btngoToToday, AppBarLayout conAppBar,
      CoordinatorLayout conSnack, TextView currentDate, FloatingActionButton fabNewMealbox,
      ImageView goNext, ImageView goPrevious, Toolbar toolbar, TutorialViewer tutorialViewer,
      TextView txtFlightmode, SwipeViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFab = btnFab;
    this.btngoToToday = btngoToToday;
    this.conAppBar = conAppBar;
    this.conSnack = conSnack;
    this.currentDate = currentDate;
    this.fabNewMealbox = fabNewMealbox;
    this.goNext = goNext;
    this.goPrevious = goPrevious;
    this.toolbar = toolbar;
    this.tutorialViewer = tutorialViewer;
    this.txtFlightmode = txtFlightmode;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMealplannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a non-null parent only supplies layout params; with true, the
    // root is also added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealplannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The explicit type argument casts the result. The layout id must be the one the concrete
    // subclass was registered for.
    return ViewDataBinding.<ActivityMealplannerBinding>inflateInternal(inflater, R.layout.activity_mealplanner, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityMealplannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealplannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false give a detached root with no parent layout params, which the caller
    // must place itself, for example as the activity's content view.
    return ViewDataBinding.<ActivityMealplannerBinding>inflateInternal(inflater, R.layout.activity_mealplanner, null, false, bindingComponent);
  }

  /**
   * Returns the existing or new binding for a view that is the root of an activity_mealplanner
   * layout.
   */
  public static ActivityMealplannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMealplannerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding class to build for the view's tag.
    return (ActivityMealplannerBinding)bind(bindingComponent, view, R.layout.activity_mealplanner);
  }
}

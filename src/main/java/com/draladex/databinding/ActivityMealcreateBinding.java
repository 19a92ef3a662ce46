/*
 * Base type that keeps one public final reference per named view of R.layout.activity_mealcreate
 * and offers static entry points that inflate or bind that layout. The inflate and bind overloads
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads hand the layout id to ViewDataBinding's static helpers and
 * cast or type the result. ActivityMealcreateBindingImpl calls the protected constructor with
 * views looked up from the inflated tree, and callers then read the fields directly.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Views of R.layout.activity_mealcreate, the screen that creates a meal: the dishes of the meal,
 * its date, type, servings and note, under a collapsing cover.
 */
public abstract class ActivityMealcreateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAddDish;

  @NonNull
  public final CollapsingToolbarLayout collapsible;

  @NonNull
  public final AppBarLayout conAppBar;

  @NonNull
  public final LinearLayout conDate;

  @NonNull
  public final LinearLayout conNote;

  @NonNull
  public final LinearLayout conServings;

  @NonNull
  public final LinearLayout conType;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtFlightmode;

  @NonNull
  public final EditText txtNote;

  @NonNull
  public final TextView txtServings;

  @NonNull
  public final TextView txtType;

  /**
   * Parameters follow the field order and are assigned positionally, so two same-typed views, such
   * as any of the five LinearLayouts, can be swapped at a call site without a compile error and
   * land in the wrong fields. _localFieldCount goes to ViewDataBinding unchanged;
   * ActivityMealcreateBindingImpl passes 0.
   */
  protected ActivityMealcreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAddDish, CollapsingToolbarLayout collapsible, AppBarLayout conAppBar,
      LinearLayout conDate, LinearLayout conNote, LinearLayout conServings, LinearLayout conType,
      LinearLayout container, ImageView cover, RelativeLayout layoutProgress,
      NestedScrollView nestedScrollView, RecyclerView recycler, RelativeLayout rootLayout,
      Toolbar toolbar, TextView txtDate, TextView txtFlightmode, EditText txtNote,
      TextView txtServings, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddDish = btnAddDish;
    this.collapsible = collapsible;
    this.conAppBar = conAppBar;
    this.conDate = conDate;
    this.conNote = conNote;
    this.conServings = conServings;
    this.conType = conType;
    this.container = container;
    this.cover = cover;
    this.layoutProgress = layoutProgress;
    this.nestedScrollView = nestedScrollView;
    this.recycler = recycler;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.txtDate = txtDate;
    this.txtFlightmode = txtFlightmode;
    this.txtNote = txtNote;
    this.txtServings = txtServings;
    this.txtType = txtType;
  }

  @NonNull
  public static ActivityMealcreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null; the inflated view is attached
    // to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealcreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_mealcreate and returns the binding made for it,
    // typed by the explicit generic argument rather than a cast.
    return ViewDataBinding.<ActivityMealcreateBinding>inflateInternal(inflater, R.layout.activity_mealcreate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealcreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealcreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and the caller must
    // attach binding.getRoot() itself.
    return ViewDataBinding.<ActivityMealcreateBinding>inflateInternal(inflater, R.layout.activity_mealcreate, null, false, component);
  }

  @NonNull
  public static ActivityMealcreateBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealcreateBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, hence the cast to this class.
    return (ActivityMealcreateBinding)bind(component, view, R.layout.activity_mealcreate);
  }
}

/*
 * Exposes the four views of the meal box search layout: a close image, a text field, a recycler
 * list and a toolbar. The concrete binding sets each view once through the protected constructor.
 * The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.activity_mealboxsearch_search, and the bind overloads end in ViewDataBinding.bind with
 * the same layout. The overloads without a component use the default from DataBindingUtil.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;

/**
 * Views of R.layout.activity_mealboxsearch_search: the search field and the list of matching
 * recipes of SearchMealActivity.
 */
public abstract class ActivityMealboxsearchSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  /**
   * Typed EditText, so text can be read from and written to it directly; the view at this id in
   * the layout must be one.
   */
  @NonNull
  public final EditText btnEnter;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive in alphabetical order of the field names: btnClose, btnEnter, recycler, toolbar.
   */
  protected ActivityMealboxsearchSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, EditText btnEnter, RecyclerView recycler,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnEnter = btnEnter;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMealboxsearchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag unchanged, adding the default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealboxsearchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMealboxsearchSearchBinding>inflateInternal(inflater, R.layout.activity_mealboxsearch_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealboxsearchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealboxsearchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityMealboxsearchSearchBinding>inflateInternal(inflater, R.layout.activity_mealboxsearch_search, null, false, component);
  }

  @NonNull
  public static ActivityMealboxsearchSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealboxsearchSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind returns the binding made for
    // R.layout.activity_mealboxsearch_search; the view is expected to be that layout's root.
    return (ActivityMealboxsearchSearchBinding)bind(component, view, R.layout.activity_mealboxsearch_search);
  }
}

/*
 * Exposes the RecyclerView of R.layout.dialog_mealplanner_select_mealtype as a non-null field and
 * gives the static entry points that produce a binding for that layout. The inflate overloads
 * build a new tree, and the bind overloads wrap an existing root. Every variant without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to its deprecated twin.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;

/**
 * Views of R.layout.dialog_mealplanner_select_mealtype: the list of meal types that SelectTypeDialog
 * fills.
 */
public abstract class DialogMealplannerSelectMealtypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  protected DialogMealplannerSelectMealtypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycler) {
    // The recycler comes from the subclass after it has located the view in the inflated tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  @NonNull
  public static DialogMealplannerSelectMealtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMealplannerSelectMealtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater rules apply: true adds the new tree to root, false only uses root for layout
    // parameters, and a null root does neither.
    return ViewDataBinding.<DialogMealplannerSelectMealtypeBinding>inflateInternal(inflater, R.layout.dialog_mealplanner_select_mealtype, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMealplannerSelectMealtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMealplannerSelectMealtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMealplannerSelectMealtypeBinding>inflateInternal(inflater, R.layout.dialog_mealplanner_select_mealtype, null, false, component);
  }

  @NonNull
  public static DialogMealplannerSelectMealtypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMealplannerSelectMealtypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast because bind returns the general ViewDataBinding type, chosen by the
    // layout id given here.
    return (DialogMealplannerSelectMealtypeBinding)bind(component, view, R.layout.dialog_mealplanner_select_mealtype);
  }
}

/*
 * Holds the observable meal type selector for the meal type item layout and provides the inflate
 * and bind entry points for R.layout.item_select_mealtype. A subclass implements setType to push
 * the type into the views, and getType returns the stored field. The plain overloads hand
 * DataBindingUtil's default component to the deprecated ones, which inflate the layout, optionally
 * under a parent, or wrap an existing view.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.mealplanner.model.TypeSelector;

/**
 * Views of R.layout.item_select_mealtype: one meal type with its icon, tinted with its colour,
 * and its name, from the type variable that SelectTypeDialog sets.
 */
public abstract class ItemSelectMealtypeBinding extends ViewDataBinding {
  /**
   * Null until setType stores a value. The getter returns it unchecked.
   */
  @Bindable
  protected TypeSelector mType;

  protected ItemSelectMealtypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count goes straight to the superclass, and no view fields are kept here.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setType(@Nullable TypeSelector type);

  @Nullable
  public TypeSelector getType() {
    return mType;
  }

  @NonNull
  public static ItemSelectMealtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectMealtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. attachToRoot decides whether
    // the view is added to root or root only supplies layout parameters.
    return ViewDataBinding.<ItemSelectMealtypeBinding>inflateInternal(inflater, R.layout.item_select_mealtype, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectMealtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectMealtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated view is returned detached.
    return ViewDataBinding.<ItemSelectMealtypeBinding>inflateInternal(inflater, R.layout.item_select_mealtype, null, false, component);
  }

  @NonNull
  public static ItemSelectMealtypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectMealtypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_select_mealtype.
    return (ItemSelectMealtypeBinding)bind(component, view, R.layout.item_select_mealtype);
  }
}

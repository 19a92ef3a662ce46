/*
 * Exposes the views of the layout as public final fields and offers static factories that inflate
 * or bind that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_mp_add_shoppinglist, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). bind goes through ViewDataBinding.bind with the same
 * layout id. The concrete subclass supplies the views in its constructor and implements
 * setSelectedTaskListName, which is the only code here that changes mSelectedTaskListName.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Views of R.layout.activity_mp_add_shoppinglist: the ingredients of the planned meals that
 * AddToShoppingActivity adds to a shopping list, and the list they go to.
 */
public abstract class ActivityMpAddShoppinglistBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnCategory;

  @NonNull
  public final LinearLayout conCount;

  @NonNull
  public final ExtendedFloatingActionButton fabAddToShopping;

  @NonNull
  public final ImageView iconList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCount;

  /**
   * Marked Bindable so that the setter can announce changes through notifyPropertyChanged. It
   * stays null until setSelectedTaskListName is called.
   */
  @Bindable
  protected String mSelectedTaskListName;

  /**
   * _localFieldCount is the number of observable fields ViewDataBinding tracks for this binding,
   * and the subclass passes 0. The view arguments arrive already cast from the subclass's bindings
   * array, and because the fields are final they point at the same views for the binding's
   * lifetime.
   */
  protected ActivityMpAddShoppinglistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnCategory, LinearLayout conCount,
      ExtendedFloatingActionButton fabAddToShopping, ImageView iconList, ProgressBar progressBar,
      RecyclerView recycler, Toolbar toolbar, TextView txtCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCategory = btnCategory;
    this.conCount = conCount;
    this.fabAddToShopping = fabAddToShopping;
    this.iconList = iconList;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.txtCount = txtCount;
  }

  /**
   * Implementations store the name, mark it dirty and schedule a rebind that writes it into the
   * layout's text view.
   */
  public abstract void setSelectedTaskListName(@Nullable String selectedTaskListName);

  @Nullable
  public String getSelectedTaskListName() {
    return mSelectedTaskListName;
  }

  @NonNull
  public static ActivityMpAddShoppinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMpAddShoppinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<ActivityMpAddShoppinglistBinding>inflateInternal(inflater, R.layout.activity_mp_add_shoppinglist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMpAddShoppinglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMpAddShoppinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached root that has no parent layout parameters.
    return ViewDataBinding.<ActivityMpAddShoppinglistBinding>inflateInternal(inflater, R.layout.activity_mp_add_shoppinglist, null, false, component);
  }

  @NonNull
  public static ActivityMpAddShoppinglistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMpAddShoppinglistBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated activity_mp_add_shoppinglist layout, and the
    // result is cast to this type.
    return (ActivityMpAddShoppinglistBinding)bind(component, view, R.layout.activity_mp_add_shoppinglist);
  }
}

/*
 * Binds the category-filter row layout to two values, a label string and a nullable selected flag.
 * Static inflate and bind entry points create the binding from the layout resource
 * item_mealbox_category_filter, passing the default binding component when the caller gives none.
 * The two values live in protected fields that only a subclass's setters write, and the getters
 * read them back.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public abstract class ItemMealboxCategoryFilterBinding extends ViewDataBinding {
  /**
   * The layout's ImageView, reached by id; no bound value in this binding writes to it.
   */
  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  /**
   * These values are written only through the abstract setters, so a subclass can record the
   * change and schedule a rebind. The getters return the last value set and never read the views.
   */
  @Bindable
  protected String mText;

  @Bindable
  protected Boolean mIsSelected;

  protected ItemMealboxCategoryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.title = title;
  }

  /**
   * An implementation must store the value and mark it dirty; otherwise the title view keeps its
   * old text.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static ItemMealboxCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMealboxCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemMealboxCategoryFilterBinding>inflateInternal(inflater, R.layout.item_mealbox_category_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMealboxCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMealboxCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view has no parent and no parent layout params until
    // the caller adds it.
    return ViewDataBinding.<ItemMealboxCategoryFilterBinding>inflateInternal(inflater, R.layout.item_mealbox_category_filter, null, false, component);
  }

  public static ItemMealboxCategoryFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMealboxCategoryFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_mealbox_category_filter layout for the cast to hold.
    return (ItemMealboxCategoryFilterBinding)bind(component, view, R.layout.item_mealbox_category_filter);
  }
}

/*
 * Declares the view references and bindable values for the dish category filter item, plus static
 * factories that inflate or bind its layout. The inflate and bind overloads without a component
 * forward to the deprecated ones, passing DataBindingUtil's default component, and all of them use
 * R.layout.item_dish_category_filter. The setters are abstract and left to a subclass, and the
 * getters return the protected fields that subclass writes.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.draladex.R;
import com.draladex.app.mealplanner.categories.MealPlannerCategory;

public abstract class ItemDishCategoryFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final EmojiTextView title;

  @Bindable
  protected MealPlannerCategory mCategory;

  @Bindable
  protected String mText;

  /**
   * A boxed Boolean, so it can be null when no selection state was ever given.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * The subclass passes in the views it found in the inflated layout, and the observed-field count
   * goes straight to ViewDataBinding.
   */
  protected ItemDishCategoryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, EmojiTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setCategory(@Nullable MealPlannerCategory category);

  @Nullable
  public MealPlannerCategory getCategory() {
    return mCategory;
  }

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

  @NonNull
  public static ItemDishCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDishCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root, and root may be null when not
    // attaching.
    return ViewDataBinding.<ItemDishCategoryFilterBinding>inflateInternal(inflater, R.layout.item_dish_category_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDishCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDishCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is created detached and gets no layout params from a parent.
    return ViewDataBinding.<ItemDishCategoryFilterBinding>inflateInternal(inflater, R.layout.item_dish_category_filter, null, false, component);
  }

  public static ItemDishCategoryFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDishCategoryFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to create for the view, and the cast assumes the view
    // was inflated from this layout.
    return (ItemDishCategoryFilterBinding)bind(component, view, R.layout.item_dish_category_filter);
  }
}

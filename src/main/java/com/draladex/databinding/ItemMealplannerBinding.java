/*
 * Holds typed references to the views of the item_mealplanner layout and one bindable Meal. Static
 * inflate and bind entry points create it from that layout resource, passing the default binding
 * component when none is given. A subclass implements setObj; getObj returns the stored Meal.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.mealplanner.model.Meal;
import com.draladex.widget.TextView;

/**
 * Several fields are plain View types, so the constructor does not restrict them to any widget
 * class.
 */
public abstract class ItemMealplannerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View dropHelper;

  /**
   * A ConstraintLayout Group, so setting its visibility also changes the views it references.
   */
  @NonNull
  public final Group group2;

  @NonNull
  public final View simpleSeparator;

  @NonNull
  public final View simpleSeparatorelevated;

  /**
   * The imported TextView is com.draladex.widget.TextView, which is why textView14 names the
   * platform android.widget.TextView in full.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final android.widget.TextView textView14;

  /**
   * An AppCompatTextView, unlike textView10 and textView14.
   */
  @NonNull
  public final AppCompatTextView textView9;

  @NonNull
  public final View view3;

  /**
   * Written only through the subclass's setObj. getObj returns whatever was last stored, including
   * null.
   */
  @Bindable
  protected Meal mObj;

  /**
   * Each view is assigned once to a final field. _localFieldCount goes to the base class
   * unchanged.
   */
  protected ItemMealplannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView3, ConstraintLayout constraintLayout, View dropHelper, Group group2,
      View simpleSeparator, View simpleSeparatorelevated, TextView textView10,
      android.widget.TextView textView14, AppCompatTextView textView9, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView3 = cardView3;
    this.constraintLayout = constraintLayout;
    this.dropHelper = dropHelper;
    this.group2 = group2;
    this.simpleSeparator = simpleSeparator;
    this.simpleSeparatorelevated = simpleSeparatorelevated;
    this.textView10 = textView10;
    this.textView14 = textView14;
    this.textView9 = textView9;
    this.view3 = view3;
  }

  /**
   * An implementation must store the Meal and schedule a rebind for the views to change.
   */
  public abstract void setObj(@Nullable Meal obj);

  @Nullable
  public Meal getObj() {
    return mObj;
  }

  @NonNull
  public static ItemMealplannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMealplannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row joins root. With false, root only provides layout params.
    return ViewDataBinding.<ItemMealplannerBinding>inflateInternal(inflater, R.layout.item_mealplanner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMealplannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMealplannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the view itself.
    return ViewDataBinding.<ItemMealplannerBinding>inflateInternal(inflater, R.layout.item_mealplanner, null, false, component);
  }

  public static ItemMealplannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMealplannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an item_mealplanner layout.
    return (ItemMealplannerBinding)bind(component, view, R.layout.item_mealplanner);
  }
}

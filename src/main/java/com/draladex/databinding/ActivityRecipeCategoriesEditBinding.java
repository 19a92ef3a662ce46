/*
 * Typed holder for the views of the activity_recipe_categories_edit layout and two bindable
 * variables, a MealPlannerCategory and an emoji String, with static factories that inflate the
 * layout or wrap an existing view. Both kinds of factory go through ViewDataBinding, which builds
 * the concrete subclass. The overloads without a component argument supply DataBindingUtil's
 * default component. The setters are abstract so the subclass can flag which variable changed and
 * schedule a rebind, while the getters return the stored fields directly.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiEditText;

import com.draladex.R;
import com.draladex.app.mealplanner.categories.MealPlannerCategory;
import com.github.siyamed.shapeimageview.CircularImageView;

public abstract class ActivityRecipeCategoriesEditBinding extends ViewDataBinding {
  @NonNull
  public final EmojiEditText categ;

  @NonNull
  public final RelativeLayout conEmojiKeyboard;

  @NonNull
  public final CircularImageView icon;

  @NonNull
  public final RelativeLayout iconContainer;

  @NonNull
  public final LinearLayout layContainer;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Category whose name the subclass writes into categ. null is permitted.
   */
  @Bindable
  protected MealPlannerCategory mCategory;

  /**
   * Emoji value, kept separate from the category so that each can change on its own.
   */
  @Bindable
  protected String mEmoji;

  /**
   * The view arguments must come in this order. Each one is kept in its final public field for
   * direct access.
   */
  protected ActivityRecipeCategoriesEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmojiEditText categ, RelativeLayout conEmojiKeyboard,
      CircularImageView icon, RelativeLayout iconContainer, LinearLayout layContainer,
      ConstraintLayout linearLayout, LinearLayout linearLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categ = categ;
    this.conEmojiKeyboard = conEmojiKeyboard;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.layContainer = layContainer;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
  }

  /**
   * The implementation must record the value and request a rebind. Assigning mCategory directly
   * would not update categ.
   */
  public abstract void setCategory(@Nullable MealPlannerCategory category);

  @Nullable
  public MealPlannerCategory getCategory() {
    return mCategory;
  }

  /**
   * Abstract for the same reason as setCategory: the subclass must flag the change before the
   * emoji views refresh.
   */
  public abstract void setEmoji(@Nullable String emoji);

  @Nullable
  public String getEmoji() {
    return mEmoji;
  }

  @NonNull
  public static ActivityRecipeCategoriesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecipeCategoriesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_recipe_categories_edit. root may be null, and when attachToRoot
    // is false it only provides layout parameters.
    return ViewDataBinding.<ActivityRecipeCategoriesEditBinding>inflateInternal(inflater, R.layout.activity_recipe_categories_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecipeCategoriesEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecipeCategoriesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecipeCategoriesEditBinding>inflateInternal(inflater, R.layout.activity_recipe_categories_edit, null, false, component);
  }

  public static ActivityRecipeCategoriesEditBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_recipe_categories_edit layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecipeCategoriesEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (ActivityRecipeCategoriesEditBinding)bind(component, view, R.layout.activity_recipe_categories_edit);
  }
}

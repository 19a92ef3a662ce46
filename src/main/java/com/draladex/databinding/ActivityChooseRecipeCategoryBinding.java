/*
 * Abstract data-binding class for the choose-recipe-category screen. It holds final references to
 * the fourteen views of activity_choose_recipe_category. It also holds one bindable variable,
 * mEmoji, which has a getter here and an abstract setter a subclass implements. The static inflate
 * and bind overloads all resolve to that layout id through ViewDataBinding. The non-deprecated
 * overloads use DataBindingUtil.getDefaultComponent().
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.widget.EditText;
import com.draladex.widget.EmptyScreenViews;
import com.draladex.widget.IconView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * This class provides access to the legacy view lookup and the data binding API.
 */
public abstract class ActivityChooseRecipeCategoryBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final ImageView blockedPremium;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ExtendedFloatingActionButton btnAddCategory;

  @NonNull
  public final RelativeLayout conEmojiKeyboard;

  @NonNull
  public final EditText edtInput1;

  @NonNull
  public final EmptyScreenViews emptyScreen;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View hideBottomSheet;

  @NonNull
  public final IconView icCheck;

  /**
   * A CircularImageView from the shapeimageview library. Its visibility is driven by the emoji
   * variable in the generated implementation.
   */
  @NonNull
  public final CircularImageView icon;

  @NonNull
  public final RelativeLayout iconContainer;

  /**
   * Despite its name this is a ConstraintLayout, and the implementation binds it to slot 0, the
   * layout root.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ConstraintLayout popupNewRecipe;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected String mEmoji;

  protected ActivityChooseRecipeCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView blockedPremium, LinearLayout bottomSheet,
      ExtendedFloatingActionButton btnAddCategory, RelativeLayout conEmojiKeyboard,
      EditText edtInput1, EmptyScreenViews emptyScreen, View hideBottomSheet, IconView icCheck,
      CircularImageView icon, RelativeLayout iconContainer, ConstraintLayout linearLayout,
      ConstraintLayout popupNewRecipe, RecyclerView recycler, TextView txtTitle) {
    // Field assignment follows the base constructor, which needs the root and local field count
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.blockedPremium = blockedPremium;
    this.bottomSheet = bottomSheet;
    this.btnAddCategory = btnAddCategory;
    this.conEmojiKeyboard = conEmojiKeyboard;
    this.edtInput1 = edtInput1;
    this.emptyScreen = emptyScreen;
    this.hideBottomSheet = hideBottomSheet;
    this.icCheck = icCheck;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.linearLayout = linearLayout;
    this.popupNewRecipe = popupNewRecipe;
    this.recycler = recycler;
    this.txtTitle = txtTitle;
  }

  /**
   * Implementations store the value in mEmoji and schedule a rebind. A null value is allowed.
   */
  public abstract void setEmoji(@Nullable String Emoji);

  @Nullable
  public String getEmoji() {
    // Returns the last value passed to setEmoji, or null if it was never set.
    return mEmoji;
  }

  @NonNull
  public static ActivityChooseRecipeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityChooseRecipeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return ViewDataBinding.<ActivityChooseRecipeCategoryBinding>inflateInternal(inflater, R.layout.activity_choose_recipe_category, null, false, component);
  }

  @NonNull
  public static ActivityChooseRecipeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityChooseRecipeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Passes root and attachToRoot through to the inflater unchanged.
    return ViewDataBinding.<ActivityChooseRecipeCategoryBinding>inflateInternal(inflater, R.layout.activity_choose_recipe_category, root, attachToRoot, component);
  }

  public static ActivityChooseRecipeCategoryBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseRecipeCategoryBinding bind(@NonNull View view, Object component) {
    // Cast is required because the base bind returns ViewDataBinding.
    return (ActivityChooseRecipeCategoryBinding)bind(component, view, R.layout.activity_choose_recipe_category);
  }
}

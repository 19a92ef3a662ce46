/*
 * Holds typed, non-null references to the views of the activity_recipe_categories layout and one
 * bindable String, emoji, and offers static factories that produce instances. The inflate
 * overloads build the view tree and the binding together, and the bind overloads wrap a tree that
 * was already inflated. Both go through ViewDataBinding, which creates the concrete subclass, so
 * callers get every view field filled without any findViewById lookups. The overloads without a
 * component argument pass DataBindingUtil's default component on to the deprecated overloads that
 * take one. setEmoji is abstract so the subclass can flag the change and schedule a rebind, while
 * getEmoji only reads the stored field.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ActivityRecipeCategoriesBinding extends ViewDataBinding {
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

  @NonNull
  public final View hideBottomSheet;

  @NonNull
  public final IconView icCheck;

  @NonNull
  public final CircularImageView icon;

  @NonNull
  public final RelativeLayout iconContainer;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout popupNewRecipe;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtTitle;

  /**
   * Backing value for the emoji variable. Only the subclass setter writes it, and null is allowed.
   */
  @Bindable
  protected String mEmoji;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view arguments
   * must come in exactly this order and with these types, because each is stored as given in its
   * final public field.
   */
  protected ActivityRecipeCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, ExtendedFloatingActionButton btnAddCategory,
      RelativeLayout conEmojiKeyboard, EditText edtInput1, EmptyScreenViews emptyScreen,
      View hideBottomSheet, IconView icCheck, CircularImageView icon, RelativeLayout iconContainer,
      ConstraintLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout popupNewRecipe,
      RecyclerView recycler, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.linearLayout2 = linearLayout2;
    this.popupNewRecipe = popupNewRecipe;
    this.recycler = recycler;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract so the implementation can record the change and request a rebind. Assigning mEmoji
   * alone would not refresh the views.
   */
  public abstract void setEmoji(@Nullable String emoji);

  @Nullable
  public String getEmoji() {
    return mEmoji;
  }

  @NonNull
  public static ActivityRecipeCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules. When it is true the inflated tree is added to
    // root; when it is false, root only supplies layout parameters. root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecipeCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_recipe_categories and returns the binding tied to
    // it. A null component means no custom binding component is used.
    return ViewDataBinding.<ActivityRecipeCategoriesBinding>inflateInternal(inflater, R.layout.activity_recipe_categories, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecipeCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecipeCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecipeCategoriesBinding>inflateInternal(inflater, R.layout.activity_recipe_categories, null, false, component);
  }

  @NonNull
  public static ActivityRecipeCategoriesBinding bind(@NonNull View view) {
    // Use this when the tree already exists. view must be the root of an inflated
    // activity_recipe_categories layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecipeCategoriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (ActivityRecipeCategoriesBinding)bind(component, view, R.layout.activity_recipe_categories);
  }
}

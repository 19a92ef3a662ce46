/*
 * Keeps four views of R.layout.new_recipe_web_bottomsheet in final fields, set once by the
 * constructor, so callers reach them without id lookups. All inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id and differ only in parent, attach flag and
 * component. The bind overloads wrap a view already inflated from this layout. No variables are
 * declared, so only the caller updates these views.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Views of R.layout.new_recipe_web_bottomsheet, looked up by id when a recipe is imported from a
 * web address: the address field, its reset button, the add button and its progress.
 */
public abstract class NewRecipeWebBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final EditText editText;

  /**
   * Extended floating action button from the Material Components library.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabAdd;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the four views in argument order; the three leading arguments go straight to
   * ViewDataBinding.
   */
  protected NewRecipeWebBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnReset, EditText editText,
      ExtendedFloatingActionButton fabAdd, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.editText = editText;
    this.fabAdd = fabAdd;
    this.progressBar = progressBar;
  }

  @NonNull
  public static NewRecipeWebBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and leaves the work to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewRecipeWebBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to the given parent; with false the parent only
    // supplies layout params.
    return ViewDataBinding.<NewRecipeWebBottomsheetBinding>inflateInternal(inflater, R.layout.new_recipe_web_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static NewRecipeWebBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewRecipeWebBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewRecipeWebBottomsheetBinding>inflateInternal(inflater, R.layout.new_recipe_web_bottomsheet, null, false, component);
  }

  @NonNull
  public static NewRecipeWebBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewRecipeWebBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from this layout, since bind looks the binding up by that layout
    // id.
    return (NewRecipeWebBottomsheetBinding)bind(component, view, R.layout.new_recipe_web_bottomsheet);
  }
}

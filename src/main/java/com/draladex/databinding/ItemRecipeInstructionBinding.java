/*
 * Holds one observable String for the instruction item layout and offers the usual ways to obtain
 * the binding. The inflate overloads create R.layout.item_recipe_instruction, optionally under a
 * parent. The bind overloads wrap a view already inflated from that layout. The setter is abstract
 * and the getter returns the stored field. Each non-deprecated overload forwards to its deprecated
 * sibling with DataBindingUtil's default component.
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

/**
 * Views of R.layout.item_recipe_instruction: one instruction of a recipe, shown from the
 * recipeInstruction variable that InstructionAdapter sets.
 */
public abstract class ItemRecipeInstructionBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass setter stores a value, and getRecipeInstruction returns it
   * unchecked.
   */
  @Bindable
  protected String mRecipeInstruction;

  protected ItemRecipeInstructionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRecipeInstruction(@Nullable String recipeInstruction);

  @Nullable
  public String getRecipeInstruction() {
    return mRecipeInstruction;
  }

  @NonNull
  public static ItemRecipeInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root as it is inflated. With false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding for it, typed through the
    // explicit type argument.
    return ViewDataBinding.<ItemRecipeInstructionBinding>inflateInternal(inflater, R.layout.item_recipe_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecipeInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent leaves the inflated view detached and ignores its root layout
    // parameters.
    return ViewDataBinding.<ItemRecipeInstructionBinding>inflateInternal(inflater, R.layout.item_recipe_instruction, null, false, component);
  }

  @NonNull
  public static ItemRecipeInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_recipe_instruction.
    return (ItemRecipeInstructionBinding)bind(component, view, R.layout.item_recipe_instruction);
  }
}

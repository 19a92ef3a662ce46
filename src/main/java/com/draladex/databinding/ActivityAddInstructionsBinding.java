/*
 * Holds typed references to the app bar, the toolbar and an instruction text field in the
 * activity_add_instructions layout. It also carries four bindable values: a URL, a preparation
 * time, a cooking time and a RecipeBean. Setters are abstract, and the getters return the
 * protected fields as last stored, which are null until set. The static factories all end in
 * ViewDataBinding.inflateInternal or the inherited bind with this layout id. They differ only in
 * parent handling and in whether the default component is used.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.dranero.fiz.api.mealplanner.RecipeBean;

public abstract class ActivityAddInstructionsBinding extends ViewDataBinding {
  /**
   * The three view fields are non-null and assigned once in the constructor.
   */
  @NonNull
  public final AppBarLayout conAppBar;

  @NonNull
  public final EditText editInstructions;

  @NonNull
  public final Toolbar toolbar;

  /**
   * These bindable fields change only through the abstract setters. In this package's subclass,
   * those setters assign the field and nothing else.
   */
  @Bindable
  protected String mUrl;

  @Bindable
  protected String mPrepTime;

  @Bindable
  protected RecipeBean mRecipe;

  @Bindable
  protected String mCookTime;

  /**
   * Forwards the component, root and observable-field count to ViewDataBinding, then stores the
   * three views in the order given.
   */
  protected ActivityAddInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout conAppBar, EditText editInstructions, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conAppBar = conAppBar;
    this.editInstructions = editInstructions;
    this.toolbar = toolbar;
  }

  /**
   * Each setter here is abstract. Its getter returns the field the subclass stored, with no
   * further processing.
   */
  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  public abstract void setPrepTime(@Nullable String prepTime);

  @Nullable
  public String getPrepTime() {
    return mPrepTime;
  }

  public abstract void setRecipe(@Nullable RecipeBean recipe);

  @Nullable
  public RecipeBean getRecipe() {
    return mRecipe;
  }

  public abstract void setCookTime(@Nullable String cookTime);

  @Nullable
  public String getCookTime() {
    return mCookTime;
  }

  /**
   * Fills in DataBindingUtil's default component and passes root and attachToRoot through to the
   * inflation unchanged.
   */
  @NonNull
  public static ActivityAddInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddInstructionsBinding>inflateInternal(inflater, R.layout.activity_add_instructions, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must attach the returned
   * root.
   */
  @NonNull
  public static ActivityAddInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddInstructionsBinding>inflateInternal(inflater, R.layout.activity_add_instructions, null, false, component);
  }

  @NonNull
  public static ActivityAddInstructionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_add_instructions.
   */
  @Deprecated
  @NonNull
  public static ActivityAddInstructionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddInstructionsBinding)bind(component, view, R.layout.activity_add_instructions);
  }
}

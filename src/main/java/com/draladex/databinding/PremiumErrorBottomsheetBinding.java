package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;

/**
 * Typed access to the views of R.layout.premium_error_bottomsheet. bottomButton is the app's own
 * Button, not android.widget.Button.
 */
public abstract class PremiumErrorBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final Button bottomButton;

  @NonNull
  public final LinearLayout conRoot;

  @NonNull
  public final ImageView imgHandle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtLater;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameters are alphabetical, so conRoot comes second even though it is slot 0 in the bindings
   * array.
   */
  protected PremiumErrorBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bottomButton, LinearLayout conRoot, ImageView imgHandle,
      NestedScrollView nestedScrollView, TextView txtDescription, TextView txtLater,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.conRoot = conRoot;
    this.imgHandle = imgHandle;
    this.nestedScrollView = nestedScrollView;
    this.txtDescription = txtDescription;
    this.txtLater = txtLater;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static PremiumErrorBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static PremiumErrorBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the sheet's view is not
    // added to it.
    return ViewDataBinding.<PremiumErrorBottomsheetBinding>inflateInternal(inflater, R.layout.premium_error_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumErrorBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout_ attributes stay unapplied until the view
    // is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static PremiumErrorBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must attach the returned root itself because no parent is given.
    return ViewDataBinding.<PremiumErrorBottomsheetBinding>inflateInternal(inflater, R.layout.premium_error_bottomsheet, null, false, component);
  }

  /**
   * The view should be the root inflated from premium_error_bottomsheet, because the lookup is
   * keyed to that layout id.
   */
  public static PremiumErrorBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   *
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static PremiumErrorBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type. A view from another layout does not produce this binding.
    return (PremiumErrorBottomsheetBinding)bind(component, view, R.layout.premium_error_bottomsheet);
  }
}

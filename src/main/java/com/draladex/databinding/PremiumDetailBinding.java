package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.AvatarView;

/**
 * Typed access to the views of R.layout.premium_detail. conActions and conBars are held only as
 * View, so any narrower cast relies on the layout's actual element.
 */
public abstract class PremiumDetailBinding extends ViewDataBinding {
  @NonNull
  public final View conActions;

  @NonNull
  public final View conBars;

  @NonNull
  public final LinearLayout conComments;

  @NonNull
  public final CardView conMainBlock;

  @NonNull
  public final ScrollView scrMain;

  @NonNull
  public final CoordinatorLayout snackbar;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final AvatarView vieAvatar;

  /**
   * Parameters are alphabetical, not in slot order. The subclass maps slots such as bindings[9] to
   * conComments to fit this order.
   */
  protected PremiumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View conActions, View conBars, LinearLayout conComments, CardView conMainBlock,
      ScrollView scrMain, CoordinatorLayout snackbar, TextView txtDate, TextView txtDescription,
      AvatarView vieAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conActions = conActions;
    this.conBars = conBars;
    this.conComments = conComments;
    this.conMainBlock = conMainBlock;
    this.scrMain = scrMain;
    this.snackbar = snackbar;
    this.txtDate = txtDate;
    this.txtDescription = txtDescription;
    this.vieAvatar = vieAvatar;
  }

  @NonNull
  public static PremiumDetailBinding inflate(@NonNull LayoutInflater inflater,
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
  public static PremiumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<PremiumDetailBinding>inflateInternal(inflater, R.layout.premium_detail, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout_ attributes are not applied until the view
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
  public static PremiumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach mean the caller must add the returned root to a parent.
    return ViewDataBinding.<PremiumDetailBinding>inflateInternal(inflater, R.layout.premium_detail, null, false, component);
  }

  /**
   * The view should be the root inflated from premium_detail, because the lookup is keyed to that
   * layout id.
   */
  public static PremiumDetailBinding bind(@NonNull View view) {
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
  public static PremiumDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type. A view from another layout does not produce this binding.
    return (PremiumDetailBinding)bind(component, view, R.layout.premium_detail);
  }
}

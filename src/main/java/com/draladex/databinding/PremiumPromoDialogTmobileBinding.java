package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;

/**
 * Typed access to the views of R.layout.premium_promo_dialog_tmobile. txtInfo and txtTitle use the
 * app's TextView type, while the other two text fields use android.widget.TextView.
 */
public abstract class PremiumPromoDialogTmobileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPositive;

  @NonNull
  public final LinearLayout conDialog;

  @NonNull
  public final ScrollView conScrollItems;

  @NonNull
  public final ImageView imgPromoTop;

  @NonNull
  public final TextView tvPrivilegesLabel;

  @NonNull
  public final TextView tvSpecialOfer;

  @NonNull
  public final com.draladex.widget.TextView txtInfo;

  @NonNull
  public final com.draladex.widget.TextView txtTitle;

  /**
   * Parameters are alphabetical. The subclass passes, for example, bindings[8] first because
   * btnPositive sorts first.
   */
  protected PremiumPromoDialogTmobileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPositive, LinearLayout conDialog, ScrollView conScrollItems,
      ImageView imgPromoTop, TextView tvPrivilegesLabel, TextView tvSpecialOfer,
      com.draladex.widget.TextView txtInfo, com.draladex.widget.TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPositive = btnPositive;
    this.conDialog = conDialog;
    this.conScrollItems = conScrollItems;
    this.imgPromoTop = imgPromoTop;
    this.tvPrivilegesLabel = tvPrivilegesLabel;
    this.tvSpecialOfer = tvSpecialOfer;
    this.txtInfo = txtInfo;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static PremiumPromoDialogTmobileBinding inflate(@NonNull LayoutInflater inflater,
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
  public static PremiumPromoDialogTmobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the dialog view is not
    // added to it.
    return ViewDataBinding.<PremiumPromoDialogTmobileBinding>inflateInternal(inflater, R.layout.premium_promo_dialog_tmobile, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumPromoDialogTmobileBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static PremiumPromoDialogTmobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must attach or set the returned root as content itself.
    return ViewDataBinding.<PremiumPromoDialogTmobileBinding>inflateInternal(inflater, R.layout.premium_promo_dialog_tmobile, null, false, component);
  }

  /**
   * The view should be the root inflated from premium_promo_dialog_tmobile, because the lookup is
   * keyed to that layout id.
   */
  public static PremiumPromoDialogTmobileBinding bind(@NonNull View view) {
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
  public static PremiumPromoDialogTmobileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type. A view from another layout does not produce this binding.
    return (PremiumPromoDialogTmobileBinding)bind(component, view, R.layout.premium_promo_dialog_tmobile);
  }
}

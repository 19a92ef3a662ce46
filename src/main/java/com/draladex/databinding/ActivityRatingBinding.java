/*
 * Holds typed references to the ten views of the activity_rating layout, with no bindable
 * variables. The static factories inflate that layout or attach to a view already inflated from
 * it. The overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones, which hand the fixed layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;
import com.draladex.widget.CustomRatingView;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;

public abstract class ActivityRatingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRateNo;

  @NonNull
  public final Button btnRateOk;

  @NonNull
  public final Button btnRateOnStore;

  @NonNull
  public final Button btnSubmitRate;

  @NonNull
  public final LinearLayout conYesNoButton;

  @NonNull
  public final IconView icoClose;

  @NonNull
  public final CustomRatingView ratingBar;

  /**
   * TextView here is the imported com.draladex.widget.TextView; only txtRatingTitle holds a
   * platform android.widget.TextView, which is why that type is spelled out.
   */
  @NonNull
  public final TextView txtRatingMessage;

  @NonNull
  public final TextView txtRatingQuestion;

  @NonNull
  public final android.widget.TextView txtRatingTitle;

  /**
   * The view arguments are stored in their final fields exactly as passed, so a subclass must
   * supply them in this parameter order.
   */
  protected ActivityRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRateNo, Button btnRateOk, Button btnRateOnStore, Button btnSubmitRate,
      LinearLayout conYesNoButton, IconView icoClose, CustomRatingView ratingBar,
      TextView txtRatingMessage, TextView txtRatingQuestion,
      android.widget.TextView txtRatingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRateNo = btnRateNo;
    this.btnRateOk = btnRateOk;
    this.btnRateOnStore = btnRateOnStore;
    this.btnSubmitRate = btnSubmitRate;
    this.conYesNoButton = conYesNoButton;
    this.icoClose = icoClose;
    this.ratingBar = ratingBar;
    this.txtRatingMessage = txtRatingMessage;
    this.txtRatingQuestion = txtRatingQuestion;
    this.txtRatingTitle = txtRatingTitle;
  }

  /**
   * root and attachToRoot follow LayoutInflater.inflate: when attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every call inflates activity_rating no matter which component is
    // passed.
    return ViewDataBinding.<ActivityRatingBinding>inflateInternal(inflater, R.layout.activity_rating, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and without attaching, through the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root view has no parent; the caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityRatingBinding>inflateInternal(inflater, R.layout.activity_rating, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_rating layout, because the layout id is
   * checked against it.
   */
  public static ActivityRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding returned by ViewDataBinding.bind is cast to this class.
    return (ActivityRatingBinding)bind(component, view, R.layout.activity_rating);
  }
}

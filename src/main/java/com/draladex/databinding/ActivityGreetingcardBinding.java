/*
 * Declares the view references for the greeting card screen and the static ways to obtain them,
 * either by inflating the activity_greetingcard layout or by binding a view already inflated from
 * it. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the ones that
 * take one. Those call ViewDataBinding's inflateInternal or bind with the layout id.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityGreetingcardBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout btnShare;

  @NonNull
  public final RelativeLayout conRoot;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout greetingCard;

  @NonNull
  public final RoundedImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives views a subclass already located in the inflated layout and keeps them in final
   * fields; _localFieldCount tells the base class how many observable inputs to track.
   */
  protected ActivityGreetingcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, RelativeLayout btnShare, RelativeLayout conRoot,
      ConstraintLayout constraintLayout, EditText editText, FrameLayout greetingCard,
      RoundedImageView imageView3, ImageView imageView4, ImageView imageView5, ScrollView scrollView,
      TextView textView6, TextView textView7, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnShare = btnShare;
    this.conRoot = conRoot;
    this.constraintLayout = constraintLayout;
    this.editText = editText;
    this.greetingCard = greetingCard;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.scrollView = scrollView;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGreetingcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the new views are added to root, when false
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGreetingcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Lets the caller pick the binding component; every inflate overload ends in one of the two
    // inflateInternal calls with the same layout id.
    return ViewDataBinding.<ActivityGreetingcardBinding>inflateInternal(inflater, R.layout.activity_greetingcard, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityGreetingcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and the caller
    // attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGreetingcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityGreetingcardBinding>inflateInternal(inflater, R.layout.activity_greetingcard, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_greetingcard layout; the result is cast to
   * this type.
   */
  public static ActivityGreetingcardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGreetingcardBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityGreetingcardBinding)bind(bindingComponent, view, R.layout.activity_greetingcard);
  }
}

/*
 * Exposes the single RecyclerView of the circle-sharing bottom sheet layout. A binding comes
 * either from inflating choose_circle_share_bottomsheet or from wrapping an existing view from it.
 * The public overloads supply DataBindingUtil's default component and delegate to deprecated forms
 * that take the component explicitly. Only those deprecated forms reach ViewDataBinding.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;

/**
 * Views of R.layout.choose_circle_share_bottomsheet: the list of circles to share a recipe with.
 */
public abstract class ChooseCircleShareBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  protected ChooseCircleShareBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycler) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  @NonNull
  public static ChooseCircleShareBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true the inflated layout is added to root, otherwise
    // root only shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseCircleShareBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChooseCircleShareBottomsheetBinding>inflateInternal(inflater, R.layout.choose_circle_share_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseCircleShareBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseCircleShareBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with no parent and attachToRoot false.
    return ViewDataBinding.<ChooseCircleShareBottomsheetBinding>inflateInternal(inflater, R.layout.choose_circle_share_bottomsheet, null, false, component);
  }

  @NonNull
  public static ChooseCircleShareBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseCircleShareBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for the view before it is
    // cast here.
    return (ChooseCircleShareBottomsheetBinding)bind(component, view, R.layout.choose_circle_share_bottomsheet);
  }
}

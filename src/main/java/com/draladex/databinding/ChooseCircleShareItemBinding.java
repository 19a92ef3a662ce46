/*
 * Holds the cover image and two text views of one row in the circle share list. It builds that
 * binding from choose_circle_share_item, either by inflation or by wrapping an inflated view.
 * Overloads without a component use DataBindingUtil.getDefaultComponent and forward to the
 * deprecated ones. Those deprecated overloads call inflateInternal or the base bind with the
 * layout id.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * Views of R.layout.choose_circle_share_item: one circle with its cover, name and details.
 */
public abstract class ChooseCircleShareItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtName;

  /**
   * The parameters come in cover, details, name order, and the subclass orders its casts to match.
   */
  protected ChooseCircleShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCover, TextView txtDetails, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCover = imgCover;
    this.txtDetails = txtDetails;
    this.txtName = txtName;
  }

  @NonNull
  public static ChooseCircleShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A caller can pass a parent for layout parameters and keep the row unattached by giving false
    // for attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseCircleShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChooseCircleShareItemBinding>inflateInternal(inflater, R.layout.choose_circle_share_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseCircleShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseCircleShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row's root view gets no layout parameters from a container.
    return ViewDataBinding.<ChooseCircleShareItemBinding>inflateInternal(inflater, R.layout.choose_circle_share_item, null, false, component);
  }

  @NonNull
  public static ChooseCircleShareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseCircleShareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding the base class returns, and the cast relies
    // on that binding being for this layout.
    return (ChooseCircleShareItemBinding)bind(component, view, R.layout.choose_circle_share_item);
  }
}

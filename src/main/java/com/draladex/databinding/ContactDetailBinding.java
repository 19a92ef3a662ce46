/*
 * Declares typed handles for the views of the contact_detail layout, plus static entry points that
 * create them. The inflate methods inflate R.layout.contact_detail, and the bind methods attach to
 * a view that was already inflated from it. Both go through ViewDataBinding, and the located views
 * reach the protected constructor from the subclass. Each field is final and set once there, so
 * callers reach the layout's views directly.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.AvatarView;
import com.draladex.widget.TextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ContactDetailBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnEdit;

  @NonNull
  public final LinearLayout conActions;

  @NonNull
  public final LinearLayout conContactDetails;

  @NonNull
  public final FrameLayout conMain;

  @NonNull
  public final LinearLayout conOtherFields;

  @NonNull
  public final AvatarView imgAvatarView;

  @NonNull
  public final ImageView imgFamilyCover;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFunction;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoInformation;

  @NonNull
  public final View vieHeaderOverlay;

  /**
   * Arguments arrive in parameter order, not layout order; ContactDetailBindingImpl casts them
   * from its bindings array and passes 0 as _localFieldCount because it observes no fields.
   */
  protected ContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnEdit, LinearLayout conActions, LinearLayout conContactDetails,
      FrameLayout conMain, LinearLayout conOtherFields, AvatarView imgAvatarView,
      ImageView imgFamilyCover, NestedScrollView scrollView, Toolbar toolbar, TextView txtFunction,
      TextView txtName, TextView txtNoInformation, View vieHeaderOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.conActions = conActions;
    this.conContactDetails = conContactDetails;
    this.conMain = conMain;
    this.conOtherFields = conOtherFields;
    this.imgAvatarView = imgAvatarView;
    this.imgFamilyCover = imgFamilyCover;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtFunction = txtFunction;
    this.txtName = txtName;
    this.txtNoInformation = txtNoInformation;
    this.vieHeaderOverlay = vieHeaderOverlay;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true the inflated layout is
   * added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.contact_detail and returns its binding, passing component on to the
    // binding that is created.
    return ViewDataBinding.<ContactDetailBinding>inflateInternal(inflater, R.layout.contact_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout's root parameters are not resolved
    // against any parent.
    return ViewDataBinding.<ContactDetailBinding>inflateInternal(inflater, R.layout.contact_detail, null, false, component);
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View view) {
    // Works on a view already inflated from contact_detail instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given the contact_detail layout id, and the result is cast to this
    // type; a view from another layout does not fit that cast.
    return (ContactDetailBinding)bind(component, view, R.layout.contact_detail);
  }
}

/*
 * Abstract data-binding class for the category-create screen, built on ViewDataBinding. It holds
 * final references to the eight views of the activity_category_create layout, and the subclass
 * constructor supplies them after the layout has been mapped. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() as the binding
 * component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.EditText;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;

/**
 * This class provides access to the legacy view lookup and the data binding API.
 */
public abstract class ActivityCategoryCreateBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final LinearLayout conList;

  @NonNull
  public final EditText edtListName;

  @NonNull
  public final IconView icLeftIcon;

  @NonNull
  public final IconView icoLockStatus;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Switch swiSharingCategory;

  @NonNull
  public final TextView txtSharedStatusInfo;

  /**
   * Typed as the platform android.widget.TextView, while txtSharedStatusInfo uses the imported
   * com.draladex.widget.TextView. That is why the platform type has to be written out in full
   * here.
   */
  @NonNull
  public final android.widget.TextView txtSharedStatusTitle;

  protected ActivityCategoryCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout conList, EditText edtListName, IconView icLeftIcon, IconView icoLockStatus,
      ScrollView scrollView, Switch swiSharingCategory, TextView txtSharedStatusInfo,
      android.widget.TextView txtSharedStatusTitle) {
    // The super call must come first. _localFieldCount is the number of observable local fields
    // the base class tracks, and the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.conList = conList;
    this.edtListName = edtListName;
    this.icLeftIcon = icLeftIcon;
    this.icoLockStatus = icoLockStatus;
    this.scrollView = scrollView;
    this.swiSharingCategory = swiSharingCategory;
    this.txtSharedStatusInfo = txtSharedStatusInfo;
    this.txtSharedStatusTitle = txtSharedStatusTitle;
  }

  @NonNull
  public static ActivityCategoryCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload, using the app-wide default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityCategoryCreateBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // The parent is null and attachToRoot is false, so the inflated tree stays detached. The type
    // argument fixes the return type, so no cast is needed.
    return ViewDataBinding.<ActivityCategoryCreateBinding>inflateInternal(inflater, R.layout.activity_category_create, null, false, component);
  }

  @NonNull
  public static ActivityCategoryCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityCategoryCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityCategoryCreateBinding>inflateInternal(inflater, R.layout.activity_category_create, root, attachToRoot, component);
  }

  public static ActivityCategoryCreateBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoryCreateBinding bind(@NonNull View view, Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it. The view is expected to be
    // the root of an activity_category_create layout.
    return (ActivityCategoryCreateBinding)bind(component, view, R.layout.activity_category_create);
  }
}

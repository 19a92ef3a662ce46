/*
 * Exposes the five views of the create_child_account_birthday layout as final fields. It offers
 * two ways to obtain them: inflate builds a fresh view tree and bind wraps one already inflated.
 * The overloads without a component look up the default binding component and forward to the
 * deprecated variants, so all paths reach inflateInternal or the base bind with the same layout
 * id.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;

/**
 * Views of R.layout.create_child_account_birthday: a date picker for the child's birthday, with
 * continue and skip buttons wired by CreateChildAccountBirthdayFragment.
 */
public abstract class CreateChildAccountBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final IconView btnClose;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final LinearLayout conLinear;

  /**
   * DatePicker reports its date as separate year, month and day values, with the month counted
   * from 0.
   */
  @NonNull
  public final DatePicker dateField;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. _localFieldCount
   * sizes the base class's table of observed fields.
   */
  protected CreateChildAccountBirthdayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconView btnClose, Button btnContinue, Button btnSkip,
      LinearLayout conLinear, DatePicker dateField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.conLinear = conLinear;
    this.dateField = dateField;
  }

  @NonNull
  public static CreateChildAccountBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app installs one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateChildAccountBirthdayBinding>inflateInternal(inflater, R.layout.create_child_account_birthday, root, attachToRoot, component);
  }

  @NonNull
  public static CreateChildAccountBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the returned root is detached and carries no parent
    // layout parameters.
    return ViewDataBinding.<CreateChildAccountBirthdayBinding>inflateInternal(inflater, R.layout.create_child_account_birthday, null, false, component);
  }

  @NonNull
  public static CreateChildAccountBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateChildAccountBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a create_child_account_birthday tree, or no binding of this type
    // can be produced for it.
    return (CreateChildAccountBirthdayBinding)bind(component, view, R.layout.create_child_account_birthday);
  }
}

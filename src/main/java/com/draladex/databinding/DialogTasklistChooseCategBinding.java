/*
 * Exposes the ListView of R.layout.dialog_tasklist_choose_categ as a non-null field and offers
 * static inflate and bind factories for that layout. Calls without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those hand the layout id to
 * ViewDataBinding so that it can build the matching subclass.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * Views of R.layout.dialog_tasklist_choose_categ: the lists ChangeListDialogWidgetActivity offers for
 * the widget.
 */
public abstract class DialogTasklistChooseCategBinding extends ViewDataBinding {
  @NonNull
  public final ListView conList;

  protected DialogTasklistChooseCategBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView conList) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here from the view the subclass found; the field is final afterwards.
    this.conList = conList;
  }

  @NonNull
  public static DialogTasklistChooseCategBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTasklistChooseCategBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false it only takes root's layout
    // parameters, and a null root gives neither.
    return ViewDataBinding.<DialogTasklistChooseCategBinding>inflateInternal(inflater, R.layout.dialog_tasklist_choose_categ, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTasklistChooseCategBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTasklistChooseCategBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTasklistChooseCategBinding>inflateInternal(inflater, R.layout.dialog_tasklist_choose_categ, null, false, component);
  }

  @NonNull
  public static DialogTasklistChooseCategBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTasklistChooseCategBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout, because bind creates the subclass from this
    // layout id alone.
    return (DialogTasklistChooseCategBinding)bind(component, view, R.layout.dialog_tasklist_choose_categ);
  }
}

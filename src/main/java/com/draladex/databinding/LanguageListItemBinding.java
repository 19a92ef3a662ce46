/*
 * Declares the typed binding for the language_list_item layout. Its only exposed view is the
 * RadioButton name, and it has no bindable variables. The static inflate methods create a new view
 * tree for that layout, optionally attached to a parent. The bind methods wrap an existing view.
 * Both go through ViewDataBinding and DataBindingUtil, and LanguageListItemBindingImpl supplies
 * the concrete instance.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public abstract class LanguageListItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton name;

  /**
   * Receives views already found in the layout; the subclass passes the radio button and zero
   * observed fields.
   */
  protected LanguageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit binding component, while the others pass the
    // default one.
    return ViewDataBinding.<LanguageListItemBinding>inflateInternal(inflater, R.layout.language_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LanguageListItemBinding>inflateInternal(inflater, R.layout.language_list_item, null, false, component);
  }

  @NonNull
  public static LanguageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanguageListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type, so view should be the root of a language_list_item
    // tree.
    return (LanguageListItemBinding)bind(component, view, R.layout.language_list_item);
  }
}

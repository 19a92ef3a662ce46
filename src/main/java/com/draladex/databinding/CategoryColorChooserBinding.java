/*
 * Typed view holder for the category_color_chooser layout, holding its single RecyclerView and one
 * bindable variable of type CustomRecurrenceBean. Callers get an instance through inflate or bind,
 * then pass data through setBean, which the concrete subclass implements; getBean returns the last
 * value stored.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.event.edit.recurrency.CustomRecurrenceBean;

public abstract class CategoryColorChooserBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * Stays null until setBean is called, and getBean returns whatever the subclass last stored.
   */
  @Bindable
  protected CustomRecurrenceBean mBean;

  protected CategoryColorChooserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    // The recycler is assigned once here; this class never sets its adapter or layout manager.
    this.recycler = recycler;
  }

  @Nullable
  public CustomRecurrenceBean getBean() {
    return mBean;
  }

  /**
   * Abstract: storing the bean and scheduling any view update are left to the concrete subclass.
   */
  public abstract void setBean(@Nullable CustomRecurrenceBean bean);

  @NonNull
  public static CategoryColorChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryColorChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates category_color_chooser under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<CategoryColorChooserBinding>inflateInternal(inflater, R.layout.category_color_chooser, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryColorChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryColorChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root view, with no layout params taken from a
    // parent.
    return ViewDataBinding.<CategoryColorChooserBinding>inflateInternal(inflater, R.layout.category_color_chooser, null, false, component);
  }

  @NonNull
  public static CategoryColorChooserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryColorChooserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a category_color_chooser layout; the binding found for it is
    // cast to this type.
    return (CategoryColorChooserBinding)bind(component, view, R.layout.category_color_chooser);
  }
}

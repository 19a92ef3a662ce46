/*
 * Holds the member selector layout's list, close icon and two text views as final fields, set once
 * by the protected constructor. The static inflate and bind methods build an instance for
 * R.layout.event_member_selector. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;

public abstract class EventMemberSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ListView conMemberSelector;

  @NonNull
  public final IconView icoClose;

  /**
   * This TextView is the app's widget from the import, while txtselectorTitle must be written as
   * android.widget.TextView to name the platform class.
   */
  @NonNull
  public final TextView txtRatingMessage;

  @NonNull
  public final android.widget.TextView txtselectorTitle;

  /**
   * The subclass passes the four views by position in exactly this order.
   */
  protected EventMemberSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView conMemberSelector, IconView icoClose, TextView txtRatingMessage,
      android.widget.TextView txtselectorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conMemberSelector = conMemberSelector;
    this.icoClose = icoClose;
    this.txtRatingMessage = txtRatingMessage;
    this.txtselectorTitle = txtselectorTitle;
  }

  @NonNull
  public static EventMemberSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventMemberSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventMemberSelectorBinding>inflateInternal(inflater, R.layout.event_member_selector, root, attachToRoot, component);
  }

  @NonNull
  public static EventMemberSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventMemberSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the view is returned unattached.
    return ViewDataBinding.<EventMemberSelectorBinding>inflateInternal(inflater, R.layout.event_member_selector, null, false, component);
  }

  public static EventMemberSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventMemberSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build, and the result is narrowed
    // by the cast.
    return (EventMemberSelectorBinding)bind(component, view, R.layout.event_member_selector);
  }
}

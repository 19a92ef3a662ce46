/*
 * Exposes the copy and delete text views and the editName container of the shout options layout as
 * final fields. Static inflate and bind entry points produce a binding for
 * R.layout.shout_options_fragment. Inflating creates a new view tree and binding wraps one already
 * inflated. Both return the same type, so callers can use the fields at once.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public abstract class ShoutOptionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView delete;

  @NonNull
  public final LinearLayout editName;

  /**
   * Each view reference is stored once and never changed afterwards.
   */
  protected ShoutOptionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView copy, TextView delete, LinearLayout editName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copy = copy;
    this.delete = delete;
    this.editName = editName;
  }

  @NonNull
  public static ShoutOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true with a non-null root adds the inflated view to root; otherwise root only
    // shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoutOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShoutOptionsFragmentBinding>inflateInternal(inflater, R.layout.shout_options_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShoutOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoutOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflater ignores the layout attributes on the XML root.
    return ViewDataBinding.<ShoutOptionsFragmentBinding>inflateInternal(inflater, R.layout.shout_options_fragment, null, false, component);
  }

  public static ShoutOptionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoutOptionsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of this layout; whatever binding the library builds for
    // it is cast to this type.
    return (ShoutOptionsFragmentBinding)bind(component, view, R.layout.shout_options_fragment);
  }
}

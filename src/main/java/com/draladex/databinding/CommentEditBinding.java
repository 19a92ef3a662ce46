/*
 * Exposes the comment_edit layout's text field, typed as the EditText from the app's widget
 * package. A binding comes from inflating the layout or from wrapping an inflated view. Overloads
 * without a component argument fill in DataBindingUtil's default component before delegating.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.EditText;

/**
 * Views of R.layout.comment_edit: the text edited by TextEditActivity.
 */
public abstract class CommentEditBinding extends ViewDataBinding {
  /**
   * Declared with the imported widget type, not android.widget.EditText.
   */
  @NonNull
  public final EditText edtText;

  protected CommentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtText = edtText;
  }

  @NonNull
  public static CommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so the base class inflates comment_edit and returns its binding.
    return ViewDataBinding.<CommentEditBinding>inflateInternal(inflater, R.layout.comment_edit, root, attachToRoot, component);
  }

  @NonNull
  public static CommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the view returns detached.
    return ViewDataBinding.<CommentEditBinding>inflateInternal(inflater, R.layout.comment_edit, null, false, component);
  }

  @NonNull
  public static CommentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the layout id picks the binding class, then the result is cast.
    return (CommentEditBinding)bind(component, view, R.layout.comment_edit);
  }
}

/*
 * Creates bindings for the media_post_thumbnail_add layout, which exposes no view fields, so
 * callers reach its views through getRoot. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id, either attached to a parent or standalone.
 * bind wraps a view that already exists.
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

public abstract class MediaPostThumbnailAddBinding extends ViewDataBinding {
  /**
   * Takes no views, only the component, the root and the observed-field count that a subclass
   * passes on.
   */
  protected MediaPostThumbnailAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MediaPostThumbnailAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPostThumbnailAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaPostThumbnailAddBinding>inflateInternal(inflater, R.layout.media_post_thumbnail_add, root, attachToRoot, component);
  }

  @NonNull
  public static MediaPostThumbnailAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPostThumbnailAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the layout params on the layout's top view are not applied, and the
    // caller attaches the result.
    return ViewDataBinding.<MediaPostThumbnailAddBinding>inflateInternal(inflater, R.layout.media_post_thumbnail_add, null, false, component);
  }

  public static MediaPostThumbnailAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaPostThumbnailAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the top view of a media_post_thumbnail_add layout.
    return (MediaPostThumbnailAddBinding)bind(component, view, R.layout.media_post_thumbnail_add);
  }
}

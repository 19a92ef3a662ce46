/*
 * Holds the ViewPager2 of the full screen media layout and provides static factories to inflate or
 * bind that layout. The factories without a component take DataBindingUtil's default component and
 * forward to deprecated overloads, which call ViewDataBinding's helpers with this layout id.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draladex.R;

/**
 * Views of R.layout.activity_media_list_fullscreen: the pager of full screen medias of
 * MediaListFullScreenActivity.
 */
public abstract class ActivityMediaListFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 coverPager;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged, and coverPager keeps the same pager
   * for the binding's lifetime.
   */
  protected ActivityMediaListFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 coverPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverPager = coverPager;
  }

  @NonNull
  public static ActivityMediaListFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated root is attached to root only when attachToRoot is true; the default component
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMediaListFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMediaListFullscreenBinding>inflateInternal(inflater, R.layout.activity_media_list_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMediaListFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMediaListFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the returned root stays detached until the caller adds
    // getRoot() to a container or window.
    return ViewDataBinding.<ActivityMediaListFullscreenBinding>inflateInternal(inflater, R.layout.activity_media_list_fullscreen, null, false, component);
  }

  @NonNull
  public static ActivityMediaListFullscreenBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMediaListFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMediaListFullscreenBinding)bind(component, view, R.layout.activity_media_list_fullscreen);
  }
}

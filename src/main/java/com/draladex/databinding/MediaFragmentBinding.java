/*
 * Gives callers direct field access to the six views of R.layout.media_fragment, which fill the
 * root RelativeLayout. No variables exist, so callers drive every view themselves. The factories
 * differ only in whether a parent and a component are passed, and all resolve the same layout id.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.draladex.R;
import com.draladex.widget.MediaController;

/**
 * Views of R.layout.media_fragment: one photo or video of the gallery. MediaFragment switches
 * between the picture and the video player and drives the media controller.
 */
public abstract class MediaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout conVideo;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final ImageView imgVideoIcon;

  /**
   * The project's own MediaController widget, not android.widget.MediaController.
   */
  @NonNull
  public final MediaController mcoMediaController;

  @NonNull
  public final ProgressBar pgbLoading;

  /**
   * Video view of type EMVideoView from the ExoMedia library.
   */
  @NonNull
  public final EMVideoView vidVideo;

  /**
   * Saves the six views the subclass found; each field is final, so the binding keeps the same
   * views for its whole lifetime.
   */
  protected MediaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout conVideo, ImageView imgPicture, ImageView imgVideoIcon,
      MediaController mcoMediaController, ProgressBar pgbLoading, EMVideoView vidVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conVideo = conVideo;
    this.imgPicture = imgPicture;
    this.imgVideoIcon = imgVideoIcon;
    this.mcoMediaController = mcoMediaController;
    this.pgbLoading = pgbLoading;
    this.vidVideo = vidVideo;
  }

  @NonNull
  public static MediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaFragmentBinding>inflateInternal(inflater, R.layout.media_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MediaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root to a container itself.
    return ViewDataBinding.<MediaFragmentBinding>inflateInternal(inflater, R.layout.media_fragment, null, false, component);
  }

  @NonNull
  public static MediaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view, which must be the root of a media_fragment layout because the lookup
    // goes by that layout id.
    return (MediaFragmentBinding)bind(component, view, R.layout.media_fragment);
  }
}

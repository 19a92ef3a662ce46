/*
 * Declares typed fields for the video viewer layout: the video view, its media controller, a
 * loading pane, an empty-state text and a footer with a delete control. It also provides static
 * inflate and bind helpers tied to R.layout.video_viewer. Calls without a component use
 * DataBindingUtil's default, and every path ends in inflateInternal or bind with that layout id. A
 * subclass supplies the seven views once through the protected constructor.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.draladex.R;
import com.draladex.widget.MediaController;
import com.draladex.widget.TextView;

public abstract class VideoViewerBinding extends ViewDataBinding {
    /**
     * btnDelete is typed as a RelativeLayout container, not a button widget. Its label is the
     * separate txtDelete field.
     */
    @NonNull
    public final RelativeLayout btnDelete;
    @NonNull
    public final LinearLayout conFooter;
    @NonNull
    public final LinearLayout conLoadingPane;
    /**
     * emptyText and txtDelete use the app's own TextView class rather than
     * android.widget.TextView.
     */
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final MediaController mcoMediaController;
    @NonNull
    public final TextView txtDelete;
    @NonNull
    public final EMVideoView vidVideo;
    /**
     * Parameter order matches field order. Each view is stored once, and the fields are final.
     */
    protected VideoViewerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout btnDelete
        , LinearLayout conFooter
        , LinearLayout conLoadingPane
        , TextView emptyText
        , MediaController mcoMediaController
        , TextView txtDelete
        , EMVideoView vidVideo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.conFooter = conFooter;
        this.conLoadingPane = conLoadingPane;
        this.emptyText = emptyText;
        this.mcoMediaController = mcoMediaController;
        this.txtDelete = txtDelete;
        this.vidVideo = vidVideo;
    }
    @NonNull
    public static VideoViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VideoViewerBinding>inflateInternal(inflater, R.layout.video_viewer, root, attachToRoot, component);
    }
    @NonNull
    public static VideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the caller places the returned root.
        return ViewDataBinding.<VideoViewerBinding>inflateInternal(inflater, R.layout.video_viewer, null, false, component);
    }
    public static VideoViewerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoViewerBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from video_viewer. The cast depends on that.
        return (VideoViewerBinding)bind(component, view, R.layout.video_viewer);
    }
}

/*
 * Holds the views of media_set_detail_preview and the binding of an included header layout, with
 * static methods that inflate the layout or bind an existing view. conHeader is a whole
 * WallListItemHeaderBinding rather than a view, so the header's own views and rebinds are reached
 * through it. Each inflate overload ends in inflateInternal with
 * R.layout.media_set_detail_preview, and the non-deprecated ones pass DataBindingUtil's default
 * component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.media.set.PhotoSetOverviewView;
import com.draladex.widget.TextView;

public abstract class MediaSetDetailPreviewBinding extends ViewDataBinding {
  @NonNull
  public final View conActions;

  /**
   * A child binding, not a view; use conHeader.getRoot() for the header's top view.
   */
  @NonNull
  public final WallListItemHeaderBinding conHeader;

  @NonNull
  public final LinearLayout conMainBlock;

  @NonNull
  public final PhotoSetOverviewView conPhotoSetOverview;

  @NonNull
  public final ScrollView scrMain;

  @NonNull
  public final TextView txtContentText;

  /**
   * A subclass supplies the header binding already built, together with the located views.
   */
  protected MediaSetDetailPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View conActions, WallListItemHeaderBinding conHeader, LinearLayout conMainBlock,
      PhotoSetOverviewView conPhotoSetOverview, ScrollView scrMain, TextView txtContentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conActions = conActions;
    this.conHeader = conHeader;
    this.conMainBlock = conMainBlock;
    this.conPhotoSetOverview = conPhotoSetOverview;
    this.scrMain = scrMain;
    this.txtContentText = txtContentText;
  }

  @NonNull
  public static MediaSetDetailPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaSetDetailPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root; a null root means no parent layout
    // params apply.
    return ViewDataBinding.<MediaSetDetailPreviewBinding>inflateInternal(inflater, R.layout.media_set_detail_preview, root, attachToRoot, component);
  }

  @NonNull
  public static MediaSetDetailPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaSetDetailPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot().
    return ViewDataBinding.<MediaSetDetailPreviewBinding>inflateInternal(inflater, R.layout.media_set_detail_preview, null, false, component);
  }

  public static MediaSetDetailPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaSetDetailPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the top view of a media_set_detail_preview layout.
    return (MediaSetDetailPreviewBinding)bind(component, view, R.layout.media_set_detail_preview);
  }
}

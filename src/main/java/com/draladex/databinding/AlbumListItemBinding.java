/*
 * Abstract binding for the album_list_item layout. It has the same six views, the same bindable
 * item, adapter and height, and the same setter, getter, inflate and bind shape as
 * AlbumListItemAllPhotosBinding. Only the layout resource, R.layout.album_list_item, differs.
 * Subclasses supply the three setters, and the getters return the stored fields, which stay null
 * until a setter runs.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.photo.album.list.AlbumListAdapter;
import com.draladex.widget.AspectRatioRelativeLayout;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;
import com.dranero.fiz.api.media.MediaFilterFrontImage;

public abstract class AlbumListItemBinding extends ViewDataBinding {
  @NonNull
  public final AspectRatioRelativeLayout conImgCover;

  @NonNull
  public final IconView icoCoverIcon;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView txtCount;

  /**
   * Platform TextView, unlike txtCount and txtTitle, which use the imported app widget class of
   * the same short name.
   */
  @NonNull
  public final android.widget.TextView txtInitials;

  @NonNull
  public final TextView txtTitle;

  /**
   * Holds whatever the subclass's setItem stored. getItem returns null until then.
   */
  @Bindable
  protected MediaFilterFrontImage mItem;

  /**
   * Nullable. Whoever reads it for clicks must check for null first.
   */
  @Bindable
  protected AlbumListAdapter mAdapter;

  @Bindable
  protected Integer mHeight;

  /**
   * Expects the views already cast by the subclass, in this order: cover container, icon, cover
   * image, count, initials, title.
   */
  protected AlbumListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AspectRatioRelativeLayout conImgCover, IconView icoCoverIcon, ImageView imgCover,
      TextView txtCount, android.widget.TextView txtInitials, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conImgCover = conImgCover;
    this.icoCoverIcon = icoCoverIcon;
    this.imgCover = imgCover;
    this.txtCount = txtCount;
    this.txtInitials = txtInitials;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract so the implementation can update its dirty state along with the field.
   */
  public abstract void setItem(@Nullable MediaFilterFrontImage item);

  @Nullable
  public MediaFilterFrontImage getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable AlbumListAdapter adapter);

  @Nullable
  public AlbumListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setHeight(@Nullable Integer height);

  @Nullable
  public Integer getHeight() {
    return mHeight;
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends here or in the parent-less form below, always with
    // R.layout.album_list_item.
    return ViewDataBinding.<AlbumListItemBinding>inflateInternal(inflater, R.layout.album_list_item, parent, attachToParent, component);
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<AlbumListItemBinding>inflateInternal(inflater, R.layout.album_list_item, null, false, component);
  }

  public static AlbumListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from album_list_item and not from the all-photos
    // layout.
    return (AlbumListItemBinding) bind(component, view, R.layout.album_list_item);
  }
}

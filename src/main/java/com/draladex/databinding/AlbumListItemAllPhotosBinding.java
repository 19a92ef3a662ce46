/*
 * Abstract binding for one album_list_item_all_photos cell. It holds the cover container, cover
 * image and icon, initials, title and count views, plus three bindable values: the front-image
 * item, the AlbumListAdapter that receives cover clicks, and a height. Subclasses implement the
 * setters so they can update their dirty bits and schedule a rebind. The getters here just return
 * the stored fields, which are null until set. The static inflate and bind methods follow the same
 * pattern as AlbumListBinding, only with this item layout.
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

public abstract class AlbumListItemAllPhotosBinding extends ViewDataBinding {
  @NonNull
  public final AspectRatioRelativeLayout conImgCover;

  @NonNull
  public final IconView icoCoverIcon;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView txtCount;

  /**
   * txtInitials is the platform TextView, while txtCount and txtTitle use
   * com.draladex.widget.TextView. The import takes the short name, so the platform type needs
   * its full name.
   */
  @NonNull
  public final android.widget.TextView txtInitials;

  @NonNull
  public final TextView txtTitle;

  /**
   * The subclass's click callback reads this at click time and passes it, possibly null, to the
   * adapter.
   */
  @Bindable
  protected MediaFilterFrontImage mItem;

  /**
   * May be null. AlbumListItemAllPhotosBindingImpl drops clicks until an adapter is set.
   */
  @Bindable
  protected AlbumListAdapter mAdapter;

  /**
   * Boxed so that null can mean no height has been given.
   */
  @Bindable
  protected Integer mHeight;

  /**
   * The subclass passes these views in this exact order. conImgCover comes from slot 1 there and
   * is the view that gets the click listener.
   */
  protected AlbumListItemAllPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Abstract so the subclass can set its dirty bit and request a rebind along with storing the
   * field.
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
  public static AlbumListItemAllPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlbumListItemAllPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The caller gets the result typed as this abstract class. The cast is done by
    // inflateInternal's generic type parameter.
    return ViewDataBinding.<AlbumListItemAllPhotosBinding>inflateInternal(inflater, R.layout.album_list_item_all_photos, parent, attachToParent, component);
  }

  @NonNull
  public static AlbumListItemAllPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlbumListItemAllPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so a list adapter creating cells through this overload gets roots
    // without container layout params.
    return ViewDataBinding.<AlbumListItemAllPhotosBinding>inflateInternal(inflater, R.layout.album_list_item_all_photos, null, false, component);
  }

  public static AlbumListItemAllPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumListItemAllPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from album_list_item_all_photos.
    return (AlbumListItemAllPhotosBinding) bind(component, view, R.layout.album_list_item_all_photos);
  }
}

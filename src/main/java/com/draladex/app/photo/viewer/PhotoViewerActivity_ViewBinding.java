/*
 * Binds PhotoViewerActivity's four view fields by id. It wires the share and delete buttons to
 * onShareClicked and onDeleteClicked through DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind clears the fields and removes both click listeners.
 */
package com.draladex.app.photo.viewer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draladex.R;

public final class PhotoViewerActivity_ViewBinding implements Unbinder {
  private PhotoViewerActivity target;

  /**
   * Kept only so that unbind can detach the click listeners; the share button has no field in the
   * activity.
   */
  private View btnShareView;
  private View btnDeleteView;

  public PhotoViewerActivity_ViewBinding(PhotoViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must exist in the layout, or the lookup fails with an error naming the field or
   * method that needs it.
   */
  public PhotoViewerActivity_ViewBinding(final PhotoViewerActivity target, View source) {
    this.target = target;

    View view;
    target.mImgPicture = Utils.findRequiredViewAsType(source, R.id.imgPicture, "field 'mImgPicture'", ImageView.class);
    target.mConFooter = Utils.findRequiredView(source, R.id.conFooter, "field 'mConFooter'");
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete' and method 'onDeleteClicked'");
    target.mBtnDelete = view;
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    target.mImgSeparator = Utils.findRequiredView(source, R.id.imgSeparator, "field 'mImgSeparator'");
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onShareClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewerActivity target = this.target;
    // The first unbind clears target, so a second one throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPicture = null;
    target.mConFooter = null;
    target.mBtnDelete = null;
    target.mImgSeparator = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}

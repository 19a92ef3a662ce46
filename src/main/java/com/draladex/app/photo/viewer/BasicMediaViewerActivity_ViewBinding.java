/*
 * Looks up in the layout each view that BasicMediaViewerActivity's @BindView fields name, stores
 * it in those fields, and clears them again on unbind.
 */
package com.draladex.app.photo.viewer;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.draladex.R;
import com.draladex.widget.MediaController;

public class BasicMediaViewerActivity_ViewBinding implements Unbinder {
  private BasicMediaViewerActivity target;

  /**
   * Uses the activity window's decor view as the root that is searched for the ids.
   */
  public BasicMediaViewerActivity_ViewBinding(BasicMediaViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasicMediaViewerActivity_ViewBinding(BasicMediaViewerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when an id is missing or its
    // view has another type, so the layout must hold all seven views.
    target.pgbLoading = Utils.findRequiredViewAsType(source, R.id.pgbLoading, "field 'pgbLoading'", ProgressBar.class);
    target.mImgPicture = Utils.findRequiredViewAsType(source, R.id.imgPicture, "field 'mImgPicture'", ImageView.class);
    target.mVidVideo = Utils.findRequiredViewAsType(source, R.id.vidVideo, "field 'mVidVideo'", EMVideoView.class);
    target.mcoMediaController = Utils.findRequiredViewAsType(source, R.id.mcoMediaController, "field 'mcoMediaController'", MediaController.class);
    target.mConVideo = Utils.findRequiredViewAsType(source, R.id.conVideo, "field 'mConVideo'", FrameLayout.class);
    target.mBtnSelection = Utils.findRequiredViewAsType(source, R.id.btnSelection, "field 'mBtnSelection'", Button.class);
    target.mConFooter = Utils.findRequiredViewAsType(source, R.id.conFooter, "field 'mConFooter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasicMediaViewerActivity target = this.target;
    // Clearing target first means a second unbind call throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pgbLoading = null;
    target.mImgPicture = null;
    target.mVidVideo = null;
    target.mcoMediaController = null;
    target.mConVideo = null;
    target.mBtnSelection = null;
    target.mConFooter = null;
  }
}

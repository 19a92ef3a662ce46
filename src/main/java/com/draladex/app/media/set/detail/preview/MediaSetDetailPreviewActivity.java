/*
 * Shows one media-set wall message: a header with the poster's avatar, a summary sentence chosen
 * by media count and kind, and a relative date; the message text; and a media overview. Loading is
 * inherited from WallMessageDetailActivity, and onDataLoaded binds the views from getObject(). A
 * tap on a media opens the gallery, the more button opens the grid screen, and a double tap calls
 * onBestMomentClicked. A long press on the text offers copy, plus edit and delete when the
 * message's rights allow them. Edits come back through onActivityResult, which forces a reload.
 * Deletes run behind a progress dialog and close the screen on success.
 */
package com.draladex.app.media.set.detail.preview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.detail.WallMessageDetailActivity;
import com.draladex.app.gallery.GallerySwipeActivity;
import com.draladex.app.media.set.OnMediaClickListener;
import com.draladex.app.media.set.detail.grid.MediaSetDetailGridActivity;
import com.draladex.app.wall.TextEditActivity;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.MediaSetDetailPreviewBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.media.MediaUtil;
import com.draladex.util.ui.OnSingleClickListener;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.wall.IWallMessage;

import java.util.ArrayList;

public class MediaSetDetailPreviewActivity extends WallMessageDetailActivity {

    /**
     * The only request code handled in onActivityResult; the gallery is started with 0.
     */
    private static final int REQUEST_CODE_EDIT_TITLE = 1;

    /**
     * One listener, given to the overview widget on every data load.
     */
    private final OnMediaClickListener mOnMediaClickListener = new OnMediaClickListener() {
        @Override
        public void onMediaClick(IWallMessage pWallMessage, IMedia pMedia) {
            Intent galleryIntent = new Intent(MediaSetDetailPreviewActivity.this.thiz, GallerySwipeActivity.class);
            // The gallery gets the whole message id and the tapped media id and starts playing at
            // once; it is started for a result so a deletion there can close this screen.
            IntentUtil.setId(galleryIntent, getObject());
            galleryIntent.putExtra(GallerySwipeActivity.EXTRA_SELECTED_MEDIA, pMedia.getMediaId());
            galleryIntent.putExtra(GallerySwipeActivity.EXTRA_START_PLAY, true);
            startActivityForResult(galleryIntent, 0);
        }

        @Override
        public void onMediaMoreClick(IWallMessage pWallMessage) {
            // Opens the grid screen for the same message, without waiting for a result.
            Intent intent = new Intent(MediaSetDetailPreviewActivity.this.thiz, MediaSetDetailGridActivity.class);
            IntentUtil.setId(intent, getObject());
            startActivity(intent);
        }

        @Override
        public void onMediaDoubleTap(IWallMessage pWallMessage, View pView) {
            onBestMomentClicked();
        }
    };
    private MediaSetDetailPreviewBinding mBinding;

    @Override
    protected void onInitViews(Bundle aSavedInstanceState) {
        // The content view is bound before the super call runs the base class's own view setup;
        // picture notifications are cleared on opening.
        mBinding = DataBindingUtil.setContentView(this, R.layout.media_set_detail_preview);
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.PICTURE);
        super.onInitViews(aSavedInstanceState);
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();

        // Header
        final IWallMessage message = getObject();
        IProfile posterProfile = getPosterProfile();
        mBinding.conHeader.vieAvatar.fill(posterProfile);
        // A tap on the avatar goes to the inherited member handler.
        mBinding.conHeader.vieAvatar.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                onMemberClicked();

            }
        });
        String pictureName = posterProfile.getFirstName();
        int resId;
        // Exactly one media picks the video or picture wording; otherwise the choice is only
        // videos, only photos, or mixed. For example, 2 photos and 1 video give the mixed string,
        // formatted with the poster's first name and the count 3. An empty list also takes the
        // multiple branch, with count 0.
        if (message.getMedias().size() == 1) {
            resId = MediaUtil.isVideo(message) ? R.string.wall_picture_created_video : R.string.wall_picture_created_picture;
        } else {
            resId = MediaUtil.hasOnlyVideos(message) ? R.string.wall_picture_multiple_created_videos : MediaUtil.hasOnlyPhotos(message) ? R.string.wall_picture_multiple_created_pictures : R.string.wall_picture_multiple_created_mix;
        }

        mBinding.conHeader.txtText.setText(HtmlUtil.fromHtml(thiz, resId, pictureName, message.getMedias().size()));
        long date = message.getCreationDate().getTime();
        mBinding.conHeader.txtDate.setText(DateTimeUtil.formatRelativeDateTime(thiz, date));

        // Sub header
        String contentText = message.getText();
        // Null or empty text hides the view with GONE, so it takes no layout space.
        if (!TextUtils.isEmpty(contentText)) {
            mBinding.txtContentText.setText(contentText);
            mBinding.txtContentText.setVisibility(View.VISIBLE);
        } else {
            mBinding.txtContentText.setVisibility(View.GONE);
        }
        mBinding.txtContentText.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no normal click follows.
                showOptionsDialog(message);
                return true;
            }
        });

        // Image Preview
        mBinding.conPhotoSetOverview.setWallMessage(getObject());
        mBinding.conPhotoSetOverview.setOnMediaClickListener(mOnMediaClickListener);
    }

    private void showOptionsDialog(final IWallMessage pWallMessage) {
        // A null message shows no dialog.
        if (pWallMessage == null) {
            return;
        }

        // Create dialog components
        AlertDialog.Builder builder = new AlertDialog.Builder(thiz);
        builder.setTitle(R.string.photo_options_title);

        // Items are added in the order copy, then edit if allowed, then delete if allowed, and the
        // click handler relies on this order by index.
        final ArrayList<String> items = new ArrayList<String>();
        items.add(getString(R.string.photo_options_copy));
        // Boxed and final so the anonymous click listener can capture it.
        final Boolean canEdit;
        // A null rights object or a null flag counts as not allowed.
        if ((pWallMessage.getRights() != null) && (pWallMessage.getRights().getCanUpdate() != null) && pWallMessage.getRights().getCanUpdate()) {
            items.add(getString(R.string.photo_options_edit));
            canEdit = true;
        } else {
            canEdit = false;
        }

        if ((pWallMessage.getRights() != null) && (pWallMessage.getRights().getCanDelete() != null) && pWallMessage.getRights().getCanDelete()) {
            items.add(getString(R.string.photo_options_delete));
        }

        // create dialog
        builder.setItems(items.toArray(new CharSequence[items.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: { // copy
                        //noinspection ConstantConditions
                        ((ClipboardManager) thiz.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", pWallMessage.getText()));
                        BaseActivity.broadCastSnackBarText(getString(R.string.shout_text_copied), thiz, R.color.draladex_green);
                        break;
                    }
                    // Index 1 is edit when edit was added, and delete otherwise. For example,
                    // rights allowing delete only give [copy, delete]; tapping the second item
                    // gives which 1 with canEdit false, so onDelete runs.
                    case 1: { // edit or delete
                        if (canEdit) {
                            Intent intent = new Intent(MediaSetDetailPreviewActivity.this.thiz, TextEditActivity.class);
                            intent.putExtra(TextEditActivity.EXTRA_ACTIVITY_TITLE, R.string.photo_options_edit_title);
                            intent.putExtra(TextEditActivity.EXTRA_TEXT_TO_EDIT, pWallMessage.getText());
                            intent.putExtra(TextEditActivity.EXTRA_META_ID, pWallMessage.getMetaId());
                            // The result comes back through onActivityResult under
                            // REQUEST_CODE_EDIT_TITLE.
                            startActivityForResult(intent, REQUEST_CODE_EDIT_TITLE);
                        } else {
                            onDelete();
                        }
                        break;
                    }
                    // Index 2 exists only when both edit and delete were added.
                    case 2: { // delete
                        onDelete();
                        break;
                    }
                }
            }
        });

        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A deletion reported by the gallery closes this screen; the rest of the method still
        // runs.
        if (resultCode == GallerySwipeActivity.MEDIA_DELETED) {
            finish();
        }

        switch (requestCode) {
            case REQUEST_CODE_EDIT_TITLE:
                // Any return from the edit screen forces a network reload, whatever the result
                // code.
                requestLoadData(CacheControl.CACHE_AND_NETWORK_FORCE);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Message for the base class's delete confirmation dialog.
     */
    @Override
    protected CharSequence getDeleteConfirmDialogMessage() {
        return getText(R.string.media_set_detail_delete_confirm);
    }

    @Override
    protected void onDelete() {
        // One request carries both the delete and a network reload of the current family's wall
        // list. The dialog helper runs it, shows ongoing, success and failure messages, and
        // finishes this activity on success.
        final CacheRequest req = DataAccessFactory.newCacheRequest(ApiClientRequestFactory
                .newRequest());
        DataAccess da = DataAccessFactory.getDataAccess();
        da.wallMessageDelete(req, getMetaId());

        // Delete could impact the next family wall, reload !
        da.getWallMessageList(req, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        RequestWithDialog.getBuilder()
                .messageOngoing(R.string.media_set_detail_deleting)
                .messageSuccess(R.string.media_set_detail_delete_success)
                .messageFail()
                .finishOnSuccess(true)
                .build()
                .doIt(thiz, req);
    }

    /**
     * Left empty; the views are filled in onDataLoaded instead.
     */
    @Override
    protected void populateDetails() {
        // We don't need this here
    }

    @Override
    protected boolean getShowEditButton() {
        // No edit button here; editing is offered through the long-press dialog.
        return false;
    }
}

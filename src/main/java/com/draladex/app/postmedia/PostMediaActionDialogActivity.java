/*
 * Shows a confirmation dialog for a media upload, built from the launching intent's extras, and
 * turns the user's button choice into a start command for PostMediaService. The EXTRA_MODE extra
 * picks between an abort-only yes/no prompt and a retry-or-abort prompt. Each command carries the
 * upload id copied from the launching intent, and a retry also carries the parameters, operation
 * and media list. mUploadType is set in onInit and read in the retry branch of onInitViews, so
 * onInit needs to have run first. Any dismissal of the dialog finishes the activity.
 */
package com.draladex.app.postmedia;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.backgroundupload.UploadInfo;

public class PostMediaActionDialogActivity extends BaseActivity {

    /**
     * Extra keys are prefixed with the fully qualified class name, so they cannot clash with other
     * keys carried in the same intent.
     */
    private static final String PREFIX = PostMediaActionDialogActivity.class.getName() + ".";
    public static final String EXTRA_MODE = PREFIX + "EXTRA_MODE";
    public static final int EXTRA_MODE_ABORT = 0;
    public static final int EXTRA_MODE_RETRY_ABORT = 1;

    public static final String EXTRA_UPLOAD_TYPE = PREFIX + "EXTRA_UPLOAD_TYPE";

    private UploadInfo.UploadType mUploadType;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Stays null if the launching intent carries no upload type.
        mUploadType = (UploadInfo.UploadType) getIntent().getSerializableExtra(EXTRA_UPLOAD_TYPE);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // An intent without a mode gets the abort prompt.
        final int mode = getIntent().getIntExtra(EXTRA_MODE, EXTRA_MODE_ABORT);
        switch (mode) {
            case EXTRA_MODE_ABORT: {
                builder.setTitle(R.string.postVideo_actionDialog_abort_title);
                builder.setMessage(R.string.postVideo_actionDialog_abort_message);
                // A null listener means "No" only dismisses the dialog, and the dismiss listener
                // then finishes the activity.
                builder.setNegativeButton(getText(R.string.common_no), null);
                builder.setPositiveButton(getText(R.string.common_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent abortIntent = new Intent(PostMediaService.ACTION_ABORT);
                                abortIntent.setClass(getApplicationContext(), PostMediaService.class);
                                // The id the service should abort is forwarded unchanged; if the
                                // launching intent has none, -1 is sent.
                                abortIntent.putExtra(PostMediaService.EXTRA_UPLOAD_ID,
                                        getIntent().getIntExtra(PostMediaService.EXTRA_UPLOAD_ID, -1));
                                startService(abortIntent);
                            }
                        });
                break;
            }
            case EXTRA_MODE_RETRY_ABORT: {
                // Only the title depends on the upload type; a type not listed here leaves the
                // dialog without a title.
                switch (mUploadType) {
                    case SINGLE_VIDEO:
                        builder.setTitle(R.string.postVideo_actionDialog_fail_title);
                        break;
                    case SINGLE_PHOTO:
                    case MULTIPLE:
                    case MULTIPLE_PHOTO:
                        builder.setTitle(R.string.postImage_actionDialog_fail_title);
                        break;
                    default:
                        break;
                }
                // The same message is shown for photo, video and mixed uploads.
                builder.setMessage(R.string.postVideo_actionDialog_fail_message);
                // In this mode the negative button aborts instead of just closing, so both buttons
                // send a command to the service.
                builder.setNegativeButton(getText(R.string.common_abort),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent abortIntent = new Intent(PostMediaService.ACTION_ABORT);
                                abortIntent.setClass(getApplicationContext(), PostMediaService.class);
                                abortIntent.putExtra(PostMediaService.EXTRA_UPLOAD_ID,
                                        getIntent().getIntExtra(PostMediaService.EXTRA_UPLOAD_ID, -1));
                                startService(abortIntent);
                            }
                        });
                builder.setPositiveButton(getText(R.string.common_retry),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent retryIntent = new Intent(PostMediaService.ACTION_RETRY);
                                retryIntent.setClass(getApplicationContext(), PostMediaService.class);
                                retryIntent.putExtra(PostMediaService.EXTRA_UPLOAD_ID,
                                        getIntent().getIntExtra(PostMediaService.EXTRA_UPLOAD_ID, -1));
                                // A retry forwards everything the service needs to rerun the
                                // upload; each extra is copied as read, so one missing from the
                                // launching intent arrives as null.
                                retryIntent.putExtra(PostMediaService.EXTRA_PARAMETERS,
                                        getIntent().getBundleExtra(PostMediaService.EXTRA_PARAMETERS));
                                retryIntent.putExtra(PostMediaService.EXTRA_OPERATION,
                                        getIntent().getSerializableExtra(PostMediaService.EXTRA_OPERATION));
                                retryIntent.putExtra(PostMediaService.EXTRA_MEDIA_LIST,
                                        getIntent().getParcelableArrayListExtra(PostMediaService.EXTRA_MEDIA_LIST));
                                startService(retryIntent);
                            }
                        });
                break;
            }
        }
        Dialog dialog = builder.create();
        // Closing by either button, back press or outside tap all pass through here, so the
        // activity never stays open without its dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }
}

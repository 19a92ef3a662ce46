/*
 * Shows one message dialog as its own activity, with a title and body taken from the launching
 * intent's extras. getPendingIntent builds that intent. onInitViews uses the title and body that
 * onInit read from the extras, so the reads must come first. Tapping the dialog's OK button
 * finishes the activity.
 */
package com.draladex.app.dialog;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;

public class SimpleDialogActivity extends BaseActivity implements AlertDialogListener {

    /**
     * Request code given to the dialog and passed back to the click callbacks; this activity shows
     * only one dialog, so the callbacks never check it.
     */
    private static final int DIALOG_MESSAGE = 0;

    /**
     * Prefixing keys with the fully qualified class name keeps these extras from clashing with
     * keys defined elsewhere.
     */
    private static final String PREFIX = SimpleDialogActivity.class.getName() + ".";
    public static final String EXTRA_TITLE = PREFIX + "EXTRA_TITLE";
    public static final String EXTRA_BODY = PREFIX + "EXTRA_BODY";

    private String mTitle;
    private String mBody;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mBody = getIntent().getStringExtra(EXTRA_BODY);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        AlertDialogFragment.newInstance(DIALOG_MESSAGE).title(mTitle).message(mBody).positiveButton(R.string.common_ok).show(thiz);
    }

    public static PendingIntent getPendingIntent(final Context context, final String title, final String body) {
        Intent intent = new Intent(context, SimpleDialogActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_BODY, body);
        // Intent matching ignores extras, and the request code here is always 0. Every call
        // therefore yields the same PendingIntent, and FLAG_UPDATE_CURRENT makes the latest title
        // and body replace earlier ones.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onDialogClickPositive(int requestCode, Object tag) {
        finish();
    }

    /**
     * The dialog has only a positive button, so list and negative clicks need no handling.
     */
    @Override
    public void onDialogClickListItem(int requestCode, int index, Object tag) {}

    @Override
    public void onDialogClickNegative(int requestCode, Object tag) {}
}

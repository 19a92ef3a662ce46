/*
 * Displays one shout loaded by the parent detail activity: the poster's avatar and name, a
 * relative date, the message text with links and smileys, and a link preview when one is cached.
 * onDataLoaded reads the loaded message, sets edit and delete visibility from its rights, fills
 * the preview cache and renders the text, dropping gif links and wrapping other links as shortened
 * anchors. Editing opens the shout editor with the loaded message. Deleting registers a delete and
 * a network refresh of the wall list on one request run behind a progress dialog that finishes the
 * activity on success.
 */
package com.draladex.app.shout.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.draladex.R;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.common.detail.WallMessageDetailActivity;
import com.draladex.app.shout.ShoutOptionsDialogFragment;
import com.draladex.app.shout.edit.ShoutEditActivity;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.ShoutDetailBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.Smiley;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.LinkShortener;
import com.draladex.widget.UrlPreviewer;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.web.OpenGraphDataBean;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class ShoutDetailActivity extends WallMessageDetailActivity {

    private ShoutDetailBinding mBinding;
    /**
     * Link preview data keyed by message id; it lives as long as the activity, and analyseUrls
     * hands it to UrlPreviewer before the text and preview code in onDataLoaded reads it.
     */
    private Map<MetaId, OpenGraphDataBean> mUrlPreviewerCache = new HashMap<>();

    /**
     * Assigned in onDataLoaded and passed to the editor and the options dialog, so it is null
     * until the first load completes.
     */
    IWallMessage message;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
            // The layout is bound before super.onInitViews runs, and shout notifications are
            // cleared with their counter reset each time this method runs.
            mBinding = DataBindingUtil.setContentView(this, R.layout.shout_detail);
            NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.SHOUT);

        super.onInitViews(savedInstanceState);

    }



    /**
     * Maps the message id to its whole text, so UrlPreviewer gets a single entry per shout however
     * many links the text holds.
     */
    private void analyseUrls(final IWallMessage shout) {
        final Map<MetaId, String> objIdToUrlMap = new HashMap<>();
        objIdToUrlMap.put(shout.getMetaId(), shout.getText());
        UrlPreviewer.analyseUrls(objIdToUrlMap, mUrlPreviewerCache);
    }

    @Override
    protected void populateDetails() {
        // already populated
    }

    @Override
    public LoadDataControl getLoadDataControl() {
        return LoadDataControl.ON_RESUME;
    }

    @Override
    protected boolean getShowEditButton() {
        return false;
    }

    @Override
    protected void onEdit() {
        // Runs the parent's handling first, then opens the editor with the message stored by
        // onDataLoaded.
        super.onEdit();
        final Intent intent = new Intent(this, ShoutEditActivity.class);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        message = getObject();
        // Each right counts as false when the rights object or the flag itself is null.
        setEditVisible(message.getRights()!=null && message.getRights().getCanUpdate()!=null && message.getRights().getCanUpdate() ? true : false);
        setDeleteVisible(message.getRights()!=null
                && message.getRights().getCanDelete()!=null
                && message.getRights().getCanDelete() ? true : false);
        analyseUrls(message);

        final IProfile profile = getPosterProfile();
        mBinding.conHeader.vieAvatar.fill(profile);
        mBinding.conHeader.vieAvatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                onMemberClicked();
            }
        });

        final long postedDate = message.getCreationDate().getTime();
        mBinding.conHeader.txtDate.setText(DateTimeUtil.formatRelativeDateTime(thiz, postedDate));

        String messageText = message.getText();
        // The text is HTML-encoded before rendering so markup typed by the user stays literal; for
        // the same reason urls are matched below in encoded form.
        String messageHtml = messageText != null ? TextUtils.htmlEncode(messageText) : null;
        // shoutTextType picks the header string; it starts at 1 so a shout without links counts as
        // text.
        int shoutTextType = 1;
        if (messageText != null && LinkShortener.textContainsUrls(messageText)) {
            // counts the urls kept in the text; stays 0 when all of them are gifs
            shoutTextType = 0;
            for (String url : LinkShortener.extractUrls(messageText)) {
                // The gif check uses the message's single cache entry, not the current url, so a
                // gif preview removes every url; with two non-gif urls both get wrapped and
                // shoutTextType ends at 2.
                if (mUrlPreviewerCache.containsKey(message.getMetaId()) && UrlPreviewer.isAGif(mUrlPreviewerCache.get(message.getMetaId()))) {
                    messageText = messageText.replace(url, "");
                    messageHtml = messageHtml.replace(TextUtils.htmlEncode(url), "");
                } else {
                    // (?<=\s|^) is for checking that last occurred character before "url" is a space or the start of the string
                    // (?=\W+|$) is to check that next occurred character after "url" is a non-word character or the end of the string
                    // Pattern.quote is to avoid issue with special chars inside "url"
                    final String encodedUrl = TextUtils.htmlEncode(url);
                    final String link = getString(R.string.wall_link_comment, encodedUrl, TextUtils.htmlEncode(LinkShortener.shortenLinks(url).toString()));
                    // Matcher.quoteReplacement keeps any dollar sign or backslash in the link text
                    // from being read as a group reference.
                    messageHtml = messageHtml.replaceAll("(?<=\\s|^)" + Pattern.quote(encodedUrl) + "(?=\\W+|$)", Matcher.quoteReplacement(link));
                    shoutTextType++;

                }
            }
            // Remove double space
            messageText = messageText.replaceAll(" {2}", " ");
            // Each pair of spaces becomes one, so a run of four spaces ends as two and a run of
            // three also ends as two; removed urls leave such runs behind.
            messageHtml = messageHtml.replaceAll(" {2}", " ");
        }
        // A missing text or one of a single character hides the text view entirely.
        if (messageText != null && messageText.length() > 1) {
            mBinding.txtContentText.setVisibility(View.VISIBLE);
            // for \n to be visible, must replace them by html <br>
            String messageTextBr = messageHtml.replace("\n", "<br>");
            mBinding.txtContentText.setText(Smiley.getTextWithSmileySpans(thiz, Html.fromHtml(messageTextBr)));
            if (LinkShortener.textContainsUrls(messageText)) {
                // useful to open the link when click on it
                BetterLinkMovementMethod.linkifyHtml(mBinding.txtContentText);
            } else {
                // Only texts without urls are linkified this way and get the long-press options
                // dialog.
                BetterLinkMovementMethod.linkify(15, mBinding.txtContentText);
                mBinding.txtContentText.setOnLongClickListener(v -> {
                    FragmentManager fm = getSupportFragmentManager();
                    // finishDelete is true and fromWall false, so the dialog lists only the copy
                    // item; returning false leaves the long click unconsumed.
                    ShoutOptionsDialogFragment dialogFragment = ShoutOptionsDialogFragment.newInstance(message, true, thiz, false);
                    dialogFragment.show(fm, "fragment_alert");

                    return false;
                });
            }
        } else {
            mBinding.txtContentText.setVisibility(View.GONE);
        }

        final String firstName = profile.getFirstName();
        // A count of 0, reached only when every url was removed as a gif, switches the header to
        // the posted-gif string.
        mBinding.conHeader.txtText.setText(HtmlUtil.fromHtml(thiz, shoutTextType > 0 ? R.string.wall_shout_text : R.string.wall_posted_gif, firstName));

        // The preview is attached only when the cache holds an entry for this message.
        if (mUrlPreviewerCache != null && mUrlPreviewerCache.containsKey(message.getMetaId())) {
            mBinding.conPreviewer.setOgPreview(mUrlPreviewerCache.get(getMetaId()));
        }
    }


    @Override
    protected CharSequence getDeleteConfirmDialogMessage() {
        return getText(R.string.shout_detail_delete_confirm);
    }

    @Override
    protected void onDelete() {
        // The delete and a network fetch of the wall list for the current family scope are both
        // registered on one request before doIt runs it with the progress dialog.
        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final DataAccess access = DataAccessFactory.getDataAccess();
        access.wallMessageDelete(request, getMetaId());
        access.getWallMessageList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);

        RequestWithDialog.getBuilder()
                .messageOngoing(R.string.shout_detail_deleting)
                .messageSuccess(R.string.shout_detail_delete_success)
                .messageFail(R.string.shout_detail_delete_fail)
                .finishOnSuccess(true)
                .build()
                .doIt(thiz, request);
    }
}

/*
 * Creates a new shout or edits an existing one, with an optional GIF picked from a Giphy search or
 * sent from the image keyboard. onInit reads the message and a flag from the intent. onInitViews
 * builds the editor and the GIF search bar, and for an existing message passes its text to
 * UrlPreviewer with mUrlPreviewerCache. onDataLoaded then shows the cached preview and removes GIF
 * links from the text. Any GIF choice is held in gifToSend, which onSave adds to the trimmed text
 * before it sends a create-or-update request and refreshes wall and account data.
 */
package com.draladex.app.shout.edit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.app.wall.WallActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.ShoutEditBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.Smiley;
import com.draladex.util.gif.GifSelectorAdapter;
import com.draladex.util.gif.GiphyAPIManager;
import com.draladex.util.gif.GiphyAPIManagerCallbacks;
import com.draladex.util.validation.Validators;
import com.draladex.widget.EditText;
import com.draladex.widget.IconView;
import com.draladex.widget.UrlPreviewer;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.web.OpenGraphDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoutEditActivity extends EditActivity implements EditText.ImageKeyboardListener, GiphyAPIManagerCallbacks {

    private ShoutEditBinding mBinding;
    private RecyclerView mConGifPreviewSelector;
    private IconView mBtnAddGif;
    private View mGifSearchBar;
    private View mConNoGifFound;
    private EditText mEdtSearchGifText;
    /**
     * Null means a new shout is being written; non-null means an existing message is being edited,
     * and its MetaId is sent with the save.
     */
    IWallMessage message;
    private boolean mFromActivityBar;
    /**
     * Keyed by MetaId; filled through UrlPreviewer.analyseUrls and read in onDataLoaded for the
     * edited message only.
     */
    private Map<MetaId, OpenGraphDataBean> mUrlPreviewerCache = new HashMap<>();
    private Validators mValidators;
    /**
     * URL of the chosen GIF. It is set by onItemClick, onContentClick or onDataLoaded and cleared
     * by the remove button. When set, onSave appends it and showErrors skips the not-empty check.
     */
    private String gifToSend;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // A missing extra yields null, which puts the screen in create mode.
        message = (IWallMessage) getIntent().getSerializableExtra("message");
        mFromActivityBar = getIntent().getBooleanExtra("FROM_ACTIVITY_BAR", false);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.shout_edit);

        // A new shout starts from a single space, which the block below deletes again, so the
        // field ends up empty.
        SpannableStringBuilder initialText = new SpannableStringBuilder((message != null) ? message.getText() : " ");

        mBinding.edtText.requestFocus();
        mBinding.edtText.append(initialText);
        if (message == null) {
            // Remove the placeholder space when creating a new shout
            mBinding.edtText.getText().delete(0, 1);
        }


        mBtnAddGif = (IconView) findViewById(R.id.btnAddGif);
        mBtnAddGif.setOnClickListener(mOnGifClickListener);

        mBinding.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remove button drops the preview and the GIF. Save is turned off only if the
                // text is also empty, because text alone still makes a valid shout.
                mBinding.conUrlPreviewer.resetPreviewer();
                mBinding.edtText.requestFocus();
                if (TextUtils.isEmpty(mBinding.edtText.getText())) {
                    setSaveEnabled(false);
                }
                //Set gif to send to null
                gifToSend = null;
                mBinding.btnRemove.setVisibility(View.GONE);
            }
        });

        mEdtSearchGifText = (EditText) findViewById(R.id.edtSearchGifText);
        mEdtSearchGifText.addTextChangedListener(new TextWatcher() {

            // Debounce: every edit cancels any pending TRIGGER_SEARCH and reposts it 1000 ms
            // later, so a search runs only after a second with no typing. Typing "cat" quickly
            // gives one search, for "cat". An empty field cancels the pending search and posts
            // none.
            class SearchHandler extends Handler {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == TRIGGER_SEARCH) {
                        // Reads the field when the message fires, not when the edit happened, so
                        // the latest text is searched.
                        String searchInput = mEdtSearchGifText.getText().toString();
                        GiphyAPIManager.getInstance().getGifByTag(ShoutEditActivity.this, searchInput);
                    }
                }
            }

            private final int TRIGGER_SEARCH = 5;
            SearchHandler handler = new SearchHandler();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeMessages(TRIGGER_SEARCH);
                if (!s.toString().isEmpty()) {
                    handler.sendEmptyMessageDelayed(TRIGGER_SEARCH, 1000);
                }
            }
        });
        mConGifPreviewSelector = (RecyclerView) findViewById(R.id.conGifPreviewSelector);

        mGifSearchBar = findViewById(R.id.layGifBar);
        mConNoGifFound = findViewById(R.id.conNoGifFound);

        ((IconView) findViewById(R.id.icHideGifSearchBar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnAddGif.setVisibility(View.VISIBLE);
                mGifSearchBar.setVisibility(View.GONE);
                // Clearing the field triggers afterTextChanged with empty text, which cancels any
                // search still pending.
                mEdtSearchGifText.setText("");
            }
        });

        // GIF previews scroll sideways in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mConGifPreviewSelector.setLayoutManager(linearLayoutManager);

        initialText.append(getString(R.string.shout_edit_edtText_hint));
        initialText.delete(0, 1);
        mBinding.edtText.setHint(getString(R.string.shout_edit_edtText_hint));

        // When editing, save is enabled at once because the text is already filled.
        if (message != null) {
            setSaveEnabled(true);
            analyseUrls(message);
        }

        // Requires edtText to be non-empty; showErrors consults this only when no GIF is set.
        mValidators = Validators.newValidators();
        mValidators.addNotEmptyValidator(mBinding.edtText);
        mValidators.addListener(this);

        Smiley.installTextChangedListener(mBinding.edtText);
    }

    private View.OnClickListener mOnGifClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles between the add button and the search bar. Opening the bar asks Giphy for
            // trending GIFs before any search term is typed.
            if (mGifSearchBar.getVisibility() == View.VISIBLE) {
                mGifSearchBar.setVisibility(View.GONE);
                mBtnAddGif.setVisibility(View.VISIBLE);
            } else {
                mBtnAddGif.setVisibility(View.GONE);
                mGifSearchBar.setVisibility(View.VISIBLE);
                mEdtSearchGifText.requestFocus();
                GiphyAPIManager.getInstance().getTrendingGif(ShoutEditActivity.this);
                KeyboardUtil.showKeyboard(mEdtSearchGifText);
            }
        }
    };

    /**
     * Single-entry map from the message's MetaId to its text, analysed against the shared preview
     * cache.
     */
    private void analyseUrls(IWallMessage message) {
        Map<MetaId, String> entities = new HashMap<>();
        entities.put(message.getMetaId(), message.getText());
        UrlPreviewer.analyseUrls(entities, mUrlPreviewerCache);
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        // Nothing is fetched here; loading is reported as finished straight away.
        notifyDataLoaded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.POST_IT));
    }

    @Override
    public void onDataLoaded() {
        // A preview is shown only when editing and the cache has entries. If the cached preview is
        // a GIF, its URL becomes gifToSend so that a save keeps it.
        if (!mUrlPreviewerCache.isEmpty() && message != null) {
            mBinding.conUrlPreviewer.setOgPreview(mUrlPreviewerCache.get(message.getMetaId()));
            mBinding.btnRemove.setVisibility(View.VISIBLE);
            if (UrlPreviewer.isAGif(mUrlPreviewerCache.get(message.getMetaId()))) {
                gifToSend = mUrlPreviewerCache.get(message.getMetaId()).getUrl();
            }
        }

        if (message != null) {
            String textEdited = message.getText();
            if (textEdited != null && textEdited.contains("http")) {
                List<String> urls = UrlPreviewer.parseUrl(textEdited);
                for (String url : urls) {
                    if (mUrlPreviewerCache.containsKey(message.getMetaId())
                            && UrlPreviewer.isAGif(mUrlPreviewerCache.get(message.getMetaId()))) {
                        textEdited = textEdited.replace(url, "");
                    }
                }
                textEdited = textEdited.replaceAll(" {2}", " ");// Remove the extra space added before the .gif
                // The cleaned text is reloaded with smiley spans, and the cursor is moved to its
                // end.
                mBinding.edtText.setText(Smiley.getTextWithSmileySpans(ShoutEditActivity.this, String.format("%s", textEdited)));
                mBinding.edtText.setSelection(mBinding.edtText.getText().length());
            }
        }
    }

    @Override
    protected void onSave() {
        AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.USER_ACTIVITY, Event.Action.ADD_NOTE, Event.Label.FROM_ACTIVITY_BAR));
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_POST_IT_VALIDATE, OrangeEvent.ParamName.BITMOJI_GIF, TextUtils.isEmpty(gifToSend)));

        // Tells the wall to scroll to the top so the new post is visible.
        if (mFromActivityBar) {
            WallActivity.SHOULD_SCROLL_TO_TOP = true;
        }

        String textToSave;
        // The GIF is appended only if the text does not already contain its URL, which avoids a
        // duplicate link. For example, " hello " with GIF G becomes "hello G".
        if (!TextUtils.isEmpty(gifToSend) && !mBinding.edtText.getText().toString().contains(gifToSend)) {
            textToSave = mBinding.edtText.getText().toString().trim().concat(" ").concat(gifToSend);
        } else {
            textToSave = mBinding.edtText.getText().toString().trim();
        }

        // Empty text with no GIF sends nothing: no request, no dialog and no change to the
        // counter.
        if (TextUtils.isEmpty(textToSave)) {
            return;
        }
        // Smiley codes are turned back into text before sending.
        textToSave = Smiley.replaceSmileyCodesByText(textToSave);
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        // A null MetaId asks for creation; the edited message's MetaId asks for an update.
        dataAccess.shoutCreateOrUpdate(request, message != null ? message.getMetaId() : null, textToSave);

        // refresh wall messages and account activity
        dataAccess.getWallMessageList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        // All three calls share one CacheRequest, which the dialog below then runs as one unit.
        dataAccess.getAccountActivityBean(request, CacheControl.INVALIDATE, AppPrefsHelper.get(this).getLoggedAccountId());

        // Shows progress and result messages, and closes this screen only if the request succeeds.
        RequestWithDialog.getBuilder()
                .messageOngoing(R.string.shout_edit_saving)
                .messageSuccess(R.string.shout_edit_savedToast)
                .messageFail()
                .finishOnSuccess(true)
                .build().doIt(this, request);

        // The posted-shout counter goes up by one in the same call that dispatches the request,
        // without checking its outcome.
        AppPrefsHelper appPrefsHelper = AppPrefsHelper.get(this);
        long postedShoutNumber = appPrefsHelper.getNumberOfShoutPosted() + 1;
        appPrefsHelper.putNumberOfShoutPosted(postedShoutNumber);
    }

    @Override
    protected boolean showErrors() {
        // With a GIF set, the validators are not run and true is returned, so empty text raises no
        // error for a GIF-only shout.
        if (TextUtils.isEmpty(gifToSend)){
            return mValidators.showErrors();
        } else {
            return true;
        }
    }

    @Override
    public void onContentClick(String content) {
        // Content sent from the image keyboard is saved at once, without a tap on Save.
        this.gifToSend = content;
        onSave();
    }

    @Override
    public void onResultListReady(List<String> preview, Boolean isTrending) {
        mConNoGifFound.setVisibility(View.GONE);
        mConGifPreviewSelector.setVisibility(View.VISIBLE);

        GifSelectorAdapter gifSelectorAdapter = ((GifSelectorAdapter) mConGifPreviewSelector.getAdapter());

        // The adapter is created on the first result set, with 20 cached item views. Later result
        // sets only replace its URL list.
        if (mConGifPreviewSelector.getAdapter() == null) {
            gifSelectorAdapter = new GifSelectorAdapter(preview, this, this);
            mConGifPreviewSelector.setAdapter(gifSelectorAdapter);
            mConGifPreviewSelector.setItemViewCacheSize(20);
            mConGifPreviewSelector.setDrawingCacheEnabled(true);
            mConGifPreviewSelector.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        } else {
            gifSelectorAdapter.updateUrlList(preview);
        }

        gifSelectorAdapter.setIsTrending(isTrending);

        // Each new result set is shown from its first item.
        mConGifPreviewSelector.scrollToPosition(0);
    }

    @Override
    public void onNoGifFoundOrError() {
        mConGifPreviewSelector.setVisibility(View.GONE);
        mConNoGifFound.setVisibility(View.VISIBLE);
        // When nothing is found, the result row is swapped for a bundled animated image.
        GlideApp.with(this).asGif().load(R.raw.tumbleweed).into((ImageView) mConNoGifFound.findViewById(R.id.imgTumbleweed));
    }

    @Override
    public void onItemClick(String url) {
        // Picking a preview closes the search UI, shows the preview with its remove button and
        // enables save even when the text is empty.
        mBinding.conUrlPreviewer.setUrlToPreview(url);
        mBinding.edtText.requestFocus();
        mBinding.layGifBar.setVisibility(View.GONE);
        mConGifPreviewSelector.setVisibility(View.GONE);
        mBinding.btnRemove.setVisibility(View.VISIBLE);
        mBtnAddGif.setVisibility(View.VISIBLE);
        KeyboardUtil.hideKeyboard(this);
        setSaveEnabled(true);
        this.gifToSend = url;
    }
}

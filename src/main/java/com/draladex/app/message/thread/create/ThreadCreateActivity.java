/*
 * Runs the screen that starts a new message thread. The user picks recipients in a
 * RecipientPickFragment and then sends typed text with emoji, a GIF from the Giphy search strip, a
 * photo or video from MediaPicker, or a voice recording from AudioRecordFragment. onLoadData
 * fetches the IM premium rights that gate video and audio, and onDataLoaded builds an action bar
 * whose arrow slides a family switcher open and closed. onSend creates the thread and sends the
 * message on one cache request, then opens MessageListActivity for that thread. Audio goes through
 * background upload instead and closes the screen at once. mSelectFamily and mSelectProfileId must
 * be read before getRecipientPickFragment first builds the fragment, because they are passed to it
 * only at creation.
 */
package com.draladex.app.message.thread.create;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.family.list.FamilyListFragment;
import com.draladex.app.family.pick.FamilyListCallbacks;
import com.draladex.app.firstuse.FirstUseActivity;
import com.draladex.app.message.message.audio.AudioRecordFragment;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.premium.Features;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.backgroundupload.BackgroundUploadHelper;
import com.draladex.mediapicker.MediaPickedListener;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.mediapicker.Options;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.Smiley;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.gif.GifSelectorAdapter;
import com.draladex.util.gif.GiphyAPIManager;
import com.draladex.util.gif.GiphyAPIManagerCallbacks;
import com.draladex.util.log.Log;
import com.draladex.util.media.Media;
import com.draladex.util.media.MediaType;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.core.future.IFutureCallback;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.util.List;

/**
 * The activity is the listener for every embedded component: the audio recorder, the family list,
 * the Giphy manager and both emoji keyboard callbacks. Each of those callbacks lands here.
 */
public class ThreadCreateActivity extends DataActivity implements AudioRecordFragment.OnRecordInteractionListener, FamilyListCallbacks, GiphyAPIManagerCallbacks, EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {

    /**
     * Each request code ties a permission prompt to the action it unlocks.
     * onRequestPermissionsResult switches on the code to pick a video, pick a photo or open the
     * recorder.
     */
    private static final int REQUEST_PERMISSION_STORAGE_SEND_VIDEO = 456;
    private static final int REQUEST_PERMISSION_STORAGE_SEND_PHOTO = 457;
    private static final int REQUEST_PERMISSION_RECORD_AUDIO = 458;

    /**
     * Extra keys are qualified with the full class name, so they cannot clash with extras that
     * other screens put on the same intent.
     */
    private static final String PREFIX = ThreadCreateActivity.class.getName() + '.';
    public static final String EXTRA_SELECT_FAMILY = PREFIX + "EXTRA_SELECT_FAMILY";
    public static final String EXTRA_SELECT_PROFILE_ID = PREFIX + "EXTRA_SELECT_PROFILE_ID";

    /**
     * Cached handle; always read it through getRecipientPickFragment, which finds the fragment
     * again after recreation or adds it if it is absent.
     */
    private RecipientPickFragment mRecipientPickFragment;
    private EditText mEdtMessageText;
    /**
     * Created lazily by the photo and video listeners, or in onRequestPermissionsResult. While it
     * is null, onSend treats the message as having no media.
     */
    private MediaPicker mMediaPicker;
    private IconView mBtnAddAudio;
    private View mConMessageComposeBar;
    private ImageView mImgThumbnail;
    private ImageView mImgIcVideoThumbnail;
    private ImageView mBtnSendBg;
    /**
     * Non-null only while this instance has the recorder attached. After recreation it is null
     * even if the restored fragment still sits under the tag "AUDIO FRAGMENT".
     */
    private AudioRecordFragment mAudioRecordFragment;
    /**
     * Filled when the premium-right request completes in onLoadData. The video and audio buttons
     * and the video picker options read it.
     */
    private PremiumRightBean mPremiumRight;
    private boolean mSelectFamily;
    private long mSelectProfileId;
    private View mVieBackgroundOverlay;
    private View mConFamilyList;
    private TextView mTxtFamilyName;
    private IconView mActionArrow;

    private EditText mEdtSearchGifText;
    private View mGifSearchBar;
    private RecyclerView mConGifPreviewSelector;
    private IconView mBtnAddGif;
    private View mConMessageBar;

    private View mConNoGifFound;

    /**
     * Toggles between the GIF search bar and the normal message bar. Opening the bar also requests
     * trending GIFs so the strip has content before any search.
     */
    private View.OnClickListener mOnGifClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mConNoGifFound.setVisibility(View.GONE);
            if (mGifSearchBar.getVisibility() == View.VISIBLE) {
                mGifSearchBar.setVisibility(View.GONE);
                mConMessageBar.setVisibility(View.VISIBLE);
            } else {
                GiphyAPIManager.getInstance().getTrendingGif(ThreadCreateActivity.this);
                // Clearing the text fires afterTextChanged, which removes any pending tag search
                // and schedules none for empty text. A stale search therefore cannot replace the
                // trending results.
                mEdtSearchGifText.setText(null);
                mGifSearchBar.setVisibility(View.VISIBLE);
                mConMessageBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public LoadDataControl getLoadDataControl() {
        return LoadDataControl.ON_CREATE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a logged account the screen hands over to the first-use flow and closes itself.
        if (!AppPrefsHelper.get(this).containsLoggedAccountId()) {
            startActivity(new Intent(this, FirstUseActivity.class));
            finish();
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The close icon replaces the up arrow. SRC_ATOP keeps the icon's shape and paints it in
        // the action bar arrow color.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.common_close_24dp, null);
        upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(upArrow);
        // Opening this screen clears the panic and check-in notifications and resets their
        // counters.
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.PANIC);
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.CHECKIN);

        // If the extras are absent, family selection defaults to on and the profile id to -1; both
        // are handed to RecipientPickFragment.newInstance.
        mSelectFamily = getIntent().getBooleanExtra(EXTRA_SELECT_FAMILY, true);
        mSelectProfileId = getIntent().getLongExtra(EXTRA_SELECT_PROFILE_ID, -1);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        setContentView(R.layout.message_thread_create);

        // The emoji keyboard is added only when its container is empty, so the fragment restored
        // after a rotation is not added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.conEmojiKeyboard) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.conEmojiKeyboard, EmojiconsFragment.newInstance(true)).commit();
        }

        findView(R.id.btnAddPhoto).setOnClickListener(mAddPhotoOnClickListener);
        findView(R.id.btnAddVideo).setOnClickListener(mAddVideoOnClickListener);
        mConMessageComposeBar = findView(R.id.conMessageComposeBar);
        mBtnSendBg = findView(R.id.imgBtnSendBg);
        mBtnAddAudio = findView(R.id.btnAddAudio);
        mBtnAddAudio.setOnClickListener(mAddAudioOnClickListener);
        mImgThumbnail = findView(R.id.imgThumbnail);
        mImgIcVideoThumbnail = findView(R.id.img_ic_video);

        mVieBackgroundOverlay = findView(R.id.vieBackgroundOverlay);
        mConFamilyList = findViewById(R.id.conFamilyList);

        mBtnAddGif = findViewById(R.id.btnAddGif);
        mBtnAddGif.setOnClickListener(mOnGifClickListener);
        mEdtSearchGifText = findViewById(R.id.edtSearchGifText);
        mEdtSearchGifText.addTextChangedListener(new TextWatcher() {

            // What the debounce handler uses to tell its own pending search message from others.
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
                // Debounce: each edit cancels the pending search and schedules a new one 1000 ms
                // later. Typing "cats" quickly therefore gives a single search, one second after
                // the last key. Empty text cancels without scheduling.
                handler.removeMessages(TRIGGER_SEARCH);
                if (!s.toString().isEmpty()) {
                    handler.sendEmptyMessageDelayed(TRIGGER_SEARCH, 1000);
                }
            }

            // Built while the views are set up, so its messages are handled on the looper of that
            // thread.
            class SearchHandler extends Handler {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == TRIGGER_SEARCH) {
                        // The query is read when the delay expires, not when it was scheduled, so
                        // it is always the latest text.
                        String txt = mEdtSearchGifText.getText().toString();
                        GiphyAPIManager.getInstance().getGifByTag(ThreadCreateActivity.this, txt);
                    }
                }
            }
        });

        mConGifPreviewSelector = findViewById(R.id.conGifPreviewSelector);
        mConMessageBar = findViewById(R.id.conMessageBar);
        mGifSearchBar = findViewById(R.id.layGifBar);
        mConNoGifFound = findViewById(R.id.conNoGifFound);

        IconView btnHideGif = findViewById(R.id.icHideGifSearchBar);
        // Closing the GIF bar clears the query; through the watcher that also cancels any search
        // still waiting.
        btnHideGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGifSearchBar.setVisibility(View.GONE);
                mEdtSearchGifText.setText("");
                mConMessageBar.setVisibility(View.VISIBLE);
            }
        });
        // GIF previews scroll in a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(thiz, LinearLayoutManager.HORIZONTAL, false);
        mConGifPreviewSelector.setLayoutManager(layoutManager);

        // Toggles the emoji keyboard and always hides the soft keyboard, so the two never show at
        // the same time.
        findView(R.id.btnCommentShowSmileys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findView(R.id.conEmojiKeyboard).getVisibility() == View.GONE) {
                    showEmojis();
                } else {
                    hideEmojis();
                }
                //hide keyboard
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
                }
            }
        });

        // A single-click listener keeps a fast double tap from sending the same message twice.
        findView(R.id.conSendBtn).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onSend();
            }
        });

        mEdtMessageText = findView(R.id.edtMessageText);
        mEdtMessageText.setHint(R.string.message_thread_create_edtMessageText_hint);
        mEdtMessageText.setOnClickListener(mClickOnEdtMessage);
        // Recolors the send button on every edit so it reflects whether there is something to
        // send.
        mEdtMessageText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkIsComposeBarEmpty();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing to do
            }

            @Override
            public void afterTextChanged(Editable s) {
                // nothing to do
            }
        });

        Smiley.installTextChangedListener(mEdtMessageText);

        // Called for its side effect: the recipient list is attached as soon as the views exist,
        // even before anything reads it.
        getRecipientPickFragment();

        if (Intent.ACTION_SEND.equals(getIntent().getAction())) {
            // We are in a sharing flow
            String tank = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            if (tank == null) {
                Log.w("onCreate Could not find an extra of type String with name " + Intent.EXTRA_TEXT);
            } else {
                // Shared text is appended, not set, so any text already in the box is kept.
                mEdtMessageText.append(tank);
            }
        }

    }

    /**
     * Closes the recorder if it is open, prepares the picker, and asks for storage permission. The
     * actual pick starts in onRequestPermissionsResult once the permission is granted.
     */
    private final View.OnClickListener mAddPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mAudioRecordFragment != null) {
                resetAudioFragment();
            }
            if (mMediaPicker == null) {
                mMediaPicker = new MediaPicker(thiz);
                mMediaPicker.setShowReset(true);
            }
            // A visible video badge means the thumbnail shows a video, so both are hidden before a
            // new photo replaces it.
            if (mImgIcVideoThumbnail.getVisibility() != View.GONE) {
                mImgThumbnail.setVisibility(View.GONE);
                mImgIcVideoThumbnail.setVisibility(View.GONE);
            }
            PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_SEND_PHOTO);
        }
    };

    private final View.OnClickListener mAddVideoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Video is a premium feature. Without the right, the upsell is shown and neither the
            // picker nor the permission prompt is touched.
            if (!mPremiumRight.isVideoAvailable()){
                showPremiumDialogOrErrorMessage();
                return;
            }


            if (mAudioRecordFragment != null) {
                resetAudioFragment();
            }
            if (mMediaPicker == null) {
                mMediaPicker = new MediaPicker(thiz);
                mMediaPicker.setShowReset(true);
            }
            PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_SEND_VIDEO);
        }
    };

    /**
     * The recording is sent as soon as it finishes (see onRecordInteraction), so recipients are
     * required first. A second tap while the recorder is attached closes it.
     */
    private View.OnClickListener mAddAudioOnClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            mImgThumbnail.setVisibility(View.GONE);
            mImgIcVideoThumbnail.setVisibility(View.GONE);
            if (getRecipientPickFragment().getSelectedAccountIds().length == 0){
                shortToast(R.string.thread_create_noRecipient);
                return;
            }

            if (getSupportFragmentManager().findFragmentByTag("AUDIO FRAGMENT") != null) {
                resetAudioFragment();
            } else {
                if (mPremiumRight.isAudio()){
                    PermissionManager.askPermissionAndroid(thiz, FWPermission.RECORD_AUDIO, REQUEST_PERMISSION_RECORD_AUDIO);

                }else{
                    showPremiumDialogOrErrorMessage();
                    return;
                }
            }
        }
    };

    /**
     * Tapping the text box while recording closes the recorder and brings the keyboard back;
     * otherwise the tap is left to the default handling.
     */
    private final View.OnClickListener mClickOnEdtMessage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mAudioRecordFragment != null) {
                resetAudioFragment();
                KeyboardUtil.showKeyboard(v);
            }
        }
    };

    /**
     * Greys the emoji button to show the emoji keyboard is closed.
     */
    private void hideEmojis() {
        findView(R.id.conEmojiKeyboard).setVisibility(View.GONE);
        IconView btnShowEmogi = ((IconView) findView(R.id.btnCommentShowSmileys));
        btnShowEmogi.setIconColor(R.color.black_20);
    }

    /**
     * Opening emojis closes the recorder and the GIF bar first, so only one input panel is on
     * screen at a time.
     */
    private void showEmojis() {
        if (getSupportFragmentManager().findFragmentByTag("AUDIO FRAGMENT") != null) {
            resetAudioFragment();
        }
        if (mGifSearchBar.getVisibility() == View.VISIBLE) {
            mGifSearchBar.setVisibility(View.GONE);
            mEdtSearchGifText.setText("");
            mConMessageBar.setVisibility(View.VISIBLE);
        }
        findView(R.id.conEmojiKeyboard).setVisibility(View.VISIBLE);
        IconView btnShowEmogi = ((IconView) findView(R.id.btnCommentShowSmileys));
        btnShowEmogi.setIconColor(R.color.common_primary);
    }

    /**
     * Returns the single recipient picker. It checks the field, then the fragment manager, and
     * only then creates and adds a new fragment, so repeated calls never add it twice.
     */
    private RecipientPickFragment getRecipientPickFragment() {
        if (mRecipientPickFragment == null) {
            // Get the fragment, could exist from screen rotation
            mRecipientPickFragment = (RecipientPickFragment) getSupportFragmentManager().findFragmentById(R.id.conList);
            if (mRecipientPickFragment == null) {
                // not found, create and add it
                mRecipientPickFragment = RecipientPickFragment.newInstance(mSelectFamily, mSelectProfileId);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.conList, mRecipientPickFragment);
                fragmentTransaction.commit();
            }
        }
        return mRecipientPickFragment;
    }

    @Override
    protected void onInitFragments(FragmentTransaction fragmentTransaction) {
        // The family switcher that the action bar arrow slides in and out; picks from it arrive in
        // onFamilyPicked.
        fragmentTransaction.add(R.id.conFamilyList, FamilyListFragment.newInstance(R.layout.family_list_switch, R.layout.family_list_switch_item, false, false, false, true, false));
    }

    /**
     * A family scope must exist before anything loads; if it cannot be set up, the screen closes.
     * The premium-right request is then queued and started with doIt.
     */
    @Override
    public void onLoadData(final CacheControl cacheControl) {
        if (!MultiFamilyManager.get().hasFamilyScope()) {
            try {
                MultiFamilyManager.get().initializeFamilyScope();
            } catch (Exception e) {
                Log.w(e, "onLoadData");
                finish();
                return;
            }
        }

        final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final CacheResult<PremiumRightBean> premiumRight = DataAccessFactory.getDataAccess().getPremiumRightForIm(cacheRequest, cacheControl);

        cacheRequest.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // A null result sets no rights and does not report the data as loaded.
                if (result == null) {
                    return;
                }
                // The rights are stored before notifyDataLoaded, so the video and audio listeners
                // can rely on them from then on.
                mPremiumRight = premiumRight.getCurrent();
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception ex) {
                onLoadDataException(ex);
            }
        });

        cacheRequest.doIt();
    }

    @Override
    public void onDataLoaded() {
        // Replaces the plain title with a custom view whose title and subtitle both forward taps
        // to the arrow. The arrow toggles the family list.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);

            View customActionbar = getLayoutInflater().inflate(R.layout.action_messages, null);
            mActionArrow = customActionbar.findViewById(R.id.btnParticipantSelectorShow);
            TextView txtTitle = customActionbar.findViewById(R.id.txtTitle);
            txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionArrow.performClick();
                }
            });
            mTxtFamilyName = customActionbar.findViewById(R.id.txtSubtitle);
            mTxtFamilyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionArrow.performClick();
                }
            });
            txtTitle.setText(getString(R.string.message_thread_create_title));

            // The subtitle shows the stored family name when there is one. onFamilyNameAvailable
            // and onFamilyPicked update it later.
            String currentFamilyName = AppPrefsHelper.get(thiz).getCurrentFamilyName();
            if (currentFamilyName != null) {
                mTxtFamilyName.setText(currentFamilyName);
            }

            mActionArrow.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Closing: the overlay fades to transparent over 300 ms and is then hidden.
                    // The list is hidden only when its slide-out ends, so it stays visible while
                    // it animates.
                    if (mConFamilyList.getVisibility() == View.VISIBLE) {
                        Animation slideOut = AnimationUtils.loadAnimation(thiz, R.anim.slide_out_up);
                        slideOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                ViewCompat.animate(mVieBackgroundOverlay).setDuration(300).alpha(0f).setListener(new ViewPropertyAnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(View view) {
                                        mVieBackgroundOverlay.setVisibility(View.GONE);
                                    }
                                }).start();
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mConFamilyList.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        mConFamilyList.startAnimation(slideOut);
                        // The arrow rotates back to 0 when the list closes and to 180 when it
                        // opens, so its direction shows the list's state.
                        ViewCompat.animate(view).rotationX(0f);
                    } else {
                        // The list must be visible before its slide-in starts, or the animation
                        // would play on a hidden view.
                        mConFamilyList.setVisibility(View.VISIBLE);
                        Animation slideIn = AnimationUtils.loadAnimation(thiz, R.anim.slide_in_up);
                        slideIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                mVieBackgroundOverlay.setVisibility(View.VISIBLE);
                                ViewCompat.animate(mVieBackgroundOverlay).setDuration(300).alpha(1f).setListener(null).start();
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        mConFamilyList.startAnimation(slideIn);
                        ViewCompat.animate(view).rotationX(180f);
                    }
                }
            });
            actionBar.setCustomView(customActionbar);
        }
    }

    /**
     * Hides or shows the whole compose bar: text box, attachment buttons and send.
     */
    public void hideComposeBar() {
        mConMessageComposeBar.setVisibility(View.GONE);
    }

    public void showComposeBar() {
        mConMessageComposeBar.setVisibility(View.VISIBLE);
    }

    /**
     * The send button is grey when there is no text and no visible thumbnail, and primary
     * otherwise. Text is not trimmed here, so "  " turns it primary, while onSend trims it to ""
     * and sends nothing.
     */
    private void checkIsComposeBarEmpty() {
        boolean isEmpty = TextUtils.isEmpty(mEdtMessageText.getText().toString());
        if (mImgThumbnail.getVisibility() == View.VISIBLE) {
            isEmpty = false;
        }
        if (isEmpty) {
            // The send button background must be a GradientDrawable; the cast relies on it.
            GradientDrawable gd = ((GradientDrawable) mBtnSendBg.getBackground());
            gd.setColor(getResources().getColor(R.color.black_20));
        } else {
            GradientDrawable gd = ((GradientDrawable) mBtnSendBg.getBackground());
            gd.setColor(getResources().getColor(R.color.common_primary));
        }
    }

    /**
     * Swaps the preview strip for the empty-result view and plays the animated tumbleweed from raw
     * resources.
     */
    @Override
    public void onNoGifFoundOrError() {
        mConGifPreviewSelector.setVisibility(View.GONE);
        mConNoGifFound.setVisibility(View.VISIBLE);
        ImageView icTumble = mConNoGifFound.findViewById(R.id.imgTumbleweed);
        GlideApp.with(thiz)
                .asGif()
                .load(R.raw.tumbleweed)
                .into(icTumble);
    }

    @Override
    public void onResultListReady(List<String> urls, Boolean isTrending) {
        mConNoGifFound.setVisibility(View.GONE);
        mConGifPreviewSelector.setVisibility(View.VISIBLE);
        GifSelectorAdapter adapter = (GifSelectorAdapter) mConGifPreviewSelector.getAdapter();
        if (mConGifPreviewSelector.getAdapter() == null) {
            adapter = new GifSelectorAdapter(urls, thiz, this);
            mConGifPreviewSelector.setAdapter(adapter);
            mConGifPreviewSelector.setItemViewCacheSize(20);
            mConGifPreviewSelector.setDrawingCacheEnabled(true);
            mConGifPreviewSelector.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        } else {
            adapter.updateUrlList(urls);
        }
        adapter.setIsTrending(isTrending);
        mConGifPreviewSelector.scrollToPosition(0);
    }

    /**
     * URL of the GIF tapped in the strip. onSend sends it in place of typed text, then clears it
     * after a send or when there is no recipient.
     */
    private String gifToSend;

    /**
     * Tapping a preview sends it immediately; there is no confirmation step.
     */
    @Override
    public void onItemClick(String url) {
        gifToSend = url;
        onSend();
    }

    @Override
    public void onNewFamily() {
        // nothing
    }

    /**
     * Checks, in order: read-only user, something to send, at least one recipient. It then
     * converts smiley codes, clears the input, and queues thread creation, the send and cache
     * refreshes on one request. The request runs behind a progress dialog.
     */
    private void onSend() {
        if (EnvironmentUtil.isUserReadOnly(thiz)) {
            AlertDialogFragment.newInstance(0)
                    .message(R.string.feature_unauthorized_message)
                    .positiveButton(R.string.common_ok)
                    .show(thiz);
            return;
        }

        String text;

        // A pending GIF wins over typed text. When a GIF is sent, the typed text stays in the box.
        if (!TextUtils.isEmpty(gifToSend)) {
            text = gifToSend;
        } else {
            text = mEdtMessageText.getText().toString().trim();
        }

        boolean hasMedia = false;
        if (mMediaPicker != null) {
            hasMedia = (mMediaPicker.getPickedFile() != null);
        }
        // Nothing to send means no text and no picked file; the method returns silently.
        if (TextUtils.isEmpty(text) && !hasMedia) {
            return;
        }

        // The GIF is cleared so that a later tap on send uses the typed text instead.
        if (getRecipientPickFragment().getSelectedAccountIds().length == 0) {
            gifToSend = null;
            shortToast(R.string.thread_create_noRecipient);
            return;
        }

        text = Smiley.replaceSmileyCodesByText(text);
        if (gifToSend != null) {
            gifToSend = null;
        } else {
            mEdtMessageText.setText(null);
        }
        AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.USER_ACTIVITY, Event.Action.ADD_MESSAGE, Event.Label.FROM_MESSAGE_SECTION));

        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        // The thread result from createThread is passed straight into sendImMessage. Both are
        // added to the same request, so the message goes into the newly created thread.
        final CacheResult<IIMMessage> imMessageCacheResult = dataAccess.sendImMessage(cacheRequest,
                dataAccess.createThread(cacheRequest, getRecipientPickFragment().getRecipientProfiles(), getRecipientPickFragment().getLoggedProfile()),
                text, hasMedia ? mMediaPicker.getPickedMedia() : null);

        // The picked media was already read into the send call above, so the picker and thumbnail
        // can be reset here without affecting what is sent.
        if (hasMedia) {
            mMediaPicker.reset();
            mImgThumbnail.setImageDrawable(null);
            mImgThumbnail.setVisibility(View.GONE);
            mImgIcVideoThumbnail.setVisibility(View.GONE);
            checkIsComposeBarEmpty();
        }

        // Refreshes the cached thread list and invalidates the account activity so other screens
        // show the new message.
        dataAccess.getIMThreadsAndMessages(cacheRequest, CacheControl.CACHE); // update the cached list
        dataAccess.getAccountActivityBean(cacheRequest, CacheControl.INVALIDATE, AppPrefsHelper.get(this).getLoggedAccountId());

        IFutureCallback sendCallback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // Only when the sent message came back is its thread opened and this screen
                // closed. Otherwise the user stays here, and the dialog reports any failure.
                if (imMessageCacheResult != null && imMessageCacheResult.getCurrent() != null) {

                    MetaId threadId = imMessageCacheResult.getCurrent().getThreadId();

                    Intent intent = new Intent(thiz, MessageListActivity.class);
                    IntentUtil.setId(intent, threadId);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onException(Exception ex) {
                // nothing
            }
        };

        checkIsComposeBarEmpty();

        // The dialog shows the sending message while the request runs, and the fail message if it
        // fails.
        RequestWithDialog.getBuilder()
                .messageOngoing(R.string.message_message_list_sending)
                .messageFail(R.string.message_message_list_send_fail)
                .callback(sendCallback)
                .build().doIt(thiz, cacheRequest);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The click listener that asked for storage created mMediaPicker, but the activity may
        // have been recreated while the prompt was shown.
        if (mMediaPicker == null && (requestCode == REQUEST_PERMISSION_STORAGE_SEND_VIDEO || requestCode == REQUEST_PERMISSION_STORAGE_SEND_PHOTO)) {
            mMediaPicker = new MediaPicker(thiz);
            mMediaPicker.setShowReset(true);
        }
        switch (requestCode) {
            // Photos are turned off so only video can be picked.
            case REQUEST_PERMISSION_STORAGE_SEND_VIDEO:
                if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
                    // Video-only picking; both the video option and the premium flag come from the
                    // loaded rights.
                    mMediaPicker.pick(new Options(mImgThumbnail).withPhoto(false).withVideo(mPremiumRight.isVideoAvailable()).hasVideoPremium(mPremiumRight.isVideoAvailable()), mImgThumbnail, 0, new MediaPickedListener() {
                        @Override
                        public void onMediaPicked(MediaType mediaType, Bitmap bitmap, File file) {
                            mImgThumbnail.setVisibility(View.VISIBLE);
                            // The thumbnail is tinted and the video badge shown, so a video is
                            // told apart from a photo in the same ImageView.
                            mImgThumbnail.setColorFilter(0x40000000);
                            mImgIcVideoThumbnail.setVisibility(View.VISIBLE);
                            // Long-pressing the thumbnail offers Change, which reruns the video
                            // listener with its premium check, prompt and picker, or Delete, which
                            // resets the picker and the send button.
                            mImgThumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(thiz);
                                    builder.setTitle(R.string.media_message_options_title)
                                            .setCancelable(true)
                                            .setPositiveButton(R.string.media_message_options_change, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mImgThumbnail.setVisibility(View.GONE);
                                                    mImgIcVideoThumbnail.setVisibility(View.GONE);
                                                    // The listener never reads its view argument, so
                                                    // passing null is fine.
                                                    mAddVideoOnClickListener.onClick(null);
                                                }
                                            }).setNegativeButton(R.string.media_message_options_delete, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            mImgThumbnail.setVisibility(View.GONE);
                                            mImgIcVideoThumbnail.setVisibility(View.GONE);
                                            mMediaPicker.reset();
                                            checkIsComposeBarEmpty();
                                        }
                                    });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                    return true;
                                }
                            });
                            checkIsComposeBarEmpty();
                        }

                        @Override
                        public void onReset() {
                            mImgThumbnail.setVisibility(View.GONE);
                            mImgIcVideoThumbnail.setVisibility(View.GONE);
                            checkIsComposeBarEmpty();
                        }
                    });
                }
                break;
            case REQUEST_PERMISSION_STORAGE_SEND_PHOTO:
                if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
                    // Photo thumbnails are sized from the message thumbnail dimensions.
                    mMediaPicker.pick(new Options().thumbWidth(R.dimen.message_thumbnail_width).thumbHeight(R.dimen.message_thumbnail_height), mImgThumbnail, 0, new MediaPickedListener() {
                        @Override
                        public void onMediaPicked(MediaType mediaType, Bitmap bitmap, File file) {
                            mImgThumbnail.setVisibility(View.VISIBLE);
                            // Removes any tint left by an earlier video pick, since the same
                            // ImageView is reused.
                            mImgThumbnail.clearColorFilter();
                            mImgThumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(thiz);
                                    builder.setTitle(R.string.media_message_options_title)
                                            .setCancelable(true)
                                            .setPositiveButton(R.string.media_message_options_change, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mImgThumbnail.setVisibility(View.GONE);
                                                    mImgIcVideoThumbnail.setVisibility(View.GONE);
                                                    mAddPhotoOnClickListener.onClick(null);
                                                }
                                            }).setNegativeButton(R.string.media_message_options_delete, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            mImgThumbnail.setVisibility(View.GONE);
                                            mImgIcVideoThumbnail.setVisibility(View.GONE);
                                            mMediaPicker.reset();
                                            checkIsComposeBarEmpty();
                                        }
                                    });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                    return true;
                                }
                            });
                            checkIsComposeBarEmpty();
                        }

                        @Override
                        public void onReset() {
                            mImgThumbnail.setVisibility(View.GONE);
                            checkIsComposeBarEmpty();
                        }
                    });
                }
                break;
            // Opens the recorder under the tag "AUDIO FRAGMENT", which the audio button and
            // showEmojis look up to know whether it is attached. The audio button turns primary
            // while it is open.
            case REQUEST_PERMISSION_RECORD_AUDIO:
                if (PermissionManager.checkPermission(thiz, FWPermission.RECORD_AUDIO)) {
                    KeyboardUtil.hideKeyboard(thiz);
                    mBtnAddAudio.setIconColor(R.color.common_primary);
                    mAudioRecordFragment = new AudioRecordFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.conAudioFragment, mAudioRecordFragment, "AUDIO FRAGMENT").commit();
                }
                break;
        }
    }

    /**
     * The recorder must be open. Every caller checks for the recorder first. After a rotation the
     * field is empty, so the restored fragment is looked up by its tag.
     */
    private void resetAudioFragment() {
        if (mAudioRecordFragment == null) {
            // Falls back to the tagged fragment so a recorder restored after recreation can still
            // be removed.
            mAudioRecordFragment = (AudioRecordFragment) getSupportFragmentManager().findFragmentByTag("AUDIO FRAGMENT");
        }
        getSupportFragmentManager().beginTransaction().remove(mAudioRecordFragment).commit();
        mAudioRecordFragment = null;
        // Returns the audio button to grey to show the recorder is closed.
        mBtnAddAudio.setIconColor(R.color.black_20);
    }

    @Override
    public void setWallCount(int wallCount, int otherWallCount) {

    }

    @Override
    public void onFamilySelectionChanged(List<IExtendedFamily> selectedFamilies) {
        // nothing to do here
    }

    /**
     * Updates the subtitle and collapses the family list through the arrow's own toggle. The
     * recipient list then switches to the picked family.
     */
    @Override
    public void onFamilyPicked(IExtendedFamily family) {
        mTxtFamilyName.setText(family.getName());
        mActionArrow.performClick();
        getRecipientPickFragment().setFamilyToDisplay(family.getMetaId());
    }

    @Override
    public void onFamilyNameAvailable(String name) {
        // The subtitle exists only once onDataLoaded has built the action bar, so a name that
        // arrives earlier is dropped.
        if (mTxtFamilyName != null) {
            mTxtFamilyName.setText(name);
        }
    }

    @Override
    public void showInvitationDialog(InvitationReceivedBean invitationReceivedBean) {
        //do nothing
    }

    @Override
    public void onInvitationPicked(InvitationReceivedBean invitationReceivedBean) {
        //do nothing
    }

    /**
     * Wraps the recorded file as audio media and hands it to background upload, addressed to the
     * selected accounts with empty text. The recorder is removed and the screen closes, so the
     * upload runs without this activity.
     */
    @Override
    public void onRecordInteraction(Uri uri, int resultCode) {
        File audioFile = new File(uri.getPath());
        Media adMedia = new Media(audioFile, MediaType.AUDIO);

        BackgroundUploadHelper.get().messageSend(null, getRecipientPickFragment().getSelectedAccountIds(), "", adMedia);

        resetAudioFragment();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the picker's gallery or camera activity return here, so they are forwarded
        // to the picker, which then calls its MediaPickedListener.
        if(mMediaPicker != null) {
            // forward the result to the media picker
            mMediaPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showPremiumDialogOrErrorMessage() {
        suggestPremium(Features.Feature.VIDEO_AUDIO);
    }

    /*
    implementation of EmojiconGridFragment.OnEmojiconClickedListener and EmojiconsFragment.OnEmojiconBackspaceClickedListener
    */
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // A synthetic DEL key-down deletes exactly as the hardware key would, including deleting
        // the selection.
        mEdtMessageText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        Log.d("MESS" + emojicon.getEmoji());
        Log.d("MESS" + emojicon.getValue());
        Log.d("MESS" + emojicon.hashCode());
        // Inserts the emoji at the cursor by rebuilding the whole text, then restores the cursor
        // after it. For example, with "hi!", the cursor at 2 and an emoji of length 2, the text
        // becomes "hi" + emoji + "!" and the cursor moves to 4. Setting the text also fires the
        // send-button and smiley watchers.
        int start = mEdtMessageText.getSelectionStart();
        String beforeCursor = mEdtMessageText.getText().toString().substring(0, start);
        String afterCursor = mEdtMessageText.getText().toString().substring(start, mEdtMessageText.getText().toString().length());
        mEdtMessageText.setText(beforeCursor + emojicon.getEmoji() + afterCursor);
        mEdtMessageText.setSelection(start + emojicon.getEmoji().length());
    }
}

/*
 * Renders a chat conversation as a ListView of cached messages, one row per message, in a
 * self-sent or received layout. For each row, getView combines the message with its neighbours to
 * choose the day separator, the date/avatar/name cluster and the read receipt. It then fills in
 * text, media or a link preview and shows the cache's pending or error state. The adapter also
 * owns one MediaPlayer shared by all audio rows: the play/pause listener starts and stops it, and
 * a repeating runnable redraws the playing row's progress. Rendering any of the first six rows
 * triggers the grow-top callback, and the set* methods feed back loading, network and read-status
 * state.
 */
package com.draladex.app.message.message.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.IMMessageBean;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.ViewHolder;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.dialog.NewDialogUtil.DialogListener;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.glide.RoundedCornersTransformation;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;
import com.draladex.util.media.MediaType;
import com.draladex.util.media.MediaUtil;
import com.draladex.widget.AvatarView;
import com.draladex.widget.UrlPreviewer;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.web.OpenGraphDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Each item is a cache entry wrapping a message bean together with its write-back status. That
 * status drives the pending spinner and error label shown on the row.
 */
public class MessageListAdapter extends ArrayAdapter<ICacheEntry<IMMessageBean>> {

    /**
     * Read once in the constructor from the app preferences. isSenderSelf compares every message's
     * sender id against it, and the read-status loop uses it to skip the logged user.
     */
    private Long mLoggedAccountId;
    private MessageListCallbacks mCallbacks;

    /**
     * Assigned on every getView call. updateViewAudio needs it to map an adapter position to a
     * visible child, so audio row refreshes only work after at least one row has been rendered.
     */
    ListView parent = null;

    /**
     * Set to true when a grow-top request is sent and cleared only through setGrowingTop. This
     * prevents repeated requests while the first six rows keep being rebound.
     */
    private boolean mGrowingTop;
    private boolean mHasMore = true;
    /**
     * When true, the next growTop call is swallowed and the flag is reset, so exactly one trigger
     * is skipped after a network failure.
     */
    private boolean mNetworkProblem = false;

    private boolean mTxtSeparatorForced;

    private MessageListGrowTopCallback mMessageListGrowTopCallback;
    /**
     * Adapter position of the newest self-sent message. The read receipt is drawn only on the row
     * at this position.
     */
    private int mLastSelfMessagePosition;

    /**
     * Looked up without a null check in getView and applyDateAndAvatar, so setParticipantMap must
     * be called before the list first renders.
     */
    private Map<Long, IIMParticipant> mParticipantMap;

    /**
     * Created lazily when the first audio is played, and replaced whenever a different audio
     * message is started. It is set back to null on completion, on a data-source failure and in
     * release.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Read by mMediaPlayerCallbackRunnable to decide whether to keep ticking progress updates or
     * to stop and do one full refresh.
     */
    private boolean mMediaPlaying;

    // current position
    private int currentAudioPosition;
    /**
     * Media id of the audio loaded in mMediaPlayer. applyAudio shows live progress only on the row
     * whose first media has this id; every other audio row shows a reset, unknown-duration state.
     */
    private MetaId mCurrentAudioMedia;

    /**
     * Link previews keyed by message MetaId. A message with no entry shows no previewer, and a
     * present entry with a null value shows the previewer without the GIF handling.
     */
    private Map<MetaId, OpenGraphDataBean> mUrlPreviewerCache = new HashMap<>();

    public MessageListAdapter(Context context, final MessageListCallbacks pCallbacks,
            MessageListGrowTopCallback pMessageListGrowTopCallback) {
        // Resource id 0 is passed because getView always inflates its own layouts and never relies
        // on ArrayAdapter's default view creation.
        super(context, 0);
        this.mCallbacks = pCallbacks;

        final AppPrefsHelper prefsHelper = AppPrefsHelper.get(context);
        mLoggedAccountId = prefsHelper.getLoggedAccountId();

        this.mMessageListGrowTopCallback = pMessageListGrowTopCallback;
    }

    /**
     * Refreshes a single row's audio widgets without a full notifyDataSetChanged.
     */
    private void updateViewAudio(int position, IMMessageBean item) {
        // Converts the adapter position to a child index; for example, position 12 with first
        // visible position 10 gives child 2. A row that is scrolled off screen yields null and is
        // skipped.
        View layout = parent.getChildAt(position - parent.getFirstVisiblePosition());
        if (layout == null || item.getMedias().isEmpty()) {
            return;
        }
        applyAudio(layout, item, position);
    }

    /**
     * Public and static so that callers outside the adapter can produce the same relative-day
     * label the separator row shows.
     */
    public static String getSeparatorText(Context context, IMMessageBean message) {
        return DateTimeUtil.formatRelativeDate(context, message.getCreationDate().getTime());
    }

    /**
     * Replaces the whole map rather than merging into it. Rows pick up the new previews only on
     * their next bind.
     */
    public void setUrlPreviewerCache(Map<MetaId, OpenGraphDataBean> urlPreviewerCache) {
        this.mUrlPreviewerCache = urlPreviewerCache;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep self and received layouts in separate recycle pools, so a convertView
        // passed to getView always matches the layout that senderIsSelf would inflate.
        return 2;
    }

    @Override
    public int getItemViewType(final int position) {
        final ICacheEntry<IMMessageBean> itemCache = super.getItem(position);
        final IMMessageBean item = itemCache == null ? null : itemCache.getVal();
        // Type 0 is the right-aligned self layout and type 1 the left-aligned layout for others;
        // getView's inflate choice must stay consistent with this mapping.
        return isSenderSelf(item) ? 0 : 1;
    }

    /**
     * Builds or rebinds one row in a fixed order. Text goes first, then the date/avatar cluster
     * based on the next item, the read receipt and the separator based on the previous item. Media
     * content, colours and the pending/error overlays follow. Because views are recycled, every
     * branch sets visibility explicitly in both directions. The later pending/error steps
     * deliberately override the date visibility chosen earlier.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parentLayout) {
        parent = (ListView)parentLayout;
        final ICacheEntry<IMMessageBean> itemCache = super.getItem(position);
        final IMMessageBean item = itemCache == null ? null : itemCache.getVal();
        final Context context = getContext();
        final boolean senderIsSelf = isSenderSelf(item);
        View layout = convertView;
        if (layout == null) {
            if (!senderIsSelf) {
                layout = LayoutInflater.from(context).inflate(R.layout.message_message_list_item_left, parentLayout, false);
            } else {
                layout = LayoutInflater.from(context).inflate(R.layout.message_message_list_item_right, parentLayout, false);
            }
        }
        // May be null when the sender id has no participant entry. The avatar and first-name code
        // guards on this value.
        IIMParticipant sender = mParticipantMap.get(item.getFromId());

        final TextView txtText = ViewHolder.get(layout, R.id.txtText);

        // Text is hidden for empty messages and for all media types. The media branch of the
        // switch below decides what replaces it.
        if (TextUtils.isEmpty(item.getText()) || item.getMediaType().equals(MediaType.AUDIO) || item.getMediaType()
                .equals(MediaType.GIF) || item.getMediaType().equals(MediaType.IMAGE) || item.getMediaType().equals(MediaType.VIDEO)) {
            txtText.setVisibility(View.GONE);
        } else {
            // Only text rows reset the bubble to wrap its content.
            ViewHolder.get(layout, R.id.conMessageBubble).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

            txtText.setVisibility(View.VISIBLE);
            String textContent = item.getText();
            if (senderIsSelf) {
                txtText.setLinkTextColor(Color.WHITE);
            }
            txtText.setText(textContent);

            // Long press on the text reports the whole message to the callbacks, matching the
            // listeners attached to the media views below.
            txtText.setOnLongClickListener(v -> {
                mCallbacks.onMessageLongClicked(item);
                return true;
            });
        }

        // The cluster decision compares this message with the next one. The last row has no
        // successor and is passed null, which always shows the date and avatar.
        boolean showAvatar;
        // search for next item if it exist - check inter cluster gap
        if (position + 1 == getCount()) {
            showAvatar = applyDateAndAvatar(layout, sender, senderIsSelf, item, null);
        } else {
            final ICacheEntry<IMMessageBean> nextItemCache = super.getItem(position + 1);
            final IMMessageBean nextItem = nextItemCache == null ? null : nextItemCache.getVal();
            showAvatar = applyDateAndAvatar(layout, sender, senderIsSelf, item, nextItem);
        }

        final TextView txtReadStatus = ViewHolder.get(layout, R.id.txtReadStatus);

        // Received rows never show a read receipt. Self rows compute one from every other
        // participant.
        if (!senderIsSelf) {
            txtReadStatus.setVisibility(View.GONE);
        } else {
            boolean readAll = true;
            final List<String> readbyLabels = new ArrayList<>();
            // readAll stays true only if every participant other than the logged user has read the
            // message. For example, with A having read it and B not, the labels are [A] and
            // readAll is false, so the partial "read by A" string is used.
            for (final Entry<Long, IIMParticipant> entry : mParticipantMap.entrySet()) {
                final IIMParticipant p = entry.getValue();
                if (p.getAccountId().equals(mLoggedAccountId)) {
                    continue;
                }
                final boolean read = item.isRead(p.getAccountId());
                if (read) {
                    readbyLabels.add(p.getAccountFirstname());
                } else {
                    readAll = false;
                }
            }
            // Shown only on the newest self message and only when at least one other participant
            // has read it.
            if (readbyLabels.isEmpty() || position != mLastSelfMessagePosition) {
                txtReadStatus.setVisibility(View.GONE);
            } else {
                txtReadStatus.setVisibility(View.VISIBLE);
                // The "- " prefix is added only when applyDateAndAvatar kept the info row visible;
                // in a collapsed cluster row the receipt text starts bare.
                String text = showAvatar ? "- " : "";
                if (readAll) {
                    text += context.getString(R.string.message_message_list_readStatus_all);
                } else {
                    text += context.getString(R.string.message_message_list_readStatus, TextUtils.join(", ", readbyLabels));
                }
                txtReadStatus.setText(text);
            }
        }
        View conPicture = ViewHolder.get(layout, R.id.conPicture);
        View conAudio = ViewHolder.get(layout, R.id.conAudio);

        final TextView txtPictureDescription = ViewHolder.get(layout, R.id.txtPictureDescription);
        final TextView txtSeparator = ViewHolder.get(layout, R.id.txtSeparator);
        final UrlPreviewer urlPreviewerView = ViewHolder.get(layout, R.id.conUrlPreviewer);

        // first show a separator

        boolean previousIsOlder = position == 0;
        // A day separator appears on the first row, or when this message falls on a different day
        // than the previous one. For example, a previous message late on Monday and this one early
        // on Tuesday makes isSameDay false, so the relative date label is shown.
        if (!previousIsOlder) {
            // test previous date
            IMMessageBean previousMessage = getItem(position - 1).getVal();
            previousIsOlder = !DateTimeUtil.isSameDay(item.getCreationDate().getTime(), previousMessage.getCreationDate().getTime(), false);
        }
        if (previousIsOlder) {
            txtSeparator.setVisibility(View.VISIBLE);
            txtSeparator.setText(getSeparatorText(context, item));
        } else {
            txtSeparator.setVisibility(View.GONE);
        }
        final LinearLayout bubble = ViewHolder.get(layout, R.id.conMessageBubble);
        // The background is set on every bind because the GIF link-preview branch clears it, and a
        // recycled row must not keep that cleared state.
        bubble.setBackground(ResourcesCompat
                .getDrawable(context.getResources(), senderIsSelf ? R.drawable.message_container_background_right : R.drawable.message_container_background_left,
                        null));
        // Exactly one of conPicture, conAudio and the text/preview views is left visible for each
        // media type.
        switch (item.getMediaType()) {
            case AUDIO:

                conPicture.setVisibility(View.GONE);
                conAudio.setVisibility(View.VISIBLE);
                txtText.setVisibility(View.GONE);
                txtPictureDescription.setVisibility(View.GONE);
                urlPreviewerView.setVisibility(View.GONE);

                conAudio.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {
                        mCallbacks.onMessageLongClicked(item);
                        return true;
                    }
                });

                // Uses the row's position so that the play/pause listener can later refresh this
                // row through its tags.
                applyAudio(layout, item, position);

                break;
            case IMAGE:
            case GIF:
            case VIDEO:

                conPicture.setVisibility(View.VISIBLE);
                conAudio.setVisibility(View.GONE);
                txtText.setVisibility(View.GONE);
                urlPreviewerView.setVisibility(View.GONE);

                txtPictureDescription.setVisibility(View.VISIBLE);
                txtPictureDescription.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {
                        mCallbacks.onMessageLongClicked(item);
                        return true;
                    }
                });
                conPicture.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {
                        mCallbacks.onMessageLongClicked(item);
                        return true;
                    }
                });
                // Image, GIF and video share the picture container; applyPhotoVideo tells videos
                // apart through MediaUtil.isVideo.
                applyPhotoVideo(layout, item, senderIsSelf);

                break;
            default:

                conPicture.setVisibility(View.GONE);
                conAudio.setVisibility(View.GONE);
                txtText.setVisibility(View.VISIBLE);

                txtPictureDescription.setVisibility(View.GONE);
                // Checked with containsKey because a stored null value still shows the previewer,
                // just without the GIF case.
                if (mUrlPreviewerCache.containsKey(item.getMetaId())) {
                    OpenGraphDataBean ogPreview = mUrlPreviewerCache.get(item.getMetaId());
                    urlPreviewerView.setVisibility(View.VISIBLE);
                    urlPreviewerView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(final View v) {
                            mCallbacks.onMessageLongClicked(item);
                            return true;
                        }
                    });
                    urlPreviewerView.setOgPreview(ogPreview, senderIsSelf);
                    // A GIF preview replaces the text and drops the bubble background, so the
                    // preview appears on its own; any other preview gets the messaging description
                    // background.
                    if (ogPreview != null && UrlPreviewer.isAGif(ogPreview)) {
                        txtText.setVisibility(View.GONE);
                        bubble.setBackground(null);
                    } else {
                        urlPreviewerView.setDescriptionMessagingBackground();
                    }
                } else {
                    urlPreviewerView.setVisibility(View.GONE);
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = (isSenderSelf(item)) ? Gravity.END : Gravity.START;

                break;
        }

        // grow top
        if (position <= 5) {
            // Binding any of the first six rows asks for older messages; growTop's flags keep this
            // to one pending request.
            growTop();
        }
        // color
        if (senderIsSelf) {
            // Self rows colour the audio progress background white and the text black. The
            // received layout gets its tinted icons below, and separate view types keep the two
            // colourings from crossing.
            ProgressBar pgbAudio = ViewHolder.get(layout, R.id.pgbAudio);
            if (item.getMediaType() == MediaType.AUDIO) {
                LayerDrawable seekbarDrawable = (LayerDrawable)pgbAudio.getProgressDrawable();
                GradientDrawable gd = (GradientDrawable)seekbarDrawable.findDrawableByLayerId(R.id.background);
                if (gd != null) {
                    gd.setColor(Color.WHITE);
                    seekbarDrawable.setDrawableByLayerId(R.id.background, gd);
                }
            }
            txtText.setTextColor(Color.BLACK);
        }
        // Received rows tint the play and pause icons and the progress background with the primary
        // colour.
        if (!senderIsSelf) {
            ImageView imgVideo = ViewHolder.get(layout, R.id.imgVideo);
            CheckBox chkAudio = ViewHolder.get(layout, R.id.chkAudioPlayPause);
            TextView txtAudioTime = ViewHolder.get(layout, R.id.txtAudioTime);
            ProgressBar pgbAudio = ViewHolder.get(layout, R.id.pgbAudio);
            LayerDrawable seekbarDrawable = (LayerDrawable)pgbAudio.getProgressDrawable();
            GradientDrawable gd = (GradientDrawable)seekbarDrawable.findDrawableByLayerId(R.id.background);
            if (gd != null) {
                gd.setColor(ResourcesCompat.getColor(context.getResources(), R.color.common_primary, null));
                seekbarDrawable.setDrawableByLayerId(R.id.background, gd);
            }
            Drawable playIcon = context.getResources().getDrawable(R.drawable.ic_play_default);
            Drawable pauseIcon = context.getResources().getDrawable(R.drawable.message_ic_messages_play_pause);
            Drawable playIconTinted = BitmapUtil.getTintedDrawableWithColor(playIcon, ResourcesCompat.getColor(context.getResources(), R.color.common_primary, null));
            Drawable pauseIconTinted = BitmapUtil.getTintedDrawableWithColor(pauseIcon, ResourcesCompat.getColor(context.getResources(), R.color.common_primary, null));
            imgVideo.setBackgroundDrawable(playIconTinted);
            chkAudio.setBackgroundDrawable(pauseIconTinted);
            txtAudioTime.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black_55, null));
        }
        Log.d("displaying " + item.getText() + " with status=" + itemCache.getWriteBackStatus());
        // Pending entries replace the timestamp with a spinner. Recycled rows that are no longer
        // pending have the spinner hidden in the else branch.
        if (layout.findViewById(R.id.pgbPending) != null && itemCache.getWriteBackStatus() == WriteBackCacheStatusEnum.PENDING) {
            layout.findViewById(R.id.pgbPending).setVisibility(View.VISIBLE);
            ViewHolder.get(layout, R.id.txtDate).setVisibility(View.GONE);

            // Tapping the spinner offers to delete the queued message. Only the positive (delete)
            // button acts, by cancelling the offline operation for this entry; "keep trying"
            // leaves it queued.
            layout.findViewById(R.id.pgbPending).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    NewDialogUtil
                            .newInstance(NewDialogUtil.DialogType.CLASSIC)
                            .title(v.getContext().getString(R.string.wall_upload_in_progress))
                            .message(R.string.wall_we_are_trying_to_upload)
                            .positiveButton(R.string.common_delete)
                            .negativeButton(R.string.wall_upload_keep_trying)
                            .setDialogListener(new DialogListener() {
                                @Override
                                public void onDismiss() {
                                }

                                @Override
                                public void onPositiveButtonClick(final String newTitle) {
                                }

                                @Override
                                public void onNegativeButtonClick() {
                                }

                                @Override
                                public void onPositiveButtonClick(String newTitle, String newMessage) {
                                }

                                @Override
                                public void onPositiveButtonClick() {
                                    DataAccessFactory.getDataAccess().cancelOfflineOperation(itemCache);
                                }
                            }).show((FragmentActivity)v.getContext());
                }
            });
        } else if (layout.findViewById(R.id.pgbPending) != null) {
            layout.findViewById(R.id.pgbPending).setVisibility(View.GONE);
        }
        // Error states hide both the date and the pending spinner and show an error label. The
        // label uses quota-specific text for ERROR_QUOTA and the generic retry text otherwise.
        if (layout.findViewById(R.id.error) != null && itemCache.getWriteBackStatus().isError()) {
            layout.findViewById(R.id.error).setVisibility(View.VISIBLE);
            int stringResource = R.string.upload_failed_retry;
            if (itemCache.getWriteBackStatus() == WriteBackCacheStatusEnum.ERROR_QUOTA) {
                stringResource = R.string.upload_failed_quota;
            }
            ((TextView)layout.findViewById(R.id.error)).setText(stringResource);
            ViewHolder.get(layout, R.id.txtDate).setVisibility(View.GONE);
            ViewHolder.get(layout, R.id.pgbPending).setVisibility(View.GONE);

            // One listener is shared by the bubble and the error label. Tapping either opens a
            // dialog whose title and message depend on the error kind.
            View.OnClickListener errorListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    int titleId = R.string.offline_dialog_error_generic_title;
                    int messageId = R.string.offline_dialog_error_generic_message;
                    if (itemCache.getWriteBackStatus() == WriteBackCacheStatusEnum.ERROR_QUOTA) {
                        titleId = R.string.offline_dialog_error_quota_title;
                        messageId = R.string.offline_dialog_error_quota_message;
                    } else if (itemCache.getWriteBackStatus() == WriteBackCacheStatusEnum.ERROR_TOO_MUCH_RETRY) {
                        titleId = R.string.offline_dialog_error_toomuchentry_title;
                        messageId = R.string.offline_dialog_error_toomuchentry_message;
                    }
                    NewDialogUtil newInstance = NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC).title(titleId)
                            .message(messageId).setDialogListener(new DialogListener() {
                                @Override
                                public void onDismiss() {
                                }

                                @Override
                                public void onPositiveButtonClick(final String newTitle) {
                                }

                                @Override
                                public void onNegativeButtonClick() {
                                    DataAccessFactory.getDataAccess().cancelOfflineOperation(itemCache);
                                }

                                @Override
                                public void onPositiveButtonClick(String s, String s2) {
                                }

                                @Override
                                public void onPositiveButtonClick() {
                                    DataAccessFactory.getDataAccess().retryOfflineOperation(itemCache);
                                }
                            });
                    // For quota and too-many-retry errors the negative button deletes (cancels the
                    // offline operation) and the positive button retries. In the generic case the
                    // only button is OK, set as the negative button, so pressing it also runs
                    // cancelOfflineOperation through the listener.
                    if (itemCache.getWriteBackStatus() == WriteBackCacheStatusEnum.ERROR_QUOTA || itemCache
                            .getWriteBackStatus() == WriteBackCacheStatusEnum.ERROR_TOO_MUCH_RETRY) {
                        newInstance.negativeButton(getContext().getString(R.string.common_delete))
                                .positiveButton(getContext().getString(R.string.common_retry));
                    } else {
                        newInstance.negativeButton(getContext().getString(R.string.common_ok));
                    }
                    newInstance.positiveIsCritical(false).show((FragmentActivity)getContext());
                }
            };
            layout.findViewById(R.id.conMessageBubble).setOnClickListener(errorListener);
            layout.findViewById(R.id.error).setOnClickListener(errorListener);
        } else if (layout.findViewById(R.id.error) != null) {
            // Resets a recycled row that showed an error: hides the label and removes the bubble's
            // click handling.
            layout.findViewById(R.id.error).setVisibility(View.GONE);
            layout.findViewById(R.id.conMessageBubble).setOnClickListener(null);
            layout.findViewById(R.id.conMessageBubble).setClickable(false);
        }
        return layout;
    }

    /**
     * Must be updated whenever the list content changes, since getView compares it against raw
     * adapter positions.
     */
    public void setLastSelfMessagePosition(final int lastSelfMessagePosition) {
        this.mLastSelfMessagePosition = lastSelfMessagePosition;
    }

    /**
     * Sends at most one request at a time, and none once setHasMore(false) has been called. The
     * first call after a network problem only clears that flag.
     */
    public void growTop() {
        if (mGrowingTop) {
            return;
        }
        if (!mHasMore) {
            return;
        }
        if (mNetworkProblem) {
            mNetworkProblem = false;
            return;
        }
        // The flag is set before the callback, so a reentrant getView during the callback returns
        // early.
        mGrowingTop = true;
        mMessageListGrowTopCallback.growTop();
    }

    public void setGrowingTop(boolean growingTop) {
        this.mGrowingTop = growingTop;
    }

    public void setNetworkProblem(boolean networkProblem) {
        // Refreshes only on an actual change, avoiding redundant full rebinds.
        final boolean refresh = mNetworkProblem != networkProblem;
        mNetworkProblem = networkProblem;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    /**
     * @return true if we show avatar (so we know if we need to change the view dynamically of read status
     */
    private boolean applyDateAndAvatar(final View layout, final IIMParticipant sender, final boolean senderIsSelf, final IMMessageBean item,
            final IMMessageBean nextItem) {
        // First resets the avatar and first name to hidden and the info row to visible with full
        // padding. Each branch below then turns on what it needs, so recycled rows start from a
        // known state.
        final AvatarView vieAvatar = ViewHolder.get(layout, R.id.vieAvatar);
        if (vieAvatar != null) {
            vieAvatar.setVisibility(View.GONE);
            vieAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    mCallbacks.onAvatarClicked(sender);
                }
            });
        }
        final TextView txtFirstName = ViewHolder.get(layout, R.id.txtFirstName);
        txtFirstName.setVisibility(View.GONE);

        LinearLayout conMessageContent = ViewHolder.get(layout, R.id.conMessageContent);
        View conMessageInfos = ViewHolder.get(layout, R.id.conMessageInfo);

        // Full padding with no bottom inset is the default; the collapsed cluster branch below
        // overrides it.
        applyPaddingOnMessage(senderIsSelf, conMessageContent, true);
        conMessageInfos.setVisibility(View.VISIBLE);

        final TextView txtDate = ViewHolder.get(layout, R.id.txtDate);
        txtDate.setVisibility(View.VISIBLE);
        // The newest message always gets the date, avatar and, for received rows, the "Name -"
        // label.
        if (nextItem == null) {
            // show date
            txtDate.setVisibility(View.VISIBLE);
            txtDate.setText(DateUtils.formatDateTime(getContext(), item.getCreationDate().getTime(), DateUtils.FORMAT_SHOW_TIME));

            // show avatar
            if (vieAvatar != null && sender != null) {
                vieAvatar.setVisibility(View.VISIBLE);
                vieAvatar.fill(sender);
            }

            // show first name
            if (!senderIsSelf && sender != null) {
                txtFirstName.setVisibility(View.VISIBLE);
                // A sender missing from the participant map, such as one who left, shows no
                // first name.
                txtFirstName.setText(sender.getAccountFirstname());
                txtFirstName.append(" -");
            }
            // end growth
            return true;
        }

        // Both senders come from the same map, so the reference comparison below holds when the
        // two ids map to the same entry, and also when both are absent (null == null).
        final IIMParticipant nextSender = mParticipantMap.get(nextItem.getFromId());
        // Messages from the same sender under 60000 ms apart form a cluster. For example, this
        // message at 10:00:00 and the next at 10:00:45 differ by 45000 ms, so this row loses its
        // info row and returns false. At 10:01:30 the difference is 90000 ms, and the row falls
        // through to the full display.
        if (nextItem.getCreationDate().getTime() - item.getCreationDate().getTime() < 60000 &&
            nextSender == sender) {

            // hide date
            txtDate.setVisibility(View.GONE);

            if (nextSender != sender) {

                // show avatar
                if (vieAvatar != null && sender != null) {
                    vieAvatar.setVisibility(View.VISIBLE);
                    vieAvatar.fill(sender);
                    txtDate.setVisibility(View.VISIBLE);
                }
                // show first name
                if (!senderIsSelf) {
                    txtFirstName.setVisibility(View.VISIBLE);
                    txtFirstName.setText(sender.getAccountFirstname());
                }

            } else {
                // Collapsed rows drop the info row and take the grouped padding, so consecutive
                // bubbles from one sender sit close together.
                applyPaddingOnMessage(senderIsSelf, conMessageContent, false);
                conMessageInfos.setVisibility(View.GONE);
                // end growth
                return false;
            }

            // end growth
            return false;
        }

        // A next message on a different day always shows full details on this row, even for the
        // same sender.
        if (!DateTimeUtil.isSameDay(item.getCreationDate().getTime(), nextItem.getCreationDate().getTime(), false)) {

            // show date
            txtDate.setVisibility(View.VISIBLE);
            txtDate.setText(DateUtils.formatDateTime(getContext(), item.getCreationDate().getTime(), DateUtils.FORMAT_SHOW_TIME));

            // show first name
            if (!senderIsSelf && sender != null) {
                txtFirstName.setVisibility(View.VISIBLE);
                txtFirstName.setText(sender.getAccountFirstname());
                txtFirstName.append(" -");
            }

            // show avatar
            if (vieAvatar != null && sender != null) {
                vieAvatar.setVisibility(View.VISIBLE);
                vieAvatar.fill(sender);
            }

            // end growth
            return true;
        }

        // show date
        txtDate.setVisibility(View.VISIBLE);
        // Same day but outside the cluster window: full date, avatar and name, returning true.
        txtDate.setText(DateUtils.formatDateTime(getContext(), item.getCreationDate().getTime(), DateUtils.FORMAT_SHOW_TIME));

        // show avatar
        if (vieAvatar != null && sender != null) {
            vieAvatar.setVisibility(View.VISIBLE);
            vieAvatar.fill(sender);
        }

        // show first name
        if (!senderIsSelf && sender != null) {
            txtFirstName.setVisibility(View.VISIBLE);
            txtFirstName.setText(sender.getAccountFirstname());
            txtFirstName.append(" -");
        }
        // end growth
        return true;
    }

    /**
     * With the info row shown, both sides get the small padding and no bottom inset. Collapsed
     * received rows are indented by the avatar width plus small padding, so the text lines up
     * under the space where the avatar would be; collapsed self rows keep the small side padding.
     * Both collapsed forms add an extra-small bottom inset.
     */
    private void applyPaddingOnMessage(final boolean senderIsSelf, final View conMessageContent, final boolean showAvatarFirstName) {
        if (showAvatarFirstName) {
            conMessageContent.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.common_smallPadding), 0,
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_smallPadding),
                    0);
        } else if (!senderIsSelf) {
            conMessageContent.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.common_avatar_xSmall_width) + getContext().getResources()
                    .getDimensionPixelSize(
                    R.dimen.common_smallPadding), 0, getContext().getResources().getDimensionPixelSize(R.dimen.common_smallPadding),
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_xSmallPadding));
        } else {
            conMessageContent.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.common_smallPadding), 0,
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_smallPadding),
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_xSmallPadding));
        }
    }

    /**
     * Uses only the first media of the message, which must have at least one.
     */
    private void applyPhotoVideo(final View layout, final IMMessageBean item, final boolean senderIsSelf) {
        final ImageView imgPicture = ViewHolder.get(layout, R.id.imgPicture);
        final TextView txtPictureDescription = ViewHolder.get(layout, R.id.txtPictureDescription);

        final boolean isEmptyPictureDescription = TextUtils.isEmpty(item.getText());
        if (!isEmptyPictureDescription) {
            String textContent = item.getText();
            if (senderIsSelf) {
                txtPictureDescription.setLinkTextColor(Color.WHITE);
                txtPictureDescription.setTextColor(Color.WHITE);
            }
            txtPictureDescription.setText(textContent);
        } else {
            txtPictureDescription.setVisibility(View.GONE);
        }
        boolean isVideo = MediaUtil.isVideo(item);
        // Local files carry a "file:" prefix, and remote media go through CustomImageSizeModel.
        String url = item.getMedias().get(0).getPictureUrl().toString();

        // Every image and every remote video is loaded through Glide with center crop and rounded
        // corners; only local video files take the thumbnail branch.
        if (!url.startsWith("file:") || !isVideo) {
            int radius = getContext().getResources().getDimensionPixelSize(R.dimen.common_widget_radius_medium);
            RoundedCornersTransformation.CornerType cornerType;
            // The corner style depends on whether a caption follows: BOTTOM when there is text,
            // and a sender-specific type when the picture stands alone.
            if (TextUtils.isEmpty(item.getText())) {
                if (senderIsSelf) {
                    cornerType = RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT;
                } else {
                    cornerType = RoundedCornersTransformation.CornerType.OTHER_TOP_LEFT;
                }
            } else {
                cornerType = RoundedCornersTransformation.CornerType.BOTTOM;
            }

            if (url.startsWith("file:")) {
                GlideApp.with(imgPicture.getContext()).load(url).transforms(new CenterCrop(), new RoundedCornersTransformation(radius, 5, cornerType))
                        .into(imgPicture);
            } else {
                GlideApp.with(imgPicture.getContext()).load(new CustomImageSizeModel(url))
                        .transforms(new CenterCrop(), new RoundedCornersTransformation(radius, 5, cornerType)).into(imgPicture);
            }
        } else {
            // Strips the five-character "file:" prefix; for example, "file:/data/x.mp4" becomes
            // "/data/x.mp4".
            File cacheFile = new File(url.substring(5));

            // The platform thumbnail is tried first, and BitmapUtil is the fallback when it
            // returns null.
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(cacheFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
            if (thumbnail == null) {
                thumbnail = BitmapUtil.getVideoThumbnail(cacheFile);
            }
            imgPicture.setImageBitmap(thumbnail);
        }

        ImageView imgVideo = ViewHolder.get(layout, R.id.imgVideo);
        // The play overlay marks videos; taps go to onVideoClicked for videos and to
        // onPictureClicked otherwise.
        imgVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);

        if (isVideo) {
            imgPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    mCallbacks.onVideoClicked(item);
                }
            });
        } else {
            imgPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    mCallbacks.onPictureClicked(item);
                }
            });
        }

        imgPicture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                mCallbacks.onMessageLongClicked(item);
                return true;
            }
        });
    }

    /**
     * Redraws the audio widgets for one row from the shared player state. It is used both on bind
     * and by the periodic progress runnable.
     */
    private void applyAudio(final View layout, final IMMessageBean item, final int position) {
        IMedia media = item.getMedias().get(0);

        TextView txtTime = ViewHolder.get(layout, R.id.txtAudioTime);
        ProgressBar seekbar = ViewHolder.get(layout, R.id.pgbAudio);

        CheckBox btnPlay = ViewHolder.get(layout, R.id.chkAudioPlayPause);
        // The listener is detached before setChecked so that syncing the button state does not
        // start or pause playback.
        btnPlay.setOnCheckedChangeListener(null);

        // Rows that do not hold the loaded media show a cleared 0/100 bar and the unknown-duration
        // label.
        if (!media.getMediaId().equals(mCurrentAudioMedia)) {
            // not current playback media. simple display
            btnPlay.setChecked(false);
            txtTime.setText(R.string.message_message_list_audio_unknownDuration);
            seekbar.setMax(100);
            seekbar.setProgress(0);
            seekbar.setSecondaryProgress(0);
        } else {
            // current playback media
            btnPlay.setChecked(mMediaPlayer.isPlaying());
            int currentPosition = mMediaPlayer.getCurrentPosition();
            // The last second is trimmed so a finished or nearly finished track resets. For
            // example, with a 30000 ms track, duration becomes 29000; a position of 29500 is reset
            // to 0 with max 1000, while 12345 shows formatMinutesSeconds(12) through integer
            // division.
            int duration = mMediaPlayer.getDuration() - 1000;
            if (currentPosition >= duration) {
                currentPosition = 0;
                duration = 1000;
            }
            Log.d("current position %s", currentPosition);

            String s = DateTimeUtil.formatMinutesSeconds(currentPosition / 1000);
            txtTime.setText(s);
            seekbar.setMax(duration);
            seekbar.setProgress(currentPosition);
        }

        // the shared listener reads the media and position from the tags
        btnPlay.setTag(R.id.media, media);
        btnPlay.setTag(R.id.position, position);
        // The listener is reattached only after the state and tags are set, so only user taps
        // reach it.
        btnPlay.setOnCheckedChangeListener(mAudioPlayPauseCheckedChangeListener);

    }

    public void forceShowTxtSeparator(Boolean txtSeparatorForced) {
        this.mTxtSeparatorForced = txtSeparatorForced;
    }

    /**
     * The same map supplies avatars, first names and the read-status participants. It must contain
     * the logged account for that entry to be skipped when reading receipts.
     */
    public void setParticipantMap(Map<Long, IIMParticipant> mParticipantMap) {
        this.mParticipantMap = mParticipantMap;
    }

    /**
     * Compares ids with equals, so null-safe Long comparison depends on getFromId being non-null.
     */
    private boolean isSenderSelf(IMMessageBean item) {
        return item.getFromId().equals(mLoggedAccountId);
    }

    // ---------------------------------------------------
    // AUDIO
    // ---------------------------------------------------

    private CompoundButton.OnCheckedChangeListener mAudioPlayPauseCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        // Unchecking pauses. Checking has three cases: no media loaded creates a new player; the
        // loaded media resumes in place; a different media stops and releases the old player and
        // cancels its progress ticks before creating a new one. New media then go through
        // setDataSource, prepareAsync and onPrepared.
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            final IMedia media = (IMedia)buttonView.getTag(R.id.media);
            final int position = (Integer)buttonView.getTag(R.id.position);

            // Pause errors are only logged; mMediaPlaying becomes false, so the next tick of the
            // progress runnable does one full refresh and stops.
            if (!isChecked) {
                // paused
                try {
                    mMediaPlayer.pause();
                } catch (IllegalStateException e) {
                    Log.w(e, "Could not pause media player");
                }

                mMediaPlaying = false;
            } else {
                if (mCurrentAudioMedia == null) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                } else if (media.getMediaId().equals(mCurrentAudioMedia)) {
                    try {
                        mMediaPlayer.start();
                    } catch (IllegalStateException e) {
                        Log.w(e, "Could not call start on media player");
                    }

                    mMediaPlaying = true;

                    HandlerUtil.postDelayed(mMediaPlayerCallbackRunnable, 1000);
                    return;
                } else {
                    try {
                        mMediaPlayer.stop();
                    } catch (IllegalStateException e) {
                        Log.w(e, "Could not stop media player");
                    }
                    try {
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    } catch (IllegalStateException e) {
                        Log.w(e, "Could not release media player");
                    }
                    // Pending ticks for the old media are removed so they do not redraw the wrong
                    // row.
                    HandlerUtil.getMainHandler().removeCallbacks(mMediaPlayerCallbackRunnable);
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                String url = media.getPictureUrl().toString();
                try {
                    mMediaPlayer.setDataSource(url);
                } catch (Exception e) {
                    // If the data source fails, the player is dropped, no media stays loaded and
                    // currentAudioPosition keeps its old value.
                    Log.w(e, "Cannot set datasource with url=" + url);
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    mCurrentAudioMedia = null;
                    mMediaPlaying = false;
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(false);
                    buttonView.setOnCheckedChangeListener(this);
                    notifyDataSetChanged();
                    return;
                }

                // Recorded before preparation finishes, so an immediate rebind already treats this
                // row as the current one.
                mCurrentAudioMedia = media.getMediaId();

                // refresh the previously playing item after a short delay
                final int oldPosition = currentAudioPosition;
                // The old value is captured first because currentAudioPosition is overwritten
                // right after. The delayed refresh resets the previously playing row's button and
                // bar 400 ms later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        final ICacheEntry<IMMessageBean> itemCache = getItem(oldPosition);

                        IMMessageBean item = null;
                        if (itemCache != null) {
                            item = itemCache.getVal();
                        }
                        updateViewAudio(oldPosition, item);

                    }
                }, 400);

                currentAudioPosition = position;

                // Playback starts only once preparation completes, and the progress ticks start
                // 1000 ms after that.
                mMediaPlayer.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared(final MediaPlayer mp) {
                        mp.start();

                        HandlerUtil.postDelayed(mMediaPlayerCallbackRunnable, 1000);
                    }
                });
                // On completion the player is released and the current media cleared, so the next
                // play of any row creates a fresh player.
                mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                    @Override
                    public void onCompletion(final MediaPlayer mp) {
                        mMediaPlaying = false;

                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;

                        mCurrentAudioMedia = null;
                    }
                });
                mMediaPlayer.prepareAsync();

                // Set right away so that ticks queued earlier keep running until playback actually
                // starts.
                mMediaPlaying = true;
            }

        }
    };

    /**
     * While audio plays, it redraws the current row every 500 ms and reschedules itself. Once
     * playback has stopped, it does one full notifyDataSetChanged and stops rescheduling.
     */
    private Runnable mMediaPlayerCallbackRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mMediaPlaying) {
                notifyDataSetChanged();
            } else {
                final ICacheEntry<IMMessageBean> itemCache = getItem(currentAudioPosition);

                IMMessageBean item = null;
                if (itemCache != null) {
                    item = itemCache.getVal();
                }
                updateViewAudio(currentAudioPosition, item);
                HandlerUtil.postDelayed(mMediaPlayerCallbackRunnable, 500);
            }
        }
    };

    /**
     * Stops and releases the shared player, logging rather than throwing on illegal-state errors,
     * and cancels any scheduled progress ticks.
     */
    public void release() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.w(e, "Could not stop media player");
            }
            try {
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (IllegalStateException e) {
                Log.w(e, "Could not release media player");
            }
            mMediaPlayer = null;
        }
        // Runs even when there is no player, so stray progress ticks never outlive the adapter's
        // audio.
        HandlerUtil.getMainHandler().removeCallbacks(mMediaPlayerCallbackRunnable);
    }
}

/*
 * Binds a ListView to live cache results, where each result wraps a wall message with its upload
 * (write-back) progress and status. getItemViewType maps each message's reference type to an
 * item-type constant so that recycled rows fit their layout. getView hands each row to a per-type
 * builder and then adds the shared parts: avatar, date, meta line, last-comment preview, picture,
 * upload status, error dialog and padding. The setters for profiles, family, calendars, the
 * logged-in account and the URL preview cache feed the shared state that the builders read, and
 * the profile map must be set before the first row is drawn. Rows near the end ask for more data
 * through growBottom. Like, comment and task-complete taps change the message in place, redraw the
 * row and report through WallCallbacks.
 */
package com.draladex.app.wall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.media.set.PhotoSetOverviewView;
import com.draladex.app.place.pick.PlaceUtil;
import com.draladex.app.task.list.TaskListActivity;
import com.draladex.backend.cache.CacheResultLiveData;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.WriteBackJobProgress;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.WriteCacheAndroidJobService;
import com.draladex.backend.event.TaskBeanCalculated;
import com.draladex.backend.event.TaskManager;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EventUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.Smiley;
import com.draladex.util.UiUtil;
import com.draladex.util.ViewHolder;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.log.Log;
import com.draladex.util.media.MediaUtil;
import com.draladex.util.ui.OnDoubleClickListener;
import com.draladex.view.extensions.ActivityKt;
import com.draladex.widget.AvatarView;
import com.draladex.widget.BounceInterpolator;
import com.draladex.widget.IconView;
import com.draladex.widget.LinkShortener;
import com.draladex.widget.UrlPreviewer;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.common.CommentBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.api.web.OpenGraphDataBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.simple.JSONObject;

/**
 * The adapter is also the click listener for the comment and best-moment buttons; populateComments
 * tags each button with its message so that onClick can recover the message from the tapped view.
 */
public class WallAdapter extends ArrayAdapter<CacheResultLiveData<WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>>>> implements OnClickListener {

    /**
     * Each value is a ListView view-type index; the largest, 14, must stay below the count of 15
     * that getViewTypeCount returns, or recycling fails for that row type.
     */
    private final static int ITEMTYPE_TASK = 0;
    private final static int ITEMTYPE_CHECKIN = 1;
    private final static int ITEMTYPE_SHOUT = 2;
    private final static int ITEMTYPE_URL_PREVIEW = 3;
    private final static int ITEMTYPE_PICTURE_SINGLE = 4;
    private final static int ITEMTYPE_PICTURE_MULTIPLE = 5;
    private final static int ITEMTYPE_BIRTHDAY = 6;
    private final static int ITEMTYPE_EVENT = 7;
    private final static int ITEMTYPE_LIFECYCLE = 8;
    private final static int ITEMTYPE_FAMILYCREATED = 9;
    private final static int ITEMTYPE_NEW_MEMBER = 12;
    private final static int ITEMTYPE_TASKLIST_CREATED = 13;
    private final static int ITEMTYPE_PREMIUM = 14;

    // listener
    private final WallCallbacks mWallCallbacks;
    /**
     * Receives the request to load older items when growBottom passes all of its guards.
     */
    private final WallListFragment mWallListFragment;

    // context
    private Map<MetaId, ? extends IProfile> mProfileMap;
    /**
     * Supplies the family name for the premium-lost and family-created rows and feeds the event
     * color calculation.
     */
    private IExtendedFamily mFamily;
    /**
     * Compared with the keys of a message's mood map to decide whether the current user has
     * already marked it as a best moment, and used as the author of the local best-moment comment.
     */
    private Long mLoggedInAccountId;
    /**
     * Keyed by the string form of a place id; event rows show the stored place's name when the
     * event's place id is found here.
     */
    private final Map<String, IPlace> mPlaces;
    /**
     * Searched by calendar meta id when coloring an event row; it starts as an empty list so the
     * lookup loop has nothing to match before setCalendars runs.
     */
    private ArrayList<CalendarBean> mCalendars = new ArrayList<>();

    // states
    private boolean mGrowingBottom;
    /**
     * Starts true so that the first time the user nears the end of the list a load is requested;
     * the fragment turns it off through setHasMore.
     */
    private boolean mHasMore = true;
    /**
     * When true, the next growBottom call is skipped once and the flag is cleared.
     */
    private boolean mNetworkProblem = false;

    // media player
    private MediaPlayer mMediaPlayer;

    // OpenGraph data
    private Map<MetaId, OpenGraphDataBean> mUrlPreviewerCache = new HashMap<>();

    /**
     * Kept as one instance so release can remove it from the main handler by identity.
     */
    private final Runnable mMediaPlayerCallbackRunnable = () -> notifyDataSetChanged();

    /**
     * The context must implement WallCallbacks, or the cast throws ClassCastException here. Other
     * code also casts the same context to Activity and FragmentActivity, so it must be an
     * activity.
     */
    public WallAdapter(Context context, WallListFragment wallListFragment, Map<String, IPlace> places) {
        super(context, 0);
        mWallCallbacks = (WallCallbacks) context;
        mWallListFragment = wallListFragment;
        mPlaces = places;
    }

    /**
     * Only the reference is stored, so later changes the caller makes to the same map show up the
     * next time rows are bound. getObjectProfile and updateMetaText dereference this map directly.
     */
    public void setProfileMap(Map<MetaId, ? extends IProfile> profileMap) {
        mProfileMap = profileMap;
    }

    public void setFamily(IExtendedFamily family) {
        mFamily = family;
    }

    /**
     * Replaces the list that getEventView searches by calendar meta id.
     */
    public void setCalendars(ArrayList<CalendarBean> list) {
        mCalendars = list;
    }

    /**
     * Kept as a Long, so comparisons use equals; a null id matches no mood-map key.
     */
    public void setLoggedInAccountId(Long id) {
        mLoggedInAccountId = id;
    }

    /**
     * getItemViewType and getView both decide between the URL-preview row and the plain shout row
     * from the message's MetaId in this map, so changing it changes the view type of status rows.
     */
    public void setUrlPreviewerCache(Map<MetaId, OpenGraphDataBean> urlPreviewerCache) {
        mUrlPreviewerCache = urlPreviewerCache;
    }

    /**
     * Only the reference types listed below make a row enabled (clickable as a list item); every
     * other type, such as invitation sent or family created, falls to default and returns false.
     */
    @Override
    public boolean isEnabled(int position) {
        WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>> pojo =
                getItem(position).getValue();
        IWallMessage v1Message = pojo.getEntry().getVal();

        switch (v1Message.getRefObjectType()) {
            case TASKLIST:
            case TASK_ASSIGNED:
            case TASK_COMMENTED:
            case TASK_CREATED:
            case TASK_UPDATED:
            case TASK_MARKED_COMPLETED:
            case PLACE_IN:
            case SINGLE_PICTURE:
            case MULTIPLE_PICTURE:
            case EVENT:
            case EVENT_COMMENTED:
            case EVENT_CREATED:
            case EVENT_UPDATED:

            case MEMBER_JOIN:
            case PREMIUM_ACQUIRED:
            case PREMIUM_LOST:
            case ORANGE_PREMIUM_ACQUIRED:
            case PREMIUM_SPRINT_TRIAL_ACQUIRED:

            case STATUS:
                return true;

            default:
                return false;
        }
    }

    /**
     * Covers view-type indices 0 through 14, the range of the ITEMTYPE constants.
     */
    @Override
    public int getViewTypeCount() {
        return 15;
    }

    /**
     * Must agree with the dispatch in getView: a row whose type here does not match the layout its
     * builder inflates would be recycled into the wrong row kind.
     */
    @Override
    public int getItemViewType(int position) {
        WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>> pojo =
                getItem(position).getValue();
        IWallMessage v1Message = pojo.getEntry().getVal();

        switch (v1Message.getRefObjectType()) {
            case TASKLIST:
                return ITEMTYPE_TASKLIST_CREATED;
            case TASK_ASSIGNED:
            case TASK_COMMENTED:
            case TASK_CREATED:
            case TASK_UPDATED:
            case TASK_MARKED_COMPLETED:
                return ITEMTYPE_TASK;
            case PLACE_IN:
                return ITEMTYPE_CHECKIN;
            case SINGLE_PICTURE:
                return ITEMTYPE_PICTURE_SINGLE;
            case MULTIPLE_PICTURE:
                return ITEMTYPE_PICTURE_MULTIPLE;
            case EVENT:
            case EVENT_COMMENTED:
            case EVENT_CREATED:
            case EVENT_UPDATED:
                // Birthday events share the event reference types but use their own layouts, so
                // they get a separate view type based on the nested event's type.
                IEvent event = v1Message.getEvent();
                boolean isBirthday = event.getEventType() == EventTypeEnum.BIRTHDAY || event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT;
                return isBirthday ? ITEMTYPE_BIRTHDAY : ITEMTYPE_EVENT;
            case MEMBER_JOIN:
                return ITEMTYPE_NEW_MEMBER;

            // Acquired premium gets its own card type; premium lost falls through to the lifecycle
            // type together with the trial and invitation cases.
            case PREMIUM_ACQUIRED:
            case ORANGE_PREMIUM_ACQUIRED:
                return ITEMTYPE_PREMIUM;
            case PREMIUM_LOST:

            case PREMIUM_SPRINT_TRIAL_ACQUIRED:
            case INVITATION_SENT:
                return ITEMTYPE_LIFECYCLE;

            // A status message with an entry in the preview cache is shown as a URL preview;
            // without one it is a plain shout.
            case STATUS:
                // Handle shout without url separately
                if (mUrlPreviewerCache.get(v1Message.getMetaId()) != null) {
                    return ITEMTYPE_URL_PREVIEW;
                }
                else {
                    return ITEMTYPE_SHOUT;
                }

            case FAMILY_CREATED:
                return ITEMTYPE_FAMILYCREATED;
            // Any reference type not handled above throws, so a new enum value needs a case both
            // here and in getView.
            default:
                throw new RuntimeException("Unknown item type: " + v1Message.getRefObjectType());
        }
    }

    /**
     * Shows the percentage as transferred × 100 / total in whole numbers: 1536 of 4096 bytes gives
     * 153600 / 4096 = 37. A total of zero shows 0 instead of dividing by zero, and a null progress
     * value leaves the text unchanged.
     */
    public void updateProgressView(TextView textView, CacheResultLiveData<WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>>> pojo) {
        WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>> progress = pojo.getValue();
        if (progress != null) {
            int totalSize = progress.getTotalLength() == 0 ? 0 : (int) (progress.getTransferred() * 100 / progress.getTotalLength());
            textView.setText(getContext().getString(R.string.uploading_percent, totalSize));
        }
    }

    /**
     * Same percentage as the overload above, but it takes the progress object directly and also
     * does nothing when the text view is null.
     */
    public void updateProgressView(TextView textView, WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>> progress) {
        if (progress != null && textView != null) {
            int totalSize = progress.getTotalLength() == 0 ? 0 : (int) (progress.getTransferred() * 100 / progress.getTotalLength());
            textView.setText(getContext().getString(R.string.uploading_percent, totalSize));
        }
    }

    /**
     * Builds the row in two stages: a per-type builder inflates or reuses the layout and fills its
     * specific fields, then the shared steps below look up optional views by id and skip any that
     * the layout does not have.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>> pojo =
                getItem(position).getValue();
        ICacheEntry<IWallMessage> cacheMsg = pojo.getEntry();

        IWallMessage v1Message = cacheMsg.getVal();
        IEvent event = v1Message.getEvent();
        boolean isBirthday = event != null && (event.getEventType() == EventTypeEnum.BIRTHDAY || event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT);
        // Picks the profile that heads the row; when it is null every builder returns a bare
        // layout and the shared steps below are skipped.
        IProfile profile = getObjectProfile(v1Message);

        // Most builders reuse convertView, but the birthday, premium and new-member builders
        // always inflate a new view because their layout changes within one view type.
        switch (v1Message.getRefObjectType()) {
            case TASKLIST:
                convertView = getTaskListView(position, convertView, parent, v1Message, profile);
                break;
            case TASK_ASSIGNED:
            case TASK_COMMENTED:
            case TASK_CREATED:
            case TASK_UPDATED:
            case TASK_MARKED_COMPLETED:
                convertView = getTaskView(position, convertView, parent, v1Message, profile);
                break;
            case PLACE_IN:
                convertView = getCheckinView(position, convertView, parent, v1Message, profile);
                break;
            case SINGLE_PICTURE:
            case MULTIPLE_PICTURE:
                convertView = getMultiplePictureView(position, convertView, parent, v1Message, profile);
                break;
            case EVENT:
            case EVENT_COMMENTED:
            case EVENT_CREATED:
            case EVENT_UPDATED:
                convertView = isBirthday ? getBirthdayEventView(position, convertView, parent, v1Message, profile) : getEventView(position, convertView, parent, v1Message, profile);
                break;
            case MEMBER_JOIN:
                convertView = getNewMemberView(position, convertView, parent, v1Message, profile);
                break;

            case PREMIUM_ACQUIRED:
            case ORANGE_PREMIUM_ACQUIRED:
                convertView = getPremiumView(position, convertView, parent, v1Message, profile);
                break;

            case PREMIUM_LOST:
            case PREMIUM_SPRINT_TRIAL_ACQUIRED:
            case INVITATION_SENT:
                convertView = getLifeCycleView(position, convertView, parent, v1Message, profile);
                break;

            case STATUS:
                convertView = mUrlPreviewerCache.containsKey(v1Message.getMetaId())
                        ? getUrlPreviewView(position, convertView, parent, v1Message, profile)
                        : getShoutView(position, convertView, parent, v1Message, profile);
                break;
            case FAMILY_CREATED:
                convertView = getFamilyCreatedView(position, convertView, parent, v1Message, profile);
                break;
        }

        // With no profile the row is returned as the builder left it, without avatar, date,
        // comments or status.
        if (profile == null) {
            return convertView;
        }


        Resources res = ((Context) mWallCallbacks).getResources();
        if (res != null && res.getBoolean(R.bool.isTablet)) {
            convertView.setPadding(res.getDimensionPixelOffset(R.dimen.common_grid_margins), 0, res.getDimensionPixelOffset(R.dimen.common_grid_margins), 0);
        }

        // Runs before populateComments; both set the colored birthday and new-member backgrounds,
        // so the choice made by populateComments is the one that stays.
        updateMetaText(convertView, v1Message);

        // standard view update
        AvatarView vieAvatar = ViewHolder.get(convertView, R.id.vieAvatar);
        if (vieAvatar != null) {
            vieAvatar.fill(profile);

            // click to open profile
            final IProfile finalProfile = profile;
            // The click reports the row's own profile and the tapped avatar view to the host.
            vieAvatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWallCallbacks.onAvatarClicked(finalProfile, v);
                }
            });
        }

        TextView txtDate = ViewHolder.get(convertView, R.id.txtDate);
        // The shown time depends on the type: creation date for most, modification date for
        // updated or completed tasks, and the event's last action date for updated events. The
        // plain EVENT, EVENT_COMMENTED and TASK_COMMENTED types leave date at 0, which hides the
        // field.
        if (txtDate != null) {
            long date = 0;
            switch (v1Message.getRefObjectType()) {
                case TASKLIST:
                case TASK_ASSIGNED:
                case TASK_COMMENTED:
                case TASK_CREATED:
                case PLACE_IN:
                case SINGLE_PICTURE:
                case MULTIPLE_PICTURE:
                case EVENT_CREATED:
                case MEMBER_JOIN:
                case PREMIUM_ACQUIRED:
                case PREMIUM_LOST:
                case ORANGE_PREMIUM_ACQUIRED:
                case PREMIUM_SPRINT_TRIAL_ACQUIRED:
                case STATUS:
                case INVITATION_SENT:
                case FAMILY_CREATED:
                    date = v1Message.getCreationDate().getTime();
                    break;
                case TASK_UPDATED:
                case TASK_MARKED_COMPLETED:
                    date = v1Message.getModifDate().getTime();
                    break;
                case EVENT_UPDATED:
                    date = event.getLastActionDate().getTime();
                    break;
            }
            if (date != 0) {
                txtDate.setVisibility(View.VISIBLE);
                txtDate.setText(DateTimeUtil.formatRelativeDateTime(getContext(), date));
            } else {
                txtDate.setVisibility(View.GONE);
            }
        }

        populateComments(convertView, v1Message);

        // picture
        final ImageView imgPicture = ViewHolder.get(convertView, R.id.imgPicture);
        // The picture is hidden when the message has neither a picture URL nor any media;
        // check-ins always take the URL path below, even when they carry media.
        if (imgPicture != null) {
            // initial display
            String uri = PictureUtil.getPictureUrlStr(v1Message);
            if (uri == null && (v1Message.getMedias() == null || v1Message.getMedias().size() == 0)) {
                imgPicture.setVisibility(View.GONE);
            } else {
                imgPicture.setVisibility(View.VISIBLE);

                // The first media decides the picture. Its height depends on the view's width,
                // which is 0 on a freshly inflated row that has not been laid out yet, so in that
                // case loading is posted to run after layout.
                if (v1Message.getRefObjectType() != RefObjectTypeEnum.PLACE_IN && v1Message.getMedias() != null && v1Message.getMedias().size() != 0) {
                    final IMedia media = v1Message.getMedias().get(0);
                    int imageWidth = imgPicture.getMeasuredWidth();
                    if (imageWidth > 0) {
                        resizeAndLoad(v1Message, imgPicture, media, convertView, imageWidth);
                    } else {
                        final View finalConvertView = convertView;
                        imgPicture.post(new Runnable() {

                            @Override
                            public void run() {
                                resizeAndLoad(v1Message, imgPicture, media, finalConvertView, imgPicture.getMeasuredWidth());
                            }
                        });
                    }
                } else {
                    // URL pictures are loaded center-cropped into the view at its current size; a
                    // single tap opens the picture and a double tap toggles the best-moment mark.
                    GlideApp.with(getContext())
                            .load(new CustomImageSizeModel(uri))
                            .centerCrop()
                            .into(imgPicture);
                    imgPicture.setOnClickListener(new OnDoubleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            mWallCallbacks.onPictureClicked(v1Message, uri);
                        }

                        @Override
                        public void onDoubleClick(View v) {
                            onBestMomentClick(v, v1Message);
                        }
                    });
                }
            }
        }

        // when within the last 5 items, request more items
        if (position >= getCount() - 5) {
            growBottom();
        }

        // show the progress bar on the last item while growing
        final ProgressBar progressBar = ViewHolder.get(convertView, R.id.pgbLoadingBottom);
        if (position == getCount() - 1 && mGrowingBottom) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // upload progress
        if (convertView.findViewById(R.id.txtWillBeShared) != null) {
            TextView txtView = convertView.findViewById(R.id.txtWillBeShared);

            // tag the view with the cache key of the entry being uploaded
            txtView.setTag(Objects.requireNonNull(Objects.requireNonNull(getItem(position)).getValue()).getEntry().getKey());

            if (Objects.requireNonNull(Objects.requireNonNull(getItem(position)).getValue()).getTotalLength() > 0) {
                updateProgressView(txtView, getItem(position));
            }
        }

        // A pending upload replaces the date with the sharing text, and when the device is offline
        // that text says the upload is paused.
        if (cacheMsg.getWriteBackStatus() == WriteBackCacheStatusEnum.PENDING) {
            if (convertView.findViewById(R.id.txtWillBeShared) != null) {
                convertView.findViewById(R.id.txtWillBeShared).setVisibility(View.VISIBLE);
            }
            if (convertView.findViewById(R.id.txtDate) != null) {
                convertView.findViewById(R.id.txtDate).setVisibility(View.GONE);
            }

            // if not network connected, set specific message
            if (!WriteCacheAndroidJobService.isNetworkConnected(getContext())) {
                ((TextView) convertView.findViewById(R.id.txtWillBeShared)).setText(getContext().getString(R.string.uploading_paused_no_network));
            }
        } else if (cacheMsg.getWriteBackStatus().isError()) {
            if (convertView.findViewById(R.id.txtWillBeShared) != null) {
                convertView.findViewById(R.id.txtWillBeShared).setVisibility(View.GONE);
            }
            if (convertView.findViewById(R.id.txtDate) != null) {
                convertView.findViewById(R.id.txtDate).setVisibility(View.GONE);
            }
        } else {
            if (convertView.findViewById(R.id.txtWillBeShared) != null) {
                convertView.findViewById(R.id.txtWillBeShared).setVisibility(View.GONE);
            }
            if (convertView.findViewById(R.id.txtDate) != null) {
                convertView.findViewById(R.id.txtDate).setVisibility(View.VISIBLE);
            }
        }

        // error handling
        if (convertView.findViewById(R.id.error) != null && cacheMsg.getWriteBackStatus().isError()) {
            int error = R.string.upload_failed_retry;
            if (cacheMsg.getWriteBackStatus() == WriteBackCacheStatusEnum.ERROR_QUOTA) {
                error = R.string.upload_failed_quota;
            }
            ((TextView) convertView.findViewById(R.id.error)).setText(error);
            convertView.findViewById(R.id.error).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.error).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int title;
                    int message;
                    NewDialogUtil newDialog;
                    // The dialog title and message depend on the error: quota, too many retries,
                    // or a generic failure.
                    if (cacheMsg.getWriteBackStatus() == WriteBackCacheStatusEnum.ERROR_QUOTA) {
                        title = R.string.offline_dialog_error_quota_title;
                        message = R.string.offline_dialog_error_quota_message;
                    } else if (cacheMsg.getWriteBackStatus() == WriteBackCacheStatusEnum.ERROR_TOO_MUCH_RETRY) {
                        title = R.string.offline_dialog_error_toomuchentry_title;
                        message = R.string.offline_dialog_error_toomuchentry_message;
                    } else {
                        title = R.string.offline_dialog_error_generic_title;
                        message = R.string.offline_dialog_error_generic_message;
                    }

                    newDialog = NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                            .title(title)
                            .message(message)
                            .setDialogListener(new NewDialogUtil.DialogListener() {
                                @Override
                                public void onPositiveButtonClick() {
                                    // The positive button asks the data layer to retry this
                                    // entry's offline operation.
                                    DataAccessFactory.getDataAccess().retryOfflineOperation(cacheMsg);
                                }

                                @Override
                                public void onPositiveButtonClick(String login) {
                                }

                                @Override
                                public void onPositiveButtonClick(String login, String password) {
                                }

                                @Override
                                public void onNegativeButtonClick() {
                                    // The negative button cancels the entry's offline operation;
                                    // it is labeled delete for quota and retry errors and OK for
                                    // other errors, so dismissing a generic error with OK also
                                    // cancels the operation.
                                    DataAccessFactory.getDataAccess().cancelOfflineOperation(cacheMsg);
                                }

                                @Override
                                public void onDismiss() {
                                }
                            });

                    // Only the quota and too-many-retries errors get a retry button; generic
                    // errors show a single button.
                    if (cacheMsg.getWriteBackStatus() == WriteBackCacheStatusEnum.ERROR_QUOTA || cacheMsg.getWriteBackStatus() == WriteBackCacheStatusEnum.ERROR_TOO_MUCH_RETRY) {
                        // quota and too many retries errors offer delete and retry
                        newDialog.negativeButton(getContext().getString(R.string.common_delete));
                        newDialog.positiveButton(getContext().getString(R.string.common_retry));
                    } else {
                        newDialog.negativeButton(getContext().getString(R.string.common_ok));
                    }
                    // Showing the dialog needs a FragmentActivity, so the adapter's context must
                    // be one.
                    newDialog.positiveIsCritical(false).show(((FragmentActivity) getContext()));
                }
            });
        } else {
            if (convertView.findViewById(R.id.error) != null) {
                convertView.findViewById(R.id.error).setVisibility(View.GONE);
            }
        }

        // The first row gets 10dp of top padding so the list does not start flush against the top;
        // a recycled first row gets back its layout's 8dp padding.
        convertView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        if (position == 0) {
            int dpToPx = (int) ActivityKt.dpToPx((Activity) getContext(), 10);
            convertView.setPadding(0, dpToPx, 0, 0);
        } else {
            int dpToPx = (int) ActivityKt.dpToPx((Activity) getContext(), 8);
            convertView.setPadding(dpToPx, dpToPx, dpToPx, 0);
        }
        return convertView;
    }

    /**
     * Once someone else has acted on the item (postAccountId set), task lists and commented tasks
     * show the author of the nested bean's last action, and commented events show the event's
     * account. Every other case shows the message's own account. The result is whatever the
     * profile map holds for that account, or null.
     */
    private IProfile getObjectProfile(IWallMessage v1Message) {
        MetaId metaId;
        if (v1Message.getPostAccountId() != null) {
            switch (v1Message.getRefObjectType()) {
                case TASKLIST:
                    TaskListBean listBean = (TaskListBean) v1Message.getNested();
                    metaId = new MetaId(MetaIdTypeEnum.account, listBean.getLastActionAuthor());
                    break;
                case TASK_COMMENTED:
                    TaskBean taskBean = (TaskBean) v1Message.getNested();
                    metaId = new MetaId(MetaIdTypeEnum.account, taskBean.getLastActionAuthor());
                    break;
                case EVENT_COMMENTED:
                    metaId = new MetaId(MetaIdTypeEnum.account, v1Message.getEvent().getAccountId());
                    break;
                default:
                    metaId = new MetaId(MetaIdTypeEnum.account, v1Message.getAccountId());
                    break;
            }
        } else {
            metaId = new MetaId(MetaIdTypeEnum.account, v1Message.getAccountId());
        }
        return mProfileMap.get(metaId);
    }

    /**
     * Works out the author's accent color, then checks whether the latest comment is at least as
     * recent as the last action on the item. If so, and the acting account has a profile, it shows
     * a line such as who commented or marked a best moment. Birthday and new-member rows also swap
     * to the matching colored background.
     */
    private void updateMetaText(View CommentRow, IWallMessage v1Message) {
        IEvent event = v1Message.getEvent();
        boolean isBirthday = event != null && (event.getEventType() == EventTypeEnum.BIRTHDAY || event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT);
        boolean isNewMember = v1Message.getRefObjectType() == RefObjectTypeEnum.MEMBER_JOIN;

        TextView txtMetaText = ViewHolder.get(CommentRow, R.id.txtMetaText);
        // Birthday layouts are not searched for the separator, so it stays null for them.
        View vieMetaSeparator = isBirthday ? null : ViewHolder.<View>get(CommentRow, R.id.vieMetaSeparator);
        MetaId commentId;
        // For birthdays the color comes from the event's account rather than the message's
        // account.
        if (isBirthday) {
            commentId = new MetaId(MetaIdTypeEnum.account, v1Message.getEvent().getAccountId());
        } else {
            commentId = new MetaId(MetaIdTypeEnum.account, v1Message.getAccountId());
        }
        IProfile commentProfile = mProfileMap.get(commentId);
        int color = ResourcesCompat.getColor(getContext().getResources(), R.color.event_default, null);
        // The profile color is used only when the curated hex string is not empty, and never for
        // plain birthday events, which keep the default event color.
        if (commentProfile != null && (event == null || event.getEventType() != EventTypeEnum.BIRTHDAY) && EventUtil.getInstance().curateHexColor(getContext(), commentProfile.getColor()).length() > 0) {
            color = Color.parseColor(EventUtil.getInstance().curateHexColor(getContext(), commentProfile.getColor()));
        }

        boolean hasRecentComment = false;

        // Example: a comment created at 10:05 on an event whose last action was at 10:00 compares
        // as 0 or more, so the comment counts as recent. An edit at 10:10 would make the same
        // comment older than the last action and hide the line.
        if (!hasNoComment(v1Message)) {
            IComment lastComment = v1Message.getComments().last();
            if (event != null) {
                if (lastComment.getCreationDate().compareTo(event.getLastActionDate()) >= 0) {
                    hasRecentComment = true;
                }
            } else if (v1Message.getRefObjectType().equals(RefObjectTypeEnum.TASKLIST)) {
                TaskListBean listBean = (TaskListBean) v1Message.getNested();
                if (listBean != null) {
                    if (lastComment.getCreationDate().compareTo(listBean.getLastActionDate()) >= 0) {
                        hasRecentComment = true;
                    }
                } else {
                    if (lastComment.getCreationDate().compareTo(v1Message.getModifDate() != null ? v1Message.getModifDate() : v1Message.getCreationDate()) >= 0) {
                        hasRecentComment = true;
                    }
                }
            } else {
                TaskBean taskBean = (TaskBean) v1Message.getNested();
                if (taskBean != null) {
                    if (lastComment.getCreationDate().compareTo(taskBean.getLastActionDate()) >= 0) {
                        hasRecentComment = true;
                    }
                } else {
                    if (lastComment.getCreationDate().compareTo(v1Message.getModifDate() != null ? v1Message.getModifDate() : v1Message.getCreationDate()) >= 0) {
                        hasRecentComment = true;
                    }
                }
            }
        }

        if (txtMetaText != null) {
            // The line is shown only when another account acted, its comment is recent, and that
            // account has a loaded profile.
            if (v1Message.getPostAccountId() != null && hasRecentComment && mProfileMap.get(new MetaId(MetaIdTypeEnum.account, v1Message.getPostAccountId())) != null) {
                MetaId metaId = new MetaId(MetaIdTypeEnum.account, v1Message.getPostAccountId());
                IProfile profile = mProfileMap.get(metaId);
                switch (v1Message.getRefObjectAction()) {
                    // After a comment, the birthday and new-member backgrounds switch to their
                    // rectangle variants so they join the comment strip below the card.
                    case COMMENTED:
                        txtMetaText.setVisibility(View.VISIBLE);
                        txtMetaText.setText(HtmlUtil.fromHtml(getContext(), R.string.wall_meta_commented, profile.getFirstName()));
                        if (vieMetaSeparator != null) {
                            vieMetaSeparator.setVisibility(View.VISIBLE);
                        }
                        if (isBirthday) {
                            if (hasAvatar(v1Message)) {
                                setColoredBackground(CommentRow, R.drawable.birthday_event_background_rectangle_avatar_comment, R.id.imgWallItemBirthdayBg, color);
                            } else {
                                setColoredBackground(CommentRow, R.drawable.birthday_event_background_rectangle, R.id.imgWallItemBirthdayBg, color);
                            }
                        }
                        if (isNewMember) {
                            setColoredBackground(CommentRow, R.drawable.new_member_event_background_rectangle, R.id.imgWallItemNewMemberBgk, color);
                        }
                        break;
                    // A best-moment mark shows its own line; the birthday background with an
                    // avatar uses a different rectangle drawable than in the comment case.
                    case MOOD_STAR:
                        txtMetaText.setVisibility(View.VISIBLE);
                        txtMetaText.setText(HtmlUtil.fromHtml(getContext(), R.string.wall_meta_bestMoment, profile.getFirstName()));
                        if (vieMetaSeparator != null) {
                            vieMetaSeparator.setVisibility(View.VISIBLE);
                        }
                        if (isBirthday) {
                            if (hasAvatar(v1Message)) {
                                setColoredBackground(CommentRow, R.drawable.birthday_event_background_rectangle_avatar, R.id.imgWallItemBirthdayBg, color);
                            } else {
                                setColoredBackground(CommentRow, R.drawable.birthday_event_background_rectangle, R.id.imgWallItemBirthdayBg, color);
                            }
                        }
                        if (isNewMember) {
                            setColoredBackground(CommentRow, R.drawable.new_member_event_background_rectangle, R.id.imgWallItemNewMemberBgk, color);
                        }
                        break;
                    // Any other action hides the meta line and keeps the rounded, stand-alone
                    // backgrounds.
                    default:
                        txtMetaText.setVisibility(View.GONE);
                        if (vieMetaSeparator != null) {
                            vieMetaSeparator.setVisibility(View.GONE);
                        }
                        if (isBirthday) {
                            if (hasAvatar(v1Message)) {
                                setColoredBackground(CommentRow, R.drawable.birthday_event_background_avatar_comment, R.id.imgWallItemBirthdayBg, color);
                            } else {
                                setColoredBackground(CommentRow, R.drawable.birthday_event_background_noavatar, R.id.imgWallItemBirthdayBg, color);
                            }
                        }
                        if (isNewMember) {
                            setColoredBackground(CommentRow, R.drawable.new_member_event_background, R.id.imgWallItemNewMemberBgk, color);
                        }
                }
            } else {
                txtMetaText.setVisibility(View.GONE);
                if (vieMetaSeparator != null) {
                    vieMetaSeparator.setVisibility(View.GONE);
                }
                if (isBirthday) {
                    if (hasAvatar(v1Message)) {
                        setColoredBackground(CommentRow, R.drawable.birthday_event_background_avatar_comment, R.id.imgWallItemBirthdayBg, color);
                    } else {
                        setColoredBackground(CommentRow, R.drawable.birthday_event_background_noavatar, R.id.imgWallItemBirthdayBg, color);
                    }
                }
                if (isNewMember) {
                    setColoredBackground(CommentRow, R.drawable.new_member_event_background, R.id.imgWallItemNewMemberBgk, color);
                }
            }
        }
    }

    /**
     * The height comes from UiUtil.getScaledHeight, using the media's resolution and the measured
     * width. It is set on the layout params before loading, so the center-cropped image fills the
     * final box. A zero or negative size is only logged, and the view keeps whatever it showed
     * before.
     */
    private void resizeAndLoad(IWallMessage v1Message, ImageView imgPicture, final IMedia media, View convertView, int imageWidth) {
        int imageHeight = UiUtil.getScaledHeight(media.getResolutionX(), imageWidth, media.getResolutionY());
        if (imageWidth <= 0 || imageHeight <= 0) {
            Log.w("resizeAndLoad Invalid size: " + imageWidth + "x" + imageHeight);
            return;
        }
        ViewGroup.LayoutParams layoutParams = imgPicture.getLayoutParams();
        layoutParams.height = imageHeight;
        imgPicture.setLayoutParams(layoutParams);

        String uri = media.getPictureUrl().toString();
        GlideApp.with(getContext())
                .load(new CustomImageSizeModel(uri))
                .centerCrop()
                .into(imgPicture);

        // The video icon is optional in the layout and is made visible whenever the view has one.
        View videoIcon = ViewHolder.get(convertView, R.id.imgVideo);
        if (videoIcon != null) {
            videoIcon.setVisibility(View.VISIBLE);
        }

        final String finalUri = uri;
        // A single tap plays videos or opens pictures according to MediaUtil.isVideo; a double tap
        // toggles the best-moment mark, like the URL-picture branch in getView.
        imgPicture.setOnClickListener(new OnDoubleClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (MediaUtil.isVideo(v1Message)) {
                    mWallCallbacks.onVideoClicked(v1Message);
                } else {
                    mWallCallbacks.onPictureClicked(v1Message, finalUri);
                }
            }

            @Override
            public void onDoubleClick(View v) {
                onBestMomentClick(v, v1Message);
            }
        });
    }

    /**
     * Fills the comment strip and counters. It is called from getView and again from updateView
     * after a like, so it must fully reset visibility and backgrounds on every call, because rows
     * are recycled.
     */
    private void populateComments(View convertView, IWallMessage v1Message) {
        // Card layouts keep their own shape, and only their comment strip gets a tinted
        // background; the other layouts swap drawables below.
        boolean isCardView = convertView.findViewById(R.id.conMainBlock) instanceof CardView;
        if (isCardView) {
            convertView.findViewById(R.id.conComments).setBackgroundResource(R.color.black_5);
        }
        View btnComment = ViewHolder.get(convertView, R.id.btnComment);
        if (btnComment != null) {
            // The message tag is what onClick, onBestMomentClick and onCommentClick read back from
            // the tapped button.
            btnComment.setTag(v1Message);
            btnComment.setOnClickListener(this);
        }

        View btnBestMoment = ViewHolder.get(convertView, R.id.btnBestMoment);
        if (btnBestMoment != null) {
            btnBestMoment.setTag(v1Message);
            btnBestMoment.setOnClickListener(this);
        }

        IEvent event = v1Message.getEvent();
        boolean isBirthday = event != null && (event.getEventType() == EventTypeEnum.BIRTHDAY || event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT);
        boolean isNewMember = v1Message.getRefObjectType() == RefObjectTypeEnum.MEMBER_JOIN;
        int size = 0;

        // comment block
        ViewGroup viewGroup = ViewHolder.get(convertView, R.id.conComments);
        View conMainBlock = ViewHolder.get(convertView, R.id.conMainBlock);
        MetaId commentId;
        int color = ResourcesCompat.getColor(getContext().getResources(), R.color.event_default, null);
        // The accent color stays at the default unless there is an account id to look up. As in
        // updateMetaText, plain birthdays never take the profile color.
        if(v1Message.getAccountId() != null || (event != null && event.getAccountId() != null)) {
            if (isBirthday) {
                commentId = new MetaId(MetaIdTypeEnum.account, v1Message.getEvent().getAccountId());
            } else {
                commentId = new MetaId(MetaIdTypeEnum.account, v1Message.getAccountId());
            }
            IProfile commentProfile = mProfileMap.get(commentId);
            color = (commentProfile != null && (event == null || event.getEventType() != EventTypeEnum.BIRTHDAY)) ? Color.parseColor(EventUtil.getInstance().curateHexColor(getContext(), commentProfile.getColor())) : color;
        }
        if (viewGroup != null) {
            if (!hasNoComment(v1Message)) {
                size = v1Message.getComments().size();
                // With comments, birthday and new-member rows that are not cards switch to
                // rectangle backgrounds joined to the strip, and plain rows get a card with a cut
                // top; card views change nothing here.
                if (isBirthday || isNewMember || isCardView) {
                    if (!isCardView) {
                        conMainBlock.setBackgroundResource(R.drawable.common_card_cut);
                        if (isBirthday) {
                            if (hasAvatar(v1Message)) {
                                setColoredBackground(convertView, R.drawable.birthday_event_background_rectangle_avatar_comment, R.id.imgWallItemBirthdayBg, color);
                            } else {
                                setColoredBackground(convertView, R.drawable.birthday_event_background_rectangle, R.id.imgWallItemBirthdayBg, color);
                            }
                        } else {
                            setColoredBackground(convertView, R.drawable.new_member_event_background_rectangle, R.id.imgWallItemNewMemberBgk, color);
                        }
                    }
                } else {
                    conMainBlock.setBackgroundResource(R.drawable.common_card_negative_padding_top);
                }
                viewGroup.setVisibility(View.VISIBLE);

                // Only the newest comment is previewed, and its author's profile must be loaded,
                // because its first name is used directly.
                IComment lastComment = (IComment) v1Message.getComments().last();

                AvatarView vieCommentAvatar = ViewHolder.get(convertView, R.id.vieCommentAvatar);
                Long accountId = lastComment.getAccountId();
                IProfile lastCommentProfile = mProfileMap.get(new MetaId(MetaIdTypeEnum.account, accountId));
                vieCommentAvatar.fill(lastCommentProfile);

                TextView txtCommentText = ViewHolder.get(convertView, R.id.txtCommentText);

                Spanned text;
                String authorName = lastCommentProfile.getFirstName();

                // A best-moment comment shows a heart phrase instead of its text; comments with no
                // mood, or any other mood, show the author and text.
                if (lastComment.getMood() == null) {
                    text = HtmlUtil.fromHtml(getContext(), R.string.wall_comment, authorName, lastComment.getText());
                } else {
                    switch (lastComment.getMood()) {
                        case STAR:
                            Spanned best = HtmlUtil.fromHtml(getContext(), R.string.wall_bestMoment, authorName);
                            text = Smiley.addHeartToText(getContext(), best);
                            break;
                        default:
                            text = HtmlUtil.fromHtml(getContext(), R.string.wall_comment, authorName, lastComment.getText());
                            break;
                    }
                }

                Spannable spannableText = Smiley.getTextWithSmileySpans(getContext(), text);

                // gif comments only show 'X posted a gif'
                if (lastComment.getText() != null && !UrlPreviewer.parseUrl(lastComment.getText()).isEmpty() &&
                        lastComment.getText().contains("gif") && authorName != null) {
                    txtCommentText.setText(HtmlUtil.fromHtml(getContext(), R.string.wall_posted_gif, authorName));
                } else {
                    txtCommentText.setAutoLinkMask(Linkify.ALL);
                    txtCommentText.setText(spannableText);
                }
            } else {
                // Without comments the strip is hidden and the stand-alone backgrounds are
                // restored.
                viewGroup.setVisibility(View.GONE);
                if (isBirthday || isNewMember || isCardView) {
                    if (!isCardView) {
                        if (isBirthday) {
                            if (hasAvatar(v1Message)) {
                                setColoredBackground(convertView, R.drawable.birthday_event_background_avatar, R.id.imgWallItemBirthdayBg, color);
                            } else {
                                setColoredBackground(convertView, R.drawable.birthday_event_background_noavatar, R.id.imgWallItemBirthdayBg, color);
                            }
                        } else {
                            setColoredBackground(convertView, R.drawable.new_member_event_background, R.id.imgWallItemNewMemberBgk, color);
                        }
                    }
                } else {
                    conMainBlock.setBackgroundResource(R.drawable.common_card_negative_padding);
                }
            }
        }

        // comment and best moment counter
        Map<Long, Set<MoodEnum>> map = v1Message.getMoodMap();
        TextView txtCommentCount = ViewHolder.get(convertView, R.id.txtCommentCount);
        if (txtCommentCount != null) {
            int effectiveCount = map == null ? size : size - map.size();
            if (effectiveCount == 0) {
                txtCommentCount.setText(null);
            } else {
                txtCommentCount.setText(String.valueOf(effectiveCount));
            }
        }

        TextView txtBestMomentCount = ViewHolder.get(convertView, R.id.txtBestMomentCount);
        ImageView bestMomentImage = ViewHolder.get(convertView, R.id.imgBestMoment);

        if (txtBestMomentCount != null) {
            txtBestMomentCount.setVisibility(View.VISIBLE);

            int bestMomentCount = 0;
            boolean bestMomentIcon = false;

            if (map == null) {
                map = Collections.emptyMap();
            }

            // The best-moment count is the number of accounts whose mood set contains STAR; the
            // icon turns pink when the logged-in account is one of them.
            for (Map.Entry<Long, Set<MoodEnum>> entry : map.entrySet()) {
                Set<MoodEnum> value = entry.getValue();
                if (value.contains(MoodEnum.STAR)) {
                    bestMomentCount++;

                    if (!bestMomentIcon) {
                        bestMomentIcon = entry.getKey().equals(mLoggedInAccountId);
                    }
                }
            }

            if (bestMomentCount == 0) {
                txtBestMomentCount.setText(null);
            } else {
                txtBestMomentCount.setText(String.valueOf(bestMomentCount));
            }

            if (bestMomentIcon) {
                bestMomentImage.setImageResource(R.drawable.common_like_icon_pink_24dp);
            } else {
                bestMomentImage.setImageResource(R.drawable.common_like_icon_lightgrey_24dp);
            }
        }
    }

    /**
     * The drawable must be a LayerDrawable with a GradientDrawable layer whose id is profileColor,
     * or the casts throw. mutate() gives this view its own copy, so setting the color does not
     * recolor other views that use the same resource.
     */
    private void setColoredBackground(View commentRow, int resourceId, int viewId, int color) {
        ViewHolder.get(commentRow, viewId).setBackgroundResource(resourceId);
        LayerDrawable layerDrawable = (LayerDrawable) ViewHolder.get(commentRow, viewId).getBackground().mutate();
        GradientDrawable gradientDrawableGroup = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.profileColor);
        gradientDrawableGroup.setColor(color);
    }

    /**
     * Example: with a problem flagged, the first call here only clears the flag and the next call
     * loads, so each reported problem skips exactly one attempt.
     */
    public void growBottom() {
        // if it's already growing, then don't do anything
        if (mGrowingBottom) {
            return;
        }
        // if there's no more items, then don't need to grow
        if (!mHasMore) {
            return;
        }
        // on network problem, skip this growth once and clear the flag
        if (mNetworkProblem) {
            mNetworkProblem = false;
            return;
        }

        // The flag is set before asking the fragment, and it stays set until the fragment calls
        // setGrowingBottom(false); until then no further loads are requested.
        mGrowingBottom = true;
        mWallListFragment.growBottom();
    }

    /**
     * The fragment must reset this when a load ends, or paging stops and the bottom progress bar
     * stays on the last row.
     */
    public void setGrowingBottom(boolean growingBottom) {
        mGrowingBottom = growingBottom;
    }

    /**
     * Redraws only on an actual change, so repeated reports of the same state do not rebind the
     * list.
     */
    public void setNetworkProblem(boolean networkProblem) {
        boolean needsRefresh = (networkProblem != mNetworkProblem);
        mNetworkProblem = networkProblem;
        if (needsRefresh) {
            notifyDataSetChanged();
        }
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    /**
     * The tap animation plays first, and the action runs in onAnimationEnd. Both buttons add one
     * to the stored count of comments or best moments, including when a tap removes a like.
     */
    @Override
    public void onClick(final View v) {
        // build animation
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.on_click_animation);
        anim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (v.getId() == R.id.btnBestMoment) {
                    onBestMomentClick(v);
                    // Increasing the number of comments or best moments sent
                    AppPrefsHelper prefs = AppPrefsHelper.get(getContext());
                    prefs.putNumberOfCommentsOrBestMoments(prefs.getNumberOfCommentsOrBestMoments() + 1);
                } else if (v.getId() == R.id.btnComment) {
                    onCommentClick(v);
                    // Increasing the number of comments or best moments sent
                    AppPrefsHelper prefs = AppPrefsHelper.get(getContext());
                    prefs.putNumberOfCommentsOrBestMoments(prefs.getNumberOfCommentsOrBestMoments() + 1);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        v.startAnimation(anim);
    }

    /**
     * Reads the message that populateComments stored in the button's tag.
     */
    private void onBestMomentClick(View view) {
        IWallMessage v1Message = (IWallMessage) view.getTag();
        onBestMomentClick(view, v1Message);
    }

    /**
     * Toggles the logged-in user's best-moment mark. If the user has a STAR entry, that entry and
     * their newest STAR comment are removed and the row is redrawn. Otherwise the heart animation
     * starts and a STAR entry plus a local comment with the current time are added. Changes are
     * written into the map and collection returned by the message, and the host gets the new
     * state.
     */
    public void onBestMomentClick(View view, IWallMessage v1Message) {
        Map<Long, Set<MoodEnum>> moodMap = v1Message.getMoodMap();
        if (moodMap == null) {
            moodMap = Collections.emptyMap();
        }
        boolean isCurrentUserLiked = false;

        for (Map.Entry<Long, Set<MoodEnum>> entry : moodMap.entrySet()) {
            Set<MoodEnum> moods = entry.getValue();
            if (moods.contains(MoodEnum.STAR)) {
                Long authorId = entry.getKey();

                if (authorId.equals(mLoggedInAccountId)) {
                    isCurrentUserLiked = true;
                    break;
                }
            }
        }

        if (isCurrentUserLiked) {
            AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_DISLIKE));

            // Removes the user's whole mood set, not just the STAR value.
            moodMap.remove(mLoggedInAccountId);

            // remove the latest best moment comment of the current logged in user
            ArrayList<IComment> list = new ArrayList<>(v1Message.getComments());
            for (final ListIterator<IComment> i = list.listIterator(list.size()); i.hasPrevious(); ) {
                IComment comment = i.previous();
                if (comment.getAccountId().equals(mLoggedInAccountId) && comment.getMood() == MoodEnum.STAR) {
                    v1Message.getComments().remove(comment);
                    break;
                }
            }

            updateView(view, v1Message);
        } else {
            AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_LIKE));
            // The row root is the parent of the conMainBlock ancestor of the tapped view, the same
            // lookup that updateView uses.
            View convertView = (View) UiUtil.findParent(view, R.id.conMainBlock).getParent();
            ImageView imgBestMoment = ViewHolder.get(convertView, R.id.imgBestMoment);
            playBestMomentAnimationView(view, imgBestMoment, v1Message);

            // For a like, the row is redrawn by the animation when it ends, not here, so the new
            // state appears only after the heart has played.
            Set<MoodEnum> moodEnums = new HashSet<>(Collections.singletonList(MoodEnum.STAR));
            moodMap.put(mLoggedInAccountId, moodEnums);

            CommentBean comment = new CommentBean();
            comment.setMood(MoodEnum.STAR);
            comment.setAccountId(mLoggedInAccountId);
            comment.setCreationDate(new Date());
            comment.setUpdatedDate(new Date());

            ((Set<IComment>) v1Message.getComments()).add(comment);
        }

        // The second argument is true when this tap added the mark and false when it removed it.
        mWallCallbacks.onBestMomentClicked(v1Message, !isCurrentUserLiked);
    }

    /**
     * Plays the red heart animation in a window overlay placed over the best moment icon.
     */
    private void playBestMomentAnimationView(final View v, final ImageView imgBestMoment, final IWallMessage v1Message) {
        try {
            // animtion + overlay change, with appropriate offsets
            final ImageView redHeart = new ImageView(imgBestMoment.getContext());

            // The animation length is the per-frame time multiplied by the frame count; for
            // example, 40 ms per frame and 25 frames give 1000 ms. The two delayed steps below are
            // timed from it.
            final int animDuration = getContext().getResources().getInteger(R.integer.best_moment_animation_duration_per_frame) *
                    getContext().getResources().getInteger(R.integer.best_moment_animation_frames_number);
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.TOP | Gravity.LEFT;
            // The overlay window is placed at the icon's screen position, moved up and left by the
            // icon's own size plus a small converted offset, so the larger heart covers the icon.
            Rect CoordinationInScreen = UiUtil.getLocationInScreen(imgBestMoment);
            params.x = CoordinationInScreen.left - imgBestMoment.getWidth() - UiUtil.getDpFromPx(getContext(), 6.2);
            params.y = CoordinationInScreen.top - imgBestMoment.getHeight() - UiUtil.getDpFromPx(getContext(), 3.5);
            params.width = (int) getContext().getResources().getDimension(R.dimen.best_moment_animation_width);
            params.height = (int) getContext().getResources().getDimension(R.dimen.best_moment_animation_height);
            // The overlay takes no focus or touches, so taps pass through to the list; the layout
            // flags let screen coordinates be used as they are.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.format = PixelFormat.TRANSLUCENT;
            params.windowAnimations = 0;
            final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.addView(redHeart, params);

            redHeart.setBackgroundResource(R.drawable.heart_clicked_animation);
            final AnimationDrawable heartAnimation = (AnimationDrawable) redHeart.getBackground();
            // The small icon is hidden while the heart plays so both are not visible at once.
            imgBestMoment.setVisibility(View.INVISIBLE);
            heartAnimation.start();

            // The pink icon is swapped in just before the overlay is removed, so the icon does not
            // blink when the heart disappears.
            imgBestMoment.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // set the big heart 3ms before the animation ends
                    imgBestMoment.setImageResource(R.drawable.common_like_icon_pink_24dp);
                    imgBestMoment.setVisibility(View.VISIBLE);
                }
            }, animDuration - 3);

            // After the full duration, the overlay is removed and the row is rebuilt from the
            // updated message.
            imgBestMoment.postDelayed(new Runnable() {

                @Override
                public void run() {
                    wm.removeView(redHeart);
                    updateView(v, v1Message);
                }
            }, animDuration);

        } catch (Exception e) {
            // Any failure here is only logged; the overlay, the icon swap and the delayed row
            // refresh are then skipped.
            Log.e(e, e.getMessage());
        }
    }

    /**
     * Does nothing if the view has no conMainBlock ancestor. Otherwise it rebuilds the comment
     * strip, meta line and task header on the row root, then asks the whole list to rebind.
     */
    private void updateView(View view, IWallMessage v1Message) {
        View conMainBlock = UiUtil.findParent(view, R.id.conMainBlock);

        if (conMainBlock != null) {
            View commentRow = (View) conMainBlock.getParent();
            populateComments(commentRow, v1Message);
            updateMetaText(commentRow, v1Message);
            setTaskMetaText(v1Message, getObjectProfile(v1Message), commentRow);
            this.notifyDataSetChanged();
        }

    }

    /**
     * The message comes from the button's tag, and its avatar flag is passed along with it to the
     * host.
     */
    private void onCommentClick(View view) {
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_COMMENT_SENT));

        mWallCallbacks.onCommentClicked((IWallMessage) view.getTag(), hasAvatar((IWallMessage) view.getTag()));
    }

    /**
     * Only new-member rows and birthdays of an account can have an avatar, and only when that
     * account's profile is loaded and its picture is not the default one. Plain birthdays return
     * false at once.
     */
    boolean hasAvatar(IWallMessage v1Message) {
        IEvent event = v1Message.getEvent();
        if (event != null && event.getEventType().equals(EventTypeEnum.BIRTHDAY)) {
            return false;
        }
        // find corresponding profile
        MetaId metaId;
        if (event != null) {
            metaId = new MetaId(MetaIdTypeEnum.account, event.getAccountId());
        } else {
            metaId = new MetaId(MetaIdTypeEnum.account, v1Message.getAccountId());
        }
        IProfile profile = mProfileMap.get(metaId);

        if (profile != null && (v1Message.getRefObjectType() == RefObjectTypeEnum.MEMBER_JOIN || (event != null && event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT))) {
            return !profile.isPictureDefault();
        }

        return false;
    }

    // ----------------------------------------------------------------------
    // Specific item view handling
    // ----------------------------------------------------------------------

    private View getTaskListView(int position, View convertView, ViewGroup parent, IWallMessage v1Message, IProfile profile) {
        // standard view creation
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.wall_list_item_tasklist, parent, false);
        }
        // Without a profile the row stays as inflated or recycled, with no text filled in.
        if (profile == null) {
            return convertView;
        }

        final TaskListBean taskList = (TaskListBean) v1Message.getNested();

        // specific update
        int wallId;
        // Only created and updated actions have a header string; any other action leaves wallId at
        // 0.
        switch (taskList.getLastAction()) {
            case CREATED:
                wallId = R.string.wall_tasklist_created;
                break;
            case UPDATED:
                wallId = R.string.wall_tasklist_updated;
                break;
            default:
                wallId = 0;
                break;
        }

        String taskListName = taskList.getName();
        // The system list names are shown through localized strings instead of their raw names.
        if ("SYS-CAT-SHOPPINGLIST".equals(taskList.getName())) {
            taskListName = getContext().getString(R.string.task_category_shoppingList);
        } else if ("SYS-CAT-TODOS".equals(taskList.getName())) {
            taskListName = getContext().getString(R.string.task_category_todo);
        }

        // set text
        String authorName = profile.getFirstName();
        TextView txtText = ViewHolder.get(convertView, R.id.txtText);
        txtText.setText(HtmlUtil.fromHtml(getContext(), wallId, authorName));
        TextView txtContentText = ViewHolder.get(convertView, R.id.txtContentText);
        txtContentText.setText(taskListName);

        IconView imgIcon = ViewHolder.get(convertView, R.id.imgIcon);
        // The icon is tinted only when the list has a color string; otherwise a recycled view
        // keeps its previous background.
        if (taskList.getColor() != null && taskList.getColor().length() > 0) {
            imgIcon.setBackground(BitmapUtil.getTintedDrawableWithColor(getContext(), R.drawable.wall_content_icon_color_back, Color.parseColor(taskList.getColor())));
        }
        // number of remaining
        TextView txtRemaining = ViewHolder.get(convertView, R.id.txtRemaining);
        ViewHolder.get(convertView, R.id.conDetails).setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                final TaskListActivity.SharingStatus sharingStatus;
                // Sharing status: shared to all wins; otherwise more than one shared member means
                // specified members. A list shared with one member id, or none, counts as private.
                if (taskList.isSharedToAll()) {
                    sharingStatus = TaskListActivity.SharingStatus.TO_ALL;
                } else if (taskList.getSharedMemberIds().size() > 1) {
                    sharingStatus = TaskListActivity.SharingStatus.SPECIFIED_MEMBERS;
                } else {
                    sharingStatus = TaskListActivity.SharingStatus.PRIVATE;
                }
                Intent intent = new Intent(getContext(), TaskListActivity.class);
                intent.putExtra(TaskListActivity.CATEGORY_EXTRA, taskList);
                // Lists with a system id open as read-only.
                intent.putExtra(TaskListActivity.CATEGORY_IS_EDITABLE, taskList.getSystemId() != null ? false : true); //Cannot edit system task lists
                intent.putExtra(TaskListActivity.CATEGORY_SHARED_STATUS_EXTRA, sharingStatus);
                intent.putExtra(TaskListActivity.CATEGORY_METAID_EXTRA, taskList.getMetaId());
                getContext().startActivity(intent);
            }
        });
        // The plural form and the shown number both come from the remaining task count.
        txtRemaining
                .setText(getContext().getResources().getQuantityString(R.plurals.wall_tasklist_remaining, taskList.getRemainingTaskNumber(), taskList.getRemainingTaskNumber()));
        txtRemaining.setVisibility(View.VISIBLE);

        return convertView;
    }

    private View getTaskView(int position, View convertView, ViewGroup parent, IWallMessage v1Message, IProfile profile) {
        // standard view creation
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.wall_list_item_task, parent, false);
        }

        if (profile == null) {
            return convertView;
        }

        final TaskBean task = (TaskBean) v1Message.getNested();
        // Due date, overdue state, recurrence and completion are all read from this wrapper rather
        // than from the raw bean.
        TaskBeanCalculated taskCalculated = new TaskBeanCalculated(task);

        // set header text
        setTaskMetaText(v1Message, profile, convertView);

        // populate content
        TextView txtContentText = ViewHolder.get(convertView, R.id.txtContentText);
        txtContentText.setText(task.getText());

        // date
        TextView txtContentDate = ViewHolder.get(convertView, R.id.txtContentDate);
        txtContentDate.setVisibility(View.GONE);
        // With a due date, the date and its icon turn the overdue color when the task is overdue
        // and the light text color otherwise; without one the field stays hidden.
        if (taskCalculated.isWithDueDate()) {
            final String dateText = DateTimeUtil.formatRelativeDateTime(getContext(), taskCalculated.getDisplayDate().getTime());
            Drawable eventIcon = BitmapUtil.getDrawable(getContext().getResources(), R.drawable.common_event_16dp, null);
            if (taskCalculated.isOverdue()) {
                txtContentDate.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.task_overdue_date, null));
                eventIcon.setTint(ContextCompat.getColor(getContext(), R.color.task_overdue_date));
            } else {
                txtContentDate.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.common_text_light, null));
                eventIcon.setTint(ContextCompat.getColor(getContext(), R.color.common_text_light));
            }
            txtContentDate.setCompoundDrawablesWithIntrinsicBounds(eventIcon, null, null, null);
            txtContentDate.setText(dateText);
            txtContentDate.setVisibility(View.VISIBLE);
        }

        //recurrency
        TextView txtRecurrence = ViewHolder.get(convertView, R.id.txtRecurrence);
        if (taskCalculated.isRecurrent()) {
            String recurringText = taskCalculated.getRecurrenceText(getContext());
            txtRecurrence.setText(getContext().getString(R.string.event_detail_txtRecurrency, recurringText));
            txtRecurrence.setVisibility(View.VISIBLE);
        } else {
            txtRecurrence.setVisibility(View.GONE);
        }

        // check box
        CheckBox checkBox = ViewHolder.get(convertView, R.id.chkComplete);
        checkBox.setChecked(taskCalculated.isCompleted());
        View btnComplete = ViewHolder.get(convertView, R.id.btnComplete);
        btnComplete.setTag(v1Message);
        // The checkbox is toggled first, and its new state drives everything that follows. The
        // task is marked, its last action date moves to now, and the reference type switches
        // between updated and completed. Because the last action is now newer than any comment,
        // updateMetaText hides the commented line, and getView reads the date from the
        // modification date.
        btnComplete.setOnClickListener(v -> {
            // Expects btnComplete's direct parent to hold the checkbox.
            View conMainBlock = (View) v.getParent();
            CheckBox chkComplete = ViewHolder.get(conMainBlock, R.id.chkComplete);
            chkComplete.toggle();

            TaskBean nestedTask = (TaskBean) v1Message.getNested();
            TaskManager.get().markAs(nestedTask, chkComplete.isChecked());
            nestedTask.setLastActionDate(new Date());

            if (!chkComplete.isChecked()) {
                v1Message.setRefObjectType(RefObjectTypeEnum.TASK_UPDATED);
            } else {
                v1Message.setRefObjectType(RefObjectTypeEnum.TASK_MARKED_COMPLETED);
            }
            v1Message.setNested(nestedTask);
            updateView(v, v1Message);

            // The bounce plays on the item, and the list is redrawn when it ends; the host is told
            // the new checked state right away.
            animateCheckBoxes(chkComplete, conMainBlock);
            mWallCallbacks.onTaskChecked(v1Message, chkComplete.isChecked());
        });

        return convertView;
    }

    /**
     * Non-task types return without touching the view, so updateView can call this for any row. A
     * commented task shows the completed or created header according to its complete flag.
     */
    private void setTaskMetaText(IWallMessage v1Message, IProfile profile, View convertView) {
        int wallId;
        switch (v1Message.getRefObjectType()) {
            case TASK_ASSIGNED:
                wallId = R.string.wall_task_assigned;
                break;
            case TASK_COMMENTED:
                if (((TaskBean) v1Message.getNested()).getComplete()) {
                    wallId = R.string.wall_task_marked_completed;
                } else {
                    wallId = R.string.wall_task_created;
                }
                break;
            case TASK_CREATED:
                wallId = R.string.wall_task_created;
                break;
            case TASK_UPDATED:
                wallId = R.string.wall_task_updated;
                break;
            case TASK_MARKED_COMPLETED:
                wallId = R.string.wall_task_marked_completed;
                break;
            default:
                return;
        }

        String authorName = profile.getFirstName();
        TextView txtText = ViewHolder.get(convertView, R.id.txtText);
        txtText.setText(HtmlUtil.fromHtml(getContext(), wallId, authorName));
    }

    /**
     * The item shrinks and regrows with a bouncing curve, and the list rebinds only after the
     * animation ends, so the rebind does not cut it short.
     */
    private void animateCheckBoxes(CheckBox checkBox, final View itemView) {
        Animation anim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.shrink_grow_from_center);
        BounceInterpolator intr = new BounceInterpolator(0.15, 15.0); // bouncer
        anim.setInterpolator(intr);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                notifyDataSetChanged();
            }
        });

        itemView.startAnimation(anim);
    }

    private View getCheckinView(int position, View convertView, ViewGroup parent, IWallMessage v1Message, IProfile profile) {
        // standard view creation
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.wall_list_item_checkin, parent, false);
        }
        if (profile == null) {
            return convertView;
        }

        // A check-in with no place keeps the bare layout.
        IPlace place = v1Message.getPlace();
        if (place == null) {
            // place not available
            return convertView;
        }

        // set text
        String authorName = profile.getFirstName();
        TextView txtText = ViewHolder.get(convertView, R.id.txtText);
        txtText.setText(HtmlUtil.fromHtml(getContext(), R.string.wall_checkin_text, authorName, place.getName()));

        // check if we have the text
        String message = v1Message.getText();
        TextView txtContentText = ViewHolder.get(convertView, R.id.txtContentText);
        // The optional message is shown only when it is not empty.
        if (TextUtils.isEmpty(message)) {
            txtContentText.setVisibility(View.GONE);
        } else {
            txtContentText.setText(message);
            txtContentText.setVisibility(View.VISIBLE);
        }

        // display map
        ImageView imgMap = ViewHolder.get(convertView, R.id.imgMap);
        // The map picture and its click are set from the place; the marker uses a circle-cropped
        // picture when the place has one, and otherwise the icon for its place type.
        String picture = PictureUtil.getMapPictureUrlStr(place);
        GlideApp.with(getContext())
                .load(new CustomImageSizeModel(picture))
                .centerCrop()
                .into(imgMap);
        imgMap.setOnClickListener(view -> mWallCallbacks.onMapClicked(v1Message));

        // marker depends on the place type
        IconView imgMarker = ViewHolder.get(convertView, R.id.imgMarker);
        String marker = PictureUtil.getMarkerPictureUrlStr(place);
        if (marker == null) {
            imgMarker.setIconResource(PlaceUtil.getIconMedium(place.getPlaceType()));
        } else {
            GlideApp.with(getContext())
                    .load(new CustomImageSizeModel(marker))
                    .circleCrop()
                    .into(imgMarker);
        }

        return convertView;
    }

    private View getShoutView(int position, View convertView, ViewGroup parent, IWallMessage v1Message, IProfile profile) {
        // standard view creation
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.wall_list_item_shout, parent, false);
        }
        if (profile == null) {
            return convertView;
        }

        // populate content
        String authorName = profile.getFirstName();
        TextView txtText = ViewHolder.get(convertView, R.id.txtText);
        txtText.setText(HtmlUtil.fromHtml(getContext(), R.string.wall_shout_text, authorName));
        // Links are shortened before display, and emoticons become smiley spans.
        String text = LinkShortener.shortenLinks(v1Message.getText()).toString();
        TextView txtContentText = ViewHolder.get(convertView, R.id.txtContentText);
        txtContentText.setText(Smiley.getTextWithSmileySpans(getContext(), String.format("%s", text)));

        return convertView;
    }

    /**
     * Turns the status text into HTML. Each extracted link is either removed, when the cached
     * preview is a gif, or replaced by markup from wall_link_comment that shows the shortened
     * link. The header says shout when at least one link was kept, and posted a gif otherwise.
     */
    private View getUrlPreviewView(int position, View convertView, ViewGroup parent, IWallMessage v1Message, IProfile profile) {
        // standard view creation
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.wall_list_item_url_preview, parent, false);
        }
        if (profile == null) {
            return convertView;
        }

        // populate content
        String text = v1Message.getText();

        // replace the urls with link markup, or remove them for GIF
        boolean firstLinkFound = true;
        if (text != null && LinkShortener.textContainsUrls(text)) {
            int counter = 0;
            Iterable<String> extractedLinks = LinkShortener.extractUrls(text);
            // The text is HTML-encoded before matching, so each link is encoded the same way to
            // find it.
            text = TextUtils.htmlEncode(text);
            for (String link : extractedLinks) {
                String encodedLink = TextUtils.htmlEncode(link);
                if (mUrlPreviewerCache.containsKey(v1Message.getMetaId()) && UrlPreviewer.isAGif(mUrlPreviewerCache.get(v1Message.getMetaId()))) {
                    text = text.replace(encodedLink, "");
                } else {
                    // Only occurrences that start at the beginning or after whitespace and are
                    // followed by non-word characters or the end are replaced; quoteReplacement
                    // keeps any $ or backslash in the markup literal.
                    text = text.replaceAll("(?<=\\s|^)" + Pattern.quote(encodedLink) + "(?=\\W+|$)", Matcher.quoteReplacement(getContext().getString(R.string.wall_link_comment, encodedLink, TextUtils.htmlEncode(LinkShortener.shortenLinks(link).toString()))));
                    counter++;
                }
            }
            // collapse double spaces
            text = text.replaceAll(" {2}", " ");

            if (counter > 0) {
                firstLinkFound = true;
            } else {
                firstLinkFound = false;
            }
        } else if (text != null) {
            text = TextUtils.htmlEncode(text);
        }

        TextView txtContentText = ViewHolder.get(convertView, R.id.txtContentText);
        // Empty or one-character text hides the field. Newlines become line breaks before parsing,
        // because HTML would otherwise fold them into spaces.
        if (text != null && text.length() > 1) {
            txtContentText.setVisibility(View.VISIBLE);
            txtContentText.setText(Smiley.getTextWithSmileySpans(getContext(), Html.fromHtml(text.replace("\n", "<br>"))));
            // Text that still has URLs keeps its HTML links; text without them gets its links
            // detected for every link kind.
            if (LinkShortener.textContainsUrls(text)) {
                BetterLinkMovementMethod.linkifyHtml(txtContentText);
            } else {
                BetterLinkMovementMethod.linkify(Linkify.ALL, txtContentText);
            }
        } else {
            txtContentText.setVisibility(View.GONE);
        }

        String authorName = profile.getFirstName();
        TextView txtText = ViewHolder.get(convertView, R.id.txtText);
        txtText.setText(HtmlUtil.fromHtml(getContext(), firstLinkFound ? R.string.wall_shout_text : R.string.wall_posted_gif, authorName));

        // The preview widget is optional in the layout and shows the cached preview data.
        if (mUrlPreviewerCache != null && mUrlPreviewerCache.containsKey(v1Message.getMetaId())) {
            UrlPreviewer conPreviewer = ViewHolder.get(convertView, R.id.conPreviewer);
            if (conPreviewer != null) {
                conPreviewer.setOgPreview(mUrlPreviewerCache.get(v1Message.getMetaId()));
            }
        }

        return convertView;
    }

    private View getMultiplePictureView(int position, View convertView, ViewGroup parent, IWallMessage v1Message, IProfile profile) {
        // standard view creation
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.wall_list_item_multiple_picture, parent, false);
        }
        if (profile == null) {
            return convertView;
        }

        String authorName = profile.getFirstName();
        TextView txtText = ViewHolder.get(convertView, R.id.txtText);

        int action;
        // The header depends on the media: one item is a picture or a video, and several items are
        // all videos, all photos, or a mix. The media count is passed to the string as a format
        // argument.
        if (v1Message.getMedias().size() == 1) {
            //single media
            action = MediaUtil.isVideo(v1Message) ? R.string.wall_picture_created_video : R.string.wall_picture_created_picture;
        } else {
            if (MediaUtil.hasOnlyVideos(v1Message)) {
                //media set with only videos
                action = R.string.wall_picture_multiple_created_videos;
            } else {
                if (MediaUtil.hasOnlyPhotos(v1Message)) {
                    //media set with only pictures
                    action = R.string.wall_picture_multiple_created_pictures;
                } else {
                    //media set with mix of videos and pictures
                    action = R.string.wall_picture_multiple_created_mix;
                }
            }
        }

        txtText.setText(HtmlUtil.fromHtml(getContext(), action, authorName, v1Message.getMedias().size()));

        TextView txtContentText = ViewHolder.get(convertView, R.id.txtContentText);
        if (TextUtils.isEmpty(v1Message.getText())) {
            txtContentText.setVisibility(View.GONE);
        } else {
            txtContentText.setVisibility(View.VISIBLE);
            txtContentText.setText(v1Message.getText());
        }

        // The overview widget gets the whole message, and its media taps go straight to the host
        // callbacks.
        PhotoSetOverviewView mediaSetOverview = ViewHolder.get(convertView, R.id.conPictureSet);
        mediaSetOverview.setWallMessage(v1Message);
        mediaSetOverview.setOnMediaClickListener(mWallCallbacks);

        return convertView;
    }

    private View getEventView(int position, View convertView, ViewGroup parent, IWallMessage v1Message, IProfile profile) {
        // standard view creation
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.wall_list_item_event, parent, false);
        }
        if (profile == null) {
            return convertView;
        }

        // EVENT and EVENT_COMMENTED share the occurs string; other types leave wallId at 0.
        int wallId;
        IEvent event = v1Message.getEvent();
        switch (v1Message.getRefObjectType()) {
            case EVENT:
            case EVENT_COMMENTED:
                wallId = R.string.wall_event_occurs_other;
                break;
            case EVENT_CREATED:
                wallId = R.string.wall_event_created;
                break;
            case EVENT_UPDATED:
                wallId = R.string.wall_event_updated;
                break;
            default:
                wallId = 0;
                break;
        }

        // set date
        CalendarBean calendarInfo = new CalendarBean();
        // The last calendar whose meta id equals the event's calendar id is used; with no match,
        // an empty CalendarBean is passed to the color calculation.
        for (int i = 0; i < mCalendars.size(); i++) {
            CalendarBean calendar = mCalendars.get(i);
            if (calendar != null) {
                if (event.getCalendarId().equals(calendar.getMetaId())) {
                    calendarInfo = calendar;
                }
            }
        }
        String eventColor = EventUtil.getInstance().calculateEventColor(getContext(), event, new ArrayList<>(event.getAttendeeIds()), mFamily, calendarInfo);
        int color = Color.parseColor(eventColor);
        final View llContent = ViewHolder.get(convertView, R.id.llContent);
        llContent.setBackgroundColor(color);

        // The day (without a leading zero, such as 7) and the short month name come from the event
        // start, adjusted to the local time zone for all-day events, and are formatted in the
        // device locale.
        final long startDate = EventUtil.getStartDateWithLocalTZForAllDayEvents(event).getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("d", Locale.getDefault());
        TextView txtContentDate = ViewHolder.get(convertView, R.id.txtContentDate);
        txtContentDate.setText(dateFormat.format(startDate));
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        TextView txtContentMonth = ViewHolder.get(convertView, R.id.txtContentMonth);
        txtContentMonth.setText(monthFormat.format(startDate));

        // set text
        String authorName = profile.getFirstName();
        TextView txtText = ViewHolder.get(convertView, R.id.txtText);
        TextView txtContentText = ViewHolder.get(convertView, R.id.txtContentText);
        txtText.setText(HtmlUtil.fromHtml(getContext(), wallId, authorName));
        txtContentText.setText(event.getText());


        // set time and location
        final TextView txtTime = ViewHolder.get(convertView, R.id.txtContentTime);
        // disable autoLink on txtTime
        txtTime.setAutoLinkMask(0);
        txtTime.setText(DateTimeUtil.formatTimeForEventOnWall(getContext(), event));


        TextView txtLocation = ViewHolder.get(convertView, R.id.txtContentLocation);
        // disable autoLink on txtLocation
        txtLocation.setAutoLinkMask(0);

        // The location is the name of a known stored place first, then the free-text location, and
        // it is hidden when neither exists.
        if (event.getPlaceId() != null && mPlaces.containsKey(event.getPlaceId().toString())) {
            IPlace place = mPlaces.get(event.getPlaceId().toString());
            txtLocation.setVisibility(View.VISIBLE);
            txtLocation.setText(place.getName());
        } else if (TextUtils.isEmpty(event.getWhere())) {
            txtLocation.setVisibility(View.GONE);
        } else {
            txtLocation.setVisibility(View.VISIBLE);
            txtLocation.setText(event.getWhere());
        }
        return convertView;
    }

    /**
     * This always inflates a new view and ignores convertView. Within the single birthday view
     * type, the layout depends on the avatar and on whether there are comments, so a recycled view
     * could have the wrong layout. Getting a null profile returns convertView, or a plain birthday
     * view when that is null.
     */
    private View getBirthdayEventView(int position, View convertView, ViewGroup parent, IWallMessage v1Message, IProfile profile) {
        // A null profile gives back the recycled view, or a plain birthday layout when there is
        // none.
        if (profile == null) {
            return convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.wall_list_item_birthday, parent, false);
        }

        // with or without avatar
        View currentView;
        // Three layouts are possible: avatar without comments, avatar with comments, or no avatar;
        // only the avatar layouts fill an avatar view.
        if (hasAvatar(v1Message)) {
            if (hasNoComment(v1Message)) {
                currentView = LayoutInflater.from(getContext()).inflate(R.layout.wall_list_item_birthday_avatar, parent, false);
            } else {
                currentView = LayoutInflater.from(getContext()).inflate(R.layout.wall_list_item_birthday_avatar_comment, parent, false);
            }
            AvatarView vieAvatar = ViewHolder.get(currentView, R.id.vieAvatar);
            vieAvatar.fill(profile);
        } else {
            currentView = LayoutInflater.from(getContext()).inflate(R.layout.wall_list_item_birthday, parent, false);
        }

        // populate text

        TextView txtBtdDate = ViewHolder.get(currentView, R.id.txtBtdDate);
        TextView txtBtdContent = ViewHolder.get(currentView, R.id.txtBtdContent);
        // The date comes from the event, and the text uses the name of the person whose birthday
        // it is.
        txtBtdDate.setText(DateTimeUtil.formatDateForEvent(getContext(), v1Message.getEvent()));
        txtBtdContent.setText(getContext().getString(R.string.event_list_birthday, v1Message.getEvent().getRefPersonName()));

        return currentView;
    }

    private View getLifeCycleView(int position, View convertView, ViewGroup parent, IWallMessage v1Message, IProfile profile) {
        // standard view creation
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.wall_list_item_life_cycle, parent, false);
        }
        if (profile == null) {
            return convertView;
        }

        // set text
        Spanned content = null;
        // Premium lost shows the family name and the creation date with an abbreviated month; the
        // trial shows the author and the date; an invitation shows the author and the invitee.
        // Other types leave the text null.
        switch (v1Message.getRefObjectType()) {
            case PREMIUM_LOST:
                String formatedDate = DateUtils.formatDateTime(getContext(), v1Message.getCreationDate().getTime(), DateUtils.FORMAT_ABBREV_MONTH);
                content = HtmlUtil.fromHtml(getContext(), R.string.wall_lifecycle_premiumLost, mFamily.getName(), formatedDate);
                break;
            case PREMIUM_SPRINT_TRIAL_ACQUIRED:
                String creationDate = DateUtils.formatDateTime(getContext(), v1Message.getCreationDate().getTime(), DateUtils.FORMAT_ABBREV_MONTH);
                content = HtmlUtil.fromHtml(getContext(), R.string.wall_lifecycle_sprintTrialAcquired, profile.getFirstName(), creationDate);
                break;
            case INVITATION_SENT:
                String inviteeName = getInviteeName(v1Message);
                content = HtmlUtil.fromHtml(getContext(), R.string.wall_lifeCycle_invitationSent, profile.getFirstName(), inviteeName);
                break;

        }

        TextView txtText = ViewHolder.get(convertView, R.id.txtText);
        txtText.setText(content);

        return convertView;
    }

    private View getPremiumView(int position, View convertView, ViewGroup parent, IWallMessage v1Message, IProfile profile) {
        // standard view creation
        View currentView = LayoutInflater.from(getContext()).inflate(R.layout.wall_list_item_premium, parent, false);

        if (profile == null) {
            return currentView;
        }

        String firstName = profile.getFirstName();
        getContext().getString(R.string.wall_lifeCycle_memberJoin, firstName);

        AvatarView vieAvatar = ViewHolder.get(currentView, R.id.vieAvatar);
        vieAvatar.fill(profile);
        // The card shows a relative creation date and a description built from the author's first
        // name and the application name.
        String date = DateTimeUtil.formatRelativeDate(getContext(), v1Message.getCreationDate().getTime());
        TextView txtDescription = ViewHolder.get(currentView, R.id.txtDescription);
        txtDescription.setText(HtmlUtil.fromHtml(getContext(), R.string.wall_lifecycle_premiumAcquired, profile.getFirstName(), getContext().getString(R.string.applicationName)));
        TextView txtDate = ViewHolder.get(currentView, R.id.txtDate);
        txtDate.setText(date);
        return currentView;
    }

    private View getFamilyCreatedView(int position, View convertView, ViewGroup parent, IWallMessage v1Message, IProfile profile) {
        // standard view creation
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.wall_list_item_family_created, parent, false);
        }

        if (profile == null) {
            return convertView;
        }

        // set text
        Spanned content = HtmlUtil.fromHtml(getContext(), R.string.wall_familyCreated, mFamily.getName());

        TextView txtText = ViewHolder.get(convertView, R.id.txtText);
        txtText.setText(content);

        return convertView;
    }

    private View getNewMemberView(int position, View convertView, ViewGroup parent, IWallMessage v1Message, IProfile profile) {
        // standard view creation
        View currentView;
        // hasAvatar looks up the same account's profile as getObjectProfile when the message has
        // no event, so the avatar branch runs only with a loaded profile. A new layout is always
        // inflated because it depends on the avatar and on comments.
        if (hasAvatar(v1Message)) {
            if (hasNoComment(v1Message)) {
                currentView = LayoutInflater.from(getContext()).inflate(R.layout.wall_list_item_new_member_avatar, parent, false);
            } else {
                currentView = LayoutInflater.from(getContext()).inflate(R.layout.wall_list_item_new_member_avatar_comment, parent, false);
            }
            AvatarView vieAvatar = ViewHolder.get(currentView, R.id.vieAvatar);
            vieAvatar.fill(profile);
        } else {
            currentView = LayoutInflater.from(getContext()).inflate(R.layout.wall_list_item_new_member, parent, false);
        }

        if (profile == null) {
            return currentView;
        }

        String firstName = profile.getFirstName();
        String member = getContext().getString(R.string.wall_lifeCycle_memberJoin, firstName);

        TextView txtMember = ViewHolder.get(currentView, R.id.txtMemberContent);
        txtMember.setText(member);

        // The join date shown is the message's creation date, formatted as a relative date.
        String date = DateTimeUtil.formatRelativeDate(getContext(), v1Message.getCreationDate().getTime());

        TextView txtDate = ViewHolder.get(currentView, R.id.txtJoinDate);
        txtDate.setText(date);

        return currentView;
    }

    /**
     * A null comment collection counts as no comments.
     */
    private boolean hasNoComment(IWallMessage v1Message) {
        return v1Message.getComments() == null || v1Message.getComments().isEmpty();
    }

    /**
     * Expects the extra references to hold a profile object with a name string; the casts fail if
     * either value has another JSON type.
     */
    private String getInviteeName(IWallMessage v1Message) {
        JSONObject jsonObject = v1Message.getExtraReferences().getObject();
        JSONObject profile = (JSONObject) jsonObject.get("profile");
        return (String) profile.get("name");
    }

    /**
     * Stop and release are tried separately, so a failure in one does not stop the other. The
     * field is cleared either way, and any pending redraw runnable is removed from the main
     * handler.
     */
    public void release() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (final IllegalStateException e) {
                Log.w(e, "Could not stop media player");
            }
            try {
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (final IllegalStateException e) {
                Log.w(e, "Could not release media player");
            }
            mMediaPlayer = null;
        }
        HandlerUtil.getMainHandler().removeCallbacks(mMediaPlayerCallbackRunnable);
    }
}

/*
 * Shows a full-screen, swipeable pager of photos and videos. The media come either from one wall
 * message, when the intent carries a MetaId, or from an album chosen by account id and best-moment
 * flag. onInit reads the intent, onLoadData fetches the media list, profile map and logged admin
 * right in one cache request, and onDataLoaded builds the MediaFragmentPagerAdapter and selects
 * the starting page. Each page selection loads that media's parent object in the background, then
 * uses it to fill the description, the "posted by" line and the delete and edit buttons; delete
 * and edit later act on that same parent object. Header and footer hide themselves three seconds
 * after being shown, and sharing downloads the media to a local file and hands the scanned URI to
 * an ACTION_SEND chooser.
 */
package com.draladex.app.gallery;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.contact.draladex.edit.ContactEditActivity;
import com.draladex.app.event.edit.EventEditActivity;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.place.edit.PlaceEditActivity;
import com.draladex.app.task.detail.TaskDetailActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.GallerySwipeBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.HttpUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.IoUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.util.dialog.DialogUtil;
import com.draladex.util.dialog.SafeProgressDialog;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.log.Log;
import com.draladex.util.media.MediaUtil;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Show gallery in swipe / slide mode. This displays a list of photos / videos in full screen.
 */
public class GallerySwipeActivity extends DataActivity {

    /**
     * Request code for the storage permission prompt, so that onRequestPermissionsResult can
     * resume the share that was waiting for it.
     */
    private static final int REQUEST_PERMISSION_STORAGE_TO_SHARE = 900;

    /**
     * Result code set just before finishing after a successful delete; RESULT_FIRST_USER + 1 puts
     * it in the range Activity leaves for app-defined codes, apart from OK and CANCELED.
     */
    public static final int MEDIA_DELETED = RESULT_FIRST_USER + 1;

    /**
     * Extra keys are prefixed with the fully qualified class name so they cannot clash with other
     * extras carried in the same Intent.
     */
    private static final String PREFIX = GallerySwipeActivity.class.getName() + ".";
    public static final String EXTRA_ALBUM_ACCOUNT_ID = PREFIX + "EXTRA_ALBUM_ACCOUNT_ID";
    public static final String EXTRA_ALBUM_BEST_MOMENT = PREFIX + "EXTRA_ALBUM_BEST_MOMENT";
    public static final String EXTRA_SELECTED_MEDIA = PREFIX + "EXTRA_SELECTED_MEDIA";
    public static final String EXTRA_START_PLAY = PREFIX + "EXTRA_START_PLAY";

    // UI
    private GallerySwipeBinding mBinding;

    // Intent fields
    private MetaId mCurrentMediaMetaId;
    /**
     * Boxed so that null means no album account was given; getMediaList then receives null, and
     * updateAlbumName shows the generic gallery title unless best moment is set.
     */
    private Long mAlbumAccountId;
    private boolean mAlbumBestMoment;
    /** True if the selected video should start playing */
    private boolean mShouldStartPlayingVideo;
    // This data is only filled when the medias come from a wall message
    private MetaId mMediaSetWallMessageMetaId;

    // Async content
    private List<IMedia> mMediaList;
    /**
     * Keyed by account MetaId; used to find the album owner and the poster of each media.
     */
    private Map<MetaId, ? extends IProfile> mProfileMap;
    private IWallMessage mMediaSetWallMessage;
    /**
     * Read in updateMediaInfo, where an admin right lets the user delete any media posted on the
     * wall.
     */
    private FamilyAdminRightEnum mLoggedAdminRight;

    // The pager
    private MediaFragmentPagerAdapter mPagerAdapter;

    // Current position in the list
    private int mCurrentPosition;

    /**
     * Only set when mAlbumAccountId is non-null; read by updateAlbumName to put the owner's first
     * name in the title.
     */
    private IProfile mAlbumProfile;

    // Objet to which the media belongs (event, place, task, etc.)
    private Object mMediaParentObjectToDeleteOrEdit;

    // Tells whether the media info must be refreshed once the pager is set up
    private boolean mNeedToUpdateMediaInfo;

    /**
     * The wall message MetaId takes precedence: album extras are read only when it is absent. On
     * restore the selected-media extra is not read, so mCurrentMediaMetaId stays null and
     * onDataLoaded starts from the saved position instead.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mMediaSetWallMessageMetaId = IntentUtil.getMetaId(intent);
        if (mMediaSetWallMessageMetaId == null) {
            mAlbumAccountId = (Long) intent.getSerializableExtra(EXTRA_ALBUM_ACCOUNT_ID);
            mAlbumBestMoment = intent.getBooleanExtra(EXTRA_ALBUM_BEST_MOMENT, false);
        }
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt("mCurrentPosition");
            // The page-change listener is attached only after setCurrentItem, so without this flag
            // a restored non-zero page would get no footer info.
            mNeedToUpdateMediaInfo = true;
        } else {
            mCurrentMediaMetaId = (MetaId) getIntent().getSerializableExtra(EXTRA_SELECTED_MEDIA);
        }
        if (getIntent().getBooleanExtra(EXTRA_START_PLAY, false)) {
            mShouldStartPlayingVideo = true;
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.gallery_swipe);

        // Delete, edit and share stay hidden until updateMediaInfo decides which of them apply to
        // the first media shown.
        hideButtons();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the index is saved; the list itself is reloaded, and the index is applied to the
        // reloaded list as it stands.
        outState.putInt("mCurrentPosition", mCurrentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        // One CacheRequest collects all three lookups; they run together when doIt() is called at
        // the end, and the callback fires once for the whole batch.
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

        final DataAccess dataAccess = DataAccessFactory.getDataAccess();
        CacheResult<List<IMedia>> mediaList;
        final CacheResult<Map<MetaId, IProfile>> profileMap;
        final CacheResult<FamilyAdminRightEnum> loggedAdminRight;
        if (mMediaSetWallMessageMetaId != null) { // With this MetaId we use the WallMessage to obtain the medias of the message.
            final CacheResult<IWallMessage> wallMessage = dataAccess.getWallMessage(request, cacheControl, mMediaSetWallMessageMetaId);
            profileMap = dataAccess.getProfileMap(request, cacheControl);
            loggedAdminRight = dataAccess.getLoggedAdminRight(request, cacheControl);
            request.addCallback(new IFutureCallback<Boolean>() {
                @Override
                public void onResult(Boolean isFromNetwork) {
                    // A null result is ignored: the fields are left as they were and
                    // notifyDataLoaded is not called.
                    if (isFromNetwork == null) {
                        return;
                    }
                    mMediaSetWallMessage = wallMessage.getCurrent();
                    // The message's media are put into a new list held by this activity, which the
                    // pager, share and delete all index with mCurrentPosition.
                    mMediaList = new ArrayList<>();
                    mMediaList.addAll(mMediaSetWallMessage.getMedias());
                    mProfileMap = profileMap.getCurrent();
                    mLoggedAdminRight = loggedAdminRight.getCurrent();
                    notifyDataLoaded();
                }

                @Override
                public void onException(Exception exception) {
                    onLoadDataException(exception);
                }
            });
        } else { // With this just use the album id to get the medias.
            mediaList = dataAccess.getMediaList(request, cacheControl, mAlbumAccountId, mAlbumBestMoment, null);
            profileMap = dataAccess.getProfileMap(request, cacheControl);
            loggedAdminRight = dataAccess.getLoggedAdminRight(request, cacheControl);
            request.addCallback(new IFutureCallback<Boolean>() {
                @Override
                public void onResult(Boolean isFromNetwork) {
                    if (isFromNetwork == null) {
                        return;
                    }
                    // Only the album branch reports whether the data came from the network.
                    setResultIsFromNetwork(isFromNetwork);
                    mMediaList = mediaList.getCurrent();
                    mProfileMap = profileMap.getCurrent();
                    if (mAlbumAccountId != null) {
                        // The album owner is looked up with an account-typed MetaId built from the
                        // id; if the map has no such entry, mAlbumProfile stays null.
                        MetaId albumMetaId = new MetaId(MetaIdTypeEnum.account, mAlbumAccountId);
                        mAlbumProfile = mProfileMap.get(albumMetaId);
                    }
                    mLoggedAdminRight = loggedAdminRight.getCurrent();
                    notifyDataLoaded();
                }

                @Override
                public void onException(Exception exception) {
                    onLoadDataException(exception);
                }
            });
        }
        // Starts the batch; results are delivered to the callback registered above.
        request.doIt();
    }

    @Override
    public void onDataLoaded() {
        int previousOrLastPosition;
        if (mCurrentMediaMetaId != null) {
            previousOrLastPosition = 0;
            for (IMedia media : mMediaList) {
                // The scan stops at the first null media, media with a null id, or matching id.
                // Example: for [A, B, C] with B selected the index is 1; with no match the loop
                // ends at size, 3, which onPageSelected rejects.
                if (media == null || media.getMediaId() == null || media.getMediaId().equals(mCurrentMediaMetaId)) {
                    break;
                }
                previousOrLastPosition++;
            }
            // The listener is not attached yet, so the footer for the found page must be filled
            // explicitly.
            mNeedToUpdateMediaInfo = true;
        } else {
            previousOrLastPosition = mCurrentPosition;
        }
        // Keeps one page on each side of the visible one alive.
        mBinding.viewPager.setOffscreenPageLimit(1);
        // The adapter gets the index of the page whose video should start playing, or -1 when no
        // autoplay was asked for.
        mPagerAdapter = new MediaFragmentPagerAdapter(this, mMediaList, mShouldStartPlayingVideo ? previousOrLastPosition : -1);
        try {
            mBinding.viewPager.setAdapter(mPagerAdapter);
        } catch (Throwable e) {
            Log.e(e, "An exception occurred while calling setAdapter");
            finish();
            return;
        }
        mBinding.viewPager.setCurrentItem(previousOrLastPosition);
        // Selecting the first item triggers no page change, so select it explicitly
        if (previousOrLastPosition == 0 || mNeedToUpdateMediaInfo) {
            mOnPageChangeListener.onPageSelected(previousOrLastPosition);
            // Cleared so a later data reload does not force this explicit selection again.
            mNeedToUpdateMediaInfo = false;
        }
        // Added after the explicit call so that the initial selection is not handled twice.
        mBinding.viewPager.addOnPageChangeListener(mOnPageChangeListener);

        updateAlbumName();
    }

    /**
     * The title is hidden for wall message sets; otherwise best moment takes precedence, then a
     * missing album account gives the generic gallery title, and only then is the owner's first
     * name used.
     */
    private void updateAlbumName() {
        if (mMediaSetWallMessage != null) {
            mBinding.txtAlbumName.setVisibility(View.GONE);
        } else {
            mBinding.txtAlbumName.setVisibility(View.VISIBLE);
            if (mAlbumBestMoment) {
                mBinding.txtAlbumName.setText(R.string.AlbumsPhoto_bestMoment);
            } else if (mAlbumAccountId == null) {
                mBinding.txtAlbumName.setText(R.string.AlbumsPhoto_gallery);
            } else {
                mBinding.txtAlbumName.setText(getString(R.string.AlbumsPhoto_albumName, mAlbumProfile.getFirstName()));
            }
        }
    }

    /**
     * Loads the parent in a background step; only when onPostExecute gets true are
     * mMediaParentObjectToDeleteOrEdit and the footer updated, so delete and edit act on the last
     * parent that loaded.
     */
    protected void updateMediaInfo(final IMedia media) {
        // Get content in async task
        new SimpleAsyncTask(thiz) {
            private Object mMediaParentObject;

            @Override
            protected void background() throws Exception {
                mMediaParentObject = getParentObject(media);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (result) {
                    mMediaParentObjectToDeleteOrEdit = mMediaParentObject;

                    updateMediaInfo(media, mMediaParentObject);
                }
            }
        }.execute();
    }

    /**
     * The footer is chosen by the type of media.getPointedBy(), with the parent object passed as
     * mediaSetWallMessageMetaId cast to match. Delete: wall allows admins or the author; place,
     * event, task and contact follow the parent's editable flag. Edit: the same flag, plus always
     * for profile. Message, family and other types offer neither.
     */
    protected void updateMediaInfo(IMedia media, Object mediaSetWallMessageMetaId) {
        MetaId accountMetaId = new MetaId(MetaIdTypeEnum.account, media.getAccountId());
        // The poster is found by the media's account id; the place, contact and family cases show
        // the parent's name instead.
        IProfile profile = mProfileMap.get(accountMetaId);
        // The creation date is shown relative to now rather than as an absolute date.
        String dateCreated = DateTimeUtil.formatRelativeDateTime(thiz, media.getCreationDate().getTime());
        boolean canDelete = false;
        boolean canEdit = false;
        switch (media.getPointedBy().getType()) {
            case wall:
                IWallMessage wallMessage = (IWallMessage) mediaSetWallMessageMetaId;
                if (wallMessage.getRefObjectType() == RefObjectTypeEnum.SINGLE_PICTURE
                        || wallMessage.getRefObjectType() == RefObjectTypeEnum.MULTIPLE_PICTURE) {

                }
                setDescription(wallMessage.getText());
                mBinding.txtPostedBy.setText(HtmlUtil.fromHtml(thiz, R.string.AlbumPhotoViewer_postedBy, profile.getFirstName(), dateCreated));

                // Family admin can delete everything
                // Only the account owner can delete his posts
                if (FamilyAdminRightEnum.isAdmin(mLoggedAdminRight)
                        || wallMessage.getAccountId().equals(AppPrefsHelper.get(this).getLoggedAccountId())) {
                    canDelete = true;
                }
                break;
            case message:
                IIMMessage message = (IIMMessage) mediaSetWallMessageMetaId;
                // getParentObject has no case for message, so the parent here is null and no
                // description is shown.
                setDescription(message != null ? message.getText() : null);
                mBinding.txtPostedBy.setText(HtmlUtil.fromHtml(thiz, R.string.AlbumPhotoViewer_postedByMessage, profile.getFirstName(), dateCreated));
                break;
            case place:
                IPlace place = (IPlace) mediaSetWallMessageMetaId;
                setDescription(place.getText());
                mBinding.txtPostedBy.setText(HtmlUtil.fromHtml(thiz, R.string.AlbumPhotoViewer_postedByPlace, place.getName(), dateCreated));
                canDelete = place.getEditable();
                canEdit = place.getEditable();
                break;
            case event:
                IEvent event = (IEvent) mediaSetWallMessageMetaId;
                setDescription(event.getText());
                mBinding.txtPostedBy.setText(HtmlUtil.fromHtml(thiz, R.string.common_detail_postedBy, profile.getFirstName(), dateCreated));
                canDelete = event.getEditable();
                canEdit = event.getEditable();
                break;
            case task:
                TaskBean task = (TaskBean) mediaSetWallMessageMetaId;
                setDescription(task.getText());
                mBinding.txtPostedBy.setText(HtmlUtil.fromHtml(thiz, R.string.common_detail_postedBy, profile.getFirstName(), dateCreated));
                canDelete = task.getEditable();
                canEdit = task.getEditable();
                break;
            case contact:
                setDescription(null);
                mBinding.txtPostedBy.setText(HtmlUtil.fromHtml(thiz, R.string.AlbumPhotoViewer_postedByContact,
                        ((IContact) mediaSetWallMessageMetaId).getFirstName(), dateCreated));
                canDelete = ((IContact) mediaSetWallMessageMetaId).getEditable();
                canEdit = ((IContact) mediaSetWallMessageMetaId).getEditable();
                break;
            // For family media the parent is the current extended family, reduced from the full
            // list in getParentObject.
            case family:
                setDescription(null);
                mBinding.txtPostedBy.setText(HtmlUtil.fromHtml(thiz, R.string.AlbumPhotoViewer_postedByFamily,
                        ((IFamily) mediaSetWallMessageMetaId).getName(), dateCreated));
                break;
            case profile:
                setDescription(null);
                mBinding.txtPostedBy.setText(HtmlUtil.fromHtml(thiz, R.string.AlbumPhotoViewer_postedByProfile,
                        profile.getFirstName(), dateCreated));
                // Profile media can be edited without a parent object; onEditClick opens the
                // member detail of the media's account.
                canEdit = true;
                break;
            default:
                setDescription(null);
                break;
        }
        // Share is enabled for every media once its info is shown, whatever its type.
        mBinding.txtShare.setTextColor(AppCompatResources.getColorStateList(this, android.R.color.white));
        mBinding.btnShare.setClickable(true);
        // Separators appear and disappear with their buttons, so no stray divider is left next to
        // a hidden button.
        if (canDelete) {
            mBinding.imgSeparator1.setVisibility(View.VISIBLE);
            mBinding.btnDelete.setVisibility(View.VISIBLE);
            mBinding.txtDelete.setTextColor(AppCompatResources.getColorStateList(this, android.R.color.white));
            mBinding.btnDelete.setClickable(true);
        } else {
            mBinding.imgSeparator1.setVisibility(View.GONE);
            mBinding.btnDelete.setVisibility(View.GONE);
        }
        if (canEdit) {
            mBinding.imgSeparator2.setVisibility(View.VISIBLE);
            mBinding.btnEdit.setVisibility(View.VISIBLE);
            mBinding.btnEdit.setClickable(true);
        } else {
            mBinding.imgSeparator2.setVisibility(View.GONE);
            mBinding.btnEdit.setVisibility(View.GONE);
        }
        mBinding.btnShare.setVisibility(View.VISIBLE);
    }

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Ignore very little scroll
            if (Math.abs(positionOffsetPixels) > 10) {
                // Offsets of 10 pixels or less are ignored so small jitters do not tell the video
                // fragment a swipe began.
                if (mCurrentVideoFragment != null) {
                    mCurrentVideoFragment.onSwipe();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Rejects positions past the end, such as the not-found index equal to the list size,
            // and any call before the list has loaded.
            if (mMediaList == null || mMediaList.size() <= position) {
                return;
            }

            // Share, delete, edit and saved state all read this index, so it must track the
            // visible page.
            mCurrentPosition = position;

            IMedia media = mMediaList.get(position);
            updateMediaInfo(media);

            // Every page change shows the controls again and restarts the three-second hide timer.
            showHeaderAndFooter();
        }
    };

    /**
     * Tries the cache first and goes to the network only when the cache yields null, so a cached
     * parent is used without refreshing it.
     */
    private static Object getParentObject(IMedia media) throws Exception {
        MetaId mediaSetWallMessageMetaId = media.getPointedBy();
        Object result = getParentObject(mediaSetWallMessageMetaId, CacheControl.CACHE);
        if (result == null) {
            result = getParentObject(mediaSetWallMessageMetaId, CacheControl.NETWORK);
        }
        return result;
    }

    /**
     * Maps the pointedBy type to a DataAccess call and runs it with doItAndGet, which returns
     * after the request completes; that is why it is only called from the background step. Types
     * without a case, such as message and profile, return null.
     */
    private static Object getParentObject(MetaId mediaSetWallMessageMetaId, CacheControl cacheControl) throws Exception {
        // Get media's parent object from the network or cache
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        CacheResult result;
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        switch (mediaSetWallMessageMetaId.getType()) {
            case wall:
                result = dataAccess.getWallMessage(request, cacheControl, mediaSetWallMessageMetaId);
                break;
            case place:
                result = dataAccess.getPlace(request, cacheControl, mediaSetWallMessageMetaId);
                break;
            case event:
                result = dataAccess.getEvent(request, cacheControl, mediaSetWallMessageMetaId);
                break;
            case task:
                result = dataAccess.getTask(request, cacheControl, mediaSetWallMessageMetaId);
                break;
            case contact:
                result = dataAccess.getContact(request, cacheControl, mediaSetWallMessageMetaId);
                break;
            case family:
                // There is no single-family lookup here; the whole extended family list is fetched
                // and reduced below.
                result = dataAccess.getExtendedFamilyList(request, cacheControl);
                break;
            default:
                result = null;
                break;
        }

        request.doItAndGet();
        if (result == null) {
            return null;
        } else if (mediaSetWallMessageMetaId.getType() == MetaIdTypeEnum.family) {
            // The raw List cast is needed because result is a raw CacheResult.
            return FamilyUtil.getCurrentExtendedFamily((List) result.getCurrent());
        } else {
            return result.getCurrent();
        }
    }

    private void hideButtons() {
        mBinding.btnDelete.setVisibility(View.GONE);
        mBinding.btnEdit.setVisibility(View.GONE);
        mBinding.btnShare.setVisibility(View.GONE);
        mBinding.imgSeparator1.setVisibility(View.GONE);
        mBinding.imgSeparator2.setVisibility(View.GONE);
    }

    /**
     * The same fade-out animation runs on the header, the footer and the video controller;
     * visibility becomes GONE only when the animation ends, so they fade instead of vanishing.
     */
    private final Runnable mHideHeaderAndFooter = new Runnable() {
        @Override
        public void run() {
            Animation a = AnimationUtils.loadAnimation(GallerySwipeActivity.this, android.R.anim.fade_out);
            a.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mBinding.conHeader.setVisibility(View.GONE);
                    mBinding.conFooter.setVisibility(View.GONE);
                    // If there is a video visible, hide its media controller
                    if (mCurrentVideoFragment != null && mCurrentVideoFragment.getPrepared()) {
                        mCurrentVideoFragment.getMediaController().hide();
                    }
                }
            });
            mBinding.conHeader.startAnimation(a);
            mBinding.conFooter.startAnimation(a);
            if (mCurrentVideoFragment != null) {
                mCurrentVideoFragment.getMediaController().startAnimation(a);
            }
        }
    };

    /**
     * Show or hide header and footer depending on their current state
     */
    public void toggleHeaderAndFooter() {
        // Cancels any pending auto-hide so it cannot fire just after a manual toggle.
        HandlerUtil.getMainHandler().removeCallbacks(mHideHeaderAndFooter);
        // Only the header's visibility decides the direction; the footer is always changed along
        // with it.
        if (mBinding.conHeader.getVisibility() == View.VISIBLE) {
            mHideHeaderAndFooter.run();
        } else {
            showHeaderAndFooter();
        }
    }

    protected void showHeaderAndFooter() {
        mBinding.conHeader.setVisibility(View.VISIBLE);
        mBinding.conFooter.setVisibility(View.VISIBLE);
        // If there is a video visible, show its media controller
        if (mCurrentVideoFragment != null && mCurrentVideoFragment.getPrepared()) {
            mCurrentVideoFragment.getMediaController().show();
        }
        HandlerUtil.getMainHandler().removeCallbacks(mHideHeaderAndFooter);
        // 3 * 1000 ms is three seconds; removing the callback first keeps at most one hide
        // pending, so each show restarts the countdown.
        HandlerUtil.getMainHandler().postDelayed(mHideHeaderAndFooter, 3 * 1000);
    }

    public boolean isFooterVisible() {
        return (mBinding.conFooter.getVisibility() == View.VISIBLE);
    }

    /**
     * Empty or null text hides the view and clears it, so a description from the previous media is
     * never left showing.
     */
    private void setDescription(String text) {
        if (TextUtils.isEmpty(text)) {
            mBinding.txtDescription.setVisibility(View.GONE);
            mBinding.txtDescription.setText(null);
        } else {
            mBinding.txtDescription.setVisibility(View.VISIBLE);
            mBinding.txtDescription.setText(text);
        }
    }

    /**
     * Set by the media fragments through setCurrentVideoFragment; when null, swipes, show and hide
     * skip the video controller.
     */
    private MediaFragment mCurrentVideoFragment;

    public void setCurrentVideoFragment(MediaFragment fragment) {
        mCurrentVideoFragment = fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The share resumes only if the storage permission is now held; the check reads the
        // current state rather than grantResults.
        if (requestCode == REQUEST_PERMISSION_STORAGE_TO_SHARE && PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
            // The view argument is not read by onShareClick, so null is passed.
            onShareClick(null);
        }
    }

    /**
     * Checks, in order: storage permission (asking and returning if missing), a writable SD card,
     * then a progress dialog and a worker thread that downloads and shares.
     */
    public void onShareClick(View v) {
        if (!PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
            PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_TO_SHARE);
            return;
        }
        if (!EnvironmentUtil.isSdCardMountedReadWrite()) {
            Toast.makeText(getApplicationContext(), R.string.common_noSdCard, Toast.LENGTH_SHORT).show();
            return;
        }

        final SafeProgressDialog progressDialog = new SafeProgressDialog(this);
        progressDialog.setMessage(getString(R.string.AlbumPhotoViewer_sharingPhoto));
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        new Thread() {
            @Override
            public void run() {
                super.run();

                // The media is chosen from mCurrentPosition at the moment the thread runs.
                String urlString = mMediaList.get(mCurrentPosition).getPictureUrl().toString();
                try {
                    boolean video = MediaUtil.isVideo(mMediaList.get(mCurrentPosition));
                    // The description currently shown is sent as the share text and passed to
                    // saveAndInsertImage.
                    String text = mBinding.txtDescription.getText().toString();

                    // Blocks this worker thread for the download and for up to about five seconds
                    // of media scanning.
                    Uri share = saveAndInsertImage(urlString, text, video);

                    DialogUtil.dismiss(progressDialog);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    if (video) {
                        // Videos use a wildcard video type; every other media is shared as a JPEG
                        // image.
                        shareIntent.setType("video/*");
                    } else {
                        shareIntent.setType("image/jpg");
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, share);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.AlbumPhotoViewer_share)));
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the dialog is dismissed and the stack trace printed; no
                    // chooser is shown.
                    DialogUtil.dismiss(progressDialog);
                }
            }
        }.start();
    }

    /**
     * @param urlString URL from which we will get the media
     * @return Uri of the downloaded and inserted file in the MediaStore
     */
    private Uri saveAndInsertImage(String urlString, String message, boolean video) throws Exception {
        // Each share writes a new file from IoUtil, so earlier shared files are not overwritten.
        File dst;
        if (video) {
            dst = IoUtil.newVideoFile(thiz);
        } else {
            dst = IoUtil.newPictureFile(thiz);
        }

        InputStream input = HttpUtil.getAsStream(urlString).inputStream;
        FileOutputStream output = new FileOutputStream(dst);
        try {
            IoUtil.copy(input, output);
        } finally {
            // Both streams are closed even when the copy throws.
            IoUtil.close(input, output);
        }

        // The scanner callback runs on another thread; the AtomicReference hands the URI to the
        // polling loop below.
        final AtomicReference<Uri> uriRef = new AtomicReference<>();
        MediaScannerConnection.scanFile(this, new String[]{dst.getPath()}, null, (path, uri) -> uriRef.set(uri));

        long startTime = System.currentTimeMillis();
        // Polls every 250 ms and throws once more than 5000 ms have passed, about twenty sleeps;
        // the URI is returned as soon as the scanner reports it.
        while (uriRef.get() == null) {
            SystemClock.sleep(250);
            if ((System.currentTimeMillis() - startTime) > 5000) {
                throw new Exception("MediaScanner did not scan the file " + dst + " after 5000ms");
            }
        }
        return uriRef.get();
    }

    public void onDeleteClick(View v) {
        // Delete needs both a loaded parent object and a media MetaId; otherwise the click does
        // nothing.
        if (mMediaParentObjectToDeleteOrEdit == null || mMediaList.get(mCurrentPosition).getMetaId() == null) {
            return;
        }

        final boolean isVideo = MediaUtil.isVideo(mMediaList.get(mCurrentPosition));

        AlertDialog.Builder builder = new AlertDialog.Builder(thiz);
        builder.setTitle(R.string.common_delete);
        // The confirmation text, and below the progress, success and failure messages, depend on
        // whether the current media is a video.
        builder.setMessage(isVideo ? R.string.photo_detail_delete_confirm_video : R.string.photo_detail_delete_confirm_photo);
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // One request carries the delete and network reloads of the wall message list, the
                // album's media list and the front image list, so the cached lists reflect the
                // deletion.
                CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

                // Delete the media
                DataAccess dataAccess = DataAccessFactory.getDataAccess();
                dataAccess.mediaDelete(request, mMediaList.get(mCurrentPosition).getMetaId());
                dataAccess.getWallMessageList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), -1L);
                dataAccess.getMediaList(request, CacheControl.NETWORK, mAlbumAccountId, mAlbumBestMoment, null);
                dataAccess.getMediaFilterFrontImageList(request, CacheControl.NETWORK);

                int strProgress = isVideo ? R.string.photo_detail_deleting_video : R.string.photo_detail_deleting_photo;
                int strSuccess = isVideo ? R.string.photo_detail_delete_success_video : R.string.photo_detail_delete_success_photo;
                int strFail = isVideo ? R.string.photo_detail_delete_fail_video : R.string.photo_detail_delete_fail_photo;
                RequestWithDialog.getBuilder()
                        .messageOngoing(strProgress)
                        .messageSuccess(strSuccess)
                        .messageFail(strFail)
                        .callback(new IFutureCallback<Boolean>() {

                            @Override
                            public void onResult(Boolean result) {
                                // On success the caller receives MEDIA_DELETED and this activity
                                // closes.
                                setResult(MEDIA_DELETED);
                                finish();
                            }

                            @Override
                            public void onException(Exception e) {
                            }
                        })
                        .build().doIt(GallerySwipeActivity.this.thiz, request);
            }
        });
        builder.show();
    }

    public void onEditClick(View v) {
        // Edit needs a loaded parent object, except for profile media, which need only the media's
        // account id.
        if (mMediaParentObjectToDeleteOrEdit == null
                && mMediaList.get(mCurrentPosition).getPointedBy().getType() != MetaIdTypeEnum.profile) {
            return;
        }

        Intent intent;
        IMedia media = mMediaList.get(mCurrentPosition);
        MetaId pointedBy = media.getPointedBy();
        switch (pointedBy.getType()) {
            case place:
                intent = new Intent(thiz, PlaceEditActivity.class);
                // Place, event and task targets get the parent object itself as id, while the
                // contact target gets its contact id as a string.
                IntentUtil.setId(intent, mMediaParentObjectToDeleteOrEdit);
                startActivity(intent);
                // Each edit target finishes this activity after launching, so returning does not
                // show the gallery again.
                finish();
                break;
            case event:
                intent = new Intent(thiz, EventEditActivity.class);
                IntentUtil.setId(intent, mMediaParentObjectToDeleteOrEdit);
                startActivity(intent);
                finish();
                break;
            case task:
                intent = new Intent(thiz, TaskDetailActivity.class);
                IntentUtil.setId(intent, mMediaParentObjectToDeleteOrEdit);
                startActivity(intent);
                finish();
                break;
            case contact:
                intent = new Intent(thiz, ContactEditActivity.class);
                IntentUtil.setId(intent, ((IContact) mMediaParentObjectToDeleteOrEdit).getContactId().toString());
                startActivity(intent);
                finish();
                break;
            case profile:
                // The profile target is built from the media's account id, not from a parent
                // object.
                MetaId profileMetaId = new MetaId(MetaIdTypeEnum.account, media.getAccountId());
                intent = new Intent(thiz, MemberDetailActivity.class);
                IntentUtil.setId(intent, profileMetaId);
                startActivity(intent);
                finish();
                break;
            // No edit target exists for these types; updateMediaInfo never sets canEdit for them,
            // so the edit button stays hidden.
            case wall:
            case message:
            case family:
            default:
                break;
        }
    }
}

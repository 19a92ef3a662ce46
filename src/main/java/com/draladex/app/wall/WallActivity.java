/*
 * Runs the family wall screen: a WallListFragment placed in the conWall container, a speed dial
 * with four create actions, and an upload strip whose text and bar follow background media uploads
 * and wall write-back jobs. onCreate asks for content transitions, onInit fixes the family scope
 * from the intent and clears member-join and check-in notifications, onInitViews binds the layout
 * and speed dial, and onLoadData fetches the logged account, family list and account state in one
 * batched cache request whose callback fills mFamily, mLoggedAccount and mLoggedAccountId before
 * notifyDataLoaded. The wall's click callbacks either open a detail activity through showDetail or
 * queue data calls on a CacheRequest that runs with a dialog. mainActivityCompanion is handed the
 * init, load, data-loaded, activity-result and destroy steps so it runs alongside each of them.
 */
package com.draladex.app.wall;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.FirebaseTestEvent;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.checkin.detail.CheckinDetailActivity;
import com.draladex.app.checkin.placepick.CheckinPlacePickActivity;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.common.detail.CommentableDetailActivity;
import com.draladex.app.event.browse.member.MemberSelectorCallbacks;
import com.draladex.app.event.detail.BirthdayDetailActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.app.event.edit.EventEditActivity;
import com.draladex.app.family.profile.FamilyProfileActivity;
import com.draladex.app.gallery.GallerySwipeActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.main.MainActivityCompanion;
import com.draladex.app.media.set.detail.grid.MediaSetDetailGridActivity;
import com.draladex.app.media.set.detail.preview.MediaSetDetailPreviewActivity;
import com.draladex.app.media.set.post.MediaPostActivity;
import com.draladex.app.member.NewMemberDetailsActivity;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.photo.viewer.PhotoViewerActivity;
import com.draladex.app.postmedia.MediaUploadListener;
import com.draladex.app.postmedia.PostMediaActionDialogActivity;
import com.draladex.app.premium.detail.PremiumDetailActivity;
import com.draladex.app.premium.info.PremiumInfoActivity;
import com.draladex.app.shout.detail.ShoutDetailActivity;
import com.draladex.app.shout.edit.ShoutEditActivity;
import com.draladex.app.task.category.TaskListDetailActivity;
import com.draladex.app.task.detail.TaskDetailActivity;
import com.draladex.app.video.VideoViewerActivity;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultLiveData;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.WriteBackJobProgress;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.backgroundupload.BackgroundUploadHelper;
import com.draladex.backgroundupload.UploadInfo;
import com.draladex.backgroundupload.UploadStatus;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.log.Log;
import com.draladex.util.media.MediaUtil;
import com.google.android.material.snackbar.Snackbar;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialActionItem;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the wall list's callback target for item, media, avatar, map, task and best-moment
 * clicks, as the listener for dialogs it opens, and as the member selector's callback target.
 */
public class WallActivity extends DataActivity implements WallCallbacks, AlertDialogListener, MemberSelectorCallbacks {

    public static boolean SHOULD_SHOW_TUTORIAL;

    /**
     * Static, so it outlives any single instance; onResume clears it only when the wall fragment
     * can be found, so a request made before the fragment exists stays pending until a later
     * resume.
     */
    public static boolean SHOULD_SCROLL_TO_TOP;

    /**
     * Set when onInitFragments adds the fragment; after recreation it can be null, and
     * getWallListFragment then recovers the fragment from the container.
     */
    private WallListFragment mWallListFragment;

    /**
     * Current extended family, filled only by the onLoadData callback; onAvatarClicked reads
     * members from it, so avatar clicks depend on data having loaded.
     */
    ExtendedFamilyBean mFamily;

    /**
     * Logged account from the same load; used to seed mLoggedAccountId when preferences hold none.
     */
    private IAccount mLoggedAccount;

    /**
     * Held in a field so the OK action and the refresh callback in onTaskChecked can dismiss it;
     * each task toggle replaces it with a new snackbar.
     */
    Snackbar snackbar;

    /**
     * Request code for the check-in place picker; onActivityResult matches it but adds nothing
     * beyond what the companion does.
     */
    private static final int REQUEST_CHECKIN = 6;

    /**
     * A result carrying this code makes the wall reload from the network, whatever the result
     * code.
     */
    public static final int REQUEST_INVITE = 7;

    /**
     * Request code of the read-only alert shown by onBottomButtonClick.
     */
    public static final int UNAUTHORIZED_ACTIONS = 5;

    /**
     * Matched in onRequestPermissionsResult to resume a cover pick from the gallery once storage
     * access is granted.
     */
    public static final int REQUEST_PERMISSION_STORAGE_FOR__COVER_GALLERY = 9000;

    /**
     * Matched in onRequestPermissionsResult to resume taking a cover photo once storage access is
     * granted.
     */
    public static final int REQUEST_PERMISSION_STORAGE_FOR_COVER_PHOTO = 9001;

    private com.draladex.databinding.WallBinding mBinding;

    /**
     * Comes from preferences first; only when preferences hold none is it taken from the loaded
     * account and stored.
     */
    private Long mLoggedAccountId;

    /**
     * Built in a field initializer, so it exists before onCreate and before any lifecycle step
     * that forwards to it.
     */
    private MainActivityCompanion mainActivityCompanion = new MainActivityCompanion(this);

    /**
     * Registered in onResume and removed in onPause, so the upload strip is only updated while the
     * activity is in the foreground.
     */
    private final MediaUploadListener mMediaUploadListener = new MediaUploadListener() {

        @Override
        public void onStatusChanged(UploadStatus uploadStatus) {
            if (uploadStatus != null) {
                // Null status, IDLE and SUCCESS leave the strip unchanged, so it keeps whatever
                // text and progress it showed last.
                if (uploadStatus.getStatus() != UploadInfo.Status.IDLE && uploadStatus.getStatus() != UploadInfo.Status.SUCCESS) {
                    String medias = "";
                    UploadStatus.UploadMediaType mediaType = uploadStatus.getUploadMediaType();
                    // The step count chooses the plural form and is also the second format
                    // argument. For an image-only upload at step 2 of 5, the photo plural is
                    // picked for quantity 5 and formatted with (2, 5).
                    int maxAmount = uploadStatus.getStepCount();
                    switch (mediaType) {
                        case VIDEO_ONLY:
                            medias = getResources()
                                    .getQuantityString(com.draladex.R.plurals.wall_mediaUpload_status_video, maxAmount, uploadStatus.getProgressStep(), maxAmount);
                            break;
                        case IMAGE_ONLY:
                            medias = getResources()
                                    .getQuantityString(com.draladex.R.plurals.wall_mediaUpload_status_photo, maxAmount, uploadStatus.getProgressStep(), maxAmount);
                            break;
                        // Anything other than video-only or image-only, mixed uploads included,
                        // uses the mixed wording.
                        default:
                            medias = getResources()
                                    .getQuantityString(com.draladex.R.plurals.wall_mediaUpload_status_mixed, maxAmount, uploadStatus.getProgressStep(), maxAmount);
                            break;
                    }
                    mBinding.txtUploadProgress.setText(medias);
                    // The bar is measured in bytes (total size against total uploaded), not in
                    // steps, so it moves smoothly within a single file while the text moves one
                    // step at a time.
                    mBinding.pgbUploadProgress.setMax((int) uploadStatus.getTotalSize());
                    mBinding.pgbUploadProgress.setProgress((int) uploadStatus.getTotalUploaded());
                }

            }
        }
    };

    /**
     * First copies the current value, if any, into the upload strip so it is filled before any
     * change arrives. It then observes the live data for updates to individual wall rows.
     */
    public void onProgressLiveData(CacheResultLiveData<WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>>> progressLiveData) {
        if (progressLiveData.getValue() != null) {
            WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>> wallMessageWriteBackJobProgress = progressLiveData.getValue();
            mBinding.txtUploadProgress.setText(getString(R.string.wall_upload_in_progress));
            mBinding.pgbUploadProgress.setMax((int) wallMessageWriteBackJobProgress.getTotalLength());
            mBinding.pgbUploadProgress.setProgress((int) wallMessageWriteBackJobProgress.getTransferred());
        }
        // Observing with this activity as lifecycle owner ties the observer to the activity's
        // lifecycle. Only write-back progress is passed on to the adapter.
        progressLiveData.observe(this, wallMessageWriteBackJobProgress -> {
            if (wallMessageWriteBackJobProgress.isWriteBack()) {
                // The row's progress TextView is found by a view tag equal to the cache entry key.
                // A row that is not on screen yields null, and that null is what reaches
                // updateProgressView.
                getWallListFragment().getWallAdapter().updateProgressView((TextView) getWallListFragment().getListView().findViewWithTag(((ICacheEntry<IWallMessage>) wallMessageWriteBackJobProgress.getEntry()).getKey()), wallMessageWriteBackJobProgress);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Acts only when storage access is now held; a denied request or any other request code
        // does nothing further.
        if (PermissionManager.checkPermission(this.thiz, FWPermission.STORAGE)) {
            if (requestCode == REQUEST_PERMISSION_STORAGE_FOR_COVER_PHOTO) {
                getWallListFragment().takePicture();
            } else if (requestCode == REQUEST_PERMISSION_STORAGE_FOR__COVER_GALLERY) {
                getWallListFragment().pickPicture();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features can only be requested before the content view is set, so this comes
        // first, ahead of super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // A scope carried by the intent overrides the one already held by MultiFamilyManager;
        // without one, the existing scope stays.
        String scope = IntentUtil.getFamilyScope(getIntent());
        if (scope != null) {
            MultiFamilyManager.get().setFamilyScope(scope);
        }
        // clear notifications
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.MEMBER_JOIN);
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.CHECKIN);
        mainActivityCompanion.onInit(savedInstanceState);
        // Later loads read the family scope, so the activity ends here if neither the intent nor
        // earlier state supplied one. The companion has already been initialised by this point.
        if (!MultiFamilyManager.get().hasFamilyScope()) {
            Log.e(new Exception(), "No family scope. This should NEVER happen");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        mainActivityCompanion.onDestroy();
        super.onDestroy();
    }

    /**
     * Adds one action to the speed dial with a white button, a black_55 icon tint and a
     * non-clickable label, taking drawable and string resource ids.
     */
    public void addActionToSpeedDial(int id, int drawable, int label) {
        Drawable drawableFirst = AppCompatResources.getDrawable(this, drawable);

        FabWithLabelView fba = mBinding.speedDial.addActionItem(new SpeedDialActionItem.Builder(id, drawableFirst).setLabel(label)
                .setFabBackgroundColor(
                        ResourcesCompat.getColor(getResources(), R.color.common_white, getTheme()))
                .setLabelColor(ResourcesCompat.getColor(getResources(), R.color.black_55, getTheme()))
                .setLabelBackgroundColor(
                        ResourcesCompat.getColor(getResources(), R.color.common_white, getTheme()))
                .setLabelClickable(false)
                .setFabImageTintColor(
                        ResourcesCompat.getColor(getResources(), R.color.black_55, getTheme()))
                .create());

        // addActionItem can return null, so the returned view is only touched when one was
        // created.
        if (fba != null) {
            fba.setSpeedDialActionItem(fba.getSpeedDialActionItemBuilder().create());
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // Sets the content view and creates mBinding; every later use of mBinding, the speed dial
        // included, depends on this running first.
        mBinding = DataBindingUtil.setContentView(this, com.draladex.R.layout.wall);
        mBinding.setWallBinding(new WallBinding());
        ColorStateList color = ColorStateList.valueOf(getResources().getColor(R.color.common_white));
        mBinding.speedDial.getMainFab().setSupportImageTintList(color);

        mBinding.home.setOnClickListener(view -> onHomePressed());

        addActionToSpeedDial(R.id.btnAddEvent, R.drawable.ic_wall_addevent, R.string.wall_menu_event);
        addActionToSpeedDial(R.id.btnAddPhoto, R.drawable.ic_wall_addphoto, R.string.wall_menu_photo);
        addActionToSpeedDial(R.id.btnAddCheckin, R.drawable.ic_wall_checkin, R.string.wall_menu_checkin);
        addActionToSpeedDial(R.id.btnAddShout, R.drawable.common_note_24dp, R.string.wall_menu_note);

        // Closes the dial before dispatching, so the menu is already collapsed when the chosen
        // screen or the read-only alert appears.
        mBinding.speedDial.setOnActionSelectedListener(reactiveSpeedDialActionItem -> {
            mBinding.speedDial.close(true);
            onBottomButtonClick(reactiveSpeedDialActionItem);
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics events fire on every resume, not only on first open.
        AnalyticsHelperFactory.get().trackEvent(
                new FirebaseTestEvent("wallopen"));
        AnalyticsHelperFactory.get().trackEvent(
                new OrangeEvent(OrangeEvent.PageViewId.WALL));

        BackgroundUploadHelper helper = BackgroundUploadHelper.get();
        helper.getCurrentUploadStatus();
        helper.addMediaUploadListener(mMediaUploadListener);

        // The flag is consumed only once the fragment exists; the list then returns to row 0 with
        // the cover parallax reset.
        if (SHOULD_SCROLL_TO_TOP) {
            if (getWallListFragment() != null) {
                SHOULD_SCROLL_TO_TOP = false;
                getWallListFragment().resetCoverParallax();
                getWallListFragment().getListView().setSelection(0);
            }
        }
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause, mirroring the registration in onResume, so upload status
        // no longer reaches views of a paused activity.
        BackgroundUploadHelper helper = BackgroundUploadHelper.get();
        helper.removeMediaUploadListener(mMediaUploadListener);
        super.onPause();
    }

    @Override
    protected void onInitFragments(FragmentTransaction transaction) {
        mWallListFragment = WallListFragment.newInstance();
        transaction.add(R.id.conWall, mWallListFragment);
    }

    /**
     * Lazily recovers the fragment by container id when the field is empty. It returns null if no
     * fragment has been added yet.
     */
    public WallListFragment getWallListFragment() {
        if (mWallListFragment == null) {
            mWallListFragment = (WallListFragment) getSupportFragmentManager().findFragmentById(R.id.conWall);
        }
        return mWallListFragment;
    }

    @Override
    protected boolean wantLoadingPane() {
        return false;
    }

    @Override
    protected boolean isHomeDrawer() {
        return true;
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess da = DataAccessFactory.getDataAccess();

        final CacheResult<IAccount> loggedAccount = da.getLoggedAccount(request, cacheControl);
        final CacheResult<List<IExtendedFamily>> extendedFamilyList = da.getExtendedFamilyList(request, cacheControl);
        final CacheResult<AccountStateBean> accountStateBeanCacheResult = da.getAccountState(request, cacheControl);

        // The companion adds its work to the same request before doIt, so everything completes
        // together and ends in the single callback below.
        mainActivityCompanion.onLoadData(request, da, cacheControl, loggedAccount, accountStateBeanCacheResult,
                extendedFamilyList);

        request.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // A null result means no outcome; the fields keep their old values and
                // notifyDataLoaded is not called.
                if (result == null) {
                    return;
                }
                setResultIsFromNetwork(result);

                final List<IExtendedFamily> families = extendedFamilyList.getCurrent();
                // FamilyUtil picks the current family out of the loaded list; mFamily depends on
                // what it returns for that list.
                mFamily = FamilyUtil.getCurrentExtendedFamily(families);
                mLoggedAccount = loggedAccount.getCurrent();

                // Preferences take precedence; the account's id is used and saved only when
                // preferences hold none.
                mLoggedAccountId = AppPrefsHelper.get(thiz).getLoggedAccountId();
                if (mLoggedAccountId == null) { // not in prefs yet: take it from the logged account and store it
                    mLoggedAccountId = mLoggedAccount.getAccountId();
                    AppPrefsHelper.get(thiz).putLoggedAccountId(mLoggedAccountId);
                }
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception ex) {
            }
        });
        // Runs last, after all reads are queued and the callback is attached.
        request.doIt();
    }

    @Override
    protected void onPostInitViews(Bundle savedInstanceState) {
        super.onPostInitViews(savedInstanceState);
        // Only with the animateCover extra set is the enter transition postponed. It is then
        // started again after a fixed 2000 ms delay, whether or not the cover is ready.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("animateCover")) {
            supportPostponeEnterTransition();
            new Handler().postDelayed(() -> supportStartPostponedEnterTransition(), 2_000L);
        }
    }

    @Override
    public void onDataLoaded() {
        // Data can arrive after the activity is gone; in that case the companion is not told.
        if (isDestroyed_()) {
            return;
        }
        mainActivityCompanion.onDataLoaded();
    }

    @Override
    public void onItemClicked(final ICacheEntry<IWallMessage> item, boolean hasAvatar) {
        if (item.getWriteBackStatus() == WriteBackCacheStatusEnum.PENDING) {
            NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                    .title(getString(R.string.wall_upload_in_progress))
                    .message(R.string.wall_we_are_trying_to_upload)
                    .positiveButton(R.string.common_delete)
                    .negativeButton(R.string.wall_upload_keep_trying)
                    .setDialogListener(new NewDialogUtil.DialogListener() {

                        @Override
                        public void onPositiveButtonClick(String str) {

                        }

                        // Of the positive overloads, only this no-argument one acts: it cancels
                        // the pending offline operation for the entry. The negative choice and
                        // dismissal leave it queued.
                        @Override
                        public void onPositiveButtonClick() {
                            DataAccess dataAccess = DataAccessFactory.getDataAccess();
                            dataAccess.cancelOfflineOperation(item);
                        }

                        @Override
                        public void onPositiveButtonClick(String folderName, String folderIcon) {
                        }

                        @Override
                        public void onNegativeButtonClick() {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    }).show(thiz);

        } else {
            showDetail(item.getVal(), false, hasAvatar);
        }
    }

    /**
     * Chooses the detail activity from the message's reference type and passes an id. Most paths
     * add EXTRA_OPEN_KEYBOARD when openKeyBoard is true. PREMIUM_LOST opens a popup instead, and
     * unlisted types do nothing.
     */
    public void showDetail(IWallMessage wallMessage, boolean openKeyBoard, boolean hasAvatar) {
        switch (wallMessage.getRefObjectType()) {

            case PLACE_IN: {
                Intent i = new Intent(thiz, CheckinDetailActivity.class);
                IntentUtil.setId(i, wallMessage);
                if (openKeyBoard) {
                    i.putExtra(CommentableDetailActivity.EXTRA_OPEN_KEYBOARD, true);
                }
                startActivity(i);
            }
            break;
            case SINGLE_PICTURE:
            case MULTIPLE_PICTURE: {
                Intent detailIntent = new Intent(thiz, MediaSetDetailPreviewActivity.class);
                IntentUtil.setId(detailIntent, wallMessage);
                if (openKeyBoard) {
                    detailIntent.putExtra(CommentableDetailActivity.EXTRA_OPEN_KEYBOARD, true);
                }
                startActivity(detailIntent);
            }
            break;
            // Task lists are identified by the nested TaskListBean, not by the wall message, so
            // getNested must hold that type for this reference type.
            case TASKLIST: {
                TaskListBean taskListBean = (TaskListBean) wallMessage.getNested();
                Intent intent = new Intent(thiz, TaskListDetailActivity.class);
                IntentUtil.setId(intent, taskListBean);
                if (openKeyBoard) {
                    intent.putExtra(CommentableDetailActivity.EXTRA_OPEN_KEYBOARD, true);
                }
                startActivity(intent);
            }
            break;
            case TASK_ASSIGNED:
            case TASK_COMMENTED:
            case TASK_CREATED:
            case TASK_UPDATED:
            // All task change types open the task from the nested TaskBean and also pass its list
            // id, which the task detail screen reads as CATEGORY_METAID_EXTRA.
            case TASK_MARKED_COMPLETED: {
                TaskBean taskBean = (TaskBean) wallMessage.getNested();
                Intent intent = new Intent(thiz, TaskDetailActivity.class);
                IntentUtil.setId(intent, taskBean);
                intent.putExtra(TaskDetailActivity.CATEGORY_METAID_EXTRA, taskBean.getTaskListId());
                if (openKeyBoard) {
                    intent.putExtra(CommentableDetailActivity.EXTRA_OPEN_KEYBOARD, true);
                }
                startActivity(intent);
            }
            break;
            case EVENT:
            case EVENT_CREATED:
            case EVENT_UPDATED:
            case EVENT_COMMENTED: {
                IEvent eventBean = wallMessage.getEvent();
                Intent intent;
                // Both birthday kinds open the birthday screen, which also receives hasAvatar;
                // every other event opens the generic event detail.
                if (eventBean.getEventType() == EventTypeEnum.BIRTHDAY || eventBean.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT) {
                    intent = new Intent(thiz, BirthdayDetailActivity.class);
                    intent.putExtra(BirthdayDetailActivity.HAS_AVATAR, hasAvatar);
                } else {
                    intent = new Intent(thiz, EventDetailActivity.class);
                }
                // The id is the event's master id; the occurrence meta id is added only when its
                // content is non-null, so a specific occurrence is passed only when one is set.
                IntentUtil.setId(intent, eventBean.getEventMasterId());
                if (eventBean.getMetaId().getMetaContent() != null) {
                    intent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, eventBean.getMetaId());
                }
                if (openKeyBoard) {
                    intent.putExtra(CommentableDetailActivity.EXTRA_OPEN_KEYBOARD, true);
                }
                startActivity(intent);
            }
            break;
            case PREMIUM_ACQUIRED:
            case ORANGE_PREMIUM_ACQUIRED: {
                Intent detailIntent = new Intent(thiz, PremiumDetailActivity.class);
                IntentUtil.setId(detailIntent, wallMessage);
                if (openKeyBoard) {
                    detailIntent.putExtra(CommentableDetailActivity.EXTRA_OPEN_KEYBOARD, true);
                }
                startActivity(detailIntent);

            }
            break;
            case PREMIUM_LOST: {
                showPremiumAcquiredOrLostPopup();
            }
            break;
            case STATUS: {
                Intent detailIntent = new Intent(thiz, ShoutDetailActivity.class);
                IntentUtil.setId(detailIntent, wallMessage);
                if (openKeyBoard) {
                    detailIntent.putExtra(CommentableDetailActivity.EXTRA_OPEN_KEYBOARD, true);
                }
                startActivity(detailIntent);
            }
            break;
            // Member joins open the new-member details screen, which also receives hasAvatar.
            case MEMBER_JOIN: {
                Intent detailIntent = new Intent(thiz, NewMemberDetailsActivity.class);
                IntentUtil.setId(detailIntent, wallMessage);
                detailIntent.putExtra(NewMemberDetailsActivity.HAS_AVATAR, hasAvatar);
                if (openKeyBoard) {
                    detailIntent.putExtra(CommentableDetailActivity.EXTRA_OPEN_KEYBOARD, true);
                }
                startActivity(detailIntent);
            }
            break;
            default:
        }
    }

    /**
     * Fetches account state straight from the network and opens a premium info screen by the popup
     * flags. The Orange premium flag is checked before the FW premium flag; with neither set,
     * suggestPremium(null) runs.
     */
    private void showPremiumAcquiredOrLostPopup() {
        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final CacheResult<AccountStateBean> accountState = DataAccessFactory.getDataAccess().getAccountState(request, CacheControl.NETWORK);
        request.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                boolean isFwPremium = accountState.getCurrent().getPremium().isFWPremiumPopup();
                boolean isKiosk = accountState.getCurrent().getPremium().isOrangePremiumPopup();
                if (isKiosk) {
                    Intent i = new Intent(thiz, PremiumInfoActivity.class);
                    i.putExtra(PremiumInfoActivity.EXTRA_MODE, PremiumInfoActivity.Mode.FAMILYPLACE_WELCOME_PREMIUM);
                    startActivity(i);
                } else if (isFwPremium) {
                    Intent i = new Intent(thiz, PremiumInfoActivity.class);
                    i.putExtra(PremiumInfoActivity.EXTRA_MODE, PremiumInfoActivity.Mode.ALREADY_PREMIUM);
                    startActivity(i);
                } else {
                    suggestPremium(null);
                }
            }

            @Override
            public void onException(Exception ex) {
            }
        });
        request.doIt();
    }

    @Override
    public void onVideoClicked(IWallMessage message) {
        // The first media's picture URL serves as the video address and as the intent id, while
        // the message's meta id travels separately for the viewer.
        String wallMessageId = message.getMetaId().toString();
        String videoUrl = message.getMedias().get(0).getPictureUrl().toString();

        Intent intent = new Intent(thiz, VideoViewerActivity.class);
        IntentUtil.setId(intent, videoUrl);
        intent.putExtra(VideoViewerActivity.EXTRA_WALL_MESSAGE_ID, wallMessageId);
        startActivity(intent);
    }

    @Override
    public void onPictureClicked(IWallMessage message, String imageUri) {
        Intent intent = new Intent(thiz, PhotoViewerActivity.class);
        intent.putExtra(PhotoViewerActivity.EXTRA_IMAGE_URI, imageUri);
        intent.putExtra(PhotoViewerActivity.EXTRA_TEXT, message.getText());
        // The picture meta id is attached only when the medias yield one and the message is not a
        // check-in. PictureUtil is called twice, once for the check and once for the value.
        if (PictureUtil.getPictureMetaId(message.getMedias()) != null && message.getRefObjectType() != RefObjectTypeEnum.PLACE_IN) {
            intent.putExtra(PhotoViewerActivity.EXTRA_IMAGE_METAID, PictureUtil.getPictureMetaId(message.getMedias()));
        }
        startActivity(intent);
    }

    @Override
    public void onMapClicked(IWallMessage message) {
        Intent intent = new Intent(thiz, LocationMapActivity.class);

        // Without a message or a place, the map opens with no place extras.
        if (message != null && message.getPlace() != null) {
            intent.putExtra(LocationMapActivity.EXTRA_PLACE_ID, message.getPlace().getPlaceId());
            intent.putExtra(LocationMapActivity.EXTRA_SPECIAL_TEMP_PLACE, message.getPlace().getIsTemporary());
        }
        startActivity(intent);
    }

    @Override
    public void onMediaClick(IWallMessage message, IMedia media) {
        Intent intent = new Intent(thiz, GallerySwipeActivity.class);
        IntentUtil.setId(intent, message);
        // The tapped media's id selects the start position in the gallery; videos also get
        // EXTRA_START_PLAY so playback starts on opening.
        intent.putExtra(GallerySwipeActivity.EXTRA_SELECTED_MEDIA, media.getMediaId());
        if (MediaUtil.isVideo(media)) {
            intent.putExtra(GallerySwipeActivity.EXTRA_START_PLAY, true);
        }
        startActivity(intent);
    }

    @Override
    public void onMediaMoreClick(IWallMessage message) {
        Intent intent = new Intent(thiz, MediaSetDetailGridActivity.class);
        IntentUtil.setId(intent, message);
        startActivity(intent);
    }

    @Override
    public void onMediaDoubleTap(IWallMessage message, View view) {
        getWallListFragment().getWallAdapter().onBestMomentClick(view, message);
    }

    @Override
    public void onAvatarClicked(IProfile memberBean, View view) {
        // The clicked profile must belong to the loaded family; otherwise a snackbar says the
        // member does not exist and nothing opens.
        final IExtendedFamilyMember member = mFamily.getMember(memberBean.getAccountId());
        if (member == null) {
            broadCastSnackBarText(
                    this.getString(R.string.member_detail_memberDoesNotExist),
                    thiz,
                    R.color.black_85);
            return;
        }
        Intent intentDetails = new Intent(this, MemberDetailActivity.class);
        IntentUtil.setId(intentDetails, memberBean.getAccountId());
        IntentUtil.setProfile(intentDetails, member);
        IntentUtil.setFamily(intentDetails, getWallListFragment().getMemberSelectorFragment()
                .getmExtendedFamily());
        startActivity(intentDetails);
    }

    @Override
    public void onBestMomentClicked(IWallMessage message, boolean isDoubleTap) {
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess taskAccess = DataAccessFactory.getDataAccess();
        Collection<MoodEnum> moods = Collections.singleton(MoodEnum.STAR);
        taskAccess.bestMoment(cacheRequest, message.getMetaId(), isDoubleTap);
        // After a double tap, scrolling is blocked for the length of the animation, frame count
        // times per-frame duration. With, say, 20 frames of 50 ms each, scrolling comes back after
        // 1000 ms.
        if (isDoubleTap) {
            getWallListFragment().setScrollEnable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWallListFragment().setScrollEnable(true);
                }
            }, getResources().getInteger(R.integer.best_moment_animation_frames_number) * getResources()
                    .getInteger(R.integer.best_moment_animation_duration_per_frame));

        }
        // These task-list and media-filter reads use INVALIDATE and ride on the same request, so
        // they run together with the best-moment call.
        taskAccess.getListOfTaskList(cacheRequest, CacheControl.INVALIDATE, MultiFamilyManager.get().getFamilyScope());
        taskAccess.getTaskList(cacheRequest, CacheControl.INVALIDATE, MultiFamilyManager.get().getFamilyScope());
        taskAccess.getMediaFilterFrontImageList(cacheRequest, CacheControl.INVALIDATE);
        RequestWithDialog.getBuilder().build().doIt(thiz, cacheRequest);
    }

    @Override
    public void onCommentClicked(IWallMessage message, boolean hasAvatar) {
        showDetail(message, true, hasAvatar);
    }

    @Override
    public void onTaskChecked(IWallMessage message, boolean newState) {

        IApiClientRequest apiRequest = ApiClientRequestFactory.newRequest();
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(apiRequest);
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        // The call goes through the stub of the ApiClientRequest that the CacheRequest wraps, so
        // it is sent in the same doIt as the cache reads below.
        apiRequest.getStub(ITaskApiFutured.class).markCompleted(message.getMetaId(), newState, null);
        dataAccess.getTask(cacheRequest, CacheControl.NETWORK, message.getMetaId());
        dataAccess.getWallMessageList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        dataAccess.getListOfTaskList(cacheRequest, CacheControl.INVALIDATE, MultiFamilyManager.get().getFamilyScope());
        dataAccess.getTaskList(cacheRequest, CacheControl.INVALIDATE, MultiFamilyManager.get().getFamilyScope());

        // The snackbar lasts 6000 ms unless OK or the refresh callback dismisses it sooner.
        snackbar = Snackbar.make(mBinding.snackbar, getResources().getString(R.string.task_detail_markedAsCompleteToast), 6000)
                .setAction(getResources().getString(R.string.common_ok), view -> {
                    snackbar.dismiss();
                });

        View snackBarView = snackbar.getView();
        AppCompatTextView textView = snackBarView.findViewById(R.id.snackbar_text);
        AppCompatButton snackBarButton = snackBarView.findViewById(R.id.snackbar_action);
        snackBarButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.WHITE);
        // Replaces the text given in make: marking as complete when newState is true, marking as
        // incomplete otherwise.
        snackbar.setText(newState ? R.string.task_listHost_markingAsCompleteToast : R.string.task_listHost_markingAsIncompleteToast);
        snackbar.show();
        IFutureCallback<Boolean> refreshCallback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // With a null result the list is not refreshed, and the snackbar stays until it
                // times out or OK is pressed.
                if (result == null) {
                    return;
                }
                getWallListFragment().getWallAdapter().notifyDataSetChanged();
                snackbar.dismiss();
            }

            @Override
            public void onException(Exception ex) {
            }
        };
        RequestWithDialog.getBuilder()
                .callback(refreshCallback)
                .build()
                .doIt(thiz, cacheRequest);
    }

    /**
     * Read-only users get only the UNAUTHORIZED_ACTIONS alert. Otherwise each known button logs
     * its analytics event and opens its editor with FROM_ACTIVITY_BAR set. Only the check-in
     * picker is started for a result, and unknown ids do nothing.
     */
    public void onBottomButtonClick(SpeedDialActionItem bottomButton) {
        if (EnvironmentUtil.isUserReadOnly(thiz)) {
            AlertDialogFragment
                    .newInstance(UNAUTHORIZED_ACTIONS)
                    .message(R.string.feature_unauthorized_message)
                    .positiveButton(R.string.common_ok)
                    .show(thiz);
            return;
        }
        switch (bottomButton.getId()) {
            case R.id.btnAddEvent: {
                AnalyticsHelperFactory.get().trackEvent(
                        new OrangeEvent(OrangeEvent.EventId.TAP_ADD_EVENT));
                Intent newTaskIntent = new Intent(thiz, EventEditActivity.class);
                newTaskIntent.putExtra("FROM_ACTIVITY_BAR", true);
                startActivity(newTaskIntent);
            }
            break;
            case R.id.btnAddPhoto: {
                AnalyticsHelperFactory.get().trackEvent(
                        new OrangeEvent(OrangeEvent.EventId.TAP_UPLOAD_PHOTO));
                Intent newTaskIntent = new Intent(thiz, MediaPostActivity.class);
                newTaskIntent.putExtra("FROM_ACTIVITY_BAR", true);
                startActivity(newTaskIntent);
            }
            break;
            case R.id.btnAddShout: {
                AnalyticsHelperFactory.get().trackEvent(
                        new OrangeEvent(OrangeEvent.EventId.TAP_POST_IT));
                Intent intent = new Intent(thiz, ShoutEditActivity.class);
                intent.putExtra("FROM_ACTIVITY_BAR", true);
                startActivity(intent);
            }
            break;
            case R.id.btnAddCheckin: {
                AnalyticsHelperFactory.get().trackEvent(
                        new OrangeEvent(OrangeEvent.EventId.TAP_JE_SUIS_LA));
                Intent intent = new Intent(thiz, CheckinPlacePickActivity.class);
                intent.putExtra("FROM_ACTIVITY_BAR", true);
                startActivityForResult(intent, REQUEST_CHECKIN);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The companion sees every result before this activity's own checks.
        mainActivityCompanion.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CHECKIN) {
        } else if (requestCode == REQUEST_INVITE) {
            // An invite result reloads the wall from the network.
            getWallListFragment().requestLoadData(CacheControl.NETWORK);
        }
    }

    public void onUploadAbortClicked(View view) {
        // Opens the post-media action dialog in mode 0.
        Intent intent = new Intent(this, PostMediaActionDialogActivity.class);
        intent.putExtra(PostMediaActionDialogActivity.EXTRA_MODE, 0);
        startActivity(intent);
    }

    @Override
    public void refreshFamilyListNow() {

    }

    @Override
    public void onMemberSelected(IExtendedFamilyMember member, View view) {
        Intent intent = new Intent(this, MemberDetailActivity.class);
        IntentUtil.setId(intent, member.getAccountId());
        IntentUtil.setProfile(intent, member);
        IntentUtil.setFamily(intent, getWallListFragment().getMemberSelectorFragment()
                .getmExtendedFamily());
        startActivity(intent);
    }

    @Override
    protected void manageNetworkStatus(boolean connected) {
        super.manageNetworkStatus(connected);
        // Runs on every connectivity change, both connect and disconnect, and reloads the wall
        // with CACHE_AND_NETWORK_IF_STALE.
        getWallListFragment().requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE);
    }

    @Override
    public void onListScrollUp() {

    }

    @Override
    public void onListScrollDown() {

    }

    @Override
    public void onFamilySelected() {
        // Choosing the family opens its profile screen.
        startActivity(new Intent(this, FamilyProfileActivity.class));
    }

    @Override
    public void onDialogClickPositive(int requestCode, Object data) {
    }

    @Override
    public void onDialogClickNegative(int requestCode, Object data) {

    }

    @Override
    public void onDialogClickListItem(int requestCode, int which, Object data) {

    }
}

/*
 * Shows one family member's profile screen and lets the viewer message, locate or request a
 * pick-up for that member, edit the member, and change the member's avatar. onInit and onInitViews
 * read the account id, an optional profile and the family from the launching intent, so the avatar
 * can be drawn before any loading. onLoadData then asks for the family list, account activity,
 * profiles, places, locations and message threads in one shared CacheRequest. Its callback stores
 * the resolved member, admin right, last location, shout, event and thread data in fields that
 * onDataLoaded reads to rebuild every section and click handler. Avatar changes go through the
 * list dialog, the media picker or the avatar template dialog, and each one sends a profile update
 * and then reloads the related caches from the network.
 */
package com.draladex.app.member.detail;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.transition.Fade;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.checkin.detail.CheckinDetailActivity;
import com.draladex.app.checkin.placepick.CheckinPlacePickActivity;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.base.BaseActivityBroadcastTypeEnum;
import com.draladex.app.common.detail.DetailActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.app.family.common.AdminRightUtil;
import com.draladex.app.family.common.RoleUtil;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.location.request.LocationRequestConfirmActivity;
import com.draladex.app.member.edit.MemberEditActivity;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.app.message.thread.create.ThreadCreateActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.photo.viewer.PhotoViewerActivity;
import com.draladex.app.place.pick.PlaceUtil;
import com.draladex.app.premium.Features;
import com.draladex.app.shout.detail.ShoutDetailActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.cache.IMThreadsAndMessages;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.backgroundupload.BackgroundUploadHelper;
import com.draladex.databinding.MemberDetailBinding;
import com.draladex.mediapicker.MediaPickedListener;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.mediapicker.Options;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.SyncAdapter;
import com.draladex.util.AccountUtil;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.EventUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.ObjectUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.log.Log;
import com.draladex.util.media.MediaType;
import com.google.android.material.snackbar.Snackbar;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.profile.IProfileApiFutured;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.wall.AccountActivityBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Detail screen for one member. It also receives list-dialog and avatar-selector dialog callbacks,
 * but most of those callbacks are empty; only the list-item click and the selected-avatar callback
 * do work.
 */
public class MemberDetailActivity extends DetailActivity implements AlertDialogListener, NewDialogUtil.DialogListener {

    /**
     * Permission request code used when storage access is asked for before picking from the
     * gallery; onRequestPermissionsResult matches it to resume the pick.
     */
    private static final int      REQUEST_PERMISSION_STORAGE_FOR_GALLERY = 450;

    /**
     * Permission request code used when storage access is asked for before taking a photo;
     * onRequestPermissionsResult matches it to resume the capture.
     */
    private static final int      REQUEST_PERMISSION_STORAGE_FOR_PHOTO   = 452;

    /**
     * Dialog id shared by the avatar choice list and by the several "feature unauthorized" alerts
     * shown to read-only users.
     */
    private static final int      DIALOG_AVATAR                          = 0;

    /**
     * Request code for the member edit screen; its result is handled in onActivityResult.
     */
    private static final int      REQUEST_EDIT                           = 3;

    /**
     * Used as an activity request code for the location-sharing confirmation screen, not as a
     * dialog id. A RESULT_OK reply leads to callRequestLocationShareApi.
     */
    private static final int      DIALOG_REQUEST_SHARING                 = 4;

    /**
     * Premium flag gating the pick-me-up and locate buttons. It is set from the intent's family in
     * onInitViews and again from the loaded family in onLoadData.
     */
    private boolean               isGeoLocAvailable;

    private MemberDetailBinding   mBinding;

    /**
     * Current extended family. It first comes from the intent, then is replaced by the family that
     * FamilyUtil picks from the loaded list.
     */
    private ExtendedFamilyBean    mExtendedFamily;

    /**
     * The member being shown. It starts as the intent profile and is replaced by the loaded
     * family's member; onLoadData finishes the screen when no match is found.
     */
    private IExtendedFamilyMember mMember;

    /**
     * Last modified event from the member's account activity; null hides the last-event section.
     */
    private IEvent                mEvent;

    /**
     * Last status message from the account activity; null hides the last-shout section.
     */
    private IWallMessage          mShout;

    /**
     * Location from the account activity; it drives the last-location section and the place
     * lookup.
     */
    private ILocation             mLocation;

    /**
     * Place whose meta id matches mLocation's place id. It is reset to null on each load, so a
     * place from an earlier load cannot linger.
     */
    private IPlace                mPlace;

    /**
     * Member entry used for role and admin-right text; it comes from the intent profile or from
     * the family member list.
     */
    private IFamilyMember         mFamilyMember;

    /**
     * True when the logged account is the member shown. It hides the action buttons, switches
     * field labels to their "self" wording and allows editing.
     */
    private boolean               mIsSelf;

    /**
     * Profile from the cached profile map, sent back in profile updates when the avatar changes.
     */
    private IProfile              mMemberProfile;

    /**
     * Account id from the intent; it keys every lookup and every update request.
     */
    private Long                  mMemberAccountId;

    /**
     * Meta id built from mMemberAccountId, used to find the member in the family and in the
     * profile map.
     */
    private MetaId                mMemberAccountMetaId;

    /**
     * Created lazily by ensureMediaPicker. onActivityResult forwards results to it only once it
     * exists.
     */
    private MediaPicker           mMediaPicker;

    /**
     * Admin right of the logged account. It decides whether editing and the avatar menu are
     * offered.
     */
    private FamilyAdminRightEnum  mLoggedAdminRight;

    /**
     * Meta id of an existing two-person message thread with this member. Null makes the message
     * button open thread creation instead.
     */
    private MetaId                mThreadMetaId;

    Snackbar                      snackbar;

    /**
     * Set after returning from the edit screen so the next render refills the avatar even when
     * data first came from the intent.
     */
    private boolean               hasImageChanged;

    /**
     * First location entry whose account id matches the member. The locate button checks its
     * sharing mode.
     */
    ILocation                     mCurrentLocation;

    /**
     * True only until the first onDataLoaded finishes, so the action-button slide-in plays once.
     */
    private boolean               firstTime = true;

    /**
     * Readable address for mLocation: either the geocoded formatted address or a reverse-geocoded
     * fallback. Null when neither exists.
     */
    private String                mLocationAddress;

    /**
     * True when the intent carried a profile and the avatar was already filled in onInitViews;
     * onDataLoaded then skips refilling it.
     */
    public boolean dataFromIntent;

    /**
     * While true, onDataLoaded skips the secondary-section slide-in. The flag is reset to false at
     * the end of that render.
     */
    Boolean forecedLoadData = false;

    /**
     * Threads and messages from the last load, searched for a one-to-one thread with the member.
     */
    private IMThreadsAndMessages mIMThreadsAndMessages;

    @Override
    protected boolean wantLoadingPane() {
        // The loading pane is wanted only when the intent carries no profile, because without one
        // there is nothing to draw before data arrives.
        IProfile profile = IntentUtil.getProfile(getIntent());
        return profile == null;
    }

    @Override
    protected boolean onNotifyBroadcast(final Context context, final Intent intent, final BaseActivityBroadcastTypeEnum type) {
        // Handles only SNACKBAR broadcasts, showing the "text" extra in white over conSnack.
        // Returning true marks the broadcast as handled; any other type returns false so it is not
        // claimed here. mBinding must already exist, so this relies on onInitViews having run.
        if (type == BaseActivityBroadcastTypeEnum.SNACKBAR) {
            snackbar = Snackbar.make(mBinding.conSnack, intent.getStringExtra("text"), Snackbar.LENGTH_LONG);
            AppCompatTextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {

        // finish() itself sets no-move animations; the call after it sets a slide-right exit in
        // their place when leaving by the back key.
        finish();
        overridePendingTransition(0, R.anim.window_slide_right_exit);

    }

    @Override
    protected void onInit(final Bundle savedInstanceState) {
        // The id extra is the member's account id. Every later lookup uses the account meta id
        // built from it here.
        mMemberAccountId = IntentUtil.getIdAsLong(getIntent());
        mMemberAccountMetaId = new MetaId(MetaIdTypeEnum.account, mMemberAccountId);

        // An intent profile is cast to both member interfaces, so it must implement both;
        // otherwise the cast throws ClassCastException.
        IProfile profile = IntentUtil.getProfile(getIntent());
        if (profile != null) {
            mFamilyMember = (IFamilyMember) profile;
            mMember = (IExtendedFamilyMember) mFamilyMember;
        }
        mExtendedFamily = (ExtendedFamilyBean) IntentUtil.getFamily(getIntent());

        // This window flag lets the window draw the system bar background, which onDataLoaded
        // needs before setStatusBarColor can tint the status bar with the member color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    @Override
    protected void onInitViews(final Bundle savedInstanceState) {
        // Sections stay hidden until data arrives. The cover is INVISIBLE rather than GONE so it
        // keeps its size, and onDataLoaded runs the circular reveal only while it is not yet
        // VISIBLE.
        mBinding = DataBindingUtil.setContentView(this, R.layout.member_detail);

        mBinding.conSecondaryFields.setVisibility(View.GONE);
        mBinding.scrollView.setOnScrollChangeListener(mOnScrollChangeListener);

        mBinding.conMainFields.setVisibility(View.GONE);
        mBinding.conSecondaryFields.setVisibility(View.GONE);
        mBinding.imgCover.setVisibility(View.INVISIBLE);

        // With an intent profile the avatar is filled at once and dataFromIntent is set, so the
        // first render does not fill it again. For the self case the admin right is read from the
        // same intent profile.
        if (mFamilyMember != null) {
            mBinding.imgAvatarView.fill((IProfile) mFamilyMember);
            dataFromIntent = true;
            if (mExtendedFamily != null) {
                isGeoLocAvailable = mExtendedFamily.getState().getPremium().isGeoLocAvailable();
            }
            mIsSelf = AppPrefsHelper.get(thiz).getLoggedAccountId().equals(mMember.getAccountId());
            if (mIsSelf) {
                mLoggedAdminRight = ((IFamilyMember) IntentUtil.getProfile(getIntent())).getAdminRight();
            }
        }

        setSupportActionBar(mBinding.toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();

        // Enable the Up navigation
        ab.setDisplayHomeAsUpEnabled(true);

        // Uses a back icon that has its own background so it stays visible over the colored cover
        // before the toolbar fades in.
        ab.setHomeAsUpIndicator(BitmapUtil.getDrawable(getResources(), R.drawable.ic_back_icon_with_background, null));
    }

    @Override
    public void finish() {
        // No-move animations on both sides. On Lollipop and later the enter transition is cleared
        // and a fade-out exit transition is set on the window.
        super.finish();
        overridePendingTransition(R.anim.no_move, R.anim.no_move);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(null);
            getWindow().setExitTransition(new android.transition.Fade(Fade.OUT));
        }
    }

    @Override
    public void onLoadData(final CacheControl cacheControl) {
        // Every request below is attached to the same CacheRequest, so the single callback runs
        // once after doIt and sees all results through getCurrent().
        final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final DataAccess da = DataAccessFactory.getDataAccess();
        final CacheResult<List<IExtendedFamily>> extendedFamily = da.getExtendedFamilyList(cacheRequest, cacheControl);
        final CacheResult<AccountActivityBean> accountActivityBean = da.getAccountActivityBean(cacheRequest, cacheControl, mMemberAccountId);
        final CacheResult<Map<MetaId, IProfile>> profileList = da.getProfileMap(cacheRequest, cacheControl);
        final CacheResult<List<IPlace>> placeList = da.getPlaceList(cacheRequest, cacheControl);
        // The location list always uses CACHE_AND_NETWORK_IF_STALE, whatever cacheControl the
        // caller passed.
        final CacheResult<List<ILocation>> locationList = da.getLocationList(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE);
        final CacheResult<? extends IMThreadsAndMessages> iMThreadsAndMessages = da.getIMThreadsAndMessages(cacheRequest, cacheControl);

        cacheRequest.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(@Nullable final Boolean pResult) {
                // A null result ends the callback without rendering or calling notifyDataLoaded.
                if (pResult == null) {
                    return;
                }
                // FamilyUtil picks the current extended family from the loaded list. A member
                // missing from it closes the screen, since there is nothing to show.
                ExtendedFamilyBean extendedFam = FamilyUtil.getCurrentExtendedFamily(extendedFamily.getCurrent());
                mMember = extendedFam.getMember(mMemberAccountMetaId);
                if (mMember == null) {
                    Log.w("onLoadData Could not find family member with accountId=" + mMemberAccountId);

                    finish();
                    return;
                }
                mMemberProfile = profileList.getCurrent().get(mMemberAccountMetaId);
                isGeoLocAvailable = extendedFam.getState().getPremium().isGeoLocAvailable();
                Long loggedAccountId = AppPrefsHelper.get(thiz).getLoggedAccountId();
                // loggedAccountId is unboxed through equals, so both sides must be Long values for
                // the self check to match.
                mIsSelf = loggedAccountId.equals(mMember.getAccountId());
                mExtendedFamily = FamilyUtil.getCurrentExtendedFamily(extendedFamily.getCurrent());

                mIMThreadsAndMessages = iMThreadsAndMessages.getCurrent();

                // Takes the first location whose account id matches the member and stops there.
                for (ILocation loc : locationList.getCurrent()) {
                    Long accountId = loc.getAccountId();
                    if (mMember.getAccountId().equals(accountId)) {
                        mCurrentLocation = loc;
                        break;
                    }
                }

                // No break here: the loop must also find the logged user's admin right, so a later
                // duplicate account id would overwrite mFamilyMember.
                for (IExtendedFamilyMember familyMember : mExtendedFamily.getExtendedFamilyMembers()) {
                    if (familyMember.getAccountId().equals(mMemberAccountId)) {
                        mFamilyMember = familyMember;
                    }
                    if (familyMember.getAccountId().equals(loggedAccountId)) {
                        mLoggedAdminRight = familyMember.getAdminRight();
                    }
                }
                // mFamilyMember may already hold the intent profile, so the screen closes only
                // when neither the intent nor the family list supplied it.
                if (mFamilyMember == null) {
                    Log.w("onLoadData Could not find family member with accountId=" + mMemberAccountId);
                    finish();
                    return;
                }

                // With a null activity bean, the earlier event, shout and location fields keep
                // their previous values.
                AccountActivityBean bean = accountActivityBean.getCurrent();
                if (bean != null) {
                    mEvent = bean.getLastModifiedEvent();
                    mShout = bean.getLastStatus();
                    mLocation = bean.getLocation();
                    mPlace = null;
                    if (mLocation != null) {
                        for (IPlace place : placeList.getCurrent()) {
                            if (place.getMetaId().equals(mLocation.getPlaceId())) {
                                mPlace = place;
                                break;
                            }
                        }
                        // Coordinates are stored as integer micro-degrees, so dividing by 1.0E6
                        // gives degrees; for example latitudeE6 48856600 becomes 48.8566. Reverse
                        // geocoding runs only when the formatted address is null and both
                        // coordinates exist.
                        if (mLocation.getGeocodedAddress() != null) {
                            mLocationAddress = mLocation.getGeocodedAddress().getFormattedAddress();

                            if (mLocationAddress == null) {
                                Integer latitudeE6 = mLocation.getGeocodedAddress().getLatitudeE6();
                                Integer longitudeE6 = mLocation.getGeocodedAddress().getLongitudeE6();
                                if (latitudeE6 != null && longitudeE6 != null) {
                                    double lat = latitudeE6.intValue() / 1.0E6;
                                    double lng = longitudeE6.intValue() / 1.0E6;
                                    GeocodedAddress geocodedAddress = LocationUtil.reverseGeocode(thiz, lat, lng);
                                    if (geocodedAddress != null) {
                                        mLocationAddress = geocodedAddress.getFormattedAddress();
                                    }
                                }
                            }
                        }
                    }
                }
                // Edit is turned on only for self or for an admin viewer, and it is never turned
                // off here. Delete is always hidden on this screen.
                if (mIsSelf || FamilyAdminRightEnum.isAdmin(mLoggedAdminRight)) {
                    setEditVisible(true);
                }
                setDeleteVisible(false);

                notifyDataLoaded();
            }

            @Override
            public void onException(final Exception pException) {
                // A FizApiModelDoesNotExistException cause means the member no longer exists: a
                // toast is shown and the screen closes. Every other error goes to the base class
                // handler.
                if (pException.getCause() instanceof FizApiModelDoesNotExistException) {
                    Log.w(pException, "onException");
                    shortToast(R.string.member_detail_memberDoesNotExist);
                    finish();
                } else {
                    onLoadDataException(pException);
                }
            }
        });
        cacheRequest.doIt();
    }

    private void callRequestLocationShareApi(IProfile memberProfile) {
        // The stub call only queues requestAutotracking on this request. RequestWithDialog sends
        // it, and a success broadcasts a snackbar text that onNotifyBroadcast shows on this
        // screen.
        IApiClientRequest apiClientRequest = ApiClientRequestFactory.newRequest();
        final ILocationApiFutured stub = apiClientRequest.getStub(ILocationApiFutured.class);
        stub.requestAutotracking(memberProfile.getAccountId());
        final IFutureCallback<Boolean> futureCallback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(@Nullable final Boolean pResult) {
                BaseActivity.broadCastSnackBarText(getResources().getString(R.string.location_map_requestSharing_success), MemberDetailActivity.this,R.color.black_85);
            }

            @Override
            public void onException(final Exception pException) {
            }
        };
        RequestWithDialog.getBuilder().messageOngoing(null).messageSuccess(null).messageFail().callback(futureCallback).build().doIt(thiz, apiClientRequest);
    }

    @Override
    public void onDataLoaded() {

        // Request code 9 matches the case in onActivityResult that shows the pick-me-up success
        // snackbar. Without the geolocation premium feature, a premium suggestion is shown
        // instead.
        mBinding.btnPickMeUp.setVisibility(View.VISIBLE);
        mBinding.btnPickMeUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View pV) {
                if (isGeoLocAvailable) {
                    Intent intent = new Intent(thiz, CheckinPlacePickActivity.class);
                    IntentUtil.setId(intent, mMemberAccountId);
                    startActivityForResult(intent, 9);
                }  else {
                    suggestPremium(Features.Feature.GEOTRACKING);
                }
            }
        });

        // The member color string is parsed once per render and tints icons, titles, the cover and
        // the status bar. Color.parseColor throws IllegalArgumentException on an unparseable
        // value.
        int color = Color.parseColor(mMember.getColor());

        // The reveal runs from the cover's center after layout, via post, so width and height are
        // known. The end radius reaches the corners: a 1080 by 600 view gives x=540, y=300 and a
        // radius of about 617.7.
        if (mBinding.imgCover.getVisibility() != View.VISIBLE) {
            mBinding.imgCover.setBackgroundColor(color);
            mBinding.vieHeaderOverlay.setVisibility(View.VISIBLE);
            mBinding.imgCover.post(new Runnable() {
                public void run() {
                    int x = mBinding.imgCover.getWidth() / 2;
                    int y = mBinding.imgCover.getHeight() / 2;
                    float startRadius = 0;
                    float endRadius = (float) Math.hypot(x, y);

                    // Circular reveal is only available from Lollipop on
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Animator anim = ViewAnimationUtils.createCircularReveal(mBinding.imgCover, x, y, startRadius, endRadius);
                        anim.setDuration(400);
                        anim.start();
                    }
                    mBinding.imgCover.setVisibility(View.VISIBLE);

                    // Resumes the activity's enter transition if it was postponed. It is called on
                    // every API level, outside the Lollipop check.
                    supportStartPostponedEnterTransition();
                }
            });
        }

        // The span colors the whole title white; INCLUSIVE_INCLUSIVE keeps the color on text
        // inserted at either end.
        Spannable title = new SpannableString(getString(R.string.member_detail_title, mMember.getFirstName()));
        title.setSpan(new ForegroundColorSpan(
                        Color.WHITE),
                0,
                title.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setTitle(title);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }

        // A thread counts only when it contains this member and has exactly two participants,
        // meaning a one-to-one conversation. The first match wins.
        if (mIMThreadsAndMessages != null) {
            for (IMThreadBean thread : mIMThreadsAndMessages.getThreadList()) {
                if (thread.getParticipant(mMemberAccountId) != null
                    && thread.getParticipants().size() == 2) {
                    mThreadMetaId = thread.getMetaId();
                    break;
                }
            }
        }
        // For self the action buttons are removed, so the main fields get card-padding margins and
        // a zero top padding to sit directly under the header.
        if (mIsSelf) {
            mBinding.conActionButtons.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.conMainFields.getLayoutParams();
            layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.event_list_item_card_padding),
                    getResources().getDimensionPixelOffset(R.dimen.event_list_item_normalEvent_padding_horizontal),
                    getResources().getDimensionPixelOffset(R.dimen.event_list_item_card_padding),
                    0);
            mBinding.conMainFields.setPadding(mBinding.conMainFields.getPaddingLeft(), 0, mBinding.conMainFields.getPaddingRight(), mBinding.conMainFields.getPaddingBottom());
            mBinding.conMainFields.setLayoutParams(layoutParams);
        } else {
            if (firstTime) {
                // The action-button slide-in plays only on the first render, not on reloads.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
                mBinding.conActionButtons.startAnimation(animation);
            }
            mBinding.btnMessage.setTextColor(color);
            mBinding.btnPickMeUp.setTextColor(color);
            mBinding.conActionButtons.setVisibility(View.VISIBLE);

            mBinding.btnMessage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View pV) {

                    // Read-only users get the unauthorized alert instead of opening or creating a
                    // thread.
                    if (EnvironmentUtil.isUserReadOnly(thiz)) {
                        AlertDialogFragment.newInstance(DIALOG_AVATAR).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(thiz);
                    } else {
                        Intent intent;
                        // Existing Thread
                        if (mThreadMetaId != null) {
                            intent = new Intent(thiz, MessageListActivity.class);
                            IntentUtil.setId(intent, mThreadMetaId);
                        }
                        // New Thread
                        else {
                            intent = new Intent(thiz, ThreadCreateActivity.class);
                            intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_PROFILE_ID, mMember.getAccountId());
                            intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_FAMILY, false);
                        }

                        startActivity(intent);
                    }
                }
            });

            mBinding.btnMessage.setCompoundDrawablesWithIntrinsicBounds(null,
                    BitmapUtil.getTintedDrawableWithColor(thiz, R.drawable.common_message_24dp, color),
                    null,
                    null);

            mBinding.btnPickMeUp.setCompoundDrawablesWithIntrinsicBounds(null,
                                                                              BitmapUtil.getTintedDrawableWithColor(thiz, R.drawable.ic_pick_me_up, color),
                                                                              null,
                                                                              null);

        }

        AtomicReference<String> deviceNumber = new AtomicReference<>();
        for (IDevice d : mMember.getDevices()) {
            switch (d.getDeviceType()) {
                case MOBILE:
                case PHONE:
                case PHONE_HOME:
                case PHONE_WORK:
                    deviceNumber.set(d.getValue());
                    break;
                default:
                    break;
            }
        }

        mBinding.btnLocate.setTextColor(color);
        mBinding.btnLocate.setCompoundDrawablesWithIntrinsicBounds(null,
                BitmapUtil.getTintedDrawableWithColor(thiz, R.drawable.common_search_24dp, color),
                null,
                null);
        // Needs the geolocation premium feature. When sharing is ALWAYS, the map opens on this
        // member. Otherwise the confirmation screen is opened in MODE_NEVER, and its RESULT_OK
        // comes back under DIALOG_REQUEST_SHARING to send the sharing request.
        mBinding.btnLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View pView) {
                if (isGeoLocAvailable) {
                    if (mCurrentLocation != null
                        && mCurrentLocation.getGeolocSharing() == GeolocSharingEnum.ALWAYS) {
                        Intent intent = new Intent(MemberDetailActivity.this, LocationMapActivity.class);
                        IntentUtil.setProfile(intent, mMember);
                        IntentUtil.setFamilyScope(intent, MultiFamilyManager.get().getFamilyScope());
                        IntentUtil.setId(intent, mMember.getMetaId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MemberDetailActivity.this.startActivity(intent);
                    } else {
                        if (EnvironmentUtil.isUserReadOnly(thiz)) {
                            AlertDialogFragment.newInstance(DIALOG_AVATAR).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(thiz);
                        } else {
                            Intent intent = new Intent(MemberDetailActivity.this.thiz, LocationRequestConfirmActivity.class);
                            intent.setAction(LocationRequestConfirmActivity.MODE_NEVER);
                            intent.putExtra("profile", mMember);
                            startActivityForResult(intent, DIALOG_REQUEST_SHARING);
                        }
                    }
                } else {
                    suggestPremium(Features.Feature.GEOTRACKING);
                }
            }
        });

        // The avatar is refilled when the first fill did not come from the intent, or after an
        // edit set hasImageChanged.
        if (!dataFromIntent || hasImageChanged) {
            mBinding.imgCover.setBackgroundColor(color);
            mBinding.imgAvatarView.fill(mMember);
        }

        if (ObjectUtil.notNull(mMember.isFWPremiumMemberSubscriber())) {
            mBinding.imgPremium.setVisibility(View.VISIBLE);
        } else {
            mBinding.imgPremium.setVisibility(View.GONE);
        }
        mBinding.txtFirstName.setText(mMember.getFirstName());

        // Role text rules: role plus admin right gives the formatted pair, admin right alone gives
        // its name, and otherwise the role name is used. A null role name leaves the text empty.
        String roleName = RoleUtil.getName(thiz, mFamilyMember);
        FamilyAdminRightEnum ar = mFamilyMember.getAdminRight();
        String adminRightName = null;
        if (FamilyAdminRightEnum.isAdmin(ar)) {
            adminRightName = getString(AdminRightUtil.getNameForAdminRight(ar));
        }

        if (adminRightName != null) {
            if (roleName != null) {
                mBinding.txtRoleRight.setText(getString(R.string.family_detail_details,
                                                             roleName,
                                                             adminRightName));
            } else {
                mBinding.txtRoleRight.setText(adminRightName);
            }
        } else {
            mBinding.txtRoleRight.setText(roleName);
        }

        Date birthdate = mMember.getBirthDate();
        if (birthdate == null) {
            mBinding.conBirthday.setVisibility(View.GONE);
        } else {
            mBinding.conBirthday.setVisibility(View.VISIBLE);

            mBinding.txtBirthday.setText(DateTimeUtil.formatBirthday(thiz, birthdate));
            mBinding.txtBirthdayTitle.setTextColor(color);

            // A zero countdown shows the "today" text; any other count is passed into the
            // countdown format string.
            int daysBeforeBirthday = DateTimeUtil.getNbDaysBeforeBirthday(birthdate);
            if (daysBeforeBirthday == 0) {
                mBinding.txtBirthdayCountdown.setText(R.string.member_detail_birthday_countdown_today);
            } else {
                mBinding.txtBirthdayCountdown.setText(getString(R.string.member_detail_birthday_countdown, daysBeforeBirthday));
            }

            mBinding.icoBirthday.setImageDrawable(BitmapUtil.getTintedDrawableWithColor(thiz, R.drawable.common_birthday_24dp, color));
        }

        // Fields
        mBinding.conFields.removeAllViews();
        // conFields is rebuilt on each render, so the counter that createFieldItem uses for
        // divider placement must restart at zero.
        nbDevicesShown = 0;
        // For a child account, the login identifier is added first with no click action, and it
        // advances the divider counter like a device.
        if (AccountUtil.isChildAccount(mMember)) {
            View view = createFieldItem(AccountUtil.getLoginIdentifier(mMember), R.drawable.ic_child_account, R.string.contact_detail_loginId, null);
            mBinding.conFields.addView(view);
        }
        for (final IDevice device : mMember.getDevices()) {
            switch (device.getDeviceType()) {
                case EMAIL:
                    // Each contact row opens a chooser over an ACTION_VIEW intent, built from a
                    // mailto: or tel: URI plus the device value.
                    final Intent emailIntent = Intent.createChooser(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("mailto:" + device.getValue())), null);
                    final View emailView = createFieldItem(device.getValue(),
                                                                R.drawable.common_email_24dp,
                                                                mIsSelf ? R.string.contact_self_detail_mail : R.string.contact_detail_sendMail,
                                                                emailIntent);
                    mBinding.conFields.addView(emailView);
                    break;
                case MOBILE:
                    final Intent mobileCallIntent = Intent.createChooser(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("tel:" + device.getValue())), null);

                    final View mobileView = createFieldItem(device.getValue(),
                                                                 R.drawable.common_phone_24dp,
                                                                 mIsSelf ? R.string.contact_self_detail_mobile : R.string.contact_detail_callMobile,
                                                                 mobileCallIntent);
                    mBinding.conFields.addView(mobileView);
                    break;
                case PHONE:
                case PHONE_HOME:
                case PHONE_WORK:
                    final Intent callIntent = Intent.createChooser(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("tel:" + device.getValue())), null);
                    // labelId keeps 0 only for types outside the three phone cases, which the
                    // enclosing case already excludes.
                    int labelId = 0;
                    switch (device.getDeviceType()) {
                        case PHONE:
                            labelId = mIsSelf ? R.string.contact_self_detail_phone : R.string.contact_detail_callPhone;
                            break;
                        case PHONE_HOME:
                            labelId = mIsSelf ? R.string.contact_self_detail_home : R.string.contact_detail_callHome;
                            break;
                        case PHONE_WORK:
                            labelId = mIsSelf ? R.string.contact_self_detail_work : R.string.contact_detail_callWork;
                            break;
                        default:
                            break;
                    }
                    final View view = createFieldItem(device.getValue(), R.drawable.common_phone_24dp, labelId, callIntent);
                    mBinding.conFields.addView(view);
                    break;
                default:
                    break;
            }
        }
        for (final IAddress address : mMember.getAddresses()) {
            GeocodedAddress geocodedAddress = address.getGeocodedAddress();
            // The map intent carries the address's micro-degree coordinates. The value line is
            // allowed up to 10 lines so full addresses are not cut off.
            Intent mapIntent = new Intent(thiz, LocationMapActivity.class)
                    .putExtra(LocationMapActivity.EXTRA_LATITUDE_E6, geocodedAddress.getLatitudeE6())
                    .putExtra(LocationMapActivity.EXTRA_LONGITUDE_E6, geocodedAddress.getLongitudeE6());
            final View addressView = createFieldItem(geocodedAddress.getFormattedAddress(),
                                                          R.drawable.common_activity_24dp,
                                                          R.string.contact_detail_address,
                                                          mapIntent);
            TextView txtValue = (TextView) addressView.findViewById(R.id.txtValue);
            txtValue.setMaxLines(10);
            mBinding.conFields.addView(addressView);
        }
        // The bEmpty check and the final devices-and-birthday check further down assign this
        // visibility again, and the last assignment is the one that shows.
        if (mBinding.conFields.getChildCount() == 0 && birthdate == null) {
            mBinding.conMainFields.setVisibility(View.INVISIBLE);
        } else {
            mBinding.conMainFields.setVisibility(View.VISIBLE);
        }

        // Last Message
        mBinding.conLastMessage.setVisibility(View.GONE);

        // Last Location
        if (mLocation == null) {
            mBinding.conLastLocation.setVisibility(View.GONE);
        } else {
            mBinding.conLastLocation.setVisibility(View.VISIBLE);
            mBinding.icoLastLocation.setImageDrawable(BitmapUtil.getTintedDrawableWithColor(thiz, R.drawable.common_locate_24dp, color));

            String address = null;
            // A real place name is used when the place exists, is not temporary and has a name,
            // with the address appended: place "X" and address "Y" give "X, Y". Otherwise only the
            // address is shown, and without an address the section is hidden.
            if (mPlace == null || mPlace.getIsTemporary() || TextUtils.isEmpty(mPlace.getName())) {
                if (mLocationAddress == null) {
                    mBinding.conLastLocation.setVisibility(View.GONE);
                } else {
                    mBinding.conLastLocation.setVisibility(View.VISIBLE);
                    address = mLocationAddress;
                }
            } else {
                address = mPlace.getName();
                if (mLocationAddress != null) {
                    address = address + ", " + mLocationAddress;
                }
            }
            mBinding.txtLastLocation.setText(address);
            mBinding.txtLastLocationDate.setText(DateTimeUtil.formatRelativeDateTime(thiz, mLocation.getModifDate().getTime()));
            mBinding.txtLastLocationTitle.setTextColor(color);

            // A picture attached to the location's wall message replaces the map. Without one, a
            // static map is loaded, with the place's marker picture cropped to a circle, else the
            // place-type icon, else the unknown-place icon.
            String pictureUrl = PictureUtil.getPictureUrlStr(mLocation.getWallMessage());
            if (pictureUrl == null) {
                mBinding.imgLastLocation.setVisibility(View.GONE);
                mBinding.conMap.setVisibility(View.VISIBLE);
                String stringImageUrl = PictureUtil.getMapPictureUrlStr(mLocation);
                GlideApp.with(thiz).load(new CustomImageSizeModel(stringImageUrl)).into(mBinding.imgMap);
                if (mPlace != null) {
                    String markerPictureUrlStr = PictureUtil.getMarkerPictureUrlStr(mPlace);
                    if (markerPictureUrlStr == null) {
                        mBinding.imgMarker.setIconResource(PlaceUtil.getIconMedium(mPlace.getPlaceType()));
                    } else {
                        GlideApp.with(thiz).load(new CustomImageSizeModel(markerPictureUrlStr)).circleCrop().into(mBinding.imgMarker);
                    }
                } else {
                    mBinding.imgMarker.setIconResource(R.drawable.place_unknown_32);
                }
            } else {
                mBinding.imgLastLocation.setVisibility(View.VISIBLE);
                mBinding.conMap.setVisibility(View.GONE);
                GlideApp.with(thiz).load(new CustomImageSizeModel(pictureUrl)).into(mBinding.imgLastLocation);
            }
            mBinding.conLastLocationAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View pV) {
                    // A location tied to a wall message opens its check-in detail; otherwise the
                    // general location map opens.
                    if (mLocation.getWallMessage() != null) {
                        Intent intent = new Intent(thiz, CheckinDetailActivity.class);
                        IntentUtil.setId(intent, mLocation.getWallMessage());
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(thiz, LocationMapActivity.class));
                    }
                }
            });
        }

        // Last Shout
        if (mShout == null) {
            mBinding.conLastShout.setVisibility(View.GONE);
        } else {
            // The shout section shows the text and the relative creation time, and opens the shout
            // detail on click.
            mBinding.conLastShout.setVisibility(View.VISIBLE);
            mBinding.icoNote.setImageDrawable(BitmapUtil.getTintedDrawableWithColor(thiz, R.drawable.common_note_33dp, color));
            mBinding.txtLastShout.setText(mShout.getText());
            mBinding.txtLastShoutDate.setText(DateTimeUtil.formatRelativeDateTime(thiz, mShout.getCreationDate().getTime()));
            mBinding.txtLastShoutTitle.setTextColor(color);
            mBinding.conLastShoutAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View pV) {
                    Intent intent = new Intent(thiz, ShoutDetailActivity.class);
                    IntentUtil.setId(intent, mShout);
                    startActivity(intent);
                }
            });
        }

        // Last Event
        if (mEvent == null) {
            mBinding.conLastEvent.setVisibility(View.GONE);
        } else {
            mBinding.conLastEvent.setVisibility(View.VISIBLE);
            mBinding.icoLastEvent.setImageDrawable(BitmapUtil.getTintedDrawableWithColor(thiz, R.drawable.common_event_24dp, color));

            // Both birthday event types show a birthday line built from the referenced person's
            // name instead of the event text.
            boolean isBirthday = (mEvent.getEventType() == EventTypeEnum.BIRTHDAY ||
                                  mEvent.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT );
            if (isBirthday) {
                mBinding.txtLastEvent.setText(getString(R.string.event_list_birthday, mEvent.getRefPersonName()));
            } else {
                mBinding.txtLastEvent.setText(mEvent.getText());
            }
            // All-day events get their start date adjusted to the local time zone before the
            // relative date is formatted.
            mBinding.txtLastEventDate.setText(DateTimeUtil.formatRelativeDateTime(thiz, EventUtil.getStartDateWithLocalTZForAllDayEvents(mEvent).getTime()));
            mBinding.txtLastEventTitle.setTextColor(color);

            String pictureUrl = PictureUtil.getPictureUrlStr(mEvent);
            if (pictureUrl == null) {
                mBinding.imgLastEvent.setVisibility(View.GONE);
            } else {
                mBinding.imgLastEvent.setVisibility(View.VISIBLE);
                GlideApp.with(thiz).load(new CustomImageSizeModel(pictureUrl)).into(mBinding.imgLastEvent);
            }
            mBinding.conLastEventAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View pV) {
                    Intent intent = new Intent(thiz, EventDetailActivity.class);
                    IntentUtil.setId(intent, mEvent.getEventMasterId());
                    // The occurrence meta id is passed only when it has meta content, so a
                    // specific occurrence opens rather than only the master event.
                    if (mEvent.getMetaId().getMetaContent() != null) {
                        intent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, mEvent.getMetaId());
                    }
                    startActivity(intent);
                }
            });
        }

        // The empty state shows only when all six sources are missing: birthday, location, shout,
        // event, devices and addresses.
        boolean bEmpty = birthdate == null &&
                mLocation == null &&
                mShout == null &&
                mEvent == null &&
                mMember.getDevices().isEmpty() &&
                mMember.getAddresses().isEmpty();
        // No data to show used to show empty message or not
        mBinding.conEmpty.setVisibility(bEmpty ? View.VISIBLE : View.GONE);
        mBinding.conFields.setVisibility(bEmpty ? View.GONE : View.VISIBLE);
        mBinding.conMainFields.setVisibility(bEmpty ? View.GONE : View.VISIBLE);
        // Location and shout are handled separately
        if (mLocation == null && mShout == null && mEvent == null && mMember.getAddresses().isEmpty()) {
            mBinding.conSecondaryFields.setVisibility(View.GONE);
        } else {
            if (!forecedLoadData) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
                animation.setStartOffset(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(final Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {

                    }
                });
                mBinding.conSecondaryFields.setVisibility(View.VISIBLE);
                mBinding.conSecondaryFields.startAnimation(animation);
            }
        }

        if (forecedLoadData) {
            forecedLoadData = false;
        }

        // Hides one section's divider depending on what exists. With no shout, it hides the
        // location divider if there is a location, else the event divider. With a shout but no
        // location, it hides the event divider.
        if (mShout == null) {
            if (mLocation != null) {
                mBinding.conLastLocation.findViewById(R.id.divider).setVisibility(View.GONE);
            } else if (mEvent != null) {
                mBinding.conLastEvent.findViewById(R.id.divider).setVisibility(View.GONE);
            }
        } else {
            if (mLocation == null) {
                if (mEvent != null) {
                    mBinding.conLastEvent.findViewById(R.id.divider).setVisibility(View.GONE);
                }
            }
        }

        // With no devices and no birthday the main fields are removed, even if a child-account
        // login or address rows were added above.
        if (mMember.getDevices().size() == 0) {
            if (mMember.getBirthDate() == null) {
                mBinding.conMainFields.setVisibility(View.GONE);
            }
        }

        // Later renders skip the action-button slide-in.
        firstTime = false;

    }

    private View createFieldItem(final String text,
            final int drawableRes,
            final int labelRes,
            final Intent actionIntent) {
        // Inflated with conFields as the parent for layout params but not attached; the caller
        // adds it. The icon and label are tinted with the member color.
        final View view = getLayoutInflater().inflate(R.layout.member_detail_field, mBinding.conFields, false);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        imgIcon.setImageDrawable(BitmapUtil.getTintedDrawableWithColor(thiz, drawableRes, Color.parseColor(mMember.getColor())));
        TextView txtType = (TextView) view.findViewById(R.id.txtType);
        txtType.setText(labelRes);
        txtType.setTextColor(Color.parseColor(mMember.getColor()));
        TextView txtValue = (TextView) view.findViewById(R.id.txtValue);
        txtValue.setText(text);

        // The divider is hidden on the row whose count reaches the device count minus one. With 3
        // devices, rows 0 and 1 show it and row 2 does not. A child-login row shifts this: with 2
        // devices, the login row shows a divider and both device rows hide theirs.
        if (nbDevicesShown < mMember.getDevices().size() - 1) {
            view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        final View conAction = view.findViewById(R.id.conAction);
        // A null intent leaves the row with no click listener, as with the child-account login
        // row.
        if (actionIntent != null) {
            conAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View pView) {
                    startActivity(actionIntent);
                }
            });
        }
        nbDevicesShown++;
        return view;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The media picker gets every result first, to handle its own camera and gallery request
        // codes, before the switch below.
        if (mMediaPicker != null) {
            mMediaPicker.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case REQUEST_EDIT:
                // The edit screen returns 1 when the member has been deleted
                if (resultCode == 1) {
                    finish();
                }
                hasImageChanged = true;
                break;
            case DIALOG_REQUEST_SHARING:
                if (resultCode == RESULT_OK) {
                    // The confirmation screen returns the member in the "member" extra, and it is
                    // cast to IExtendedFamilyMember before the sharing request.
                    IExtendedFamilyMember profile = (IExtendedFamilyMember) data.getSerializableExtra("member");
                    callRequestLocationShareApi(profile);
                }
                break;
            case 9:
                if (resultCode == RESULT_OK) {
                    // Shows the pick-me-up success snackbar one second after returning. This case
                    // then falls through to default, which only breaks.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            snackbar = Snackbar.make(mBinding.conSnack, getResources().getString(R.string.location_map_requestPickMeUp_success), Snackbar.LENGTH_LONG);
                            AppCompatTextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                            tv.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }, 1000);

                }
            default:
                break;
        }
    }

    public void onAvatarClick(final View pView) {
        // Self or admin viewers get an action list chosen by whether a real picture exists. Other
        // viewers can only open the picture, and only when it is not the default.
        if (mIsSelf || FamilyAdminRightEnum.isAdmin(mLoggedAdminRight)) {
            if (!mMember.isPictureDefault()) {
                AlertDialogFragment.newInstance(DIALOG_AVATAR).items(R.array.member_avatarDialog_withPicture).show(thiz);
            } else {
                AlertDialogFragment.newInstance(DIALOG_AVATAR).items(R.array.member_avatarDialog_withoutPicture).show(thiz);
            }
        } else {
            if (!mMember.isPictureDefault()) {
                startViewAvatarPicture();
            }
        }
    }

    private void startViewAvatarPicture() {
        // Opens the photo viewer on the member's picture URL from PictureUtil.
        Intent intent = new Intent(thiz, PhotoViewerActivity.class);
        String pictureUrlStr = PictureUtil.getPictureUrlStr(mMember);
        intent.putExtra(PhotoViewerActivity.EXTRA_IMAGE_URI, pictureUrlStr);
        startActivity(intent);
    }

    @Override
    public void onDialogClickListItem(final int dialogId, final int which, final Object tag) {
        // When the picture is the default, the index is shifted by one, so index 0 of the
        // without-picture list acts as case 1. For example, tapping the first entry with a default
        // picture gives trueWhich 1 and starts photo capture.
        int trueWhich = which;
        if (mMember.isPictureDefault()) {
            trueWhich++;
        }
        switch (trueWhich) {
            case 0:
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_SEE_IMAGE));
                startViewAvatarPicture();
                break;
            case 1:
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_ADD_PICTURE));
                // Photo capture needs storage permission. Without it the permission is requested,
                // and onRequestPermissionsResult resumes the capture under
                // REQUEST_PERMISSION_STORAGE_FOR_PHOTO.
                if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
                    ensureMediaPicker();
                    mMediaPicker.onChoiceTakePhoto();
                    setResult(RESULT_OK);
                } else {
                    PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_FOR_PHOTO);
                }
                break;
            case 2:
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_CHOOSE_IMAGE));
                // Gallery pick follows the same permission flow under
                // REQUEST_PERMISSION_STORAGE_FOR_GALLERY. setResult(RESULT_OK) marks a change for
                // the calling screen.
                if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
                    ensureMediaPicker();
                    mMediaPicker.onChoicePickPhoto();
                    setResult(RESULT_OK);
                } else {
                    PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_FOR_GALLERY);
                }
                break;
            // Both indexes reset the picture. The picker's onReset then sends the default-picture
            // update.
            case 3:
            case 4:
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_DELETE_PICTURE));
                ensureMediaPicker();
                mMediaPicker.onChoiceReset();
                break;
            default:
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the permission through PermissionManager instead of reading grantResults, then
        // resumes the action that matches the request code.
        if ((requestCode == REQUEST_PERMISSION_STORAGE_FOR_PHOTO) && (PermissionManager.checkPermission(thiz, FWPermission.STORAGE) )) {
            ensureMediaPicker();
            mMediaPicker.onChoiceTakePhoto();
            setResult(RESULT_OK);
        } else if ((requestCode == REQUEST_PERMISSION_STORAGE_FOR_GALLERY) && (PermissionManager.checkPermission(thiz, FWPermission.STORAGE) )) {
            ensureMediaPicker();
            mMediaPicker.onChoicePickPhoto();
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onEdit() {
        // Read-only users may still edit their own profile; only editing other members is blocked.
        // RESULT_OK is set before the edit screen opens.
        if (EnvironmentUtil.isUserReadOnly(thiz) && !mIsSelf) {
            AlertDialogFragment.newInstance(DIALOG_AVATAR).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(thiz);
        } else {
            setResult(RESULT_OK);
            startActivityForResult(IntentUtil.setId(new Intent(thiz, MemberEditActivity.class), mMemberAccountId), REQUEST_EDIT);
        }
    }

    /**
     * The plain positive, negative, dismiss and spinner callbacks need no action on this screen.
     */
    @Override
    public void onPositiveButtonClick() {
    }

    @Override
    public void onNegativeButtonClick() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onPositiveButtonClick(final String spinnerResult, final String inputText) {
    }

    private void startChooseAvatarTemplate() {
        // Opens the avatar template selector. The chosen template URL arrives in
        // onPositiveButtonClick(String).
        NewDialogUtil.newInstance(NewDialogUtil.DialogType.AVATAR_SELECTOR).title(R.string.member_edit_choose_avatar_title).positiveButton(R.string.common_choose)
                .negativeButton(R.string.common_cancel).show(thiz);
    }

    @Override
    public void onPositiveButtonClick(final String selectedAvatarUrl) {
        // Marks the picture as non-default and shows the chosen template at once, before the
        // upload finishes.
        mMember.setPictureDefault(false);
        mBinding.imgAvatarView.fill(mMember, selectedAvatarUrl);

        URL url = null;
        // A malformed template URL, or a failure while building the FizFile from it, is rethrown
        // as a RuntimeException, since nothing can be sent without it.
        try {
            url = new URL(selectedAvatarUrl);
        } catch (MalformedURLException e) {
            throw new RuntimeException("avatar url error", e);
        }

        FizFile avatarFizFile = null;
        try {
            avatarFizFile = new FizFile(url,
                    "image/jpeg");
        } catch (IOException e) {
            throw new RuntimeException("fizfile url error", e);
        }
        IApiClientRequest apiClientRequest = ApiClientRequestFactory.newRequest();
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(apiClientRequest);
        DataAccess da = DataAccessFactory.getDataAccess();
        // The profile update takes the role, custom role, color and first name from mMember, the
        // template as a JPEG file, and null in the other positions.
        apiClientRequest.getStub(IAccountApiFutured.class).setProfile(mMemberAccountId,
                null,
                null,
                null,
                mMember.getFamilyRole(),
                mMember.getCustomFamilyRole(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                mMember.getColor(),
                null,
                mMember.getFirstName(),
                avatarFizFile);
        // The profile object is sent too, but only when the viewer is the member or an Admin or
        // SuperAdmin.
        if (mIsSelf || isAdmin()) {
            apiClientRequest.getStub(IProfileApiFutured.class).update(mMemberProfile, null);
        }
        // These network reloads ride on the same CacheRequest as the update, so the cached
        // profiles, family, activity and invitations are refreshed after the change.
        da.getProfileMap(cacheRequest, CacheControl.NETWORK);
        da.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);
        da.getAccountActivityBean(cacheRequest, CacheControl.NETWORK, mMemberAccountId);
        da.getInvitationList(cacheRequest, CacheControl.NETWORK);
        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(@Nullable final Boolean pResult) {
                // A successful update asks the sync adapter to refresh the calendar.
                SyncAdapter.requestCalendarSync(getApplicationContext(), true);
            }

            @Override
            public void onException(final Exception pException) {
            }
        };

        // Self edits use the profile-edition failure text; edits of other members use the
        // member-edit failure text.
        int failureMessage = R.string.member_edit_save_failToast;
        if (mIsSelf) {
            failureMessage = R.string.ProfileEdition_toast_postingFailure;
        }
        RequestWithDialog.getBuilder().messageOngoing(R.string.ProfileEdition_toast_posting)
                .messageSuccess(R.string.MemberEdition_toast_postingSuccess)
                .messageFail(failureMessage)
                .finishOnSuccess(false)
                .callback(callback, false)
                .build()
                .doIt(this, cacheRequest);

    }

    private boolean isAdmin() {
        // True only for the exact Admin and SuperAdmin values.
        return mLoggedAdminRight == FamilyAdminRightEnum.Admin || mLoggedAdminRight == FamilyAdminRightEnum.SuperAdmin;
    }

    private void ensureMediaPicker() {
        // Built once and reused. The options attach it to the avatar view, crop to a round image
        // and offer a reset entry.
        if (mMediaPicker == null) {
            mMediaPicker = new MediaPicker(thiz);
            mMediaPicker.setOptions(new Options(mBinding.imgAvatarView).round(true).withReset(true));
            mMediaPicker.setMediaPickedListener(new MediaPickedListener() {
                @Override
                public void onReset() {
                    // Reset shows the default avatar immediately, then sends a reset picture file
                    // together with the member's role, color and name. The profile reset file is
                    // sent only for self. The same caches are reloaded from the network
                    // afterwards.
                    mMember.setPictureDefault(true);
                    mBinding.imgAvatarView.fill(mMember);
                    IApiClientRequest apiClientRequest = ApiClientRequestFactory.newRequest();
                    CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(apiClientRequest);
                    DataAccess da = DataAccessFactory.getDataAccess();
                    apiClientRequest.getStub(IAccountApiFutured.class).setProfile(mMemberAccountId,
                            null,
                            null,
                            null,
                            mMember.getFamilyRole(),
                            mMember.getCustomFamilyRole(),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            mMember.getColor(),
                            null,
                            mMember.getFirstName(),
                            new FizFile(true));
                    if (mIsSelf) {
                        apiClientRequest.getStub(IProfileApiFutured.class).update(mMemberProfile, new FizFile[]{DataAccess.RESET_PICTURE_FIZFILE});
                    }
                    da.getProfileMap(cacheRequest, CacheControl.NETWORK);
                    da.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);
                    da.getAccountActivityBean(cacheRequest, CacheControl.NETWORK, mMemberAccountId);
                    da.getInvitationList(cacheRequest, CacheControl.NETWORK);
                    IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
                        @Override
                        public void onResult(@Nullable final Boolean pResult) {
                            SyncAdapter.requestCalendarSync(getApplicationContext(), true);
                        }

                        @Override
                        public void onException(final Exception pException) {
                        }
                    };
                    RequestWithDialog.getBuilder()
                            .finishOnSuccess(false)
                            .callback(callback, false)
                            .build()
                            .doIt(thiz, cacheRequest);
                }

                @Override
                public void onMediaPicked(final MediaType type, final Bitmap bmp, final File file) {
                    // The picked bitmap shows right away, and the picked media is handed to the
                    // background upload helper for this account.
                    mBinding.imgAvatarView.setImageBitmap(bmp);
                    BackgroundUploadHelper.get().profileUpdate(mMemberAccountId, null, null, null, null,
                                                               null,
                                                               null, mMediaPicker.getPickedMedia());
                }
            });
        }
    }

    @Override
    public int getIconTextColor() {
        return R.color.actionBar_button_icon_rounded;
    }

    ///////////////////////////////
    // Boolean management /////////
    ///////////////////////////////

    @Override
    protected boolean shouldFixAnimations() {
        return false;
    }

    /**
     * Fades in the action bar background in the member color as the view scrolls.
     */
    private NestedScrollView.OnScrollChangeListener mOnScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        private Drawable mBackgroundDrawable;

        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            // Alpha grows from 0 to 255 as scrollY goes from 0 to the header height minus half the
            // toolbar height. A 300 px header with a 112 px toolbar gives a 244 px range, so
            // scrollY 122 gives alpha 127.
            ActionBar actionBar = getSupportActionBar();
            int actionBarSize = mBinding.toolbar.getHeight();
            int scroll = (int) (((float) scrollY / (getResources().getDimensionPixelSize(R.dimen.member_detail_header_height) - actionBarSize / 2)) * 255);
            // Caps alpha at fully opaque once the scroll passes that range.
            scroll = Math.min(scroll, 255);

            // Before the member is known there is no color, so the toolbar background is left
            // unchanged.
            if (mMember != null) {
                mBackgroundDrawable = new ColorDrawable(Color.parseColor(mMember.getColor()));
                mBackgroundDrawable.setAlpha(scroll);
                actionBar.setBackgroundDrawable(mBackgroundDrawable);
            }
        }

    };

    @Override
    public boolean shouldTintIcons() {
        return true;
    }

    /**
     * Count of field rows created in the current render. createFieldItem reads it to place
     * dividers, and onDataLoaded resets it.
     */
    private int nbDevicesShown = 0;

    /**
     * Positive and negative clicks from the avatar selector dialog need no action here.
     */
    @Override
    public void onDialogClickPositive(final int dialogId, final Object data) {

    }

    @Override
    public void onDialogClickNegative(final int dialogId, final Object data) {

    }
}

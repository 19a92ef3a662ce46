/*
 * Hosts the home dashboard: a header with the current family's name, the logged-in member's avatar
 * and today's date, an activity card that shows one launchpad activity with its cover and
 * call-to-action, and a grid of feature tiles in a RecyclerView. A DashboardViewModel, keyed by
 * the current family scope, exposes LiveData for the family, the logged account, the launchpad
 * bean and the account state with credits. subscribeUI observes these, fills the card, builds the
 * tile models and picks the premium tile. Tile order comes from getItemList, which merges a
 * per-family order saved after drag-and-drop, and dragging is only accepted for premium accounts.
 * A three-page walkthrough and a recipe-box tutorial scroll the page and highlight views through
 * TutorialViewer, and closeWalkthrough undoes their scroll and margin changes.
 */
package com.draladex.app.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.ToastHelper;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.common.data.DataLoader;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.contact.draladex.list.ContactListActivity;
import com.draladex.app.dashboard.DashBoardAdapter.ViewHolderModel;
import com.draladex.app.dashboard.data.DashboardViewModel;
import com.draladex.app.dashboard.dialogs.PremiumErrorDialog;
import com.draladex.app.dashboard.dialogs.PremiumRecoveredDialog;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.detail.BirthdayDetailActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.app.family.list.FamilyListFragment;
import com.draladex.app.family.pick.FamilyListCallbacks;
import com.draladex.app.family.pick.FamilyPickCallbacks;
import com.draladex.app.family.pick.FamilyPickHelper;
import com.draladex.app.family.profile.FamilyProfileActivity;
import com.draladex.app.greetingcard.GreetingCardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.main.MainActivityCompanion;
import com.draladex.app.mealplanner.MealPlannerActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.draladex.app.member.edit.MemberEditActivity;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.app.message.thread.create.ThreadCreateActivity;
import com.draladex.app.message.thread.list.ThreadListActivity;
import com.draladex.app.message.thread.list.ThreadListCallbacks;
import com.draladex.app.navigationdrawer.navigation.NavigationItem;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.photo.album.list.AlbumListActivity;
import com.draladex.app.photo.viewer.PhotoViewerActivity;
import com.draladex.app.premium.Features;
import com.draladex.app.premium.info.PremiumInfoActivity;
import com.draladex.app.premium.suggest.PremiumSuggestActivity;
import com.draladex.app.settings.SettingsActivity;
import com.draladex.app.task.category.list.CategoryListActivity;
import com.draladex.app.timetables.TimeTableActivity;
import com.draladex.app.wall.WallActivity;
import com.draladex.app.webview.WebViewActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.preferences.AppPrefs;
import com.draladex.mediapicker.MediaPickedListener;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.mediapicker.Options;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.ActivityExtensionsKt;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.log.Log;
import com.draladex.util.media.MediaType;
import com.draladex.view.extensions.ActivityKt;
import com.draladex.widget.AvatarView;
import com.draladex.widget.Button;
import com.draladex.widget.IconView;
import com.draladex.widget.TutorialViewer;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.auth.MovistarMemberStatusEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.billing.CreditPaymentTypeEnum;
import com.dranero.fiz.api.billing.CreditStatusDetailEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.launchpad.CallToActionIconEnum;
import com.dranero.fiz.api.launchpad.CallToActionTypeEnum;
import com.dranero.fiz.api.launchpad.ILaunchpadApiFutured;
import com.dranero.fiz.api.launchpad.LaunchpadActivityBean;
import com.dranero.fiz.api.launchpad.LaunchpadBean;
import com.dranero.fiz.api.launchpad.SectionEnum;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.ISettingsApiFutured;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.net.URI;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Acts as the callback target for the tile adapter, the thread list, the family list, the family
 * picker and alert dialogs. Most family-related callbacks are forwarded to the headless
 * FamilyPickHelper fragment added in onInitFragments.
 */
public class DashboardActivity extends DataActivity implements AlertDialogListener, DashBoardCallbacks, ThreadListCallbacks, FamilyListCallbacks,
        FamilyPickCallbacks {
    /**
     * Index of the launchpad activity shown in the card. Being static, it carries over between
     * instances of this screen. onResume increments it unless lockLaunchpad is set, and the
     * launchpad observer wraps it back to 0 when it falls outside the list. For example, with 3
     * activities and a value of 2, the next resume makes it 3 and the observer resets it to 0. The
     * initial -1 becomes 0 on the first resume.
     */
    public static int currentActivityCard = -1;
    public static final String EXTRA_DISPLAY_TUTORIAL = "DASHBOARD_EXTRA_DISPLAY_TUTORIAL";
    public static final String EXTRA_DISPLAY_WELCOME_BOTTOMSHEET = "EXTRA_DISPLAY_WELCOME_BOTTOMSHEET";
    /**
     * Dialog id for the cover chooser opened by the FAMILY_COVER call-to-action. The chosen row
     * arrives in onDialogClickListItem.
     */
    private static final int DIALOG_COVER = 0;
    private static final int REQUEST_INVITE_MEMBER = 1;
    /**
     * Passed to showPermissionRationale for the location prompts and matched in
     * onRequestPermissionsResult to continue with the background-location step.
     */
    private static final int REQUEST_LOCATION_FROM_DASHBOARD = 456;
    /**
     * Storage permission request code. When the grant is confirmed in onRequestPermissionsResult
     * it leads to pickPhoto, and REQUEST_PERMISSION_TAKEPHOTO below leads to takePhoto.
     */
    private static final int REQUEST_PERMISSION_PICKHOTO = 1001;
    private static final int REQUEST_PERMISSION_TAKEPHOTO = 1000;
    /**
     * Request code for MemberDetailActivity. A RESULT_OK for it triggers a reload broadcast in
     * onActivityResult.
     */
    private final static int REQUEST_PROFILE_UPDATE = 2;
    /**
     * Dialog id used for the "not authorized" alert shown to read-only users before creating or
     * opening message threads.
     */
    public static final int UNAUTHORIZED_ACTIONS = 5;
    /**
     * Cover URI of the activity currently shown in the card. It is loaded into imgCover through
     * Glide.
     */
    private URI currentCover;

    private TutorialViewer tutorialViewer;
    /**
     * Centre of the circular reveal in rootLayout's pixel coordinates, used as the animation
     * origin in circularRevealActivity.
     */
    private int cx = 98;
    private int cy = 182;
    private ExtendedFamilyBean mFamily;
    private AccountStateBean mAccountStateBean;
    private IAccount mLoggedAccount;
    /**
     * Set when a picked cover starts uploading and cleared in both the result and the exception
     * callback. While it is true, the FAMILY_COVER call-to-action returns without opening the
     * cover dialog. It is volatile because the request callbacks write it.
     */
    private volatile boolean mUploadingCover;
    private MediaPicker mCoverMediaPicker;
    private View bottomLayout;
    /**
     * Guards the welcome bottom sheet and the tutorial so that only one of them starts per
     * instance. The account observer can fire many times, so without this guard the sheet or
     * walkthrough would reopen on each emission.
     */
    private boolean startedWalkthrough;
    /**
     * Latest launchpad emission. The credits observer keeps it so it can rebuild the tile models
     * when credits arrive after the launchpad data.
     */
    private LaunchpadBean lastLaunchPadBean;

    /**
     * SharedPreferences file for tile order. Each key is PREF_PREFIX_KEY plus the family scope
     * with slashes replaced.
     */
    private static final String PREF_ID = "DASHBOARD_ORDER_PREF";
    private static final String PREF_PREFIX_KEY = "DASHBOARD_ORDER_BY_FAMILY_";
    private DashboardViewModel dashboardViewModel;
    private LiveData<LaunchpadBean> dashboardBean;
    private LiveData<ExtendedFamilyBean> familyLiveData;
    /**
     * Held so that subscribeUI can remove its observers before it subscribes again.
     */
    private DashboardViewModel.AccountStateAndCredits accountStateBeanAndCreditsLiveData;

    // Dashboard tiles
    private RecyclerView recyclerView;
    private DashBoardAdapter adapter;

    private final MainActivityCompanion mainActivityCompanion = new MainActivityCompanion(this);

    /**
     * The three right flags stay null until the first account state arrives. The meal planner,
     * recipe box and timetable tiles ignore clicks while their flag is null.
     */
    PremiumRightFlagEnum mealPlannerRightFlag = null;
    PremiumRightFlagEnum recipeBoxRightFlag = null;
    PremiumRightFlagEnum timetableRightFlag = null;
    private int mUnreadMessageCount;

    /**
     * Null until the first account state has been processed, then true when any premium flag is
     * set.
     */
    Boolean isPremium;
    NavigationItem premiumItem;

    /**
     * Starts locked. The credits observer sets it to the opposite of isPremium, and
     * itemTouchCallback refuses moves while it is true.
     */
    boolean dragAndDropLocked = true;
    boolean isShowingPremiumIssueBottomSheet = false;
    private RelativeLayout members;
    private FamilyPickHelper mFamilyPickHelper;

    /**
     * Set just before the camera or gallery is opened so that the resume after returning neither
     * advances the activity card nor resubscribes. onResume clears it again.
     */
    private boolean lockLaunchpad;
    private View rootLayout;
    /**
     * Adapter position of the recipe-box tile found in recipeTutorial. The delayed highlight
     * reuses it to find the same tile again.
     */
    int cardPos = 0;

    /**
     * Stores the pipe-joined tile order under a key derived from the family scope. For example,
     * scope "a/b" gives the key DASHBOARD_ORDER_BY_FAMILY_a_b. apply writes to disk
     * asynchronously.
     */
    public static void savePrefOrderDashboard(Context context, String familyScope, String dashboardOrder) {
        SharedPreferences settings = context.getSharedPreferences(PREF_ID, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREF_PREFIX_KEY + familyScope.replace("/", "_"), dashboardOrder);
        editor.apply();
    }

    /**
     * Returns an empty string when no order has been saved for this family. getItemList treats
     * that as "use the default order".
     */
    public static String loadPrefOrderDashboard(Context context, String familyScope) {
        SharedPreferences settings = context.getSharedPreferences(PREF_ID, MODE_PRIVATE);
        return settings.getString(PREF_PREFIX_KEY + familyScope.replace("/", "_"), "");
    }

    /**
     * Starts empty so that the credit loops in generateModel and the credits observer find nothing
     * until the account-state observer replaces the list.
     */
    private List<ICredit> allCreditsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fade transition for entering this screen. It is set before super.onCreate.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);
        tutorialViewer = findViewById(R.id.tutorialViewer);
        tutorialViewer.setNeedsOffsetMoves(true);
        bottomLayout = findViewById(R.id.bottomLayout);
        // The tutorial panel stays hidden until a walkthrough shows it. INVISIBLE, unlike GONE,
        // keeps its measured height, which recipeTutorial reads.
        bottomLayout.setVisibility(View.INVISIBLE);
        // The skip button ends any walkthrough page through closeWalkthrough.
        findViewById(R.id.btnSkip).setOnClickListener(v -> {
            closeWalkthrough();
        });

        adapter = new DashBoardAdapter(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // The touch helper is driven by the itemTouchCallback field. That field is initialised at
        // construction, so it already exists here.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        // Today's date is formatted with the device locale, showing an abbreviated weekday and
        // month.
        Date now = new Date();
        String strDate = DateUtils.formatDateTime(getApplicationContext(), now.getTime(),
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);
        ((TextView) findViewById(R.id.textView5)).setText(strDate);
        // With nested scrolling off, the tile grid scrolls together with the outer
        // NestedScrollView that the walkthrough animates, instead of scrolling on its own.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        rootLayout = findViewById(R.id.conRoot);
        members = (RelativeLayout) findViewById(R.id.conMemberSelector);
        ImageView imgSettings = (ImageView) findViewById(R.id.imageView2);
        imgSettings.setImageResource(R.drawable.ic_dashboard_settings_tiny);
        imgSettings.setOnClickListener(v -> {
            startActivity(new Intent(thiz, SettingsActivity.class));
        });

        // The activity card itself, apart from its call-to-action button, always opens the wall
        // through onActivityClick after tracking an analytics event.
        findViewById(R.id.cardView).setOnClickListener(v -> {
            AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.CARD, DralaDexEvent.Action.ACTIVITY, DralaDexEvent.Label.GO_ACTIVITY, 1));
            onActivityClick();
        });

        // Tapping the family name opens the family switcher managed by FamilyPickHelper.
        findViewById(R.id.conHeaderTitle).setOnClickListener(v -> getFamilyPickHelper().onFamilyNameClick());

        // Must run after rootLayout is assigned above, because it registers a layout listener on
        // it.
        prepareCircularReveal(savedInstanceState);

        // Get the dashboard model
        CacheControl cacheControl = getInitialCacheControl();
        // The local variable shadows the field, but getDashboardViewModel also stores the instance
        // in the field, which onResume uses later.
        DashboardViewModel dashboardViewModel = getDashboardViewModel(cacheControl);
        subscribeUI(dashboardViewModel);

        // Press and release animations for the call-to-action button. Each branch still forwards
        // the event to onTouchEvent and returns its result, so the click listener set by the
        // launchpad observer keeps working.
        final Animation pushAnim = AnimationUtils.loadAnimation(thiz, R.anim.logo_push_animation);
        final Animation releaseAnim = AnimationUtils.loadAnimation(thiz, R.anim.logo_release_animation);
        findViewById(R.id.conCallToAction).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.startAnimation(pushAnim);
                        return v.onTouchEvent(event);
                    case MotionEvent.ACTION_UP:
                        // Then releaseAnim
                        v.startAnimation(releaseAnim);
                        return v.onTouchEvent(event);
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_HOVER_EXIT:
                        // Then releaseAnim
                        v.startAnimation(releaseAnim);
                        return v.onTouchEvent(event);
                }
                return v.onTouchEvent(event);
            }
        });

        // Builds the tiles in the saved or default order. The premium tile is skipped at this
        // point because premiumItem is still null. The credits observer adds it later.
        constructDashBoardTiles();

    }

    /**
     * Creates the view model lazily and caches it in the field. The provider key is the current
     * family scope, so each family has its own instance. The factory, and therefore cacheControl,
     * is only used when no instance exists yet for that key. onFamilyPicked clears the field so
     * that the next call looks up the new family's instance.
     */
    private DashboardViewModel getDashboardViewModel(CacheControl cacheControl) {
        if (dashboardViewModel == null) {
            dashboardViewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
                @Override
                public DashboardViewModel create(Class modelClass) {
                    return new DashboardViewModel(getApplication(), DashboardActivity.this, mainActivityCompanion, cacheControl);
                }
            })
                    .get(MultiFamilyManager.get().getFamilyScope(), DashboardViewModel.class);
        }
        return dashboardViewModel;
    }

    /**
     * Subscribes the UI to the view model's LiveData. It first detaches this screen's observers
     * from any LiveData observed earlier. It runs from onCreate, onResume and onFamilyPicked, so
     * skipping that step would stack duplicate observers. Observers are only removed when the
     * LiveData reports active observers.
     */
    private void subscribeUI(DashboardViewModel dashboardViewModel) {

        if (dashboardBean != null && dashboardBean.hasActiveObservers()) {
            dashboardBean.removeObservers(thiz);
        }

        if (familyLiveData != null && familyLiveData.hasActiveObservers()) {
            familyLiveData.removeObservers(thiz);
        }

        if (accountStateBeanAndCreditsLiveData != null && accountStateBeanAndCreditsLiveData.hasActiveObservers()) {
            accountStateBeanAndCreditsLiveData.removeObservers(thiz);
        }


        // The launchpad LiveData is fetched here but observed last, after the family and credits
        // observers are registered.
        dashboardBean = dashboardViewModel.getmLaunchpadLiveData();

        familyLiveData = dashboardViewModel.getExtendedFamilyBeanLiveData(); // => initialise dash board UI after
        // Family observer: null emissions are ignored. Each emission updates mFamily and the
        // header name, then replaces the logged-account observer, so exactly one account observer
        // exists at a time.
        familyLiveData.observe(this, extendedFamilyBean -> {
            if (extendedFamilyBean == null) {
                return;
            }
            mFamily = extendedFamilyBean;
            ((TextView) findViewById(R.id.txtFamilyName)).setText(extendedFamilyBean.getName());

            dashboardViewModel.getmLoggedAccounLiveData().removeObservers(thiz);
            dashboardViewModel.getmLoggedAccounLiveData().observe(thiz, iAccount -> {
                mLoggedAccount = iAccount;

                // Display the popup if need to display the tutorial or welcome bottomsheet !
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    boolean needTo = bundle.getBoolean(EXTRA_DISPLAY_WELCOME_BOTTOMSHEET, false);
                    if (needTo && !startedWalkthrough) {
                        startedWalkthrough = true;
                        // The sheet's action opens the invite flow with REQUEST_INVITE_MEMBER,
                        // passing whether invites from circles are allowed.
                        BottomSheetDialogFragment bottomSheetDialogFragment = DashboardBottomSheetDialog.newInstance(view -> {
                            FamilyProfileActivity.launchInvite(thiz, REQUEST_INVITE_MEMBER, dashboardViewModel.getCanInviteFromCircles());
                        });
                        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
                    }
                    needTo = bundle.getBoolean(EXTRA_DISPLAY_TUTORIAL, false);
                    if (needTo && !startedWalkthrough) {
                        startedWalkthrough = true;
                        walkThroughFirstPage();
                    }
                }

                // Rebuilds the member strip so it shows only the logged-in member. The loop stops
                // at the first family member whose account id matches. If none matches, the strip
                // stays empty.
                members.removeAllViews();
                for (final IExtendedFamilyMember familyMember : extendedFamilyBean.getExtendedFamilyMembers()) {
                    if (familyMember.getAccountId().equals(mLoggedAccount.getAccountId())) {
                        final View v = LayoutInflater.from(thiz)
                                .inflate(R.layout.common_member_selector_list_item_dashboardl, members, false);
                        final AvatarView vieAvatar = (AvatarView) v.findViewById(R.id.vieAvatar);
                        vieAvatar.fill(familyMember);

                        final int index = 0;
                        // Posted so that it runs after layout, when the avatar's measured width is
                        // known. The translation is index times half that width, and it keeps its
                        // end position through setFillAfter.
                        v.post(() -> {
                            TranslateAnimation animate = new TranslateAnimation(0, index * (v.findViewById(R.id.vieAvatar).getMeasuredWidth() / 2), 0, 0);
                            animate.setDuration(750);
                            animate.setFillAfter(true);
                            AnimationSet anim = new AnimationSet(true);
                            anim.setInterpolator(new OvershootInterpolator());
                            anim.setFillAfter(true);
                            anim.addAnimation(animate);
                            v.startAnimation(anim);
                        });
                        // Opens the member's detail screen for result. See onProfileClicked.
                        v.setOnClickListener(view -> {
                            onProfileClicked(familyMember, extendedFamilyBean, v);
                        });
                        members.addView(v);
                        break;
                    }
                }
            });
        });

        // Account-state-and-credits observer: it waits until both halves of the pair are non-null.
        // It then stores the credits, rebuilds the tiles, shows one-shot dialogs, may prompt for
        // location, and decides which premium tile to show.
        this.accountStateBeanAndCreditsLiveData = dashboardViewModel.getmAccountStateAndCredits(); // => initialise premium icon and premium popups after
        accountStateBeanAndCreditsLiveData.observe(thiz, accountStateBeanAndCredits -> {
            if (accountStateBeanAndCredits.first == null || accountStateBeanAndCredits.second == null) {
                return;
            }
            // The credits are stored before the tiles and models are rebuilt, because
            // generateModel reads allCreditsList.
            allCreditsList = accountStateBeanAndCredits.second;
            constructDashBoardTiles();
            mAccountStateBean = accountStateBeanAndCredits.first;
            PremiumRightBean premiumRightBean = mAccountStateBean.getPremium();
            // The one-shot preference is cleared before the dialog is shown, so the dialog appears
            // once.
            if (AppPrefs.get(thiz).getNeedToShowPremiumRecoverDialog()) {
                AppPrefs.get(thiz).putNeedToShowPremiumRecoverDialog(false);

                PremiumRecoveredDialog premiumErrorDialog = new PremiumRecoveredDialog();
                premiumErrorDialog.show(thiz);
            }

            // asks for location permission
            if ((premiumRightBean.getGeoFencingActivated() || premiumRightBean.isGeoLocAutotrackActivated()) && !AppPrefs.get(thiz).getHasSeenLocationPopupInThisSession()) {
                if (!PermissionManager.checkPermission(thiz, FWPermission.GEOFENCING_GEOTRACKING)) {
                    // The "no thanks" action turns off location sharing on the server and queues a
                    // network refresh of the account state in the same request. doIt sends both.
                    showPermissionRationale(FWPermission.GEOFENCING_GEOTRACKING, REQUEST_LOCATION_FROM_DASHBOARD, R.string.permission_rationale_no_thanks, view -> {
                        IApiClientRequest request = ApiClientRequestFactory.newRequest();
                        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
                        DataAccess dataAccess = DataAccessFactory.getDataAccess();

                        ISettingsApiFutured settingsApiFutured = request.getStub(ISettingsApiFutured.class);
                        settingsApiFutured.shutdowngeolocsharing();
                        dataAccess.getAccountState(cacheRequest, CacheControl.NETWORK);
                        cacheRequest.doIt();
                    });
                } else {
                    // From Android Q, background location is a separate permission. When
                    // foreground access is granted but background access is not, a second
                    // rationale with the same decline action is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        boolean permGranted = ContextCompat.checkSelfPermission(thiz, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED;
                        if (!permGranted) {
                            // Background location missing
                            showPermissionRationale(FWPermission.GEOFENCING_GEOTRACKING_BACKGROUND, REQUEST_LOCATION_FROM_DASHBOARD, R.string.permission_rationale_no_thanks, view -> {
                                IApiClientRequest request = ApiClientRequestFactory.newRequest();
                                CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
                                DataAccess dataAccess = DataAccessFactory.getDataAccess();

                                ISettingsApiFutured settingsApiFutured = request.getStub(ISettingsApiFutured.class);
                                settingsApiFutured.shutdowngeolocsharing();
                                dataAccess.getAccountState(cacheRequest, CacheControl.NETWORK);
                                cacheRequest.doIt();
                            });
                        }
                    }
                }
                AppPrefs.get(thiz).putHasSeenLocationPopupInThisSession(true);
            }


            // Premium is true when any one of the four premium flags on the right bean is set.
            boolean hasPremium = premiumRightBean.isFWPremiumPopup() || premiumRightBean.isOrangePremiumPopup() ||
                    premiumRightBean.getMovistarMemberStatus() == MovistarMemberStatusEnum.MOVISTAR_ADMIN_GEOLOC_PREMIUM ||
                    premiumRightBean.getIsDTelecomPremium();
            Log.d("credit list is " + allCreditsList.stream().map(ICredit::getCreditStatusDetail).collect(Collectors.toList()).toString());
            isPremium = hasPremium;

            Bundle t = new Bundle();

            // Non-premium accounts: if any GPLAYSTORE credit is ON_HOLD, the tile runs a runnable
            // that opens PremiumInfoActivity. Otherwise it opens PremiumSuggestActivity. The loop
            // stops at the first ON_HOLD credit.
            if (!isPremium) {
                boolean showOnHold = false;
                for (ICredit credit : allCreditsList) {
                    if (credit.getPaymentType() == CreditPaymentTypeEnum.GPLAYSTORE) {
                        if (credit.getCreditStatusDetail().equals(CreditStatusDetailEnum.ON_HOLD)) {
                            showOnHold = true;
                            break;
                        }
                    }
                }
                if (showOnHold) {
                    // show on hold
                    premiumItem = new NavigationItem(NavigationItem.Type.NOT_PREMIUM, R.string.navigation_premium, R.drawable.ic_dashboard_premium, () -> startActivity(new Intent(thiz, PremiumInfoActivity.class)), false);
                } else {
                    // not on hold
                    premiumItem = new NavigationItem(NavigationItem.Type.NOT_PREMIUM, R.string.navigation_premium, R.drawable.ic_dashboard_premium, PremiumSuggestActivity.class, false, thiz, false);
                }
            } else {
                // Premium accounts reset the seen-on-hold flag, so that if a credit later goes on
                // hold, generateModel can show the on-hold dialog again.
                AppPrefs.get(thiz).putHasSeenOnHoldPremium(false);
                premiumItem = new NavigationItem(NavigationItem.Type.PREMIUM, R.string.navigation_premium, R.drawable.ic_dashboard_premium, PremiumInfoActivity.class, false, thiz, false);
                t.putSerializable(PremiumInfoActivity.EXTRA_MODE, PremiumInfoActivity.Mode.ALREADY_PREMIUM);
            }
            // The extras are only non-empty for premium accounts, carrying the ALREADY_PREMIUM
            // mode. onDashboardItemClick copies them only when it starts activityClass, not when
            // it runs a runnable.
            premiumItem.extras = t;
            dragAndDropLocked = !isPremium;

            premiumItem.showSeparator = true;
            premiumItem.isPremium = isPremium;

            // Both premium types are removed first, so exactly one premium tile exists. It is then
            // inserted at the index PREMIUM has in getItemList, which is 9 in the default order.
            adapter.remove(NavigationItem.Type.NOT_PREMIUM);
            adapter.remove(NavigationItem.Type.PREMIUM);
            adapter.add(premiumItem, getPositionForItem(NavigationItem.Type.PREMIUM));

            // If the launchpad data arrived earlier, the models are regenerated so that the
            // premium tiles reflect the new credits.
            if (lastLaunchPadBean != null) {
                HashMap<NavigationItem.Type, ViewHolderModel> models = generateModel(lastLaunchPadBean);
                adapter.setViewHolderModels(models);
                adapter.notifyDataSetChanged();
            }

            // The right flags are read later by the meal planner, recipe box and timetable click
            // handlers.
            mealPlannerRightFlag = premiumRightBean.getMealPlannerFlag();
            recipeBoxRightFlag = premiumRightBean.getRecipeBoxFlag();
            timetableRightFlag = premiumRightBean.getTimetable();
        });

        // Launchpad observer: it remembers the bean, then fills the tile models, the weather, and
        // the activity card at currentActivityCard.
        dashboardBean.observe(thiz, bean -> { // => initialise launchpad stuff
            lastLaunchPadBean = bean;
            // Maps call-to-action icons to drawables. Icons not in this map fall back to cta_smile
            // below.
            HashMap<CallToActionIconEnum, Integer> iconMap = new HashMap<>();

            iconMap.put(CallToActionIconEnum.INVITE, R.drawable.cta_invite);
            iconMap.put(CallToActionIconEnum.CAKE, R.drawable.cta_cake);
            iconMap.put(CallToActionIconEnum.CALENDAR, R.drawable.cta_calendar);
            iconMap.put(CallToActionIconEnum.LOVE, R.drawable.cta_love);
            iconMap.put(CallToActionIconEnum.LIST, R.drawable.cta_list);
            iconMap.put(CallToActionIconEnum.CLOUD, R.drawable.cta_cloud);
            iconMap.put(CallToActionIconEnum.SMILE, R.drawable.cta_smile);
            iconMap.put(CallToActionIconEnum.PEOPLE, R.drawable.cta_people);
            iconMap.put(CallToActionIconEnum.CAMERA, R.drawable.cta_camera);
            iconMap.put(CallToActionIconEnum.PREMIUM, R.drawable.cta_premium_star);
            iconMap.put(CallToActionIconEnum.SEND, R.drawable.cta_email);

            // The card and models are only updated when there is at least one activity. Otherwise
            // the card keeps what it showed before.
            if (bean != null && bean.getActivities().size() > 0) {

                HashMap<NavigationItem.Type, ViewHolderModel> models = generateModel(bean);
                adapter.setViewHolderModels(models);

                Context ctx = thiz;
                if (bean.getWeather() != null) {
                    // The weather drawable is found by name: "weather_" plus the lower-cased enum
                    // name, so a constant RAIN would look up weather_rain. getIdentifier returns 0
                    // when no such drawable exists.
                    int id = ctx.getResources().getIdentifier("weather_" + bean.getWeather().getWeather().name().toLowerCase(),
                            "drawable", ctx.getPackageName());
                    ((ImageView) findViewById(R.id.imageView)).setImageResource(id);
                    ((TextView) findViewById(R.id.txtTemperature)).setText(bean.getWeather().getTempAsString());
                }

                if (currentActivityCard == bean.getActivities().size() - 1) {
                }
                // Wraps the card index into range. With 4 activities, a value of 4 or -1 becomes
                // 0.
                if (currentActivityCard >= bean.getActivities().size() || currentActivityCard < 0) {
                    currentActivityCard = 0;
                }

                // A copy of the activity list is captured by the click listener below, so clicks
                // use this emission's list.
                List<LaunchpadActivityBean> activities = new ArrayList<>(bean.getActivities());

                currentCover = activities.get(currentActivityCard).getCover();
                // Activities that carry a screen-seen key are reported as seen with a
                // fire-and-forget async request. A codec exception is only printed.
                if (activities.get(currentActivityCard).getScreenSeenKeyEnum() != null) {
                    IApiClientRequest dashAsyncRequest = ApiClientRequestFactory.newRequest(null);
                    dashAsyncRequest.getStub(ILaunchpadApiFutured.class).hasseen(activities.get(currentActivityCard).getScreenSeenKeyEnum(), null);
                    try {
                        dashAsyncRequest.doRequestAsync();

                    } catch (FizApiCodecException e) {
                        e.printStackTrace();
                    }
                }

                ((TextView) findViewById(R.id.textTitle)).setText(activities.get(currentActivityCard).getTitle());
                activities.get(currentActivityCard).getTitle();

                // The cover is loaded centre-cropped with a fade-in. The URI is passed as a string
                // through CustomImageSizeModel.
                GlideApp.with(thiz).load(new CustomImageSizeModel(String.valueOf(currentCover)))
                        .centerCrop()
                        .transition(GenericTransitionOptions.with(R.anim.fade_in))
                        .into((ImageView) findViewById(R.id.imgCover));
                // The dark overlay follows the activity's darken flag. onResume forces it visible
                // again, and onFamilyPicked hides it.
                findViewById(R.id.conDarkOverlay).setVisibility(activities.get(currentActivityCard).isDarkenCover() ? View.VISIBLE : View.GONE);
                ((TextView) findViewById(R.id.textView8)).setText(activities.get(currentActivityCard).getText());
                ((TextView) findViewById(R.id.textView7)).setText(activities.get(currentActivityCard).getActionText());

                Integer resource = iconMap.get(activities.get(currentActivityCard).getActionIcon());
                if (resource == null) {
                    resource = R.drawable.cta_smile;
                }
                ((IconView) findViewById(R.id.iconView)).setIconResource(resource);

                // The listener is replaced on every emission. It reads currentActivityCard at
                // click time and wraps it again, because onResume may have advanced it since this
                // list was captured.
                findViewById(R.id.conCallToAction).setOnClickListener(v -> {

                    if (currentActivityCard >= activities.size()) {
                        currentActivityCard = 0;
                    }

                    DralaDexEvent.Label label = DralaDexEvent.Label.UNKNOWN_IDENTIFIER;
                    CallToActionTypeEnum actionType = activities.get(currentActivityCard).getAction();

                    // The analytics label is "GO_" followed by the action name, for example
                    // GO_INVITE.
                    AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.CARD, DralaDexEvent.Action.ACTIVITY, "GO_" + actionType.name(), 1, true));

                    switch (actionType) {
                        // The cover chooser is skipped while an upload is running. The chosen row
                        // is handled in onDialogClickListItem.
                        case FAMILY_COVER:
                            if (mUploadingCover)
                                return;
                            AlertDialogFragment.newInstance(DIALOG_COVER)
                                    .title(R.string.Wall_dialogTitle_pickCover)
                                    .items(R.array.cover_dialog)
                                    .show(thiz);
                            break;
                        case FAMILY_CREATE:
                            onNewFamily();
                            break;
                        case INVITE:
                            FamilyProfileActivity.launchInvite(thiz, REQUEST_INVITE_MEMBER, dashboardViewModel.getCanInviteFromCircles());
                            break;
                        case PROFILE_EDIT:
                            // Opens the logged-in member's own profile editor, with the account id
                            // set as the intent id.
                            Intent intent = new Intent(thiz, MemberEditActivity.class);
                            startActivity(IntentUtil.setId(intent, mLoggedAccount.getAccountId()));
                            break;
                        case WALL_POST:
                            onActivityClick();
                            break;
                        case SEND_CARD:
                            startActivity(new Intent(thiz, GreetingCardActivity.class));
                            break;
                        case WALL_VIEW:
                            onActivityClick();
                            break;
                        case EVENT_CREATE:
                            startActivity(new Intent(this, EventBrowseActivity.class));
                            overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
                            break;
                        case PREMIUM:
                            startActivity(new Intent(thiz, PremiumInfoActivity.class));
                            break;
                        case CALENDAR:
                            startActivity(new Intent(this, EventBrowseActivity.class));
                            overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
                            break;
                        // With a meta id, the event detail opens. The occurrence extra is added
                        // only when the meta id has meta content. Without a meta id, the calendar
                        // browser opens instead.
                        case EVENT_VIEW:
                            if (activities.get(currentActivityCard).getActionMetaId() != null) {
                                Intent i = new Intent(this, EventDetailActivity.class);
                                IntentUtil.setId(i, activities.get(currentActivityCard).getActionMetaId());
                                if (activities.get(currentActivityCard).getActionMetaId().getMetaContent() != null) {
                                    i.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, activities.get(currentActivityCard).getActionMetaId());
                                }
                                startActivity(i);
                            } else {
                                startActivity(new Intent(this, EventBrowseActivity.class));
                            }
                            overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
                            break;
                        // Without a meta id, no screen is started and only the transition is
                        // applied.
                        case BIRTHDAY_VIEW:
                            if (activities.get(currentActivityCard).getActionMetaId() != null) {
                                Intent i = new Intent(this, BirthdayDetailActivity.class);
                                IntentUtil.setId(i, activities.get(currentActivityCard).getActionMetaId());
                                i.putExtra(BirthdayDetailActivity.HAS_AVATAR, false);
                                startActivity(i);
                            }
                            overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
                            break;
                    }
                });
            }
        });
    }

    /**
     * Opens the premium info screen in FAMILYPLACE_NOT_PREMIUM mode.
     */
    private void showFamilyPlaceNotPremium() {
        Intent intent = new Intent(thiz, PremiumInfoActivity.class);
        intent.putExtra(PremiumInfoActivity.EXTRA_MODE, PremiumInfoActivity.Mode.FAMILYPLACE_NOT_PREMIUM);
        startActivity(intent);
    }

    /**
     * Opens WebViewActivity on a URL taken from string resources, titled with the application
     * name.
     */
    private void openProximusNotFamilyLife() {
        Intent i = new Intent(thiz, WebViewActivity.class);
        i.setData(Uri.parse(getString(R.string.url_proximus_not_familylife)));
        i.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.applicationName));
        startActivity(i);
    }

    /**
     * Handles the cover chooser rows, by position only: 0 views the current cover, 1 asks for
     * storage access before taking a photo, and 2 asks for it before picking one. The photo
     * actions themselves start in onRequestPermissionsResult.
     */
    @Override
    public void onDialogClickListItem(int id, int position, Object data) {
        switch (position) {
            case 0:
                startViewAvatarPicture();
                break;
            case 1:
                PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_TAKEPHOTO);
                break;
            case 2:
                PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_PICKHOTO);
                break;
            default:
                break;
        }
    }

    /**
     * lockLaunchpad keeps the card from advancing when the camera returns and onResume runs.
     */
    private void takePhoto() {
        ensureMediaPicker();
        lockLaunchpad = true;
        mCoverMediaPicker.onChoiceTakePhoto();

    }

    /**
     * Same lock as takePhoto, here for the gallery picker.
     */
    private void pickPhoto() {
        ensureMediaPicker();
        lockLaunchpad = true;
        mCoverMediaPicker.onChoicePickPhoto();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_PICKHOTO && PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
            pickPhoto();
        }

        if (requestCode == REQUEST_PERMISSION_TAKEPHOTO && PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
            takePhoto();
        }
        if (requestCode == REQUEST_LOCATION_FROM_DASHBOARD) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!PermissionManager.checkPermission(thiz, FWPermission.GEOFENCING_GEOTRACKING)) {
                    return;
                }
                boolean permGranted = ContextCompat.checkSelfPermission(thiz, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED;
                if (!permGranted) {
                    if (PermissionManager.shouldRedirectToSettings(thiz, FWPermission.BACKGROUND_LOCATION)) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", thiz.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        PermissionManager.askPermissionAndroid(thiz, FWPermission.BACKGROUND_LOCATION, true, 9000);
                        PermissionManager.setHasSeenPermission(thiz, FWPermission.BACKGROUND_LOCATION);
                    }
                }
            }
        }
    }

    /**
     * Shows the current family's cover full screen, with the URL built by PictureUtil from
     * mFamily.
     */
    private void startViewAvatarPicture() {
        Intent i = new Intent(thiz, PhotoViewerActivity.class);
        String coverUrlStr = PictureUtil.getCoverUrlStr(mFamily);
        i.putExtra(PhotoViewerActivity.EXTRA_IMAGE_URI, coverUrlStr);
        startActivity(i);
    }

    /**
     * Creates the cover picker once. When media is picked, the listener shows the file at once,
     * uploads it as the family cover, and refetches the family list from the network in the same
     * request. On success it refreshes mFamily by family id and broadcasts a reload. Both outcomes
     * clear mUploadingCover.
     */
    private void ensureMediaPicker() {
        if (mCoverMediaPicker == null) {
            mCoverMediaPicker = new MediaPicker(this);
            mCoverMediaPicker.setOptions(new Options());
            mCoverMediaPicker.setMediaPickedListener(new MediaPickedListener() {
                @Override
                public void onMediaPicked(MediaType mediaType, Bitmap bitmap, File videoThumbnailFile) {
                    mUploadingCover = true;
                    GlideApp.with(thiz)
                            .load(mCoverMediaPicker.getPickedFile())
                            .transition(GenericTransitionOptions.with(R.anim.fade_in))
                            .into((ImageView) findViewById(R.id.imgCover));
                    // Send to server
                    CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
                    DataAccess dataAccess = DataAccessFactory.getDataAccess();
                    dataAccess.familyUpdate(cacheRequest, mFamily.getMetaId(), null, null, mCoverMediaPicker.getPickedFile());
                    final CacheResult<List<IExtendedFamily>> extendedFamilyList = dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK, false);
                    IFutureCallback callback = new IFutureCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean result) {
                            mFamily = FamilyUtil.getExtendedFamily(extendedFamilyList.getCurrent(), mFamily.getFamilyId().toString());
                            mUploadingCover = false;
                            sendReloadBroadcast(getApplicationContext());
                        }

                        @Override
                        public void onException(Exception exception) {
                            mUploadingCover = false;
                        }
                    };
                    ToastHelper.get().shortToast(R.string.Wall_toast_uploadingCover);
                    // The request runs through RequestWithDialog, which shows a failure message
                    // and then reports to the callback above.
                    RequestWithDialog.getBuilder().messageFail().callback(callback).build().doIt(thiz, cacheRequest);
                }

                @Override
                public void onReset() {
                }
            });
        }
    }

    /**
     *
     * These are the objects used to do the dashboard
     *
     */


    private HashMap<NavigationItem.Type, ViewHolderModel> generateModel(LaunchpadBean bean) {
        HashMap<NavigationItem.Type, ViewHolderModel> models = new HashMap<>();

        ViewHolderModel calendarModel = new ViewHolderModel();
        calendarModel.setNew(bean.isEventSectionNew());
        // Calendar subtitle falls back from today's events to this week's, then this month's. For
        // example, 0 today and 3 this week gives the week plural with count 3. If all three are
        // zero, the default string and -1 are used.
        int count = bean.getEventDayCount();
        int subtitle1 = R.plurals.dashboard_item_calendarday;
        if (count == 0) {
            count = bean.getEventWeekCount();
            subtitle1 = R.plurals.dashboard_item_calendarweek;
        }
        if (count == 0) {
            count = bean.getEventMonthCount();
            subtitle1 = R.plurals.dashboard_item_calendarmonth;
        }
        subtitle1 = count == 0 ? R.string.dashboard_item_calendar_default : subtitle1;
        calendarModel.setSubtitle1(subtitle1);
        calendarModel.setSubtitle1Count(count == 0 ? -1 : count);
        // Get day of month
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        calendarModel.setTxtIcon(String.valueOf(day));

        models.put(NavigationItem.Type.CALENDAR, calendarModel);

        ViewHolderModel taskModel = new ViewHolderModel();
        taskModel.setNew(bean.isListSectionNew());
        taskModel.setSubtitle1(R.plurals.dashboard_item_listcategories);
        taskModel.setSubtitle1Count(bean.getListCount());
        models.put(NavigationItem.Type.CATEGORY_LIST, taskModel);

        ViewHolderModel mapModel = new ViewHolderModel();
        mapModel.setNew(bean.isMapSectionNew());
        mapModel.setSubtitle1(R.plurals.dashboard_item_map);
        mapModel.setSubtitle1Count(bean.getPlaceCount());
        models.put(NavigationItem.Type.LOCATION_MAP, mapModel);

        ViewHolderModel galleryModel = new ViewHolderModel();
        galleryModel.setNew(bean.isGallerySectionNew());
        int pictures = bean.getPictureCount();
        int video = bean.getVideoCount();
        // When there are no pictures and no videos, the default text is shown. Otherwise both
        // plurals are shown, even if one of the counts is 0.
        if (pictures == 0 && video == 0) {
            galleryModel.setSubtitle1(R.string.dashboard_item_gallery_default);
            galleryModel.setSubtitle1Count(-1);
        } else {
            galleryModel.setSubtitle1(R.plurals.dashboard_item_photo);
            galleryModel.setSubtitle2(R.plurals.dashboard_item_videos);
            galleryModel.setSubtitle1Count(pictures);
            galleryModel.setSubtitle2Count(video);
        }
        models.put(NavigationItem.Type.ALBUM_LIST, galleryModel);

        ViewHolderModel contactsModel = new ViewHolderModel();
        contactsModel.setNew(bean.isContactSectionNew());
        int contactCount = bean.getContactCount();
        int contactText = R.plurals.dashboard_item_contacts;
        contactText = contactCount == 0 ? R.string.dashboard_item_contacts_default : contactText;
        contactsModel.setSubtitle1(contactText);
        contactsModel.setSubtitle1Count(contactCount == 0 ? -1 : contactCount);
        models.put(NavigationItem.Type.CONTACT_LIST, contactsModel);

        ViewHolderModel proximusModel = new ViewHolderModel();
        proximusModel.setNew(bean.isFamilySectionNew());
        proximusModel.setSubtitle1(R.plurals.dashboard_item_members);
        proximusModel.setSubtitle1Count(bean.getFamilyMemberCount());
        models.put(NavigationItem.Type.FAMILY_PROFILE, proximusModel);

        ViewHolderModel mealPlannerModel = new ViewHolderModel();
        mealPlannerModel.setNew(bean.isMealSectionNew());
        // Meal planner subtitle falls back only from day to week. Zero for both gives the no-meal
        // string and -1.
        count = bean.getMealDayCount();
        subtitle1 = R.plurals.dashboard_item_mealday;
        if (count == 0) {
            count = bean.getMealWeekCount();
            subtitle1 = R.plurals.dashboard_item_mealweek;
        }
        subtitle1 = count == 0 ? R.string.dashboard_no_meal : subtitle1;
        mealPlannerModel.setSubtitle1(subtitle1);
        mealPlannerModel.setSubtitle1Count(count == 0 ? -1 : count);
        models.put(NavigationItem.Type.MEAL_PLANNER, mealPlannerModel);

        ViewHolderModel timetableModel = new ViewHolderModel();
        timetableModel.setNew(bean.isTimetableSectionNew());
        // The contactText variable is reused here for the timetable and recipe subtitles. Zero
        // gives the empty-state string and -1.
        count = bean.getTimetableCount();
        contactText = R.plurals.dashboard_item_timetable;
        contactText = count == 0 ? R.string.dashboard_no_timetable : contactText;
        timetableModel.setSubtitle1(contactText);
        timetableModel.setSubtitle1Count(count == 0 ? -1 : count);
        models.put(NavigationItem.Type.TIMETABLE, timetableModel);

        ViewHolderModel recipeBoxModel = new ViewHolderModel();
        recipeBoxModel.setNew(bean.isRecipeSectionNew());
        count = bean.getRecipeCount();
        contactText = R.plurals.dashboard_item_recipenumber;
        contactText = count == 0 ? R.string.dashboard_no_recipe : contactText;
        recipeBoxModel.setSubtitle1(contactText);
        recipeBoxModel.setSubtitle1Count(count == 0 ? -1 : count);
        models.put(NavigationItem.Type.RECIPE_BOX, recipeBoxModel);

        ViewHolderModel premiumModel = new ViewHolderModel();
        premiumModel.setBackground(R.drawable.dashboard_tile_background_premium);
        premiumModel.setTitleColor(R.color.common_white);
        premiumModel.setSubTitleColor(R.color.common_white);
        premiumModel.setSubtitle1(R.string.dashboard_premium_subtitle);
        premiumModel.setSubtitle1Count(-1);

        // The first GPLAYSTORE credit that is CANCELLED switches the premium tile to the issue
        // background and shows the days left until its end date, counted in the device time zone.
        // An end date ten days after today gives 10. After the end date the count is negative.
        for (ICredit paymentHistoryBean : allCreditsList) {
            if (paymentHistoryBean.getPaymentType() == CreditPaymentTypeEnum.GPLAYSTORE) {
                if (paymentHistoryBean.getCreditStatusDetail().equals(CreditStatusDetailEnum.CANCELLED)) {
                    LocalDate currentDate = new Date().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                    LocalDate endDate = paymentHistoryBean.getEndDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                    int daysBeforeCancel = (int) ChronoUnit.DAYS.between(currentDate, endDate);
                    premiumModel.setBackground(R.drawable.dashboard_tile_background_premium_issue);
                    // get the end subscription date
                    premiumModel.setSubtitle1text(getResources().getQuantityString(R.plurals.dashboard_item_premium_restore, daysBeforeCancel, daysBeforeCancel));
                    premiumModel.setIcon(R.drawable.dashboard_tile_background_premium_issue);
                    break;
                }
            }
        }

        models.put(NavigationItem.Type.PREMIUM, premiumModel);

        ViewHolderModel notPremium = new ViewHolderModel();
        notPremium.setSubtitle1(R.string.dashboard_not_premium_subtitle);
        notPremium.setSubtitle1Count(-1);
        notPremium.setBackground(R.drawable.dashboard_tile_background_premium);
        notPremium.setTitleColor(R.color.common_white);
        notPremium.setSubTitleColor(R.color.common_white);

        // The first GPLAYSTORE credit that is ON_HOLD marks the non-premium tile as suspended. The
        // dialog is shown at most once per instance. It appears when the logged-in user owns the
        // credit and has not seen it yet, or when the screen was opened with
        // FROM_ONHOLD_NOTIFICATION. Its action opens Play Store subscription management.
        for (ICredit paymentHistoryBean : allCreditsList) {
            if (paymentHistoryBean.getPaymentType() == CreditPaymentTypeEnum.GPLAYSTORE) {
                if (paymentHistoryBean.getCreditStatusDetail().equals(CreditStatusDetailEnum.ON_HOLD)) {
                    notPremium.setBackground(R.drawable.dashboard_tile_background_premium_issue);
                    notPremium.setSubtitle1(R.string.premium_suspended);
                    notPremium.setIcon(R.drawable.ic_dashboard_premium_onhold);
                    if(!hasDisplayedDialogOnHold) {
                        hasDisplayedDialogOnHold = true;
                        if ((paymentHistoryBean.getOwnerId().equals(mLoggedAccount.getAccountId()) && !AppPrefs.get(thiz).getHasSeenOnHoldPremium())
                                || getIntent().getBooleanExtra("FROM_ONHOLD_NOTIFICATION",false)) {
                            AppPrefs.get(thiz).putHasSeenOnHoldPremium(true);

                            PremiumErrorDialog premiumErrorDialog = new PremiumErrorDialog(() -> ActivityExtensionsKt.launchPlaystoreSubscriptionManagement(thiz));
                            premiumErrorDialog.show(thiz);
                        }
                    }
                    break;
                }
            }
        }

        models.put(NavigationItem.Type.NOT_PREMIUM, notPremium);

        // The messages tile model is built from the last unread count received through
        // setUnreadMessageCount.
        models.put(NavigationItem.Type.MESSAGES, getUnreadViewModel());

        // The greeting-card tile uses fixed texts and colours with no count.
        ViewHolderModel sicknessModel = new ViewHolderModel();
        sicknessModel.setBackground(R.drawable.dashboard_tile_background_greeting_cards);
        sicknessModel.setTitleColor(R.color.common_white);
        sicknessModel.setSubtitle1(R.string.dashboard_greetings_subtitle);
        sicknessModel.setSubTitleColor(R.color.common_white);
        sicknessModel.setSubtitle1Count(-1);


        models.put(NavigationItem.Type.GREETING, sicknessModel);


        // The external-link tile's model only sets its background and title colour.
        ViewHolderModel proximusModel2 = new ViewHolderModel();
        proximusModel2.setBackground(R.color.common_primary);
        proximusModel2.setTitleColor(R.color.common_white);
        models.put(NavigationItem.Type.MY_PROXIMUS, proximusModel2);
        return models;
    }


    @Override
    public void onMemberListClick() {

    }

    /**
     * Passes the member, their id and the family to MemberDetailActivity for result.
     * onActivityResult reloads when the result is RESULT_OK.
     */
    public void onProfileClicked(IExtendedFamilyMember familyMember, IExtendedFamily family, View v) {
        final Intent intent = new Intent(this, MemberDetailActivity.class);
        IntentUtil.setId(intent, familyMember.getAccountId());
        IntentUtil.setProfile(intent, familyMember);
        IntentUtil.setFamily(intent, family);
        startActivityForResult(intent, REQUEST_PROFILE_UPDATE);
    }

    /**
     * The shared companion is initialised after the base class, and torn down in onDestroy before
     * the base class.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        mainActivityCompanion.onInit(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mainActivityCompanion.onDestroy();
        super.onDestroy();
    }


    /**
     * Adds the family switcher list into conFamilyList and the headless FamilyPickHelper under its
     * class name. getFamilyPickHelper uses that tag to find the helper again.
     */
    @Override
    protected void onInitFragments(FragmentTransaction transaction) {
        super.onInitFragments(transaction);
        FamilyListFragment families = FamilyListFragment.newInstance(R.layout.family_list_switch, R.layout.family_list_switch_item, false, true, false, false);
        transaction.add(R.id.conFamilyList, families);
        mFamilyPickHelper = FamilyPickHelper.newInstance();
        transaction.add(mFamilyPickHelper, FamilyPickHelper.class.getName());
    }


    /**
     * Data loading is started from onCreate by the base data activity.
     */
    @Override
    public LoadDataControl getLoadDataControl() {
        return LoadDataControl.ON_CREATE;
    }


    /**
     * Writes the walkthrough page indicator, 1-based. An English locale keeps the digits ASCII, so
     * page 0 shows "1/3".
     */
    public void setPage(int i) {
        TextView view = (TextView) findViewById(R.id.txtIndicator);
        view.setText(String.format(Locale.ENGLISH, "%d/3", i + 1));
    }

    /**
     * Recipe-box tutorial: it finds the recipe tile, scrolls so that the tile and the bottom panel
     * fit on screen, then highlights the tile. Tapping the tile or the panel button opens
     * MealBoxActivity.
     */
    public void recipeTutorial() {
        startedWalkthrough = true;
        NestedScrollView scrollView = ((NestedScrollView) findViewById(R.id.nestedScrollview));
        int screenHeight = scrollView.getMeasuredHeight();
        int cardHeight = findViewById(R.id.cardView).getHeight();
        Button btnSkip = findViewById(R.id.btnSkip);
        TextView title = findViewById(R.id.bottomTitle);
        TextView desc = findViewById(R.id.bottomDesc);
        Button btnNext = findViewById(R.id.bottomButton);
        title.setText(R.string.recipebox_tutorial_title);
        desc.setText(R.string.recipebox_tutorial_desc);
        btnNext.setText(getString(R.string.common_discover));
        btnNext.setOnClickListener(v -> {
            closeWalkthrough();
            startActivity(new Intent(thiz, MealBoxActivity.class));
        });


        int lHeight = bottomLayout.getMeasuredHeight();

        int vTile = 0;

        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        // On phones, a large bottom margin is added to the grid. closeWalkthrough resets the
        // margin after scrolling back to the top.
        if (!isTablet) {
            final RelativeLayout.MarginLayoutParams params = (RelativeLayout.MarginLayoutParams) recyclerView.getLayoutParams();
            params.setMargins(0, 0, 0, 10000);
            recyclerView.setLayoutParams(params);
        }

        int[] l = new int[2];
        // Locates the recipe-box tile by its position in getItemList. findViewByPosition only
        // returns attached views, so the tile must currently be laid out. If RECIPE_BOX is not in
        // the list, nothing matches and both the tile height and position stay 0.
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            if (i == getPositionForItem(NavigationItem.Type.RECIPE_BOX)) {
                cardPos = i;
                PushScale v2 = (PushScale) recyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.cardView2);
                v2.getLocationInWindow(l);
                vTile = v2.getMeasuredHeight();
            }
        }

        Log.d("screenHeight:%d, cardHeight:%d, lText[1]:%d, lTile:%d, vHeight:%d", screenHeight, cardHeight, lHeight, l[1], vTile);

        // Scrolls by how far the tile plus the panel overflow the scroll view, or else by the card
        // height. For example, a tile at y 1500 that is 300 tall, with a panel 400 tall in an
        // 1800-pixel view, gives 400.
        if ((l[1] + vTile + lHeight) > screenHeight) {
            cardHeight = (l[1] + vTile + lHeight) - screenHeight;
        }
        Log.d("Scroll by %s", cardHeight);
        ObjectAnimator moveAnim = ObjectAnimator.ofInt(scrollView, "scrollY", cardHeight).setDuration(1000);
        moveAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                btnSkip.setBackground(BitmapUtil.getTintedDrawableWithColor(btnSkip.getBackground(),
                        ContextCompat.getColor(thiz, R.color.common_white)));
                btnSkip.setVisibility(View.VISIBLE);

                // Waits one second after the scroll, then looks the tile up again by cardPos,
                // because its position in the window changed while scrolling.
                new Handler().postDelayed(() -> {

                    int[] l = new int[2];
                    PushScale v = (PushScale) recyclerView.getLayoutManager().findViewByPosition(cardPos).findViewById(R.id.cardView2);
                    v.getLocationInWindow(l);
                    tutorialViewer
                            .addHighLightedView(v, v.getRadius(), 0, null, null, false, v1 -> {
                                startActivity(new Intent(thiz, MealBoxActivity.class));
                                closeWalkthrough();
                            });
                    tutorialViewer
                            .show(view -> {
                                closeWalkthrough();
                                return null;
                            });
                    tutorialViewer.setOnClickListener(v1 -> {
                        closeWalkthrough();
                    });
                    bottomLayout.setVisibility(View.VISIBLE);
                }, 1000);
            }
        });
        moveAnim.start();
    }

    public void walkThroughFirstPage() {

        // The walkthrough runs at most once ever, using a persisted flag. It also marks the
        // recipe-box share feature as seen.
        if(AppPrefs.get(thiz).getHasSeenWalkthroughDashboard()) return;
        AppPrefs.get(thiz).putHasSeenWalkthroughDashboard(true);
        AppPrefs.get(thiz).putHasSeenNewShareFeatureRecipeBox(true);

        startedWalkthrough = true;
        setPage(0);

        NestedScrollView scrollView = ((NestedScrollView) findViewById(R.id.nestedScrollview));
        scrollView.scrollTo(0, 0);
        Button btn = findViewById(R.id.btnSkip);
        btn.setVisibility(View.VISIBLE);
        btn.setBackground(BitmapUtil.getTintedDrawableWithColor(btn.getBackground(),
                ContextCompat.getColor(thiz, R.color.common_white)));

        // After one second the page is scrolled to the top again, the activity card is
        // highlighted, and the bottom panel leads to page two.
        new Handler().postDelayed(() -> {
            scrollView.scrollTo(0, 0);
            float cornerRadius = ((PushScale) findViewById(R.id.cardView)).getRadius();
            tutorialViewer.addHighLightedView(findViewById(R.id.cardView), cornerRadius, 0, null, null, false, null)
                    .show(view -> {
                        closeWalkthrough();
                        return null;
                    });

            TextView title = findViewById(R.id.bottomTitle);
            TextView desc = findViewById(R.id.bottomDesc);
            Button button = findViewById(R.id.bottomButton);

            title.setText(R.string.dashboard_walkthrough_title1);
            desc.setText(R.string.dashboard_walkthrough_desc1);
            bottomLayout.setVisibility(View.VISIBLE);

            button.setText(R.string.dashboard_walkthrough_next);
            button.setOnClickListener(v -> {
                walkThroughSecondPage();
            });

        }, 1000);

    }

    /**
     * Page two scrolls down by the activity card's height (instantly on tablets). It then
     * highlights every tile that ends above the bottom panel.
     */
    private void walkThroughSecondPage() {
        findViewById(R.id.btnSkip).setVisibility(View.GONE);
        tutorialViewer.hide();
        bottomLayout.setVisibility(View.INVISIBLE);
        setPage(1);
        NestedScrollView scrollView = ((NestedScrollView) findViewById(R.id.nestedScrollview));
        View view = findViewById(R.id.cardView);
        int delay = 1000;
        if (getResources().getBoolean(R.bool.isTablet)) {
            delay = 0;
        }
        ObjectAnimator moveAnim = ObjectAnimator.ofInt(scrollView, "scrollY", view.getHeight()).setDuration(delay);
        moveAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);
                findViewById(R.id.btnSkip).setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);

                TextView title = findViewById(R.id.bottomTitle);
                TextView desc = findViewById(R.id.bottomDesc);
                Button button = findViewById(R.id.bottomButton);

                title.setText(R.string.dashboard_walkthrough_title2);
                desc.setText(R.string.dashboard_walkthrough_desc2);
                button.setText(R.string.dashboard_walkthrough_next);
                button.setOnClickListener(v -> {
                    walkThroughThirdPage();

                });

                int[] l = new int[2];
                bottomLayout.getLocationInWindow(l);

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int screenHeight = metrics.heightPixels;

                        // Offset between the screen and the root layout heights
                        int vFamilyTile = screenHeight - findViewById(R.id.conRoot).getMeasuredHeight();

                        // Assumes every tile is attached, because findViewByPosition is called for
                        // each position. For example, with an offset of 100 and the panel top at
                        // 1400, a tile at 1200 that is 250 tall gives 1350, so it is highlighted.
                        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
                            PushScale v2 = (PushScale) recyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.cardView2);
                            int[] l2 = new int[2];
                            v2.getLocationInWindow(l2);
                            if (l2[1] + v2.getHeight() - vFamilyTile < l[1]) {
                                tutorialViewer
                                        .addHighLightedView(v2, v2.getRadius(), 0, null, null, false, null);
                            }
                        }
                        tutorialViewer.show(view -> {
                            closeWalkthrough();
                            return null;
                        });
                    }
                });
            }
        });
        moveAnim.start();
    }

    /**
     * Page three clears the earlier highlights and highlights the header with 5 dp of padding. The
     * radius is half the padded height, so a 40 px header with 10 px padding gets radius 30, a
     * pill shape.
     */
    private void walkThroughThirdPage() {
        setPage(2);
        View view = findViewById(R.id.btnSkip);
        view.setVisibility(View.GONE);
        tutorialViewer.clear();
        int padding = (int) ActivityKt.dpToPx(thiz, 5);
        tutorialViewer
                .addHighLightedView(findViewById(R.id.viewHeaderHighlight), (findViewById(R.id.viewHeaderHighlight).getHeight() + (2f * padding)) / 2f, padding, null, null, false, null)
                .show(view1 -> {
                    closeWalkthrough();
                    return null;
                });
        bottomLayout.setVisibility(View.VISIBLE);

        TextView title = (TextView) findViewById(R.id.bottomTitle);
        TextView desc = (TextView) findViewById(R.id.bottomDesc);
        Button button = (Button) findViewById(R.id.bottomButton);
        title.setText(R.string.dashboard_walkthrough_title3);
        desc.setText(R.string.dashboard_walkthrough_desc3);
        button.setText(R.string.dashboard_walkthrough_finish);
        button.setOnClickListener(v -> {
            closeWalkthrough();
        });
    }

    /**
     * Ends any walkthrough: it hides the overlay, skip button and panel, scrolls back to the top
     * over one second, and resets the grid margins that recipeTutorial may have enlarged.
     */
    public void closeWalkthrough() {
        if (tutorialViewer.getVisibility() == View.VISIBLE) {
            tutorialViewer.hide();
        }
        findViewById(R.id.btnSkip).setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.nestedScrollview);
        ObjectAnimator moveAnim = ObjectAnimator.ofInt(scrollView, "scrollY", 0).setDuration(1000);
        moveAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Reset the bottom margin set for the tutorial
                RelativeLayout.MarginLayoutParams params =
                        (RelativeLayout.MarginLayoutParams) recyclerView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(params);

            }
        });
        moveAnim.start();
    }

    /**
     * Each resume advances the activity card and resubscribes, unless a photo pick locked the
     * launchpad. It then clears the lock and refreshes data using the view model stored in
     * onCreate.
     */
    @Override
    protected void onResume() {

        overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.HOME));
        super.onResume();
        if (!lockLaunchpad) {
            currentActivityCard++;
            subscribeUI(getDashboardViewModel(getInitialCacheControl()));
        }
        lockLaunchpad = false;
        dashboardViewModel.refreshData(false, getInitialCacheControl(), thiz);
        findViewById(R.id.conDarkOverlay).setVisibility(View.VISIBLE);
        findViewById(R.id.conActivityInfo).setVisibility(View.VISIBLE);
    }

    /**
     * Default tile order. If a saved order exists for this family, types absent from the saved
     * string come first in default order, followed by the saved types that are still in the
     * default list. For example, "CALENDAR|CATEGORY_LIST" yields the other nine types, then
     * CALENDAR and CATEGORY_LIST. Type.valueOf throws IllegalArgumentException for a saved name
     * that is not an enum constant.
     */
    private List<NavigationItem.Type> getItemList() {
        List<NavigationItem.Type> list = new ArrayList<>();

        List<NavigationItem.Type> menuList = Arrays.asList(
                NavigationItem.Type.CATEGORY_LIST,
                NavigationItem.Type.CALENDAR,
                NavigationItem.Type.MEAL_PLANNER,
                NavigationItem.Type.TIMETABLE,
                NavigationItem.Type.RECIPE_BOX,
                NavigationItem.Type.LOCATION_MAP,
                NavigationItem.Type.MESSAGES,
                NavigationItem.Type.FAMILY_PROFILE,
                NavigationItem.Type.ALBUM_LIST,
                NavigationItem.Type.PREMIUM,
                NavigationItem.Type.CONTACT_LIST

        );

        if (loadPrefOrderDashboard(getApplicationContext(), MultiFamilyManager.get().getFamilyScope()).length() > 0) {
            ArrayList<NavigationItem.Type> orderedList = new ArrayList<>();
            String savedOrder = loadPrefOrderDashboard(getApplicationContext(), MultiFamilyManager.get().getFamilyScope());
            if (savedOrder != null) {
                ArrayList<String> savedNames = new ArrayList<>(Arrays.asList(savedOrder.split("\\|")));

                for (NavigationItem.Type t : menuList) {
                    if (!savedNames.contains(t.name())) {
                        orderedList.add(t);

                    }
                }
                for (String s : savedNames) {
                    if (menuList.contains(NavigationItem.Type.valueOf(s))) {
                        orderedList.add(NavigationItem.Type.valueOf(s));
                    }
                }
            }
            menuList = orderedList;
        }

        return menuList;
    }

    /**
     * Returns -1 when the type is not in the list. The list is rebuilt, and preferences read, on
     * every call.
     */
    public int getPositionForItem(NavigationItem.Type type) {
        return getItemList().indexOf(type);
    }

    /**
     * Called by the data activity with its chosen cache control. It reuses or creates the family's
     * view model and refreshes it.
     */
    @Override
    public void onLoadData(CacheControl cacheControl) {
        DashboardViewModel dashboardViewModel = getDashboardViewModel(cacheControl);
        dashboardViewModel.refreshData(false, cacheControl, thiz);
    }

    /**
     * Adds one tile per type in getItemList order. Tiles with an activity class are started by
     * onDashboardItemClick, and the others run their runnable. The PREMIUM case only re-adds an
     * existing premiumItem after removing both premium types, so the grid never holds two premium
     * tiles.
     */
    public void constructDashBoardTiles() {
        List<NavigationItem.Type> itemList = getItemList();

        for (final NavigationItem.Type item : itemList) {
            switch (item) {
                case CATEGORY_LIST:
                    adapter.add(new NavigationItem(NavigationItem.Type.CATEGORY_LIST, R.string.navigation_tasks, R.drawable.ic_dashboard_list, CategoryListActivity.class, false, thiz, false));
                    break;
                case CALENDAR:
                    // Navigate to calendar
                    adapter.add(new NavigationItem(NavigationItem.Type.CALENDAR, R.string.navigation_calendar, R.drawable.ic_dashboard_calendar, EventBrowseActivity.class, false, thiz, false));
                    break;
                case GREETING:
                    adapter.add(new NavigationItem(NavigationItem.Type.GREETING, R.string.navigation_greetings, R.drawable.ic_dashboard_greetings, GreetingCardActivity.class, false, thiz, false));
                    break;
                case MESSAGES:
                    adapter.add(new NavigationItem(NavigationItem.Type.MESSAGES, R.string.message_message_list_title, R.drawable.ic_dashboard_chat, ThreadListActivity.class, false, thiz, false));
                    break;
                case LOCATION_MAP:
                    adapter.add(new NavigationItem(NavigationItem.Type.LOCATION_MAP, R.string.navigation_familymap, R.drawable.ic_dashboard_location, LocationMapActivity.class, false, thiz, false));
                    break;
                case FAMILY_PROFILE:
                    adapter.add(new NavigationItem(NavigationItem.Type.FAMILY_PROFILE, R.string.family_detail_title, R.drawable.ic_dashboard_family, FamilyProfileActivity.class, false, thiz, false));
                    break;
                case ALBUM_LIST:
                    adapter.add(new NavigationItem(NavigationItem.Type.ALBUM_LIST, R.string.navigation_gallery, R.drawable.ic_dashboard_gallery, AlbumListActivity.class, false, thiz, false));
                    break;
                case MY_PROXIMUS:
                    adapter.add(new NavigationItem(NavigationItem.Type.MY_PROXIMUS, R.string.navigation_my_proximus, R.drawable.ic_dashboard_proximus, new Runnable() {
                        @Override
                        public void run() {
                            String url = getString(R.string.url_my_proximus);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        }
                    }, false));
                    break;
                case MEAL_PLANNER:
                    // Clicks are ignored until the right flag is known. KO_PREMIUM opens the
                    // premium suggestion for the meal planner with request code 1675. Any other
                    // flag opens the planner.
                    adapter.add(new NavigationItem(NavigationItem.Type.MEAL_PLANNER, R.string.mealplanner_title, R.drawable.ic_dashboard_mealplanner, new Runnable() {
                        @Override
                        public void run() {
                            if (mealPlannerRightFlag == null) {
                                return;
                            }
                            if (mealPlannerRightFlag == PremiumRightFlagEnum.KO_PREMIUM) {

                                Intent i = new Intent(thiz, PremiumSuggestActivity.class);
                                i.putExtra(PremiumSuggestActivity.EXTRA_FEATURE_TO_SHOWCASE, Features.Feature.MEAL_PLANNER);
                                startActivityForResult(i, 1675);
                            } else {
                                startActivity(new Intent(thiz, MealPlannerActivity.class));
                            }
                        }
                    }, false));
                    break;

                case TIMETABLE:
                    adapter.add(new NavigationItem(NavigationItem.Type.TIMETABLE, R.string.timetable_title, R.drawable.ic_dashboard_timetable, new Runnable() {
                        @Override
                        public void run() {
                            launchTimetable();
                        }
                    }, false));
                    break;

                case RECIPE_BOX:
                    adapter.add(new NavigationItem(NavigationItem.Type.RECIPE_BOX, R.string.mealbox, R.drawable.ic_dashboard_recipes, new Runnable() {
                        @Override
                        public void run() {
                            // Same gating as the meal planner: a null flag ignores the click, and
                            // KO_PREMIUM goes to suggestPremium instead of the recipe box.
                            if (recipeBoxRightFlag == null) {
                                return;
                            }
                            if (recipeBoxRightFlag == PremiumRightFlagEnum.KO_PREMIUM) {

                                suggestPremium(Features.Feature.MEAL_PLANNER);
                            } else {
                                startActivity(new Intent(thiz, MealBoxActivity.class));
                            }
                        }
                    }, false));
                    break;
                case PREMIUM:
                    if (premiumItem != null) {
                        adapter.remove(NavigationItem.Type.PREMIUM);
                        adapter.remove(NavigationItem.Type.NOT_PREMIUM);
                        adapter.add(premiumItem);
                    }
                    break;

                case CONTACT_LIST:
                    adapter.add(new NavigationItem(NavigationItem.Type.CONTACT_LIST, R.string.navigation_contacts, R.drawable.ic_dashboard_contact, ContactListActivity.class, false, thiz, false));
                    break;
            }
        }
    }

    /**
     * Opens the timetable, or the premium suggestion showcasing it when the flag is KO_PREMIUM. A
     * null flag does nothing.
     */
    public void launchTimetable() {
        if (timetableRightFlag == null) {
            return;
        }
        if (timetableRightFlag == PremiumRightFlagEnum.KO_PREMIUM) {

            Intent i = new Intent(thiz, PremiumSuggestActivity.class);
            i.putExtra(PremiumSuggestActivity.EXTRA_FEATURE_TO_SHOWCASE, Features.Feature.TIMETABLE);
            startActivityForResult(i, 1675);
        } else {
            startActivity(new Intent(thiz, TimeTableActivity.class));
        }
    }

    @Override
    public void onDataLoaded() {
        mainActivityCompanion.onDataLoaded();
    }

    /**
     * Runs the reveal only on a fresh start on Lollipop and later, not after recreation. It waits
     * for the first global layout so that rootLayout has its size, then removes its listener so
     * the reveal runs once.
     */
    private void prepareCircularReveal(Bundle savedInstanceState) {
        // circular reveal activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (savedInstanceState == null) {

                ViewTreeObserver viewTreeObserver = rootLayout.getViewTreeObserver();
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            rootLayout.setVisibility(View.INVISIBLE);
                            circularRevealActivity();
                            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Reveals rootLayout from (cx, cy) over 400 ms, with the radius set to its larger dimension.
     * At the end, the DralaDex2 theme is applied.
     */
    private void circularRevealActivity() {

        float finalRadius = Math.max(rootLayout.getWidth(), rootLayout.getHeight());

        // create the animator for this view (the start radius is zero)
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                rootLayout,
                cx,
                cy,
                0,
                finalRadius);
        circularReveal.setDuration(400);

        // make the view visible and start the animation
        rootLayout.setVisibility(View.VISIBLE);
        circularReveal.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setTheme(R.style.Theme_DralaDex2);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        circularReveal.start();
    }


    /**
     * Read-only users get the unauthorized alert. Everyone else opens the thread creation screen.
     */
    public void onNewThreadClicked(View view) {
        if (EnvironmentUtil.isUserReadOnly(thiz)) {
            AlertDialogFragment.newInstance(UNAUTHORIZED_ACTIONS)
                    .message(R.string.feature_unauthorized_message)
                    .positiveButton(R.string.common_ok)
                    .show(thiz);
            return;
        }
        // CREATE NEW MESSAGE
        startActivity(new Intent(this, ThreadCreateActivity.class));
    }

    /**
     * The family picker gets the first chance to consume back. Only when it returns false does the
     * screen close with a fade.
     */
    @Override
    public void onBackPressed() {
        if (!getFamilyPickHelper().onBackPressed()) {
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Tracks the tap with a 1-based position, or for the premium tile with its premium state. A
     * runnable tile is posted to a Handler so it runs after this click returns. Otherwise
     * activityClass is started with any extras from the item.
     */
    @Override
    public void onDashboardItemClick(NavigationItem item, PushScale view, int position) {
        if (item.type != NavigationItem.Type.PREMIUM) {
            AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.CARD, item.type.getTag(), "Pos " + (position + 1), 1));
            if (item.type.getOrangeTag() != null) {
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(item.type.getOrangeTag()));
            }
        } else {
            AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.CARD, item.type.getTag(), item.isPremium ? "Is_Premium" : "Is_Free", position + 1));
            AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(item.isPremium ? OrangeEvent.EventId.TAP_PREMIUM : OrangeEvent.EventId.TAP_OPEN_CLIENT));
        }
        if (item.runnable != null) {
            new Handler().post(item.runnable);
        } else {
            Intent intent = new Intent(thiz, item.activityClass);
            if (item.extras != null) {
                intent.putExtras(item.extras);
            }
            startActivity(intent);
        }
    }

    /**
     * Reports an ACTIVITY section click with the current time, and queues a network refresh of the
     * launchpad in the same request. It sends the request and then opens the wall.
     */
    @Override
    public void onActivityClick() {
        IApiClientRequest dashAsyncRequest = ApiClientRequestFactory.newRequest();
        CacheRequest cReq = DataAccessFactory.newCacheRequest(dashAsyncRequest);
        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        ILaunchpadApiFutured launchpadApiFutured = dashAsyncRequest.getStub(ILaunchpadApiFutured.class);
        launchpadApiFutured.clicksection(SectionEnum.ACTIVITY, new Date());

        dataAccess.getLaunchpad(cReq, null, CacheControl.NETWORK, false);

        cReq.doIt();
        startActivity(new Intent(thiz, WallActivity.class));
        overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Same read-only check as onNewThreadClicked, then opens the thread's message list.
     */
    @Override
    public void onThreadClicked(IMThreadBean thread) {
        if (EnvironmentUtil.isUserReadOnly(thiz)) {
            AlertDialogFragment.newInstance(UNAUTHORIZED_ACTIONS)
                    .message(R.string.feature_unauthorized_message)
                    .positiveButton(R.string.common_ok)
                    .show(thiz);
            return;
        }
        Intent intent = new Intent(thiz, MessageListActivity.class);
        IntentUtil.setId(intent, thread);
        startActivity(intent);
    }

    /**
     * Every result goes to the cover picker when it exists, then to the profile-reload check, then
     * to the companion.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent best) {
        super.onActivityResult(requestCode, resultCode, best);

        if (mCoverMediaPicker != null) {
            mCoverMediaPicker.onActivityResult(requestCode, resultCode, best);
        }
        if (requestCode == REQUEST_PROFILE_UPDATE && resultCode == RESULT_OK) {
            sendReloadBroadcast(getApplicationContext());
        }

        mainActivityCompanion.onActivityResult(requestCode, resultCode, best);
    }


    public void uncheckTerms() {

    }

    /**
     * Zero unread messages gives the default string, -1 and no "new" badge. Three gives the
     * message plural with count 3, and the tile is flagged new.
     */
    public DashBoardAdapter.ViewHolderModel getUnreadViewModel() {
        ViewHolderModel unreadmessages = new ViewHolderModel();
        unreadmessages.setNew(mUnreadMessageCount > 0);

        int unreadmessagesText = mUnreadMessageCount == 0 ? R.string.dashboard_item_message_default : R.plurals.dashboard_item_message;
        unreadmessages.setSubtitle1(unreadmessagesText);
        unreadmessages.setSubtitle1Count(mUnreadMessageCount == 0 ? -1 : mUnreadMessageCount);
        return unreadmessages;
    }

    /**
     * Updates the messages entry in the adapter's existing model map and hands the map back to the
     * adapter.
     */
    @Override
    public void setUnreadMessageCount(int unreadMessageCount) {
        this.mUnreadMessageCount = unreadMessageCount;

        ViewHolderModel unreadViewModel = getUnreadViewModel();
        HashMap<NavigationItem.Type, ViewHolderModel> viewHolderModels = adapter.getViewHolderModels();
        viewHolderModels.put(NavigationItem.Type.MESSAGES, unreadViewModel);
        adapter.setViewHolderModels(viewHolderModels);
    }

    @Override
    public void onDialogClickPositive(int id, Object data) {

    }

    @Override
    public void onDialogClickNegative(int id, Object data) {

    }

    /**
     * Tiles can be dragged in all four directions and never swiped. While dragAndDropLocked is
     * set, onMove refuses, so nothing reorders. When the drag ends, clearView then shows the
     * premium suggestion for DASHBOARD_TILES.
     */
    ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return !dragAndDropLocked;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
            // After the adapter moves the item, the full order is saved for the current family as
            // pipe-joined type names, for example "CALENDAR|CATEGORY_LIST|…". getItemList reads it
            // back.
            adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());

            //save the new items list order :
            ArrayList<String> typeNames = new ArrayList<>();
            for (NavigationItem n : adapter.getItems()) {
                typeNames.add(n.type.name());
            }
            String dashboardOrder = TextUtils.join("|", typeNames);
            savePrefOrderDashboard(getApplicationContext(), MultiFamilyManager.get().getFamilyScope(), dashboardOrder);

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (dragAndDropLocked) {
                suggestPremium(Features.Feature.DASHBOARD_TILES);
            }
        }
    };

    /**
     * Per-instance guard so the on-hold dialog in generateModel shows at most once, even though
     * both observers call generateModel.
     */
    private boolean hasDisplayedDialogOnHold = false;
    /**
     * The family name's end drawable, kept while it is removed so it can be restored.
     */
    private Drawable familyNameEndDrawable;
    /**
     * Uses the helper stored by onInitFragments, or else looks up the fragment by the tag it was
     * added with.
     */
    private FamilyPickHelper getFamilyPickHelper() {
        if (mFamilyPickHelper == null) {
            mFamilyPickHelper = (FamilyPickHelper) getSupportFragmentManager().findFragmentByTag(FamilyPickHelper.class.getName());
        }
        return mFamilyPickHelper;
    }

    /**
     * Switching family clears the cover and overlay, then drops the cached view model so the
     * lookup uses the new family scope (with NETWORK cache control when a new instance is
     * created). It resubscribes and rebuilds the tiles in that family's saved order.
     */
    @Override
    public void onFamilyPicked(IExtendedFamily iExtendedFamily) {
        getFamilyPickHelper().onFamilyPicked(iExtendedFamily);
        // Clear cover
        ((ImageView) findViewById(R.id.imgCover)).setImageDrawable(null);
        findViewById(R.id.conDarkOverlay).setVisibility(View.GONE);
        dashboardViewModel = null;
        subscribeUI(getDashboardViewModel(CacheControl.NETWORK));
        adapter.clear();
        constructDashBoardTiles();
    }

    @Override
    public void onNewFamily() {
        getFamilyPickHelper().onNewFamily();
    }

    @Override
    public void onMessageClick() {
    }

    @Override
    public void onInvitationPicked(InvitationReceivedBean invitationReceivedBean) {
        getFamilyPickHelper().onInvitationPicked(invitationReceivedBean);
    }

    /**
     * With no unread wall posts, the saved end icon is restored (tinted opaque black) and the
     * count is hidden. Otherwise the current end icon is saved before being removed, so it can
     * come back later, and the unread count is shown.
     */
    @Override
    public void setWallCount(int totalCount, int unreadCount) {
        getFamilyPickHelper().setWallCount(totalCount, unreadCount);
        // display read/unread icon
        if (unreadCount == 0) {
            Drawable d = ((TextView) findViewById(R.id.txtFamilyName)).getCompoundDrawables()[2];
            if (d == null) {
                d = familyNameEndDrawable;
            }
            d = BitmapUtil.getTintedDrawableWithColor(d, 0xFF000000);
            ((TextView) findViewById(R.id.txtFamilyName)).setCompoundDrawables(null, null, d, null);
            findViewById(R.id.txtUnreadCount).setVisibility(View.INVISIBLE);
        } else {
            Drawable current = ((TextView) findViewById(R.id.txtFamilyName)).getCompoundDrawables()[2];
            if (current != null) {
                familyNameEndDrawable = current;
            }
            ((TextView) findViewById(R.id.txtFamilyName)).setCompoundDrawables(null, null, null, null);
            findViewById(R.id.txtUnreadCount).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInvitationDialog(InvitationReceivedBean invitationReceivedBean) {
        getFamilyPickHelper().showInvitationDialog(invitationReceivedBean);
    }

    /**
     * No data fragments need reloading after a family switch, so an empty array is returned.
     */
    @Override
    public DataLoader[] getDataFragmentsToReloadAfterFamilySwitch() {
        return new DataLoader[0];
    }

    /**
     * Places the base activity's flight-mode indicator at the bottom of this screen.
     */
    @Override
    protected boolean isFlightmodeIndicatorAtBottom() {
        return true;
    }

    /**
     * Family selection changes and name updates are forwarded unchanged to the family pick helper.
     */
    @Override
    public void onFamilySelectionChanged(List<IExtendedFamily> selectedFamilies) {
        getFamilyPickHelper().onFamilySelectionChanged(selectedFamilies);
    }

    @Override
    public void onFamilyNameAvailable(String name) {
        getFamilyPickHelper().onFamilyNameAvailable(name);
    }

}

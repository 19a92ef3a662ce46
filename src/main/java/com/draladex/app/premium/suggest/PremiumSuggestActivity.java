/*
 * Shows a paid-upgrade screen: a looping carousel of feature pages with sliding badges, a period
 * selector, a price label and a start button. onInit registers the activity with the billing
 * interface and reads which feature to open on. onInitViews binds the layout, asks billing for
 * prices and scrolls the carousel to that feature. Billing answers through setPurchaseFizInfo,
 * which fills the price label and selector, and through setPurchaseResult after a purchase, which
 * shows a dialog whose button sets the activity result and finishes. Opening, starting, closing
 * and going back each send analytics events, and which event is sent depends on whether the intent
 * named a feature.
 */
package com.draladex.app.premium.suggest;

import static com.draladex.app.premium.Features.FEATURES;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.premium.Features.Feature;
import com.draladex.app.premium.PremiumFizFactory;
import com.draladex.app.premium.PremiumFizInfo;
import com.draladex.app.premium.PremiumFizInterface;
import com.draladex.app.premium.PremiumFizInterfaceCallback;
import com.draladex.app.premium.PremiumFizPurchaseResult;
import com.draladex.app.premium.PremiumFizPurchaseState;
import com.draladex.app.premium.PremiumOfferSelector;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.log.Log;
import com.draladex.widget.InfiniteCirclePageIndicator;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;

/**
 * Serves as the listener for its own alert dialogs and as the callback that the billing interface
 * reports prices and purchase outcomes to.
 */
public class PremiumSuggestActivity extends DataActivity implements AlertDialogListener, PremiumFizInterfaceCallback {

    /**
     * Intent extra key for a Serializable Feature to open the carousel on. It is assigned in the
     * static block at the end of the class. Whether the intent carries this extra also decides
     * which analytics events are sent on start, close and back.
     */
    public static final String EXTRA_FEATURE_TO_SHOWCASE;
    private static final String PREFIX = PremiumSuggestActivity.class.getName() + ".";
    /**
     * Dialog ids passed to AlertDialogFragment.newInstance and matched in onDialogClickPositive.
     * DIALOG_FAILED has no case there, so its button leaves the screen open.
     */
    private static final int DIALOG_SUCCESS = 0;
    private static final int DIALOG_TOO_MANY_PREMIUM = 1;
    private static final int DIALOG_FAILED = 2;

    /**
     * Billing interface taken once from the factory when the activity is constructed. onInit
     * registers this activity with it and onDestroy releases it.
     */
    @NonNull
    private PremiumFizInterface mPremiumFizInterface = PremiumFizFactory.get();

    @BindView(R.id.premiumSelector)
    protected PremiumOfferSelector   premiumOfferSelector;
    @BindView(R.id.btnStart)
    protected LinearLayout           mBtnStart;
    @BindView(R.id.txtPrice)
    protected TextView               mTxtPrice;
    @BindView(R.id.txtStart)
    protected TextView               mTxtStart;
    @BindView(R.id.viewPager)
    protected ViewPager              mViewPager;
    @BindView(R.id.viePageIndicator)
    protected InfiniteCirclePageIndicator mPageIndicator;

    /**
     * Badge views of feature pages, captured when instantiateItem inflates a page and then moved
     * by the scroll listener. The pager keeps recreating pages, so each field refers to the most
     * recently inflated page of its feature. Each stays null until such a page exists, which is
     * why the listener checks every one for null.
     */
    private View mVieBadgeGeofencing;
    private View mVieBadgeGoogle;
    private View mVieBadgeMealPlanner;
    private View mVieBadgeOutlook;
    private View mVieBadgeVideoAudio;

    /**
     * Latest pricing info from billing. It stays null until the first setPurchaseFizInfo call, and
     * onStartClicked treats null as an error.
     */
    @Nullable
    private PremiumFizInfo mPremiumInfo = null;

    /**
     * Adapter for an effectively endless pager. Every virtual position maps to a feature by modulo
     * over FEATURES, so the same few pages repeat forever.
     */
    @NonNull
    private final PagerAdapter mPagerAdapter = new PagerAdapter() {

        @NonNull @Override public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            // If FEATURES held 5 entries, virtual position 12 would show FEATURES.get(2) and
            // position 13 would show FEATURES.get(3).
            final Feature feature = FEATURES.get(position % FEATURES.size());
            final View view = getLayoutInflater().inflate(feature.getLayoutResId(), container, false);
            // Keeps the badge views of the features whose badges animate. ALL_CIRCLE and
            // VIDEO_AUDIO share one field, and the calendar page stores two badges.
            switch (feature) {
                case MEAL_PLANNER:
                    mVieBadgeMealPlanner = view.findViewById(R.id.vieBadge);
                    break;
                case GEOFENCING:
                    mVieBadgeGeofencing = view.findViewById(R.id.vieBadge);
                    break;
                case GOOGLE_CALENDAR:
                    mVieBadgeGoogle = view.findViewById(R.id.vieBadge);
                    mVieBadgeOutlook = view.findViewById(R.id.vieBadgeOutlook);
                    break;
                case ALL_CIRCLE:
                case VIDEO_AUDIO:
                    mVieBadgeVideoAudio = view.findViewById(R.id.vieBadge);
                default:
                    break;
            }
            // The inflated view itself is returned as the page key, and isViewFromObject matches
            // it by identity.
            container.addView(view, 0);
            return view;
        }

        @Override public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
            container.removeView((View) object);
        }

        @Override public int getCount() {
            // A near-infinite count makes the pager feel circular. onInitViews starts it near the
            // middle so the user can swipe a long way in either direction.
            return Integer.MAX_VALUE;
        }

        @Override public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
            return view == object;
        }
    };

    /**
     * Feature to open on, read from the intent or defaulting to the first entry of FEATURES.
     * onInitViews may swap it for a paired feature.
     */
    private Feature mFeatureToShowcase;
    /**
     * Feature of the page currently sliding out, updated on every scroll callback.
     */
    private Feature currentPage;

    @Override protected void onInit(@Nullable final Bundle savedInstanceState) {
        // Passes this activity as both the host and the callback that later receives
        // setPurchaseFizInfo and setPurchaseResult.
        mPremiumFizInterface.onActivityInit(this, this);

        mFeatureToShowcase = (Feature) getIntent().getSerializableExtra(EXTRA_FEATURE_TO_SHOWCASE);

        // A hook event (inHook true) is sent only when the screen was opened for a specific
        // feature. Opening without the extra silently falls back to the first feature.
        if (mFeatureToShowcase == null) {
            mFeatureToShowcase = FEATURES.get(0);
        } else {
            sendTrackingEvent(mFeatureToShowcase, true, false);
        }
    }

    /*********************************/
    /*   Lifecycle                   */
    /*********************************/

    @Override public void onLoadData(@NonNull final CacheControl cacheControl) {
        // There is nothing to fetch, so loading is reported as done at once.
        notifyDataLoaded();
    }

    /**
     * inHook true reports why the screen was opened and is sent from onInit. inHook false reports
     * how the user left: from start with hasTaken true, or from close or back with hasTaken false.
     * Flow events carry TAKEN with value 1 or CANCEL with value 0. Most listed features send only
     * one of the two kinds, and features with no case send nothing.
     */
    public void sendTrackingEvent(Feature feature, boolean inHook, boolean hasTaken) {
        Log.e("feature %s hasTaken %s", feature, hasTaken);
        switch (feature) {
            case MEAL_PLANNER:
                if (!inHook)
                AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                    DralaDexEvent.Action.ANDROID_TRIAL_FROM_MEALPLANNER,
                    hasTaken?DralaDexEvent.Label.TAKEN:DralaDexEvent.Label.CANCEL,hasTaken?1:0));
                break;
            case REPEATING_TASKS:
                if (!inHook)
                AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                    DralaDexEvent.Action.ANDROID_TRIAL_FROM_TASKREPEAT,
                    hasTaken?DralaDexEvent.Label.TAKEN:DralaDexEvent.Label.CANCEL,hasTaken?1:0));
                break;
            case STORAGE:
                if (inHook)AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_INTIATOR,
                    DralaDexEvent.Action.A_OPEN_PREMIUM,DralaDexEvent.Label.STORAGE_HOOK,1));
                break;
            case TIMETABLE:
                if (!inHook)AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                    DralaDexEvent.Action.ANDROID_TRIAL_FROM_TIMETABLE,
                    hasTaken?DralaDexEvent.Label.TAKEN:DralaDexEvent.Label.CANCEL,hasTaken?1:0));
                break;
            case GEOFENCING:
            // Both location features report the same location hook event.
            case GEOTRACKING:
                if (inHook)AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_INTIATOR,
                    DralaDexEvent.Action.A_OPEN_PREMIUM,DralaDexEvent.Label.LOCATION_HOOK,1));
                break;
            case PICK_ME_UP:
                if (inHook)AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_INTIATOR,
                    DralaDexEvent.Action.A_OPEN_PREMIUM,DralaDexEvent.Label.STORAGE_HOOK,1));
                break;
            // The calendar case is the one feature here that sends a hook event on opening and a
            // flow event on leaving.
            case GOOGLE_CALENDAR:
                if (inHook)AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_INTIATOR,
                    DralaDexEvent.Action.A_OPEN_PREMIUM,DralaDexEvent.Label.CONNECT_CAL_HOOK,1));
                else
                    AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                        DralaDexEvent.Action.ANDROID_TRIAL_FROM_CALENDARSYNC,
                        hasTaken?DralaDexEvent.Label.TAKEN:DralaDexEvent.Label.CANCEL,hasTaken?1:0));
                break;
            case VIDEO:
                if (inHook)AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_INTIATOR,
                    DralaDexEvent.Action.A_OPEN_PREMIUM,DralaDexEvent.Label.VIDEO_MESSAGING_HOOK,1));
                break;
            case RECIPE_BOX:
                if (!inHook)AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                    DralaDexEvent.Action.ANDROID_TRIAL_FROM_RECIPEBOX,
                    hasTaken?DralaDexEvent.Label.TAKEN:DralaDexEvent.Label.CANCEL,hasTaken?1:0));
                break;
            case VIDEO_AUDIO:
                if (inHook)AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_INTIATOR,
                    DralaDexEvent.Action.A_OPEN_PREMIUM,DralaDexEvent.Label.ADD_VIDEO_MESSAGE_HOOK,1));
                break;
        }
    }

    /*********************************/
    /*   Views init                  */
    /*********************************/

    @Override protected void onInitViews(@Nullable final Bundle savedInstanceState) {
        // The layout must be set and the views bound before any injected view below is touched.
        DataBindingUtil.setContentView(this, R.layout.premium_suggest);
        ButterKnife.bind(this);
        // Asks billing for prices; the answer arrives later through setPurchaseFizInfo.
        mPremiumFizInterface.initPurchaseInfo();

        // pager
        mViewPager.setAdapter(mPagerAdapter);
        // offer selector
        premiumOfferSelector.setOnSelectedChangeListener( period -> {
                    if (mPremiumInfo != null) {
                        setPurchaseFizInfo(mPremiumInfo);
                    }
                    return null;
                }
        );
        // page indicators
        mPageIndicator.setNbPages(FEATURES.size());
        mPageIndicator.setViewPager(mViewPager);
        mPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Maximum badge shifts in pixels, read once when the listener is created.
            private int mOffsetMaxHorizontal = getResources().getDimensionPixelOffset(R.dimen.premium_suggest_page_badge_offset_horizontal);
            private int mOffsetMaxVertical = getResources().getDimensionPixelOffset(R.dimen.premium_suggest_page_badge_offset_vertical);

            // positionOffset runs from 0 to 1 as the page at virtualPosition slides out and the
            // next page slides in. The first switch brings the incoming badge from a full shift
            // down to 0, and the second pushes the outgoing badge from 0 toward a full shift the
            // other way. For example, with a 40 px horizontal shift at offset 0.25, an incoming
            // meal-planner badge sits at (1 - 0.25) * 40 = 30 px and an outgoing one at -0.25 * 40
            // = -10 px.
            @Override public void onPageScrolled(final int virtualPosition, final float positionOffset, final int positionOffsetPixels) {
                currentPage = FEATURES.get(virtualPosition % FEATURES.size());

                final Feature nextFeature = FEATURES.get((virtualPosition + 1) % FEATURES.size());
                switch (nextFeature) {
                    case MEAL_PLANNER:
                        final float xDeltaMealPlanner = (1 - positionOffset) * mOffsetMaxHorizontal;
                        if (mVieBadgeMealPlanner != null) {
                            ViewCompat.setTranslationX(mVieBadgeMealPlanner, xDeltaMealPlanner);
                        }
                        break;
                    case GEOFENCING:
                        final float xDeltaGeofencing = (1 - positionOffset) * mOffsetMaxHorizontal;
                        if (mVieBadgeGeofencing != null) {
                            ViewCompat.setTranslationX(mVieBadgeGeofencing, xDeltaGeofencing);
                        }
                        break;
                    case GOOGLE_CALENDAR:
                        // Calendar badges move along X but are scaled by the vertical dimension,
                        // and they come in from the negative side. Both the Google and the Outlook
                        // badges move together here.
                        final float xDeltaGoogle = (positionOffset - 1) * mOffsetMaxVertical;
                        if (mVieBadgeGoogle != null) {
                            ViewCompat.setTranslationX(mVieBadgeGoogle, xDeltaGoogle);
                        }
                        if (mVieBadgeOutlook != null) {
                            ViewCompat.setTranslationX(mVieBadgeOutlook, xDeltaGoogle);
                        }
                        break;
                    case ALL_CIRCLE:
                    case VIDEO_AUDIO:
                        // The video/audio badge moves vertically, rising from minus the full
                        // vertical shift to 0 as its page arrives.
                        final float yDelta = (positionOffset - 1) * mOffsetMaxVertical;
                        if (mVieBadgeVideoAudio != null) {
                            ViewCompat.setTranslationY(mVieBadgeVideoAudio, yDelta);
                        }
                    default:
                        break;
                }

                switch (currentPage) {
                    case MEAL_PLANNER:
                        final float mealPlanner = -1 * positionOffset * mOffsetMaxHorizontal;
                        if (mVieBadgeMealPlanner != null) {
                            ViewCompat.setTranslationX(mVieBadgeMealPlanner, mealPlanner);
                        }
                        break;
                    case GEOFENCING:
                        final float geofencing = -1 * positionOffset * mOffsetMaxHorizontal;
                        if (mVieBadgeGeofencing != null) {
                            ViewCompat.setTranslationX(mVieBadgeGeofencing, geofencing);
                        }
                        break;
                    case GOOGLE_CALENDAR:
                        // As the calendar page leaves, only the Google badge is moved.
                        final float google = -1 * positionOffset * mOffsetMaxVertical;
                        if (mVieBadgeGoogle != null) {
                            ViewCompat.setTranslationX(mVieBadgeGoogle, google);
                        }
                        break;
                    case ALL_CIRCLE:
                    case VIDEO_AUDIO:
                        // The outgoing video/audio badge keeps sliding along Y, in the same
                        // direction it came in.
                        final float videoAudio = -1 * positionOffset * mOffsetMaxVertical;
                        if (mVieBadgeVideoAudio != null) {
                            ViewCompat.setTranslationY(mVieBadgeVideoAudio, videoAudio);
                        }
                    default:
                        break;
                }

            }

            @Override public void onPageSelected(final int position) {
            }

            @Override public void onPageScrollStateChanged(final int state) {
            }
        });

        // A requested feature that is absent from the carousel is replaced by its pair (geofencing
        // with geotracking, video with video/audio), which may be present.
        if (!FEATURES.contains(mFeatureToShowcase)) {
            switch (mFeatureToShowcase) {
                case GEOFENCING:
                    mFeatureToShowcase = Feature.GEOTRACKING;
                    break;
                case GEOTRACKING:
                    mFeatureToShowcase = Feature.GEOFENCING;
                    break;
                case VIDEO_AUDIO:
                    mFeatureToShowcase = Feature.VIDEO;
                    break;
                case VIDEO:
                    mFeatureToShowcase = Feature.VIDEO_AUDIO;
                    break;
                case ALL_CIRCLE:
                    mFeatureToShowcase = Feature.ALL_CIRCLE;
                    break;
            }
        }

        // A feature still absent after the swap opens on the first page.
        int position = FEATURES.indexOf(mFeatureToShowcase);
        if (position == -1) {
            position = 0;
        }
        // Starts at a multiple of FEATURES.size() near the middle of the range, plus the wanted
        // index, so the modulo lands on that feature. With 5 features: MAX_VALUE / 2 = 1073741823,
        // / 5 = 214748364, * 5 = 1073741820, + 2 = 1073741822, which is 2 modulo 5.
        mViewPager.setCurrentItem((Integer.MAX_VALUE / 2 / FEATURES.size() * FEATURES.size()) + position);
    }

    /*********************************/
    /*   Lifecycle                   */
    /*********************************/

    @Override protected void onDestroy() {
        // Lets the billing interface release its resources before the base class tears down.
        if (mPremiumFizInterface != null) mPremiumFizInterface.onDestroy();
        super.onDestroy();
    }


    /*********************************/
    /*   Views events                */
    /*********************************/

    @OnClick(R.id.btnStart)
    protected void onStartClicked() {
        // A feature-specific flow event is sent when the screen was opened for a feature;
        // otherwise the generic premium TAKEN event is sent.
        if (getIntent().getSerializableExtra(EXTRA_FEATURE_TO_SHOWCASE) != null) {
            sendTrackingEvent(mFeatureToShowcase,false,true);
        } else {
            AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                DralaDexEvent.Action.ANDROID_TRIAL_FROM_PREMIUM,
                DralaDexEvent.Label.TAKEN, 1));
        }
        // With no info yet, or in SYSTEM_ERROR state, a generic error is shown and no purchase is
        // started.
        if ((mPremiumInfo == null) || mPremiumInfo.getPurchaseState() == PremiumFizPurchaseState.SYSTEM_ERROR) {
            errorMessage(R.string.global_unexpectedError);
        } else {
            CreditTypeOfPeriodEnum period = premiumOfferSelector.getSelectedPeriod();
            // Buys the period currently chosen in the selector. The outcome comes back through
            // setPurchaseResult.
            mPremiumFizInterface.startPurchase(0, period, null, null);
        }
    }

    /*********************************/
    /*   Purchase results            */
    /*********************************/

    @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*********************************/
    /*   Dialogs management          */
    /*********************************/

    private void showFailedDialog() {
        AlertDialogFragment.newInstance(DIALOG_FAILED)
                .title(R.string.premium_suggest_failed_title)
                .message(R.string.premium_suggest_failed_message)
                .positiveButton(R.string.common_got_it)
                .show(this);
    }

    /**
     * The success dialog uses a custom layout rather than a title and message.
     */
    private void showSuccessDialog() {
        AlertDialogFragment.newInstance(DIALOG_SUCCESS)
                .view(R.layout.premium_suggest_success_dialog)
                .positiveButton(R.string.common_got_it)
                .show(this);
    }

    private void showTooManyPremiumDialog() {
        AlertDialogFragment.newInstance(DIALOG_TOO_MANY_PREMIUM)
                .title(R.string.premium_suggest_tooManyPremium_title)
                .message(R.string.premium_suggest_tooManyPremium_message)
                .positiveButton(R.string.common_got_it)
                .show(this);
    }

    /**
     * Success finishes with RESULT_OK and too-many-premium with RESULT_CANCELED. Any other dialog
     * id does nothing.
     */
    @Override public void onDialogClickPositive(int dialogId, Object tag) {
        switch (dialogId) {
            case DIALOG_SUCCESS:
                setResult(RESULT_OK);
                finish();
                break;
            case DIALOG_TOO_MANY_PREMIUM:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override public void onDialogClickListItem(int dialogId, int which, Object tag) {


    }

    @Override public void onDialogClickNegative(int dialogId, Object tag) {
    }

    @Override public void onDataLoaded() {

    }

    /**
     * Sends the same cancel tracking as the back key, then finishes without setting a result.
     */
    @OnClick(R.id.imgClose)
    protected void onCloseClicked() {
        if (getIntent().getSerializableExtra(EXTRA_FEATURE_TO_SHOWCASE) != null) {
            sendTrackingEvent(mFeatureToShowcase,false,false);
        } else {
            AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                DralaDexEvent.Action.ANDROID_TRIAL_FROM_PREMIUM,
                DralaDexEvent.Label.CANCEL, 0));
        }
        finish();
    }

    /**
     * The base call leaves the screen, and the same cancel event as the close button is then sent.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        if (getIntent().getSerializableExtra(EXTRA_FEATURE_TO_SHOWCASE) != null) {
            sendTrackingEvent(mFeatureToShowcase,false,false);
        } else {
            AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                DralaDexEvent.Action.ANDROID_TRIAL_FROM_PREMIUM,
                DralaDexEvent.Label.CANCEL, 0));
        }
    }

    static {
        // Runs after PREFIX is initialised because it comes after it in the source, so the key is
        // the class name, a dot and the suffix.
        EXTRA_FEATURE_TO_SHOWCASE = PREFIX + "EXTRA_FEATURE_TO_SHOWCASE";
    }

    /**
     * Called by billing and again by the period selector with the cached info. In
     * SUBSCRIPTION_IMMEDIATE state the button label changes and the immediate-price strings are
     * used. Each price branch writes the label only when its period is the selected one, but each
     * branch hands the info to the selector.
     */
    @Override public void setPurchaseFizInfo(@NonNull PremiumFizInfo premiumFizInfo) {
        mPremiumInfo = premiumFizInfo;
        boolean immediatePrice = mPremiumInfo.getPurchaseState().equals(PremiumFizPurchaseState.SUBSCRIPTION_IMMEDIATE);
        if (immediatePrice){
            if (null!=mTxtStart){
                mTxtStart.setText(R.string.family_storage_go_premium);
            }
        }
        if (premiumFizInfo.getYearlyPrice() != null) {
            CreditTypeOfPeriodEnum period = premiumOfferSelector.getSelectedPeriod();
            if (period == CreditTypeOfPeriodEnum.YEARLY) {
                mTxtPrice.setText(immediatePrice?getString(R.string.premium_price_immediate_yearly, premiumFizInfo.getYearlyPrice()):getString(R.string.premium_suggest_price_yearly, premiumFizInfo.getYearlyPrice()));
                mTxtPrice.setVisibility(View.VISIBLE);
            }
            premiumOfferSelector.setInfo(premiumFizInfo);
        }

        if (premiumFizInfo.getMonthlyPrice() != null) {
            CreditTypeOfPeriodEnum period = premiumOfferSelector.getSelectedPeriod();
            if (period == CreditTypeOfPeriodEnum.MONTHLY) {
                mTxtPrice.setText(immediatePrice?getString(R.string.premium_price_immediate, premiumFizInfo.getMonthlyPrice()):getString(R.string.premium_suggest_price, premiumFizInfo.getMonthlyPrice()));
                mTxtPrice.setVisibility(View.VISIBLE);
            }
            premiumOfferSelector.setInfo(premiumFizInfo);
        } else if (mPremiumInfo.getPurchaseState() != PremiumFizPurchaseState.SYSTEM_ERROR) {
            if (mPremiumInfo.getPurchaseState() == PremiumFizPurchaseState.NO_MORE_SKUS) {
                showTooManyPremiumDialog();
            }
        }
    }

    @Override public void setPurchaseResult(@NonNull PremiumFizPurchaseResult premiumFizPurchaseResult) {
        // Loading is cleared first so the indicator stops whatever the outcome.
        setLoading(false);
        switch (premiumFizPurchaseResult) {
            case GENERIC_FAILURE:
                showFailedDialog();
                break;
            case NEED_TO_WAIT:
                // Waiting only shows a message and keeps the screen open. Results with no case
                // here do nothing beyond clearing the loading state.
                errorMessage(R.string.premium_successPurchaseDialog_text_pleaseWait);
                break;
            case SUCCESS:
                // mark all cached data as stale so it gets reloaded
                DataAccessFactory.getDataAccess().markEverythingAsStale();
                showSuccessDialog();
                break;
        }
    }
}

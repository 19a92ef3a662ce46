/*
 * Shows one premium feature (its cover, icon and sub-features), lists the other presented
 * features, and lets the user pick a billing period and start a purchase through the premium
 * billing interface. onInit picks the feature from the intent, registers this activity as the
 * billing callback, and redirects features in notImplementedFeatures to the generic suggest
 * screen; onInitViews then builds the views from that feature, so onInit must run first. Once data
 * is loaded, purchase info is requested and comes back through setPurchaseFizInfo, which caches it
 * and fills in the price. Purchase outcomes arrive in setPurchaseResult and end in dialogs whose
 * positive button may finish the activity with a result.
 */
package com.draladex.app.premium.suggest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.DralaDexEvent
import com.draladex.app.common.data.DataActivity
import com.draladex.app.premium.Features
import com.draladex.app.premium.PremiumFizFactory
import com.draladex.app.premium.PremiumFizInfo
import com.draladex.app.premium.PremiumFizInterface
import com.draladex.app.premium.PremiumFizInterfaceCallback
import com.draladex.app.premium.PremiumFizPurchaseResult
import com.draladex.app.premium.PremiumFizPurchaseState
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.databinding.ActivityPremiumFeatureBinding
import com.draladex.util.dialog.AlertDialogFragment
import com.draladex.util.dialog.AlertDialogListener
import com.draladex.view.extensions.setVerticalSpaceinDp
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum

class PremiumFeatureActivity : DataActivity(), AlertDialogListener, PremiumFizInterfaceCallback {

    /**
     * Assigned in onInit; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mFeatureToShowcase: Features.Feature
    /**
     * Null until the first setPurchaseFizInfo callback; while null, the start button only shows an
     * error.
     */
    private var mPremiumInfo: PremiumFizInfo? = null

    private lateinit var mBinding: ActivityPremiumFeatureBinding
    /**
     * Fetched once when the activity is constructed; if it is null, every purchase call below is
     * skipped through the safe calls.
     */
    private val mPremiumFizInterface: PremiumFizInterface? = PremiumFizFactory.get()

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        DataBindingUtil.setContentView<ActivityPremiumFeatureBinding>(this, R.layout.activity_premium_feature).also { mBinding = it }
        mBinding.btnStart.setOnClickListener { onStartClicked() }
        mBinding.recycler.setNestedScrollingEnabled(false)
        // Throws if the showcased feature has no sub-features.
        mBinding.recycler.adapter = SubfeatureAdapter(mFeatureToShowcase.subFeatures!!)
        mBinding.iconClose.setOnClickListener {
            // Whether the extra is present tells a feature-specific entry from the default one, so
            // the cancel event goes either to that feature's action or to the generic premium
            // action.
            if (intent.getSerializableExtra(EXTRA_FEATURE_TO_SHOWCASE) != null) {
                sendTrackingEvent(mFeatureToShowcase, false)
            } else {
                AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                        DralaDexEvent.Action.ANDROID_TRIAL_FROM_PREMIUM,
                        DralaDexEvent.Label.CANCEL,
                        0))

            }
            finish()
        }
        mBinding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.recycler.setVerticalSpaceinDp(16)
        mBinding.recyclerAllFeatures.setNestedScrollingEnabled(false)
        // Drops the showcased feature and anything not in Features.FEATURES; showcasing
        // MEAL_PLANNER, for example, leaves at most the other seven entries in presentation order.
        val list = allPresentedFeature.filter { it != mFeatureToShowcase && Features.FEATURES.contains(it) }
        mBinding.recyclerAllFeatures.adapter = FeatureAdapter(list)
        mBinding.recyclerAllFeatures.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerAllFeatures.setVerticalSpaceinDp(16)
        mBinding.feature = mFeatureToShowcase
        // Both drawables are required; a feature with no cover or icon resource throws here.
        mBinding.cover.setImageDrawable(ContextCompat.getDrawable(this, mFeatureToShowcase.fullInfoCover!!))
        mBinding.icon.setImageDrawable(ContextCompat.getDrawable(this, mFeatureToShowcase.fullInfoIcon!!))
        // A period change re-renders the price from the cached info so the text follows the new
        // selection; before any info arrives, nothing happens.
        mBinding.premiumSelector.onSelectedChangeListener = { creditTypeOfPeriodEnum: CreditTypeOfPeriodEnum ->
            mPremiumInfo?.let { setPurchaseFizInfo(it) }
        }
        // Defaults to false, so the premium card stays visible unless a caller sets the flag.
        if (intent.getBooleanExtra(EXTRA_FROM_PREMIUM_SCREEN,false)) {
            mBinding.premiumCard.visibility = View.GONE
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // With no extra, the first entry of Features.FEATURES is shown; an extra of another
        // Serializable type makes the cast below throw ClassCastException.
        val extra = intent.getSerializableExtra(EXTRA_FEATURE_TO_SHOWCASE) ?: Features.FEATURES[0]
        mFeatureToShowcase = extra as Features.Feature
        // Registers this activity as the callback that receives setPurchaseFizInfo and
        // setPurchaseResult.
        mPremiumFizInterface?.onActivityInit(this, this)
        // Features without a dedicated page fall back to the generic suggest screen
        if (notImplementedFeatures.contains(mFeatureToShowcase)) {
            startActivity(Intent(this, PremiumSuggestSinglePageActivity::class.java))
            finish()
        }
    }

    override fun onLoadData(cacheControl: CacheControl?) {
        // This screen fetches no data of its own, so loading is reported as finished at once.
        notifyDataLoaded()
    }

    private fun onStartClicked() {
        if (intent.getSerializableExtra(EXTRA_FEATURE_TO_SHOWCASE) != null) {
            sendTrackingEvent(mFeatureToShowcase, true)
        } else {
            AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                    DralaDexEvent.Action.ANDROID_TRIAL_FROM_PREMIUM,
                    DralaDexEvent.Label.TAKEN,
                    1))
        }
        // A purchase is started only once info has arrived and its state is not SYSTEM_ERROR.
        if (mPremiumInfo == null || mPremiumInfo!!.purchaseState === PremiumFizPurchaseState.SYSTEM_ERROR) {
            errorMessage(R.string.global_unexpectedError)
        } else {
            // The period comes from the selector at click time, not from the cached info.
            val period = mBinding.premiumSelector.selectedPeriod
            mPremiumFizInterface?.startPurchase(0, period, null, null)
        }
    }

    private fun sendTrackingEvent(feature: Features.Feature,
                                  hasTakenPremium: Boolean) {
        // Only these five features have their own tracking actions; any other feature, such as
        // GEOTRACKING or STORAGE, sends no event.
        when (feature) {
            Features.Feature.GOOGLE_CALENDAR -> AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                    DralaDexEvent.Action.ANDROID_TRIAL_FROM_CALENDARSYNC,
                    if (hasTakenPremium) DralaDexEvent.Label.TAKEN else DralaDexEvent.Label.CANCEL,
                    if (hasTakenPremium) 1 else 0))
            Features.Feature.MEAL_PLANNER -> AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                    DralaDexEvent.Action.ANDROID_TRIAL_FROM_MEALPLANNER,
                    if (hasTakenPremium) DralaDexEvent.Label.TAKEN else DralaDexEvent.Label.CANCEL,
                    if (hasTakenPremium) 1 else 0))
            Features.Feature.RECIPE_BOX -> AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                    DralaDexEvent.Action.ANDROID_TRIAL_FROM_RECIPEBOX,
                    if (hasTakenPremium) DralaDexEvent.Label.TAKEN else DralaDexEvent.Label.CANCEL,
                    if (hasTakenPremium) 1 else 0))
            Features.Feature.TIMETABLE -> AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                    DralaDexEvent.Action.ANDROID_TRIAL_FROM_TIMETABLE,
                    if (hasTakenPremium) DralaDexEvent.Label.TAKEN else DralaDexEvent.Label.CANCEL,
                    if (hasTakenPremium) 1 else 0))
            Features.Feature.REPEATING_TASKS -> AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                    DralaDexEvent.Action.ANDROID_TRIAL_FROM_TASKREPEAT,
                    if (hasTakenPremium) DralaDexEvent.Label.TAKEN else DralaDexEvent.Label.CANCEL,
                    if (hasTakenPremium) 1 else 0))
            else -> return
        }
    }

    /**
     * Caches the info for the start button and the period selector, then updates the button and
     * price text. With MONTHLY selected, a yearly price and a monthly price, only the monthly
     * string is shown; the selector gets the info in either price branch.
     */
    override fun setPurchaseFizInfo(info: PremiumFizInfo) {
        this.mPremiumInfo = info
        var isImmediate = false
        // An immediate subscription switches the button text and picks the "immediate" price
        // strings below.
        if (info.purchaseState === PremiumFizPurchaseState.SUBSCRIPTION_IMMEDIATE) {
            isImmediate = true
            mBinding.txtStart.text = getString(R.string.family_storage_go_premium)
        }
        if (info.yearlyPrice != null) {
            if (mBinding.premiumSelector.selectedPeriod == CreditTypeOfPeriodEnum.YEARLY) {
                mBinding.txtPrice.text = if (isImmediate) getString(R.string.premium_price_immediate_yearly, info.yearlyPrice) else getString(R.string.premium_suggest_price_yearly, info.yearlyPrice)
                mBinding.txtPrice.visibility = View.VISIBLE
            }
            mBinding.premiumSelector.info = info
        }
        if (info.monthlyPrice != null) {
            if (mBinding.premiumSelector.selectedPeriod == CreditTypeOfPeriodEnum.MONTHLY) {
                mBinding.txtPrice.text = if (isImmediate) getString(R.string.premium_price_immediate, info.monthlyPrice) else getString(R.string.premium_suggest_price, info.monthlyPrice)
                mBinding.txtPrice.visibility = View.VISIBLE
            }
            mBinding.premiumSelector.info = info
        } else if (info.purchaseState === PremiumFizPurchaseState.SYSTEM_ERROR) {

        } else {
            // Reached only when monthlyPrice is null and the state is not SYSTEM_ERROR.
            if (info.purchaseState === PremiumFizPurchaseState.NO_MORE_SKUS) {
                showTooManyPremiumDialog()
            }
        }
    }

    /**
     * Confirming this dialog finishes the activity with RESULT_CANCELED.
     */
    private fun showTooManyPremiumDialog() {
        AlertDialogFragment.newInstance(DIALOG_TOO_MANY_PREMIUM)
                .title(R.string.premium_suggest_tooManyPremium_title)
                .message(R.string.premium_suggest_tooManyPremium_message)
                .positiveButton(R.string.common_got_it)
                .show(this)
    }

    private fun showFailedDialog() {
        AlertDialogFragment.newInstance(DIALOG_FAILED)
                .title(R.string.premium_suggest_failed_title)
                .message(R.string.premium_suggest_failed_message)
                .positiveButton(R.string.common_got_it)
                .show(this)
    }

    /**
     * Confirming this dialog finishes the activity with RESULT_OK.
     */
    private fun showSuccessDialog() {
        AlertDialogFragment.newInstance(DIALOG_SUCCESS)
                .view(R.layout.premium_suggest_success_dialog)
                .positiveButton(R.string.common_got_it)
                .show(this)
    }

    override fun onDataLoaded() {
        // The answer arrives asynchronously through setPurchaseFizInfo.
        mPremiumFizInterface?.initPurchaseInfo()
    }

    /**
     * DIALOG_FAILED has no case here, so confirming it keeps the screen open.
     */
    override fun onDialogClickPositive(tag: Int, payload: Any?) {
        when (tag) {
            DIALOG_TOO_MANY_PREMIUM -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            DIALOG_SUCCESS -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    }

    override fun onDestroy() {
        // Releases the billing interface before the activity is torn down.
        mPremiumFizInterface?.onDestroy()
        super.onDestroy()
    }

    override fun setPurchaseResult(result: PremiumFizPurchaseResult?) {
        // The loading state is cleared for every result, including null and unlisted results,
        // which otherwise do nothing.
        setLoading(false)
        when(result) {
            PremiumFizPurchaseResult.SUCCESS -> {
                // All cached data is marked stale before the success dialog is shown.
                DataAccessFactory.getDataAccess().markEverythingAsStale()
                showSuccessDialog()
            }
            PremiumFizPurchaseResult.GENERIC_FAILURE -> {
                showFailedDialog()
            }
            // The user is only told to wait; the screen stays open.
            PremiumFizPurchaseResult.NEED_TO_WAIT -> {
                errorMessage(R.string.premium_successPurchaseDialog_text_pleaseWait)
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        // Only delegates to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onBackPressed() {
        // The superclass handles the back press first, then the same cancel event as the close
        // icon is sent.
        super.onBackPressed()
        if (intent.getSerializableExtra(EXTRA_FEATURE_TO_SHOWCASE) != null) {
            sendTrackingEvent(mFeatureToShowcase, false)
        } else {
            AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW,
                    DralaDexEvent.Action.ANDROID_TRIAL_FROM_PREMIUM,
                    DralaDexEvent.Label.CANCEL,
                    0))
        }
    }

    override fun onDialogClickNegative(tag: Int, payload: Any?) {
    }

    override fun onDialogClickListItem(tag: Int, which: Int, payload: Any?) {
    }

    companion object {

        /**
         * The key begins with PremiumSuggestActivity's class name, so callers must use this
         * constant rather than build the key from this class.
         */
        private val PREFIX = PremiumSuggestActivity::class.java.name + "."
        val EXTRA_FEATURE_TO_SHOWCASE = PREFIX + "EXTRA_FEATURE_TO_SHOWCASE"
        /**
         * Unlike the feature key, this key has no prefix.
         */
        val EXTRA_FROM_PREMIUM_SCREEN = "EXTRA_FROM_PREMIUM_SCREEN"
        /**
         * The three dialog tags must stay distinct, because onDialogClickPositive picks its action
         * by tag.
         */
        private val DIALOG_SUCCESS = 0
        private val DIALOG_TOO_MANY_PREMIUM = 1
        private val DIALOG_FAILED = 2
        /**
         * Display order for the "all features" list; an entry also in notImplementedFeatures can
         * still be listed here, but opening it redirects.
         */
        private val allPresentedFeature = arrayListOf(
                Features.Feature.GOOGLE_CALENDAR,
                Features.Feature.MEAL_PLANNER,
                Features.Feature.TIMETABLE,
                Features.Feature.RECIPE_BOX,
                Features.Feature.GEOTRACKING,
                Features.Feature.DASHBOARD_TILES,
                Features.Feature.STORAGE,
                Features.Feature.VIDEO_AUDIO
        )
        /**
         * Showcasing any of these makes onInit open PremiumSuggestSinglePageActivity and finish
         * this screen.
         */
        private val notImplementedFeatures = arrayListOf(
                Features.Feature.VIDEO,
                Features.Feature.VIDEO_AUDIO,
                Features.Feature.GEOFENCING,
                Features.Feature.STORAGE,
                Features.Feature.DASHBOARD_TILES
        )

    }
}

/*
 * Shows a premium upsell screen that lists premium features and lets the user buy a monthly or
 * yearly subscription. onInitViews wires the views, and onInit registers the activity with the
 * billing interface as its callback. onDataLoaded asks that interface for purchase info, which
 * arrives through setPurchaseFizInfo, is cached in mPremiumInfo and fills the price labels and
 * period selector. The start buttons launch a purchase for the selected period, and
 * setPurchaseResult reports the outcome through dialogs whose positive clicks close the screen
 * with a result.
 */
package com.draladex.app.premium.suggest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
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
import com.draladex.databinding.ActivityPremiumSuggestSinglePageBinding
import com.draladex.util.dialog.AlertDialogFragment
import com.draladex.util.dialog.AlertDialogListener
import com.draladex.view.extensions.setVerticalSpaceinDp
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum
import androidx.core.widget.NestedScrollView

class PremiumSuggestSinglePageActivity : DataActivity(), AlertDialogListener, PremiumFizInterfaceCallback {

    companion object {
        /**
         * Candidate features for the list. They are filtered against Features.FEATURES before
         * display, so an entry missing there is never shown.
         */
        private val allPresentedFeature = arrayListOf(Features.Feature.MEAL_PLANNER, Features.Feature.TIMETABLE, Features.Feature.REPEATING_TASKS,
                Features.Feature.GOOGLE_CALENDAR, Features.Feature.RECIPE_BOX, Features.Feature.GEOTRACKING,
                Features.Feature.DASHBOARD_TILES, Features.Feature.STORAGE, Features.Feature.VIDEO_AUDIO)

        /**
         * Subset whose rows get a view button. DASHBOARD_TILES, STORAGE and VIDEO_AUDIO are listed
         * but get no button.
         */
        private val featuresWithViewButton = arrayListOf(Features.Feature.MEAL_PLANNER, Features.Feature.TIMETABLE, Features.Feature.REPEATING_TASKS,
                Features.Feature.GOOGLE_CALENDAR, Features.Feature.RECIPE_BOX, Features.Feature.GEOTRACKING)

        /**
         * Request code passed to startPurchase.
         */
        private const val REQUEST_PURCHASE = 0

        /**
         * Dialog tags 0, 1 and 2 tell onDialogClickPositive which dialog was confirmed, so they
         * must stay distinct.
         */
        private const val DIALOG_SUCCESS = 0
        private const val DIALOG_TOO_MANY_PREMIUM = DIALOG_SUCCESS + 1
        private const val DIALOG_FAILED = DIALOG_TOO_MANY_PREMIUM + 1
    }

    private lateinit var mBinding: ActivityPremiumSuggestSinglePageBinding

    /**
     * Latest info from setPurchaseFizInfo. It stays null until the first callback, and
     * onStartClicked treats null as an error.
     */
    private var mPremiumInfo: PremiumFizInfo? = null
    /**
     * May be null. Every call goes through ?., so without it the screen still shows but never
     * loads prices or starts a purchase.
     */
    private val mPremiumFizInterface: PremiumFizInterface? = PremiumFizFactory.get()

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.activity_premium_suggest_single_page)

        mBinding.btnStart.setOnClickListener { onStartClicked() }
        mBinding.txtStartBottom.setOnClickListener { onStartClicked() }

        // The list sits inside the NestedScrollView, so the outer view does the scrolling and
        // reports the offsets used below.
        mBinding.recycler.isNestedScrollingEnabled = false

        mBinding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            run {
                // The bottom sheet appears once the scroll offset reaches view4's height. With a
                // height of 400 px, scrollY 399 keeps it hidden and 400 shows it. The visibility
                // checks make each animation run only on a change of state, not on every scroll
                // event.
                if (scrollY >= mBinding.view4.height && mBinding.bottomSheet.visibility == View.GONE) {
                    mBinding.bottomSheet.visibility = View.VISIBLE
                    val slideIn = AnimationUtils.loadAnimation(thiz, R.anim.slide_in_bottom_no_fade)
                    slideIn.interpolator = DecelerateInterpolator()
                    slideIn.duration = 550
                    mBinding.bottomSheet.startAnimation(slideIn)
                } else if (scrollY < mBinding.view4.height && mBinding.bottomSheet.visibility == View.VISIBLE) {
                    mBinding.bottomSheet.visibility = View.GONE
                    val slideOut = AnimationUtils.loadAnimation(thiz, R.anim.slide_out_bottom_no_fade)
                    slideOut.interpolator = DecelerateInterpolator()
                    slideOut.duration = 550
                    mBinding.bottomSheet.startAnimation(slideOut)
                }
            }
        })

        // Tapping a feature row opens PremiumFeatureActivity with that feature as the showcase
        // extra.
        mBinding.recycler.adapter = FeatureAdapter(allPresentedFeature.filter { Features.FEATURES.contains(it) }.toList(), true, featuresWithViewButton, { feature ->
            val intent = Intent(thiz, PremiumFeatureActivity::class.java)
            intent.putExtra(PremiumFeatureActivity.EXTRA_FEATURE_TO_SHOWCASE, feature)
            startActivity(intent)
        })

        // When the period changes, the cached info is applied again so the price text follows the
        // new selection without a new billing request.
        mBinding.premiumSelector.onSelectedChangeListener = { _ ->
            if (mPremiumInfo != null && mPremiumInfo != null) {
                setPurchaseFizInfo(mPremiumInfo!!)
            }
        }

        // Closing logs the same CANCEL event, with value 0, that onBackPressed logs.
        mBinding.iconClose.setOnClickListener {
            AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW, DralaDexEvent.Action.ANDROID_TRIAL_FROM_PREMIUM, DralaDexEvent.Label.CANCEL, 0))
            finish()
        }

        mBinding.recycler.layoutManager = LinearLayoutManager(thiz, LinearLayoutManager.VERTICAL, false)
        mBinding.recycler.setVerticalSpaceinDp(8)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        mPremiumFizInterface?.onActivityInit(this, this)
    }

    override fun onLoadData(cacheControl: CacheControl?) {
        notifyDataLoaded()
    }

    private fun onStartClicked() {
        AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW, DralaDexEvent.Action.ANDROID_TRIAL_FROM_PREMIUM, DralaDexEvent.Label.TAKEN, 1))
        // No purchase is attempted before info has arrived or after a SYSTEM_ERROR state; the user
        // sees a generic error instead.
        if (mPremiumInfo == null || mPremiumInfo!!.purchaseState == PremiumFizPurchaseState.SYSTEM_ERROR) {
            errorMessage(R.string.global_unexpectedError)
        } else {
            val periodSelected = mBinding.premiumSelector.selectedPeriod
            // The period is read from the selector at click time, so it matches the price
            // currently displayed.
            mPremiumFizInterface?.startPurchase(REQUEST_PURCHASE, periodSelected, null, null)
        }
    }

    /**
     * Caches the info and redraws both the top and bottom price labels. The immediate-subscription
     * state switches the button texts and the price string resources. Only the block matching the
     * selected period writes prices, but the selector receives the info whenever either price
     * exists.
     */
    override fun setPurchaseFizInfo(premiumInfo: PremiumFizInfo) {
        mPremiumInfo = premiumInfo
        var immediate = false
        if (PremiumFizPurchaseState.SUBSCRIPTION_IMMEDIATE == premiumInfo.purchaseState) {
            immediate = true
            mBinding.txtStart.setText(R.string.family_storage_go_premium)
            mBinding.txtStartBottom.setText(R.string.family_storage_go_premium)
        }

        // Example: with YEARLY selected and both prices present, this block writes the yearly text
        // and the monthly block below skips its text because MONTHLY is not selected.
        if (premiumInfo.yearlyPrice != null) {
            // update price depending of the selected period
            if (mBinding.premiumSelector.selectedPeriod === CreditTypeOfPeriodEnum.YEARLY) {
                mBinding.txtPrice.text = if (immediate) getString(R.string.premium_price_immediate_yearly, premiumInfo.yearlyPrice) else getString(R.string.premium_suggest_price_yearly, premiumInfo.yearlyPrice)
                mBinding.txtPriceBottom.text = if (immediate) getString(R.string.premium_price_immediate_yearly, premiumInfo.yearlyPrice) else getString(R.string.premium_suggest_price_yearly, premiumInfo.yearlyPrice)
                mBinding.txtPrice.visibility = View.VISIBLE
                mBinding.txtPriceBottom.visibility = View.VISIBLE
            }
            // ensure the selector is updated
            mBinding.premiumSelector.info = premiumInfo
        }
        if (premiumInfo.monthlyPrice != null) {
            // update price depending of the selected period
            if (mBinding.premiumSelector.selectedPeriod === CreditTypeOfPeriodEnum.MONTHLY) {
                mBinding.txtPrice.text = if (immediate) getString(R.string.premium_price_immediate, premiumInfo.monthlyPrice) else getString(R.string.premium_suggest_price, premiumInfo.monthlyPrice)
                mBinding.txtPrice.visibility = View.VISIBLE
                mBinding.txtPriceBottom.text = if (immediate) getString(R.string.premium_price_immediate, premiumInfo.monthlyPrice) else getString(R.string.premium_suggest_price, premiumInfo.monthlyPrice)
                mBinding.txtPriceBottom.visibility = View.VISIBLE
            }
            // ensure the selector is updated
            mBinding.premiumSelector.info = premiumInfo
        } else {
            // This branch runs whenever monthlyPrice is null, even if a yearly price exists. Of
            // the non-error states, only NO_MORE_SKUS reacts, with a dialog.
            if (premiumInfo.purchaseState != PremiumFizPurchaseState.SYSTEM_ERROR) {
                when (premiumInfo.purchaseState) {
                    PremiumFizPurchaseState.NO_MORE_SKUS ->
                        showTooManyPremiumDialog()
                    else -> {}
                }
            }
        }
    }

    private fun showTooManyPremiumDialog() {
        AlertDialogFragment.newInstance(DIALOG_TOO_MANY_PREMIUM)
                .title(R.string.premium_suggest_tooManyPremium_title)
                .message(R.string.premium_suggest_tooManyPremium_message)
                .positiveButton(R.string.common_got_it)
                .show(thiz)
    }

    private fun showFailedDialog() {
        AlertDialogFragment.newInstance(DIALOG_FAILED)
                .title(R.string.premium_suggest_failed_title)
                .message(R.string.premium_suggest_failed_message)
                .positiveButton(R.string.common_got_it)
                .show(thiz)
    }


    private fun showSuccessDialog() {
        AlertDialogFragment.newInstance(DIALOG_SUCCESS)
                .view(R.layout.premium_suggest_success_dialog)
                .positiveButton(R.string.common_got_it)
                .show(thiz)
    }

    /**
     * Starts fetching the purchase info that setPurchaseFizInfo will receive.
     */
    override fun onDataLoaded() {
        mPremiumFizInterface?.initPurchaseInfo()
    }

    /**
     * Success finishes with RESULT_OK and too-many-premium with RESULT_CANCELED. DIALOG_FAILED has
     * no case, so the user stays on the screen and can try again.
     */
    override fun onDialogClickPositive(tag: Int, payload: Any?) {
        when (tag) {
            DIALOG_SUCCESS -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            DIALOG_TOO_MANY_PREMIUM -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onDialogClickNegative(tag: Int, payload: Any?) {
    }

    override fun onDialogClickListItem(tag: Int, which: Int, payload: Any?) {
    }

    /**
     * Releases the billing interface before the activity's own teardown.
     */
    override fun onDestroy() {
        mPremiumFizInterface?.onDestroy()
        super.onDestroy()
    }

    override fun setPurchaseResult(purchaseResult: PremiumFizPurchaseResult?) {
        // Loading is cleared before the result is checked, so it also ends on a null result.
        setLoading(false)
        if (purchaseResult != null) {
            when (purchaseResult) {
                PremiumFizPurchaseResult.SUCCESS -> {
                    // After a successful purchase, all cached data is marked stale before the
                    // success dialog is shown.
                    DataAccessFactory.getDataAccess().markEverythingAsStale()
                    showSuccessDialog()
                }
                PremiumFizPurchaseResult.GENERIC_FAILURE ->
                    showFailedDialog()
                // Only a message is shown here; no dialog opens, so the activity stays open.
                PremiumFizPurchaseResult.NEED_TO_WAIT ->
                    errorMessage(R.string.premium_successPurchaseDialog_text_pleaseWait)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after super, with the same CANCEL label and value as the close icon.
        AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW, DralaDexEvent.Action.ANDROID_TRIAL_FROM_PREMIUM, DralaDexEvent.Label.CANCEL, 0))
    }
}

/*
 * Shows a family's premium membership screen. It loads family, invitation, account-state,
 * logged-account and credit data through one cached request, then takes the Play Store owner, SKU,
 * token and billing period from the family's active premium credits. When the data is ready,
 * onDataLoaded draws overlapping member avatars, asks the purchase interface for prices, works out
 * the display mode again from the account state and credits, and lets showTexts fill titles,
 * descriptions and the positive button for that mode. Prices come separately through
 * setPurchaseFizInfo, which fills the yearly-switch card with savings figures; that card shows
 * only for a monthly Play Store subscription with a known SKU and token. A purchase outcome comes
 * back through setPurchaseResult, whose success or failure dialog sets the activity result on its
 * positive click.
 */
package com.draladex.app.premium.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.DralaDexEvent
import com.draladex.app.common.data.DataActivity
import com.draladex.app.premium.Features
import com.draladex.app.premium.Features.Feature
import com.draladex.app.premium.PremiumFizFactory
import com.draladex.app.premium.PremiumFizInfo
import com.draladex.app.premium.PremiumFizInterface
import com.draladex.app.premium.PremiumFizInterfaceCallback
import com.draladex.app.premium.PremiumFizPurchaseResult
import com.draladex.app.premium.info.PremiumInfoActivity.Mode
import com.draladex.app.premium.suggest.FeatureAdapter
import com.draladex.app.premium.suggest.PremiumFeatureActivity
import com.draladex.app.premium.telefonica.PremiumWebviewActivity
import com.draladex.app.webview.WebViewActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.customization.orange.manager.OrangeManager
import com.draladex.databinding.ActivityPremiumInfoWithSwitchPlanBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.FamilyUtil
import com.draladex.util.dialog.AlertDialogFragment
import com.draladex.util.dialog.AlertDialogListener
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.html.HtmlUtil
import com.draladex.util.ui.OnSingleClickListener
import com.draladex.util.launchPlaystoreResubscribe
import com.draladex.util.launchPlaystoreSubscriptionManagement
import com.draladex.view.extensions.dpToPx
import com.draladex.view.extensions.pxToDp
import com.draladex.view.extensions.setVerticalSpaceinDp
import com.draladex.widget.AvatarView
import com.dranero.fiz.api.account.AccountStateBean
import com.dranero.fiz.api.account.IAccount
import com.dranero.fiz.api.account.IInvitation
import com.dranero.fiz.api.auth.MovistarMemberStatusEnum
import com.dranero.fiz.api.billing.CreditPaymentTypeEnum
import com.dranero.fiz.api.billing.CreditStatusDetailEnum
import com.dranero.fiz.api.billing.CreditStatusEnum
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum
import com.dranero.fiz.api.billing.ICredit
import com.dranero.fiz.api.server.ExtendedFamilyBean
import com.dranero.fiz.core.future.IFutureCallback
import com.dranero.orange.OrangeOptionsEnum
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.Currency
import java.util.Date
import java.util.Locale

/**
 * Acts as its own purchase callback and dialog listener; most state below stays unset until the
 * load callback in onLoadData fills it, so any method reading the lateinit fields must run after
 * that callback.
 */
class PremiumInfoWithSwitchPlanActivity : DataActivity(), AlertDialogListener, PremiumFizInterfaceCallback, NewDialogUtil.DialogListener {
    /**
     * Null when the factory provides no purchase interface; every use goes through a safe call, so
     * activity init, price requests, purchases and teardown on the interface are then skipped.
     */
    private val mPremiumFizInterface: PremiumFizInterface? = PremiumFizFactory.get()
    /**
     * mAccountStateBean, mAllCredits, mFamily, mInvitationList and mLoggedAccount are assigned
     * together in the onLoadData callback, and mBinding in onInitViews; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mAccountStateBean: AccountStateBean
    private lateinit var mAllCredits: List<ICredit>
    private lateinit var mBinding: ActivityPremiumInfoWithSwitchPlanBinding
    private lateinit var mFamily: ExtendedFamilyBean
    private lateinit var mInvitationList: List<IInvitation>
    private lateinit var mLoggedAccount: IAccount
    /**
     * Starts from the intent extra in onInit and may be overwritten in onDataLoaded before
     * showTexts reads it; the positive button's click handler reads it again at click time.
     */
    private lateinit var mMode: Mode
    /**
     * Start date of the last Play Store credit in the sorted credit list; while it stays null no
     * member-since text is set.
     */
    private var creditDate: Date? = null
    /**
     * Set in onDataLoaded to a credit of the logged account whose payment type is SPRINT or
     * SPRINT_TRIAL.
     */
    private var mSprintCredit: ICredit? = null
    /**
     * SKU, token and billing period of the last active Play Store credit; all three must be set,
     * with a MONTHLY period, for the switch card to show and for startUpgradePlanToYearly to act.
     */
    private var playStorePaymentToken:String? =null
    private var playStoreSKU:String? =null
    private var playStoreTypeOfPeriod:CreditTypeOfPeriodEnum? =null
    /**
     * Account id of the owner of the last Play Store credit, used to name that owner when the
     * logged account is not the owner.
     */
    private var playstorePremiumOwnerMetaId:Long? =null
    /**
     * Becomes true once any active Play Store credit is owned by the logged account, and nothing
     * in this class sets it back to false.
     */
    private var isUserPlaystorePremiumOwner: Boolean =false
    /**
     * Days from today to the end date of a cancelled Play Store credit, computed in onDataLoaded
     * for Mode.PREMIUM_ON_NEEDS_RESTORE; negative when that end date has already passed.
     */
    private var premiumRemainingDays: Int =0
    private var mPremiumInfo: PremiumFizInfo?= null
    /**
     * Checked and cleared in onDataLoaded to decide whether a congratulation or error dialog
     * follows the data load.
     */
    private var premiumIsSubscribing: Boolean = false
    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        // Must run before any other view access, since every later method reaches views through
        // mBinding.
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.activity_premium_info_with_switch_plan)
        val recycler = mBinding.recycler
        // Nested scrolling is turned off so the feature list moves with the outer NestedScrollView
        // instead of scrolling on its own.
        recycler.isNestedScrollingEnabled = false

        mBinding.nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The scroll offset is turned into dp so the thresholds below do not depend on
                // screen density.
                var scrollDp = pxToDp(scrollY.toFloat()).toInt()

                // Over the first 240 dp of scroll the card's elevation falls linearly from 16 to 0
                // and its scale from 1 to 0.95; at 120 dp the elevation is 16 - 8 = 8 and the
                // scale 1 - 0.025 = 0.975.
                var cardElevation = 16 - convert(scrollDp, 0f..240f, 0f..16f)
                var scaleFactor = 1f - convert(scrollDp, 0f..240f, 0f..0.05f)
                // Past 240 dp the raw values keep moving (at 480 dp the scale would be 0.9 and the
                // elevation -16), so both are held at their end values here and on the elevation
                // line below.
                if(scaleFactor < 0.95f){
                    scaleFactor = 0.95f
                }
                mBinding.cardPremium.scaleY = scaleFactor
                mBinding.cardPremium.scaleX = scaleFactor
                mBinding.cardPremium.cardElevation = if(cardElevation >=0f)cardElevation else 0f
            }
        })
        // The list shows the entries of allPresentedFeature that also appear in Features.FEATURES,
        // in the companion list's order; featuresWithViewButton goes to the adapter as well, and
        // the click lambda opens the showcase screen for the tapped feature.
        mBinding.recycler.adapter = FeatureAdapter(
                allPresentedFeature.filter {
                    Features.FEATURES.contains(it)
                }, true, featuresWithViewButton) { feature ->
            startActivity(Intent(thiz, PremiumFeatureActivity::class.java).apply {
                putExtra(PremiumFeatureActivity.EXTRA_FEATURE_TO_SHOWCASE, feature)
                putExtra(PremiumFeatureActivity.EXTRA_FROM_PREMIUM_SCREEN, true)
            })
        }

        // Does nothing unless the current Play Store credit is monthly with a known SKU and token;
        // see startUpgradePlanToYearly.
        mBinding.btnSwitchPlan.setOnClickListener {
            startUpgradePlanToYearly()
        }

        mBinding.iconClose.setOnClickListener {
            // Tracks the same CANCEL event as onBackPressed, so closing by icon and by back are
            // counted alike.
            AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW, DralaDexEvent.Action.ANDROID_TRIAL_FROM_PREMIUM, DralaDexEvent.Label.CANCEL, 0))
            finish()
        }

        mBinding.recycler.run {
            layoutManager = LinearLayoutManager(thiz, LinearLayoutManager.VERTICAL, false)
            setVerticalSpaceinDp(8)
        }


    }

    /**
     * Scales number by the ratio of the two ranges' widths; only the widths are used, not the
     * starts, so this is a linear map between the ranges only when both start at zero, as in both
     * calls above. Example: 60 with 0..240 and 0..16 gives 60 / 240 * 16 = 4.
     */
    fun convert(number: Int, original: ClosedFloatingPointRange<Float>, target: ClosedFloatingPointRange<Float>) : Float{
        return (number / original.run { endInclusive - start } * (target.run { endInclusive - start }))
    }

    override fun onInitFragments(transaction: FragmentTransaction) {
        super.onInitFragments(transaction)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // A missing or null extra falls back to Mode.ALREADY_PREMIUM.
        mMode = intent.getSerializableExtra(PremiumInfoActivity.EXTRA_MODE) as Mode?
                ?: Mode.ALREADY_PREMIUM
        // Passes this activity both as the host and as the PremiumFizInterfaceCallback whose
        // methods it implements.
        mPremiumFizInterface?.onActivityInit(this, this)
    }

    override fun onLoadData(cacheControl: CacheControl) {
        // All five queries share one cache request, so they run together when doIt is called
        // below, and the callback reads every result at once.
        val cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        val extendedFamilies = dataAccess.getExtendedFamilyList(cacheRequest, cacheControl)
        val invitationList = dataAccess.getInvitationList(cacheRequest, cacheControl)
        val accountStateResult = dataAccess.getAccountState(cacheRequest, cacheControl)
        val loggedAccountResult = dataAccess.getLoggedAccount(cacheRequest, cacheControl)
        val multiFamilyManager = MultiFamilyManager.get()
        // Credits are fetched for the multi-family manager's current family scope.
        val creditList = dataAccess.getCreditList(cacheRequest, cacheControl, multiFamilyManager.getFamilyScope())
        val request = this
        // The callback gets a flag telling whether the data came from the network; a null flag
        // ends it with no change.
        cacheRequest.addCallback(object : IFutureCallback<Boolean> {
            override fun onResult(isNetwork: Boolean? ) {
                if (isNetwork == null) {
                    return
                }
                // request is this activity; the fields are set through it because this inside the
                // object expression refers to the callback.
                request.mInvitationList = invitationList.getCurrent()
                request.mAccountStateBean = accountStateResult.getCurrent()
                request.mAllCredits = creditList.getCurrent()
                request.mLoggedAccount = loggedAccountResult.getCurrent()
                // Picks the current family out of the extended family list; its premium state
                // lists the credit ids that grant premium.
                request.mFamily = FamilyUtil.getCurrentExtendedFamily(extendedFamilies.getCurrent())
                val premium = request.mFamily.state.premium

                // Keeps only active credits listed in the family's premium credit ids, ordered by
                // start date ascending and, for equal starts, by end date descending. Example: of
                // credits starting at times 1 and 3, the one starting at 3 comes last.
                var credits = request.mAllCredits.filter { credit -> premium.creditIds.contains(credit.metaId) && credit.creditStatus === CreditStatusEnum.ACTIVE }.sortedWith(compareBy<ICredit> { it.startDate }.thenByDescending { it.endDate })
                if (credits.isNotEmpty()) {

                    // Each Play Store credit overwrites the owner id, start date, SKU, token and
                    // period, so the values left at the end come from the last Play Store credit
                    // in that order, the one with the latest start.
                    for (credit in credits) {
                        if (credit.paymentType === CreditPaymentTypeEnum.GPLAYSTORE) {
                           // Ownership sticks: once any Play Store credit belongs to the logged
                           // account the flag stays true, even if a later credit has another
                           // owner.
                           if(credit.ownerId == mLoggedAccount.accountId){
                               isUserPlaystorePremiumOwner = true
                           }
                            playstorePremiumOwnerMetaId = credit.ownerId

                            creditDate = credit.startDate

                            if (credit.creditStatus === CreditStatusEnum.ACTIVE) {
                                playStoreSKU =  credit.paymentSKU
                                playStorePaymentToken = credit.paymentKey
                                playStoreTypeOfPeriod = credit.periodType
                            }
                        }
                    }
                    // When the data came from cache and the premium provider is not a member of
                    // the family, the callback returns without notifying; with network data
                    // notifyDataLoaded runs in either case.
                    if ((request.mFamily.getMember(request.mAccountStateBean.premium.accountIdOfPremiumProvider) == null) && !isNetwork) {
                        return
                    }
                    notifyDataLoaded()
                } else {
                    // With no active premium credit there is nothing to show, so the screen
                    // closes.
                    finish()
                    return
                }

            }

            // Load failures go to the base class handler.
            override fun onException(exception: Exception) {
                onLoadDataException(exception)
            }
        }
        )


        // Starts the shared request; the callback above runs with its results.
        cacheRequest.doIt()
    }

    /**
     * Requests a YEARLY purchase carrying the current monthly subscription's SKU and token; the
     * same three conditions control the switch card's visibility in onDataLoaded.
     */
    fun startUpgradePlanToYearly(){
        if(playStoreSKU != null && playStorePaymentToken != null && playStoreTypeOfPeriod == CreditTypeOfPeriodEnum.MONTHLY){
            mPremiumFizInterface?.startPurchase(REQUEST_PURCHASE,CreditTypeOfPeriodEnum.YEARLY,playStoreSKU,playStorePaymentToken)
        }
    }
    /**
     * Takes price info from the purchase interface and fills the switch card; it writes through
     * mBinding, so it must arrive after onInitViews.
     */
    override fun setPurchaseFizInfo(info: PremiumFizInfo){
        mPremiumInfo = info

        val yearlyPrice = mPremiumInfo?.yearlyPriceAmountMicros?.toLong()
        val monthlyPrice = mPremiumInfo?.monthlyPriceAmountMicros?.toLong()
        if(yearlyPrice != null && monthlyPrice != null){
            if(yearlyPrice >= 0.0 && monthlyPrice >= 0.0){
                // The saving is the yearly price's discount on twelve monthly payments, in
                // percent. Example: monthly 4990000 and yearly 47990000 micros give (59880000 -
                // 47990000) / 59880000 * 100 ≈ 19.86.
                var percentageSave = (((12 * monthlyPrice) - yearlyPrice) / (12 * monthlyPrice).toDouble()) * 100
                mBinding.floatingActionButton.text = this.getString(R.string.premium_save_xx_percent, percentageSave)
                mBinding.txtPremiumSwitchSubTitle.text = getString(R.string.premium_switchplan_subtitle, percentageSave)
            }
        }

        if(mPremiumInfo?.yearlyPrice != null) {
            var currency: Currency? = null
            // Without a monthly currency code, the device locale's currency supplies the symbol.
            if (mPremiumInfo?.monthlyCurrencyCode == null) {
                currency = Currency.getInstance(Locale.getDefault())
            } else {
                currency = Currency.getInstance(mPremiumInfo?.monthlyCurrencyCode)
            }
            val currencySymbol = currency?.symbol
            // The undiscounted yearly cost is the monthly micros divided by 1000000 and multiplied
            // by 12, so 4990000 gives 59.88; the not-null assertion requires monthly micros
            // whenever yearlyPrice is present.
            mBinding.priceNoSave.text = HtmlUtil.fromHtml(thiz, getString(R.string.currency_price, currencySymbol, ((mPremiumInfo?.monthlyPriceAmountMicros?.toFloat()!!/ 1000000f) * 12f)))

            // The formatted yearly price string from the purchase info is shown as it is.
            mBinding.priceSave.text = mPremiumInfo?.yearlyPrice

            mPremiumInfo?.yearlyPriceAmountMicros?.toFloat()?.let {
                // Monthly equivalent of the yearly price: 47990000 micros gives 47.99 / 12 ≈ 4.00.
                mBinding.txtThatsOnly.text = this.getString(R.string.month_to_year_saving, currencySymbol, ((it / 1000000f) / 12f))
            }
        }

    }

    /**
     * Fills the texts and positive button for mMode; called from onDataLoaded after the mode has
     * been settled and the loaded fields are set.
     */
    fun showTexts() {
        // The local copy lets the null check smart-cast the mutable field.
        val creditDate = creditDate
        if (creditDate != null) {
            // The flags drop the day of the month and force the year into the member-since text.
            mBinding.txtMembersSince.text = getString(R.string.members_since, DateUtils.formatDateTime(thiz, creditDate.time, DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR))
        }
        // The handler reads mMode at click time. Owners in PREMIUM_ON_HOLD or ALREADY_PREMIUM go
        // to Play Store subscription management, owners in PREMIUM_ON_NEEDS_RESTORE go to
        // resubscribe with the stored SKU, and non-owners in those modes just close the screen.
        mBinding.btnPositive.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (mMode === Mode.PREMIUM_ON_HOLD || mMode === Mode.ALREADY_PREMIUM) {
                    if (isUserPlaystorePremiumOwner) {
                        launchPlaystoreSubscriptionManagement(thiz)
                    } else {
                        finish()
                    }
                } else if (mMode === Mode.PREMIUM_ON_NEEDS_RESTORE) {
                    if (isUserPlaystorePremiumOwner) {
                        // playStoreSKU is asserted non-null; it is assigned in the same credit
                        // loop that set the owner flag.
                        launchPlaystoreResubscribe(thiz, playStoreSKU!!)
                    } else {
                        finish()
                    }
                } else if (mMode === Mode.FAMILYPLACE_NOT_PREMIUM || mMode === Mode.FAMILYPLACE_ONLY_OPEN_CAN_BE_PREMIUM) {
                    // nothing to do for these modes
                } else if (mMode === Mode.FAMILYLIFE_NOT_PREMIUM) {
                    val intent = Intent(thiz, PremiumWebviewActivity::class.java)
                    // FLAG_ACTIVITY_FORWARD_RESULT passes any result expected from this activity
                    // on to the started activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    startActivity(intent)
                } else {
                    finish()
                }
            }
        })
        // The secondary button is reset to a no-op and hidden by default; only
        // Mode.FAMILYPLACE_NOT_PREMIUM shows it again.
        mBinding.btnSecondary.setOnClickListener { }
        mBinding.btnSecondary.visibility = View.GONE
        // title & description
        if (mMode === Mode.ALREADY_PREMIUM) {
            // Non-owners see the premium provider's first name, which requires that provider to be
            // a member of mFamily.
            val premiumProviderName = if (isUserPlaystorePremiumOwner) {
                getString(R.string.common_you)
            } else {
                mFamily.getMember(mAccountStateBean.premium.accountIdOfPremiumProvider).firstName
            }
            mBinding.txtTitle.text = HtmlUtil.fromHtml(thiz, R.string.premium_info_with_switch_title_alreadyPremium, premiumProviderName)
            mBinding.txtDescription.text = getString(R.string.enjoy_premium_description)
            mBinding.txtDescription.visibility = View.VISIBLE
            mBinding.btnPositive.visibility = View.VISIBLE
            mBinding.btnPositive.setText(if (isUserPlaystorePremiumOwner) R.string.premium_manage_subscription else R.string.common_got_it)
        } else if (mMode === Mode.FAMILYPLACE_WELCOME_PREMIUM) {
            // In the welcome mode the title depends on whether the popup type is BUNDLED or
            // SUBSCRIBED and on whether the logged account is the provider; any other popup type
            // leaves the title as it was.
            if (OrangeOptionsEnum.BUNDLED === mAccountStateBean.premium.orangePremiumPopupType) {
                if (mLoggedAccount.accountId == mAccountStateBean.premium.accountIdOfPremiumProvider) {
                    mBinding.txtTitle.text = HtmlUtil.fromHtml(thiz, R.string.premium_title_orange_bundled_owner)
                } else {
                    mBinding.txtTitle.text = HtmlUtil.fromHtml(thiz, R.string.premium_title_orange_bundled,
                            mFamily.getMember(mAccountStateBean.premium.accountIdOfPremiumProvider).firstName)
                }
                mBinding.txtFeaturesFooter.visibility = View.VISIBLE
                mBinding.txtFeaturesFooter.gravity = Gravity.CENTER
                mBinding.txtFeaturesFooter.setText(R.string.premium_footer_orange_premium)
            } else if (OrangeOptionsEnum.SUBSCRIBED === mAccountStateBean.premium.orangePremiumPopupType) {
                if (mLoggedAccount.accountId == mAccountStateBean.premium.accountIdOfPremiumProvider) {
                    mBinding.txtTitle.text = HtmlUtil.fromHtml(thiz, R.string.premium_title_orange_subscribed_owner)
                } else {
                    mBinding.txtTitle.text = HtmlUtil.fromHtml(thiz, R.string.premium_title_orange_subscribed,
                            mFamily.getMember(mAccountStateBean.premium.accountIdOfPremiumProvider).firstName)
                }
                mBinding.txtFeaturesFooter.visibility = View.GONE
            }
            mBinding.btnPositive.visibility = View.GONE
            mBinding.txtSubfeatureListTitle.setText(R.string.premium_header_orange)
            mBinding.txtSubfeatureListTitle.visibility = View.VISIBLE
            mBinding.txtDescription.visibility = View.GONE
        } else if (mMode === Mode.PREMIUM_ON_HOLD) {
            mBinding.txtTitle.setText(R.string.premium_onhold_dialog_title)
            mBinding.btnPositive.visibility = View.VISIBLE
            // For a non-owner, the description names the Play Store credit's owner, looked up by
            // playstorePremiumOwnerMetaId.
            if (isUserPlaystorePremiumOwner) {
                mBinding.txtDescription.setText(R.string.premium_onhold_dialog_description)
                mBinding.btnPositive.setText(R.string.premium_manage_subscription)
            } else {
                mBinding.btnPositive.setText(R.string.common_got_it)
                mBinding.txtDescription.text = getString(R.string.premium_onhold_dialog_description_not_owner, mFamily.getMember(playstorePremiumOwnerMetaId).firstName)
            }
        } else if (mMode === Mode.PREMIUM_ON_NEEDS_RESTORE) {
            mBinding.txtTitle.text = getString(R.string.premium_restore_dialog_title, getString(R.string.applicationName))
            mBinding.btnPositive.visibility = View.VISIBLE
            if (isUserPlaystorePremiumOwner) {
                // premiumRemainingDays was computed in onDataLoaded from the cancelled credit's
                // end date.
                mBinding.txtDescription.text = getString(R.string.premium_restore_dialog_description, premiumRemainingDays)
                mBinding.btnPositive.setText(R.string.premium_restore_dialog_resubscribe)
            } else {
                mBinding.btnPositive.setText(R.string.common_got_it)
                mBinding.txtDescription.text = getString(R.string.premium_restore_dialog_description_not_owner, premiumRemainingDays, mFamily.getMember(playstorePremiumOwnerMetaId).firstName)
            }
        } else if (mMode === Mode.FAMILYPLACE_NOT_PREMIUM) {
            // The client texts and the secondary button are used when OrangeManager.isSimOrange is
            // false or mAccountStateBean.orangeState is set; otherwise the no-auth texts are used.
            if (!OrangeManager.get().isSimOrange(thiz) || mAccountStateBean.orangeState != null) {
                mBinding.txtTitle.setText(R.string.premium_title_orange_not_orange)
                mBinding.txtDescription.setText(R.string.premium_desc_orange_not_orange)
                mBinding.btnPositive.setText(R.string.premium_btn_orange_client_open)
                mBinding.btnSecondary.setText(R.string.premium_btn_orange_client_mobile)
                mBinding.btnSecondary.visibility = View.VISIBLE
            } else {
                mBinding.txtTitle.setText(R.string.premium_title_orange_not_premium_noauth)
                mBinding.txtDescription.text = HtmlUtil.fromHtml(thiz, R.string.premium_desc_orange_not_premium_noauth)
                mBinding.btnPositive.setText(R.string.premium_btnPositive_orange_sidentifier)
            }
            mBinding.txtDescription.visibility = View.VISIBLE
            mBinding.btnPositive.visibility = View.VISIBLE
            mBinding.txtSubfeatureListTitle.visibility = View.GONE
            mBinding.txtFeaturesFooter.visibility = View.VISIBLE
        } else if (mMode === Mode.FAMILYPLACE_ONLY_OPEN_CAN_BE_PREMIUM) {
            mBinding.txtTitle.text = HtmlUtil.fromHtml(thiz, R.string.premium_info_title_onlyOpenCanBePremium)
            mBinding.btnPositive.visibility = View.VISIBLE
            mBinding.txtDescription.visibility = View.VISIBLE
            mBinding.txtDescription.text = HtmlUtil.fromHtml(thiz, R.string.premium_info_decription_onlyOpenCanBePremium)
            mBinding.btnPositive.setText(R.string.premium_btnPositive_orange_sidentifier)
            mBinding.txtFeaturesFooter.visibility = View.VISIBLE
        } else if (mMode === Mode.FAMILYLIFE_NOT_PREMIUM) {
            mBinding.txtTitle.text = HtmlUtil.fromHtml(thiz, R.string.familylife_premium_info_title)
            mBinding.btnPositive.visibility = View.VISIBLE
            mBinding.txtDescription.visibility = View.GONE
            mBinding.btnPositive.setText(R.string.familylife_premium_more_info)
        } else if (mMode === Mode.PROXIMUSFAMILY_NOT_PREMIUM) {
            mBinding.txtTitle.text = HtmlUtil.fromHtml(thiz, getString(R.string.app_name_premium_info_title, getString(R.string.applicationName)))
            mBinding.btnPositive.visibility = View.VISIBLE
            mBinding.txtDescription.visibility = View.VISIBLE
            mBinding.txtDescription.setText(R.string.premium_info_description)
            mBinding.btnPositive.setText(R.string.premium_more_info)
            // This mode replaces the dispatching click handler set above, so here the button opens
            // the web shop instead.
            mBinding.btnPositive.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    openProximusWebShop()
                }

            })
            // LinkMovementMethod makes the links in the legal footer HTML clickable.
            mBinding.txtFeaturesFooter.movementMethod = LinkMovementMethod.getInstance()
            mBinding.txtFeaturesFooter.text = HtmlUtil.fromHtml(thiz, R.string.premium_footer_legal_info)
            mBinding.txtFeaturesFooter.visibility = View.VISIBLE
        } else {
            // Modes without their own branch get the generic title and an OK button, whose click
            // reaches the finishing else branch of the handler above.
            mBinding.txtTitle.text = HtmlUtil.fromHtml(thiz, getString(R.string.app_name_premium_info_title, getString(R.string.applicationName)))
            mBinding.btnPositive.visibility = View.VISIBLE
            mBinding.txtDescription.visibility = View.GONE
            mBinding.btnPositive.setText(R.string.common_ok)
        }
    }
    /**
     * Opens the web view on the URL from the url_proximus_familylife string resource, with the app
     * name as title.
     */
    private fun openProximusWebShop() {
        val intent = Intent(thiz, WebViewActivity::class.java)
        intent.data = Uri.parse(getString(R.string.url_proximus_familylife))
        intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.applicationName))
        startActivity(intent)
    }

    /**
     * DIALOG_TOO_MANY_PREMIUM closes the screen with RESULT_CANCELED and DIALOG_SUCCESS with
     * RESULT_OK; any other tag, such as DIALOG_FAILED, leaves the activity open.
     */
    override fun onDialogClickPositive(tag: Int, payload: Any?) {
        when (tag) {
            DIALOG_TOO_MANY_PREMIUM -> {
                setResult(RESULT_CANCELED)
                finish()
            }
            DIALOG_SUCCESS -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * The remaining dialog callbacks are required by the two listener interfaces and do nothing
     * here.
     */
    override fun onDialogClickNegative(tag: Int, payload: Any?) {

    }

    override fun onDialogClickListItem(tag: Int, index: Int, payload: Any?) {
    }

    override fun onDismiss() {
    }

    override fun onNegativeButtonClick() {
    }

    override fun onPositiveButtonClick() {
    }

    override fun onPositiveButtonClick(selectedAvatarURL: String?) {
    }

    override fun onPositiveButtonClick(input1: String?, input2: String?) {
    }

    override fun onDestroy() {
        // The purchase interface is told of the teardown before the base class runs its own.
        mPremiumFizInterface?.onDestroy()
        super.onDestroy()
    }

    /**
     * The loading state is cleared first whatever the outcome; a null or unlisted result changes
     * nothing else.
     */
    override fun setPurchaseResult(result: PremiumFizPurchaseResult?) {
        setLoading(false)
        when (result) {
            PremiumFizPurchaseResult.SUCCESS -> {
                // After a purchase every cached entry is marked stale, so later loads fetch the
                // new premium state instead of cached data.
                DataAccessFactory.getDataAccess().markEverythingAsStale()
                showSuccessDialog()
            }
            PremiumFizPurchaseResult.GENERIC_FAILURE -> showFailedDialog()
            PremiumFizPurchaseResult.NEED_TO_WAIT -> errorMessage(R.string.premium_successPurchaseDialog_text_pleaseWait)
            else -> {
            }
        }
    }

    private fun showTooManyPremiumDialog() {
        AlertDialogFragment.newInstance(DIALOG_TOO_MANY_PREMIUM).title(R.string.premium_suggest_tooManyPremium_title).message(R.string.premium_suggest_tooManyPremium_message).positiveButton(R.string.common_got_it).show(thiz)
    }

    private fun showFailedDialog() {
        AlertDialogFragment.newInstance(DIALOG_FAILED).title(R.string.premium_suggest_failed_title).message(R.string.premium_suggest_failed_message).positiveButton(R.string.common_got_it).show(thiz)
    }

    private fun showSuccessDialog() {
        // The success dialog uses a custom layout; its positive click ends the screen with
        // RESULT_OK.
        AlertDialogFragment.newInstance(DIALOG_SUCCESS).view(R.layout.premium_suggest_success_dialog).positiveButton(R.string.common_got_it).show(thiz)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The cancel event is tracked after the default back handling has run.
        AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW, DralaDexEvent.Action.ANDROID_TRIAL_FROM_PREMIUM, DralaDexEvent.Label.CANCEL, 0))
    }

    override fun onDataLoaded() {
        // Asks the purchase interface for price info, which this activity accepts through
        // setPurchaseFizInfo.
        mPremiumFizInterface?.initPurchaseInfo()

        // i is 1 only for the first avatar, so every later avatar gets a -8 dp start margin and
        // overlaps the one before it.
        var i = 1
        var index = 0
        // Elevation counts down from the member count, so earlier avatars sit above later ones;
        // with 3 members they get 3, 2 and 1.
        var zIndex: Float = mFamily.extendedFamilyMembers.size.toFloat()
        // Cleared first so a repeated load does not add a second row of avatars.
        mBinding.conMember.removeAllViews()
        for (member in mFamily.extendedFamilyMembers) {
            val memberView = layoutInflater.inflate(R.layout.common_member_selector_list_item_premiumcard, mBinding.conMember, false)
            memberView.elevation = zIndex--
            val vieAvatar = memberView.findViewById<AvatarView>(R.id.vieAvatar)
            vieAvatar.fill(member)
            val lp = LinearLayout.LayoutParams(dpToPx(32).toInt(), dpToPx(32).toInt())

            if (i == 0) {
                lp.marginStart = dpToPx(-8).toInt()
            }
            memberView.layoutParams = lp
            // With more than five members, the fifth avatar carries an overflow label and the loop
            // stops. With 8 members it reads +4, counting the fifth member and the three not
            // drawn. Exactly five members are all drawn without a label.
            if(index == 4 && mFamily.extendedFamilyMembers.size > 5){
                val membersOverflow:TextView = memberView.findViewById(R.id.membersOverflow)
                membersOverflow.visibility = View.VISIBLE
                membersOverflow.setText("+"+(mFamily.extendedFamilyMembers.size - 4))
                mBinding.conMember.addView(memberView)
                break
            }
            mBinding.conMember.addView(memberView)
            index++
            i = 0
        }

        // The account counts as premium if any of these four account-state flags says so.
        val isPremium: Boolean = (mAccountStateBean.premium.isFWPremiumPopup || mAccountStateBean.premium.isOrangePremiumPopup ||
                mAccountStateBean.premium.movistarMemberStatus === MovistarMemberStatusEnum.MOVISTAR_ADMIN_GEOLOC_PREMIUM ||
                mAccountStateBean.premium.isDTelecomPremium)

        // The flag is cleared before the dialog so it shows once per subscription attempt,
        // congratulating when premium and offering the error dialog otherwise.
        if (premiumIsSubscribing) {
            premiumIsSubscribing = false
            if (isPremium) {
                NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER)
                        .cover(R.drawable.premium_congratulations_dialog_top)
                        .title(R.string.premium_dialog_title_orange_congrats)
                        .message(getString(R.string.orange_wall_lifecycle_premiumAcquired_subscribed, mFamily.getMember(mAccountStateBean.premium.accountIdOfPremiumProvider).firstName, getString(R.string.applicationName)))
                        .setDialogListener(this)
                        .positiveButton(getString(R.string.common_ok))
                        .positiveIsCritical(false)
                        .setDialogListener(object : NewDialogUtil.DialogListener {
                            override fun onPositiveButtonClick(selectedAvatarURL: String?) {

                            }

                            override fun onPositiveButtonClick(input1: String?, input2: String?) {
                            }

                            override fun onPositiveButtonClick() {
                            }

                            override fun onNegativeButtonClick() {
                            }

                            override fun onDismiss() {

                            }
                        }).show(thiz)
            } else {
                NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER)
                        .cover(R.drawable.premium_error_dialog_top)
                        .title(R.string.premium_dialog_title_orange_error)
                        .message(R.string.premium_dialog_desc_orange_error)
                        .setDialogListener(this)
                        .negativeButton(getString(R.string.common_later).uppercase(Locale.getDefault()))
                        .positiveButton(getString(R.string.premium_dialog_orange_error_goto_orange))
                        .positiveIsCritical(false)
                        .setDialogListener(object : NewDialogUtil.DialogListener {
                            override fun onPositiveButtonClick(selectedAvatarURL: String?) {
                            }

                            override fun onPositiveButtonClick(input1: String?, input2: String?) {
                            }

                            override fun onPositiveButtonClick() {

                            }

                            override fun onNegativeButtonClick() {
                            }

                            override fun onDismiss() {
                            }

                        }).show(thiz)
            }
        }

        // The intent's mode is replaced by ALREADY_PREMIUM whenever the account state is premium,
        // and then by PREMIUM_ON_NEEDS_RESTORE if an active Play Store credit is cancelled; the
        // first such credit decides.
        if (isPremium) {
            mMode = Mode.ALREADY_PREMIUM
            val credits = mAllCredits.filter { credit ->
                mFamily.state.premium.creditIds.contains(credit.metaId) && credit.creditStatus == CreditStatusEnum.ACTIVE
            }
            for (credit in credits) {
                if (credit.paymentType == CreditPaymentTypeEnum.GPLAYSTORE) {
                    if (credit.creditStatusDetail == CreditStatusDetailEnum.CANCELLED) {
                        mMode = Mode.PREMIUM_ON_NEEDS_RESTORE
                        // Both instants become local dates in the system zone so the difference
                        // counts calendar days; today the 10th and an end date on the 25th give
                        // 15.
                        val date1 = Date().toInstant()
                                .atZone(ZoneId.systemDefault())
                                .toLocalDate()


                        val date2 =  credit.endDate.toInstant()
                                .atZone(ZoneId.systemDefault())
                                .toLocalDate()

                        premiumRemainingDays = ChronoUnit.DAYS.between(date1, date2).toInt()
                        break
                    }
                }
            }
        } else {
            // Without premium, an active Play Store credit on hold switches the mode to
            // PREMIUM_ON_HOLD; otherwise the intent's mode stays.
            val credits = mAllCredits.filter { credit -> mFamily.state.premium.creditIds.contains(credit.metaId) && credit.creditStatus == CreditStatusEnum.ACTIVE }
            for (credit in credits) {
                if(credit.paymentType == CreditPaymentTypeEnum.GPLAYSTORE) {
                    if (credit.creditStatusDetail == CreditStatusDetailEnum.ON_HOLD) {
                        mMode = Mode.PREMIUM_ON_HOLD
                        break
                    }
                }
            }
        }

        val premium = mAccountStateBean.premium
        // Walks the account state's credits for each premium credit id; the last SPRINT or
        // SPRINT_TRIAL credit owned by the logged account ends up in mSprintCredit.
        for (metaId in premium.creditIds) {
            for (credit in mAccountStateBean.credits) {
                if (credit.metaId == metaId) {
                    val ownerMetaId = credit.ownerId
                    if (ownerMetaId == mLoggedAccount.accountId) {
                        if (credit.paymentType == CreditPaymentTypeEnum.SPRINT
                                || credit.paymentType == CreditPaymentTypeEnum.SPRINT_TRIAL) {
                            mSprintCredit = credit
                        }
                    }
                }
                if (credit.paymentType == CreditPaymentTypeEnum.SPRINT) {
                    val status = credit.paymentStatus
                    if (status != null) {
                        status.toInt()
                    }
                }
            }
        }

        // Runs only after the mode is settled, because every text and button depends on it.
        showTexts()


        // Uses the same conditions as startUpgradePlanToYearly, so the switch card appears only
        // when its button can start a purchase.
        if(playStoreSKU != null && playStorePaymentToken != null && playStoreTypeOfPeriod == CreditTypeOfPeriodEnum.MONTHLY ){
            mBinding.cardPremiumSwitch.visibility = View.VISIBLE
            mBinding.separatorPremiumSwitch.visibility = View.VISIBLE
            mBinding.txtPremiumSwitchTitle.visibility = View.VISIBLE
            mBinding.txtPremiumSwitchSubTitle.visibility = View.VISIBLE
        } else {
            mBinding.cardPremiumSwitch.visibility = View.GONE
            mBinding.separatorPremiumSwitch.visibility = View.GONE
            mBinding.txtPremiumSwitchTitle.visibility = View.GONE
            mBinding.txtPremiumSwitchSubTitle.visibility = View.GONE
        }
    }

    companion object {
        /**
         * REQUEST_PURCHASE shares the value 0 with DIALOG_SUCCESS; one is a purchase request code
         * and the other a dialog tag, so they never meet.
         */
        private const val REQUEST_PURCHASE: Int = 0
        private const val DIALOG_SUCCESS: Int = 0
        private const val DIALOG_TOO_MANY_PREMIUM: Int = 1
        private const val DIALOG_FAILED: Int = 2


        /**
         * The subset of presented features passed to the adapter as having a view button.
         */
        private val featuresWithViewButton: ArrayList<Feature> = arrayListOf(
                Feature.MEAL_PLANNER,
                Feature.TIMETABLE,
                Feature.REPEATING_TASKS,
                Feature.GOOGLE_CALENDAR,
                Feature.RECIPE_BOX,
                Feature.GEOTRACKING
        )

        /**
         * The order of this list sets the order of rows; entries not in Features.FEATURES are
         * dropped in onInitViews.
         */
        private val allPresentedFeature: ArrayList<Feature> = arrayListOf(
                Feature.MEAL_PLANNER,
                Feature.TIMETABLE,
                Feature.REPEATING_TASKS,
                Feature.GOOGLE_CALENDAR,
                Feature.RECIPE_BOX,
                Feature.GEOTRACKING,
                Feature.DASHBOARD_TILES,
                Feature.STORAGE,
                Feature.VIDEO_AUDIO
        )
    }
}

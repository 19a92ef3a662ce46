/*
 * Connects the app's premium subscription screen to Google Play Billing. It fetches the monthly
 * and yearly product ids from the backend, looks up their store prices through a lazily built
 * BillingClient, launches purchase and upgrade flows, and sends each purchased token to the server
 * before acknowledging it with Play. Connection state is shared under mServiceConnectLock:
 * connectAsync starts an attempt, waitForServiceConnected blocks a worker thread until it
 * resolves, and mBillingClientStateListener records the outcome and retries. A retry counter kept
 * in app preferences makes a later onActivityInit query purchases again while any purchase may
 * still need acknowledgement. onActivityInit must run first because it creates the activity
 * provider and billing holder every other method uses; initPurchaseInfo then loads prices, and
 * results reach the UI through mCallback.
 */
package com.draladex.app.premium;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.StringUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.billing.CreditPaymentTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.billing.ICreditApiFutured;
import com.dranero.fiz.api.billing.SubscriptionTicketBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Inapp billing with the declarative subscription library
 *
 */
public class GooglePlayPremiumInterface implements PremiumFizInterface {

    /**
     * Created in onActivityInit and emptied by onDestroy; its BillingClient is built only on first
     * use, while the activity is still alive.
     */
    private BillingClientHolder mBillingClient;

    /**
     * Receives price info and purchase results. Each call to it in this class goes through
     * postOnUIThread, so it runs on the UI thread and is skipped once the activity has gone.
     */
    private PremiumFizInterfaceCallback mCallback;

    /**
     * Product id returned by the backend's getFreeSku for the monthly period, or null when the
     * backend has none; used to build the SKU query and to match the returned details.
     */
    private String mIabMonthlySubscriptionId;

    /**
     * Yearly counterpart of mIabMonthlySubscriptionId; a null value still lets the monthly price
     * load.
     */
    private String mIabYearlySubscriptionId;

    /**
     * Monthly & Yearly subscription Ticket.<br />
     * Yearly might not be available.
     */
    private SkuDetails mMonthlySubscriptionSkuDetail;

    /**
     * Set only when querySkuDetailsAsync returns details whose sku equals
     * mIabYearlySubscriptionId; otherwise it stays null and startPurchase passes that null to
     * setSkuDetails.
     */
    private SkuDetails mYearlySubscriptionSkuDetail;

    /**
     * Set when the details list contains the reserved test product id android.test.purchased.
     */
    private SkuDetails mTestSubscriptionSkuDetail;

    /**
     * Null while loading
     */
    private PremiumFizInfo mPremiumInfo;

    /**
     * When true, the next successful billing connection runs performQueryPurchase. It is cleared
     * by performQueryPurchase itself and by setQuerySubscriptionFlag(false), and it is read
     * without the lock.
     */
    public boolean mCallPremiumQueryRefresh = true;

    /**
     * Are we connected
     */
    private boolean mServiceConnected = false;
    /**
     * 0=no waiting, 1=first try... max=3
     */
    private int mServiceConnectingTryNumber = 0;
    /**
     * Guards mServiceConnected and mServiceConnectingTryNumber. It is also the monitor that
     * waitForServiceConnected waits on and that the state listener wakes with notifyAll.
     */
    private final Object mServiceConnectLock = new Object();

    /**
     * Nothing is done at application start; all setup happens per activity in onActivityInit.
     */
    @Override
    public void onApplicationStart(Application app) {

    }

    /**
     * Provides the parent activity as long as it is still alive
     */
    private SProvider<BaseActivity> mParentActivity;

    /**
     * Must be called before any other method, since mParentActivity, mCallback and mBillingClient
     * are all set here and later calls dereference them.
     */
    @Override
    public void onActivityInit(BaseActivity aParentActivity, PremiumFizInterfaceCallback aCallback) {
        // The provider hands out the activity only while it reports itself alive, and logs and
        // returns null otherwise, so every caller must handle null.
        mParentActivity = new SProvider<BaseActivity>() {
            private BaseActivity activity = aParentActivity;

            @Override
            public BaseActivity get() {
                if (activity == null) {
                    Log.e(new FizRuntimeException(), "Cannot execute this, activity is no more...");
                    return null;
                }
                // Once the activity is found dead the reference is dropped, so every later get()
                // returns null through the first branch.
                if (!activity.isStillALive()) {
                    activity = null;
                    Log.e(new FizRuntimeException(), "Cannot execute this, activity is no alive...");
                    return null;
                }
                return activity;
            }
        };
        mCallback = aCallback;
        // The same listener instance serves both purchase updates pushed by the client and the
        // results of performQueryPurchase, so both go through one handling path.
        mBillingClient = new BillingClientHolder(mParentActivity, purchasesUpdatedListener);
        // Builds the client now, while the activity is known to be alive; later getBillingClient
        // calls made after the activity dies would return null instead.
        mBillingClient.getBillingClient(); // init before method call
        // Because run() is called rather than start(), the body executes on the calling thread
        // before onActivityInit returns.
        new Thread(() -> {
            // a positive retry counter means a purchase may still be waiting for acknowledgement
            final Integer inappPurchaseRetryFlag = AppPrefsHelper.get(aParentActivity).getPrefInappPurchaseRetryFlag();
            if ((inappPurchaseRetryFlag != null) && (inappPurchaseRetryFlag > 0)) {
                setQuerySubscriptionFlag(true);
            }
        }).run();
    }

    /**
     * With true, purchases are queried at once if connected; otherwise the flag is left set and a
     * connection is started, so onBillingSetupFinished does the query. False only clears the flag.
     */
    public void setQuerySubscriptionFlag(boolean status) {
        if (status) {
            if (isBillingServiceConnected()) {
                Log.i("querying purchases because service is already connected");
                mCallPremiumQueryRefresh = true;
                performQueryPurchase();
            } else {
                Log.i("setting pu flag mCallPremiumQueryRefresh and try to connect to billing service");
                mCallPremiumQueryRefresh = true;
                connectAsync();
            }
        } else {
            Log.i("clear subscription refresh flag");
            mCallPremiumQueryRefresh = false;
        }
    }

    /**
     * Synchronously queries owned subscriptions and feeds the result to purchasesUpdatedListener,
     * so purchases from earlier sessions that still need acknowledgement are handled like new
     * ones. It returns silently when no client can be built.
     */
    private void performQueryPurchase() {
        Log.i("Calling query purchase to refresh purchases");
        BillingClient oneTimeBillingClient = this.mBillingClient.getBillingClient();
        if (oneTimeBillingClient == null) {
            return;
        }
        Purchase.PurchasesResult result = oneTimeBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        Log.i("Result query purchase to refresh purchases is status=" + result.getBillingResult().getResponseCode() + " debug=" + result.getBillingResult()
                                                                                                                                          .getDebugMessage() + " and purchase list is" + result.getPurchasesList());
        // Cleared before dispatching, so later reconnections do not query again unless the flag is
        // set anew.
        mCallPremiumQueryRefresh = false;
        purchasesUpdatedListener.onPurchasesUpdated(result.getBillingResult(), result.getPurchasesList());
    }

    /**
     * @return true if ok, you can now fire requests
     */
    private boolean waitForServiceConnected() {
        // Blocks the calling thread until connected. It starts at most one attempt of its own, and
        // it returns false once the try counter falls back to 0 after that attempt without a
        // connection.
        Log.i("waiting for billing service connection");
        // Set to true just before this thread's own startConnection, which lets the loop tell
        // "nothing started yet" from "our attempt and its retries have all failed".
        AtomicBoolean alreadyTriedOnce = new AtomicBoolean(false); // this will always be true before calling wait(), so the wait will be interrupted only when something happen like a connection success / fail
        synchronized (mServiceConnectLock) {
            while (!mServiceConnected) {
                // A counter above 0 means an attempt from any thread is already running, so this
                // thread only waits for it instead of starting another.
                if (mServiceConnectingTryNumber == 0) {
                    if (alreadyTriedOnce.get()) {
                        // cannot connect
                        Log.i("Billing connection failed, waiting is over");
                        return false;
                    }
                    BillingClient oneTimeBillingClient = this.mBillingClient.getBillingClient();
                    if (oneTimeBillingClient == null) {
                        return false;
                    }
                    alreadyTriedOnce.set(true);
                    mServiceConnectingTryNumber = 1;
                    // Example trace: the counter goes 1, then the listener's failure retries take
                    // it to 2 and 3, and the fourth failure sets it to 0, so this loop sees 0 and
                    // returns false after four attempts in all.
                    oneTimeBillingClient.startConnection(mBillingClientStateListener);
                }
                try {
                    // The 500 ms timeout makes the loop recheck state even without a notify. An
                    // interrupt is swallowed and the loop simply continues.
                    mServiceConnectLock.wait(500);
                } catch (InterruptedException ignored) {
                }
            }
        }
        Log.i("Billing connection successful, waiting is over");
        return true;
    }

    /**
     * Starts a connection only when none is established or in progress, and returns without
     * waiting for the outcome.
     */
    private void connectAsync() {
        synchronized (mServiceConnectLock) {
            if (!mServiceConnected && mServiceConnectingTryNumber == 0) {
                Log.i("Launching billing connection async'");
                mServiceConnectingTryNumber = 1;
                BillingClient oneTimeBillingClient = this.mBillingClient.getBillingClient();
                if (oneTimeBillingClient == null) {
                    return;
                }
                oneTimeBillingClient.startConnection(mBillingClientStateListener);
            }
        }
    }

    /**
     * Read under the lock so a value set by the listener's thread is seen by worker threads.
     */
    private boolean isBillingServiceConnected() {
        synchronized (mServiceConnectLock) {
            return mServiceConnected;
        }
    }

    /**
     * Handles both Play's purchase updates and results re-fed by performQueryPurchase. An OK
     * result sends each unacknowledged purchase to the server; any other code clears the retry
     * counter and closes the activity.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

            Log.i("on purchase update called with billing result=" + billingResult.getResponseCode() + " and debug=" +
                  billingResult.getDebugMessage());
            if (purchases == null) {
                Log.i("purchase list received null");
            } else {
                for (Purchase purchase : purchases) {
                    Log.i("purchase received=" + purchase.getSku() + " with orderid=" + purchase.getOrderId() + " state=" +
                          purchase.getPurchaseState());
                }
            }
            // Every call lowers the persisted counter by one while it is positive. For example,
            // startPurchase sets 50, so the first update leaves 49 unless a branch below resets it
            // to 0.
            BaseActivity activity1 = mParentActivity.get();
            if (activity1 != null) {
                final Integer inappPurchaseRetryFlag = AppPrefsHelper.get(activity1).getPrefInappPurchaseRetryFlag();
                Log.i("purchase makes the retry counter (=" + inappPurchaseRetryFlag + ") decrement");
                if ((inappPurchaseRetryFlag != null) && (inappPurchaseRetryFlag > 0)) {
                    AppPrefsHelper.get(activity1).setPrefInappPurchaseRetryFlag(inappPurchaseRetryFlag - 1);
                }
            }

            // Only the OK branch returns early; cancel and every other code fall through to the
            // cleanup after the switch.
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    boolean clearPurchaseFlag = true;
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            // Only purchased but not yet acknowledged items need work. Pending or
                            // already acknowledged purchases are skipped and do not block the
                            // counter reset.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                                // Any such purchase keeps the retry counter positive, so the next
                                // onActivityInit queries purchases again.
                                clearPurchaseFlag = false;
                                // we need to ack the purchase

                                final String purchaseToken = purchase.getPurchaseToken();
                                // The family scope is read at update time, so the server links the
                                // purchase to whichever family is current then.
                                final String familyUid = MultiFamilyManager.get().getFamilyScope();
                                final String sku = purchase.getSku();
                                Log.i("send token to server orderid=" + purchase.getOrderId() + " for family=" + familyUid + " and sku=" + sku);
                                // The token goes to the server first, and acknowledgement runs in
                                // onSuccess only after the server accepted it. If the server is
                                // never reached, nothing is acknowledged here and the positive
                                // counter lets a later session retry.
                                sendPurchaseTokenToServer(purchaseToken, familyUid, sku, () -> {
                                    // the purchase is successful, aknowledge now
                                    AnalyticsHelperFactory.get()
                                                          .trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW, DralaDexEvent.Action.B_PREMIUM_PURCHASE, DralaDexEvent.Label.TAKEN, 1));
                                    // The connection may have dropped during the server round
                                    // trip, so it is re-established before acknowledging.
                                    connectAsync();
                                    if (!waitForServiceConnected()) {
                                        postOnUIThread(() -> mParentActivity.get().longToast(R.string.premium_dialog_playStoreUnavailable));
                                    }
                                    // Acknowledgement is attempted only when connected; otherwise
                                    // the failure is only reported to Crashlytics.
                                    if (!isBillingServiceConnected()) {
                                        FizRuntimeException fiz = new FizRuntimeException("Billing ack error, cannot connect to billing service");
                                        CrashlyticsHelper.get().logException(fiz);
                                    } else {
                                        try {
                                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                                                                                        .setPurchaseToken(purchase.getPurchaseToken())
                                                                                                        .build();
                                            // When still connected this second wait returns
                                            // immediately.
                                            waitForServiceConnected();
                                            Log.i("acknowledging purchase " + purchase.getSku() + " orderid=" + purchase.getOrderId());
                                            BillingClient oneTimeBillingClient = mBillingClient.getBillingClient();
                                            if (oneTimeBillingClient == null) {
                                                FizRuntimeException fiz = new FizRuntimeException("Billing ack error, billing client null");
                                                CrashlyticsHelper.get().logException(fiz);
                                                return;
                                            }

                                            // Asynchronous; a non-OK result is only logged and
                                            // reported to Crashlytics, and no retry is scheduled
                                            // here.
                                            oneTimeBillingClient.acknowledgePurchase(params, acknowledgePurchaseResponseLister -> {
                                                if (acknowledgePurchaseResponseLister.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                    // all good boy
                                                } else {
                                                    Log.e("Cannot ack purchase, no worry, error code=" + acknowledgePurchaseResponseLister.getResponseCode() + " debug=" +
                                                          acknowledgePurchaseResponseLister.getDebugMessage());
                                                    FizRuntimeException fiz = new FizRuntimeException("Billing ack error, error code=" + acknowledgePurchaseResponseLister
                                                            .getResponseCode() + " debug=" + acknowledgePurchaseResponseLister.getDebugMessage());
                                                    CrashlyticsHelper.get().logException(fiz);
                                                }
                                            });
                                        } catch (Exception e1) {
                                            // Any exception while building or sending the
                                            // acknowledgement is wrapped and reported instead of
                                            // propagating.
                                            FizRuntimeException fiz = new FizRuntimeException("Billing ack error, unattended exception", e1);
                                            Log.e(fiz, "error");
                                            CrashlyticsHelper.get().logException(fiz);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    // Reached with true only when the OK result held nothing to acknowledge,
                    // including a null or empty list, so the counter can drop to 0.
                    if (clearPurchaseFlag) {
                        // there is no more purchase waiting for ack, we can clear the counter
                        Log.i("All purchase are acknowledged, set retry flag to zero");
                        if (activity1 != null) {
                            AppPrefsHelper.get(activity1).setPrefInappPurchaseRetryFlag(0);
                        }
                    }
                    // Returning here skips the cancel and error cleanup below, so the activity
                    // stays open on an OK result.
                    return;
                // A cancel is tracked with value 0, against the value 1 used for a successful
                // purchase.
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    // Handle an error caused by a user cancelling the purchase flow.
                    AnalyticsHelperFactory.get()
                                          .trackEvent(new DralaDexEvent(DralaDexEvent.Category.PREMIUM_FLOW, DralaDexEvent.Action.B_PREMIUM_PURCHASE, DralaDexEvent.Label.CANCEL, 0));
                    break;
                default:
                    Log.e("Error code while purchasing: " + billingResult.getResponseCode() + " debug=" + billingResult.getDebugMessage());
                    break;
            }
            // only reached on cancel or error
            Log.i("Purchase is not ok, clearing the retry flag");
            // After a cancel or error the counter is zeroed, so the next onActivityInit does not
            // query purchases.
            if (activity1 != null) {
                AppPrefsHelper.get(activity1).setPrefInappPurchaseRetryFlag(0);
            }
            if (activity1 != null) {
                // Any non-OK result closes the activity, including one delivered by
                // performQueryPurchase.
                activity1.finish();
            }

        }
    };

    /**
     * Asks the backend for both product ids on one request, run through RequestWithDialog. At
     * least one id leads to updatePriceInfo, none gives NO_MORE_SKUS, and a failure gives
     * SYSTEM_ERROR; nothing happens if the activity is gone.
     */
    private void retrieveIabSubscriptionId() {
        BaseActivity activity = mParentActivity.get();
        if (activity == null) {
            return;
        }
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        final FutureResult<String> skuMonthly = request.getStub(ICreditApiFutured.class)
                                                       .getFreeSku(mCreditType, CreditPaymentTypeEnum.GPLAYSTORE, CreditTypeOfPeriodEnum.MONTHLY);
        final FutureResult<String> skuYearly = request.getStub(ICreditApiFutured.class)
                                                      .getFreeSku(mCreditType, CreditPaymentTypeEnum.GPLAYSTORE, CreditTypeOfPeriodEnum.YEARLY);
        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // Both futures belong to the same request, so their results are read once that
                // request's callback fires.
                mIabMonthlySubscriptionId = skuMonthly.getResult();
                mIabYearlySubscriptionId = skuYearly.getResult();
                // Only when both ids are null is the product treated as absent; one missing id
                // still loads prices for the other.
                if (mIabMonthlySubscriptionId == null && mIabYearlySubscriptionId == null) {
                    mPremiumInfo = new PremiumFizInfo(null, null, null, null, null, null, PremiumFizPurchaseState.NO_MORE_SKUS,
                                                      GooglePlayPremiumInterface.class);
                    postOnUIThread(() -> mCallback.setPurchaseFizInfo(mPremiumInfo));
                } else {
                    updatePriceInfo();
                }
            }

            @Override
            public void onException(Exception e) {
                Log.e(e, "Could not retrieve free sku");
                mPremiumInfo = new PremiumFizInfo(null, null, null, null, null, null, PremiumFizPurchaseState.SYSTEM_ERROR,
                                                  GooglePlayPremiumInterface.class);
                postOnUIThread(() -> mCallback.setPurchaseFizInfo(mPremiumInfo));
            }
        };
        RequestWithDialog.getBuilder().callback(callback).messageFail().build().doIt(activity, request);
    }

    /**
     * Drops the runnable silently if the activity is gone, so UI work never runs after the
     * activity dies.
     */
    private void postOnUIThread(Runnable runFunction) {
        BaseActivity baseActivity = mParentActivity.get();
        if (baseActivity != null) {
            baseActivity.runOnUiThread(runFunction);
        }
    }

    /**
     * On the async executor it waits for a connection, queries subscription details for the known
     * ids, and gathers prices in AtomicReferences captured by the lambdas. It then posts one
     * PremiumFizInfo to the callback on the UI thread.
     */
    private void updatePriceInfo() {

        AtomicReference<String> monthlySubscriptionPrice = new AtomicReference<>();
        AtomicReference<String> yearlySubscriptionPrice = new AtomicReference<>();

        AtomicReference<Long> monthlySubscriptionPriceAmountMicros = new AtomicReference<>();
        AtomicReference<Long> yearlySubscriptionPriceAmountMicros = new AtomicReference<>();

        AtomicReference<String> monthlySubscriptionCurrencyCode = new AtomicReference<>();
        AtomicReference<String> yearlySubscriptionCurrencyCode = new AtomicReference<>();

        DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR.execute(() -> {
            monthlySubscriptionPrice.set(null);
            yearlySubscriptionPrice.set(null);
            // A connection failure posts a Play Store unavailable toast and a SYSTEM_ERROR info to
            // the callback.
            if (!waitForServiceConnected()) {
                postOnUIThread(() -> mParentActivity.get().longToast(R.string.premium_dialog_playStoreUnavailable));
            }
            if (!isBillingServiceConnected()) {
                mPremiumInfo = new PremiumFizInfo(null, null, null, null, null, null, PremiumFizPurchaseState.SYSTEM_ERROR,
                                                  GooglePlayPremiumInterface.class);
                postOnUIThread(() -> mCallback.setPurchaseFizInfo(mPremiumInfo));
            }
            // Holds only the non-empty ids; for example, with only a monthly id the query asks for
            // a single product.
            List<String> skuList = new ArrayList<>();

            if (!StringUtil.isNullOrEmpty(mIabMonthlySubscriptionId)) {
                skuList.add(mIabMonthlySubscriptionId);
            }
            if (!StringUtil.isNullOrEmpty(mIabYearlySubscriptionId)) {
                skuList.add(mIabYearlySubscriptionId);
            }
            SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build();

            // Returns without posting anything when no client can be built.
            BillingClient oneTimeBillingClient = mBillingClient.getBillingClient();
            if (oneTimeBillingClient == null) {
                return;
            }

            oneTimeBillingClient.querySkuDetailsAsync(skuDetailsParams, (billingResult, skuDetailsList) -> {
                Log.w("skuDetails=%s", skuDetailsList + " and billing result = " + billingResult);
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.e("Cannot get sku detail response service because status=" + billingResult.getResponseCode() + " debug msg=" + billingResult
                            .getDebugMessage());
                    mPremiumInfo = new PremiumFizInfo(null, null, null, null, null, null, PremiumFizPurchaseState.SYSTEM_ERROR,
                                                      GooglePlayPremiumInterface.class);
                    postOnUIThread(() -> mCallback.setPurchaseFizInfo(mPremiumInfo));
                } else {
                    // Each returned detail is matched to the monthly id first, then the yearly id,
                    // then the test id; unmatched entries are ignored.
                    for (SkuDetails skuDetails : skuDetailsList) {
                        final String sku = skuDetails.getSku();
                        final String price = skuDetails.getPrice();
                        final String priceCurrencyCode = skuDetails.getPriceCurrencyCode();
                        // Amounts are in millionths of the currency unit, so 4990000 micros means
                        // 4.99 in the given currency code.
                        final Long priceAmountMicros = skuDetails.getPriceAmountMicros();
                        if (mIabMonthlySubscriptionId != null && mIabMonthlySubscriptionId.equals(sku)) {
                            mMonthlySubscriptionSkuDetail = skuDetails;
                            monthlySubscriptionPrice.set(price);
                            monthlySubscriptionCurrencyCode.set(priceCurrencyCode);
                            monthlySubscriptionPriceAmountMicros.set(priceAmountMicros);
                        } else if (mIabYearlySubscriptionId != null && mIabYearlySubscriptionId.equals(sku)) {
                            mYearlySubscriptionSkuDetail = skuDetails;
                            yearlySubscriptionPrice.set(price);
                            yearlySubscriptionCurrencyCode.set(priceCurrencyCode);
                            yearlySubscriptionPriceAmountMicros.set(priceAmountMicros);
                        } else if ("android.test.purchased".equals(sku)) {
                            mTestSubscriptionSkuDetail = skuDetails;
                        }
                    }
                    // The state is chosen from the prices found: with neither price it is
                    // SYSTEM_ERROR, and with at least one it is SUBSCRIPTION_TRIAL. For example,
                    // with only monthly details returned, the yearly fields stay null and the
                    // state is SUBSCRIPTION_TRIAL.
                    postOnUIThread(() -> {
                        if (monthlySubscriptionPrice.get() == null && yearlySubscriptionPrice.get() == null) {
                            mPremiumInfo = new PremiumFizInfo(monthlySubscriptionPrice.get(), yearlySubscriptionPrice.get(),
                                                              monthlySubscriptionPriceAmountMicros.get(), yearlySubscriptionPriceAmountMicros.get(),
                                                              monthlySubscriptionCurrencyCode.get(), yearlySubscriptionCurrencyCode.get(),
                                                              PremiumFizPurchaseState.SYSTEM_ERROR, GooglePlayPremiumInterface.class);
                            mCallback.setPurchaseFizInfo(mPremiumInfo);
                        } else {
                            mPremiumInfo = new PremiumFizInfo(monthlySubscriptionPrice.get(), yearlySubscriptionPrice.get(),
                                                              monthlySubscriptionPriceAmountMicros.get(), yearlySubscriptionPriceAmountMicros.get(),
                                                              monthlySubscriptionCurrencyCode.get(), yearlySubscriptionCurrencyCode.get(),
                                                              PremiumFizPurchaseState.SUBSCRIPTION_TRIAL, GooglePlayPremiumInterface.class);
                            Log.i("PremiumFizInfo=%s", mPremiumInfo);
                            mCallback.setPurchaseFizInfo(mPremiumInfo);
                        }
                    });
                }

            });
        });
    }

    @Override
    public void onDestroy() {
        // Ends the connection and drops the client; the reset under the lock makes a later
        // waitForServiceConnected start a fresh attempt.
        mBillingClient.destroyClient();
        synchronized (mServiceConnectLock) { // because not sure only on main thread
            mServiceConnected = false;
            mServiceConnectingTryNumber = 0;
        }
    }

    @Override
    public void initPurchaseInfo() {
        // Starting the connection first lets it run in parallel with the backend request for
        // product ids.
        connectAsync();
        retrieveIabSubscriptionId();
    }

    /**
     * Shows loading, then on the executor arms the retry counter, waits for a connection, picks
     * the SKU for the period and launches the flow. The outcome arrives in
     * purchasesUpdatedListener, and in this class loading is turned off only after the server
     * notification finishes.
     */
    @Override
    public void startPurchase(int requetCode, CreditTypeOfPeriodEnum typeOfPeriodEnum, String oldSku, String oldPurchaseToken) {
        BaseActivity activity = mParentActivity.get();
        if (activity == null) {
            return;
        }
        activity.setLoading(true);
        DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR.execute(() -> {
            // Each onPurchasesUpdated call lowers the value by one, so a high start keeps it
            // positive through many updates. A positive value at the next onActivityInit triggers
            // a purchase query.
            AppPrefsHelper.get(activity).setPrefInappPurchaseRetryFlag(50); // 50 purchase call attempt... this is not a counter but a "I allow ack myself, you try to not ack it, and i will collect it at next login". If the value is very high, this
            // should work last
            if (!waitForServiceConnected()) {
                postOnUIThread(() -> activity.longToast(R.string.premium_dialog_playStoreUnavailable));
                return;
            }
            BillingClient oneTimeBillingClient = mBillingClient.getBillingClient();
            if (oneTimeBillingClient == null) {
                return;
            }

            final String sku;
            SkuDetails sd;
            // Any period other than YEARLY uses the monthly product.
            if (typeOfPeriodEnum == CreditTypeOfPeriodEnum.YEARLY) {
                sku = mIabYearlySubscriptionId;
                sd = mYearlySubscriptionSkuDetail;
            } else {
                sku = mIabMonthlySubscriptionId;
                sd = mMonthlySubscriptionSkuDetail;
            }

            // The caller must request only a period whose product id was loaded by
            // retrieveIabSubscriptionId.
            if (sku == null) {
                throw new FizRuntimeException("yearly sub not avail, no sku, normally the ui shall test and not use useYearlySubscription=true");
            }
            BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(sd);
            // Replacement settings are applied only when both the old SKU and its token are
            // non-empty; otherwise this is a plain new subscription.
            if (!StringUtil.isNullOrEmpty(oldSku) && !StringUtil.isNullOrEmpty(oldPurchaseToken)) {
                billingFlowParamsBuilder.setOldSku(oldSku, oldPurchaseToken);
                if (typeOfPeriodEnum == CreditTypeOfPeriodEnum.YEARLY) {
                    // from monthly to yearly, upgrade, immediate pro rated refund
                    billingFlowParamsBuilder.setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION);
                } else {
                    // from yearly to monthly, degradation, do that after the current subscription
                    billingFlowParamsBuilder.setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.DEFERRED);
                }
            }
            BillingFlowParams billingFlowParams = billingFlowParamsBuilder.build();

            // This only reports whether the flow could launch; the purchase outcome is delivered
            // later to purchasesUpdatedListener.
            BillingResult result = oneTimeBillingClient.launchBillingFlow(activity, billingFlowParams);
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Log.e("Error billing service, code=" + result.getResponseCode() + " debug=" + result.getDebugMessage());
                activity.shortToast(R.string.global_unexpectedError);
            }

        });
    }

    /**
     * Logs a consume response code together with its token at debug level.
     */
    private static void logConsumeResponse(BillingResult billingResult, String token) {
        Log.d("on consume response:" + billingResult.getResponseCode() + " token=" + token);
    }

    /**
     * Only logs a warning; purchase results reach this class through purchasesUpdatedListener
     * instead.
     */
    public void onActivityResultOfRequestPurchase(int requestCode, int resultCode, Intent data) {

        Log.w("calling deprecated method");
    }

    /**
     * Makes up to six tries with failCount going from 0 to 5 and sleeps 5 s after each failure, so
     * it gives up after about 30 s of waiting. The returned future tells whether the server was
     * notified.
     */
    private Future<Boolean> sendPurchaseTokenToServer(final String purchaseToken, final String familyUid, String sk, final Runnable onSuccess) {

        return DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR.submit(() -> {
            boolean serverTrioNotifed = false;
            int failCount = 0;
            try {
                while (!serverTrioNotifed && (failCount <= 5)) {
                    // Logged before the sixth and final try, when five failures have already
                    // happened.
                    if (failCount == 5) {
                        Log.w("After %s trials, trySendPurchaseTokenToServer still returns false: giving up", failCount);
                    }
                    serverTrioNotifed = trySendPurchaseTokenToServer(purchaseToken, familyUid, sk);
                    if (serverTrioNotifed) {
                        // Invalidates the cached account state so the next read fetches the new
                        // premium status from the network.
                        invalidateCache();
                    } else {
                        failCount++;
                        SystemClock.sleep(5000);
                    }
                }

                // On success the UI thread runs onSuccess, which holds the acknowledgement, then
                // clears loading and reports SUCCESS. Otherwise it reports NEED_TO_WAIT and the
                // purchase is not acknowledged here.
                if (serverTrioNotifed) {
                    postOnUIThread(() -> {
                        onSuccess.run();
                        mParentActivity.get().setLoading(false);
                        mCallback.setPurchaseResult(PremiumFizPurchaseResult.SUCCESS);
                    });
                } else {
                    postOnUIThread(() -> {
                        Log.w("Purchase was successful but the draladex server could not be notified of this fact");
                        mParentActivity.get().setLoading(false);
                        mCallback.setPurchaseResult(PremiumFizPurchaseResult.NEED_TO_WAIT);
                    });
                }
            } catch (Exception e) {
                // Exceptions outside the tries, such as from posting to the UI, are logged and
                // reported; the future then yields the flag's current value.
                Log.e(e, "Unattended exception while trying to send purchase to server"); // we would like to have this in a crashlytics
                //noinspection ConstantConditions
                CrashlyticsHelper.get().logException(new Exception("Unattended exception while trying to send purchase to server", e));
                // so we will try again later
            }
            return serverTrioNotifed;
        });
    }

    /**
     * Forces a refresh of the cached account state. Errors are ignored so that a failed refresh
     * cannot change the purchase outcome.
     */
    private void invalidateCache() {
        CacheRequest r = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccessFactory.getDataAccess().getAccountState(r, CacheControl.INVALIDATE);
        try {
            r.doItAndGet();
        } catch (Exception ignored) {
        }
    }

    /**
     * Trial to send the purchase token to server.
     *
     * @return true if the server validated the purchase token
     */
    public boolean trySendPurchaseTokenToServer(String purchseToken, String familyUid, String sk) {
        // A null sku returns false, so sendPurchaseTokenToServer keeps retrying with the same null
        // value until it gives up.
        if (sk == null) {
            Log.i("no pending purchase token to send to server, ignoring...");
            return false;
        } else {
            // The request is scoped to the family uid. The token validation and an account-state
            // fetch run together on it through doItAndGet, and true is returned only if both
            // finish without an exception; the ticket content is not inspected.
            IApiClientRequest request = ApiClientRequestFactory.newRequest(familyUid);
            FutureResult<SubscriptionTicketBean> f = request.getStub(ICreditApiFutured.class)
                                                            .validateGooglePlayToken(EnvironmentUtil.getUniqueDeviceId(DralaDexApplication.getApplication()),
                                                                                     purchseToken, mCreditType, sk);
            DataAccess dai = DataAccessFactory.getDataAccess();
            CacheRequest r = DataAccessFactory.newCacheRequest(request);
            dai.getAccountState(r, CacheControl.NETWORK);
            try {
                r.doItAndGet();
                SubscriptionTicketBean ticket = f.get();
                return true;
            } catch (Exception e) {
                Log.w(e, "Could not call validateGooglePlayToken");
                // so we will try again here or later
                return false;
            }
        }
    }

    /**
     * Shared by every startConnection call in this class. It records the connection outcome under
     * the lock and wakes waiting threads.
     */
    private final BillingClientStateListener mBillingClientStateListener = new BillingClientStateListener() {
        /**
         * Called when the setup process is complete.
         *
         * @param billingResult The BillingResult which wraps the response code of the setup
         */
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            // The lock is held while performQueryPurchase runs, so waiting threads return only
            // after that query and its dispatch have finished.
            synchronized (mServiceConnectLock) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.i("connected to google billing service");
                    mServiceConnected = true;
                    // this is important to do the query because if you do not call acknowledge purchase, google
                    // will take your subscription back and you will be payed back automatically
                    if (mCallPremiumQueryRefresh) {
                        Log.i("refreshing subscriptions for user after connection established");
                        performQueryPurchase();
                    }
                    // The counter is reset and waiters are woken only after the optional query, so
                    // they see a settled connected state.
                    mServiceConnectingTryNumber = 0;
                    mServiceConnectLock.notifyAll();
                } else {
                    Log.e("Cannot connect to google billing service because status=" + billingResult.getResponseCode() + " debug msg=" + billingResult
                            .getDebugMessage());
                    // A setup failure is treated exactly like a disconnect, so it uses the same
                    // retry budget.
                    onBillingServiceDisconnected();
                }
            }
        }

        /**
         * Called to notify that connection to billing service was lost
         * <p>
         * Note: This does not remove billing service connection itself - this binding to the service
         * will remain active, and you will receive a call to onBillingSetupFinished() when billing
         * service is next running and setup is complete.
         */
        @Override
        public void onBillingServiceDisconnected() {
            synchronized (mServiceConnectLock) {
                mServiceConnected = false;
                // The counter starts at 1 for the first attempt and is allowed to reach 3 here,
                // giving three retries before the final reset to 0.
                if (mServiceConnectingTryNumber < 3) {
                    Log.i("failed to connect to google billing service, retry =" + mServiceConnectingTryNumber);
                    mServiceConnectingTryNumber++;
                    BillingClient oneTimeBillingClient = mBillingClient.getBillingClient();
                    if (oneTimeBillingClient == null) {
                        // Without a client no retry is possible, so the counter goes back to 0,
                        // which makes waiters give up.
                        mServiceConnectingTryNumber = 0;
                    } else {
                        oneTimeBillingClient.startConnection(mBillingClientStateListener);
                    }
                } else {
                    Log.i("failed to connect to google billing service, final failure, won't try anymore");
                    mServiceConnectingTryNumber = 0;
                }
                // Waiters are woken on every failure too, so they can see a counter of 0 and stop
                // waiting once the budget is spent.
                mServiceConnectLock.notifyAll();
            }
        }
    };

    /**
     * The same credit type is sent to the backend for the product id lookup and for token
     * validation.
     */
    private final CreditTypeEnum mCreditType = CreditTypeEnum.SPRINT_FRAMILYWALL_PREMIUM;

    /**
     * Holder for lazy load of the BillingClient
     */
    private static class BillingClientHolder {

        /**
         * Supplies the activity used as context when the client is built; may yield null once the
         * activity is gone.
         */
        private final SProvider<BaseActivity> baseActivityHolder;
        private BillingClient mBillingClient;
        private final PurchasesUpdatedListener purchasesUpdatedListener;

        private BillingClientHolder(SProvider<BaseActivity> baseActivityHolder, PurchasesUpdatedListener purchasesUpdatedListener) {
            this.baseActivityHolder = baseActivityHolder;
            this.purchasesUpdatedListener = purchasesUpdatedListener;
        }

        /**
         * Builds the client on the first call made while the activity is alive, with pending
         * purchases enabled, and returns null if the activity is gone and no client exists yet. It
         * is not synchronized.
         */
        private BillingClient getBillingClient() {
            if (mBillingClient == null) {
                BaseActivity activity = baseActivityHolder.get();
                if (activity == null) {
                    return null;
                }
                mBillingClient = BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
            }
            return mBillingClient;
        }

        /**
         * Ends the connection and clears the field, so the next getBillingClient builds a new
         * client if the activity is still alive.
         */
        private void destroyClient() {
            if (mBillingClient == null) {
                return;
            }
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    /**
     * Supplier used to reach the activity lazily; get() may return null.
     */
    private interface SProvider<T> {

        public T get();
    }

}

/*
 * Stand-in for Play Billing's Purchase in its 3.x form (getSku; no served version has it). Only
 * tests make purchases, through the public constructor.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Takes its fields directly and changes its acknowledged flag in place through acknowledge(),
 * where Play Billing builds a Purchase from the purchase's JSON and signature and never changes it
 * afterwards.
 */
public final class Purchase {

    private final String mSku;
    private final String mOrderId;
    private final String mPurchaseToken;
    private final int mPurchaseState;
    private volatile boolean mAcknowledged;

    /**
     * For tests only, with {@link BillingClient#setPurchasesForTest}.
     *
     * @param purchaseState one of {@link PurchaseState}
     */
    public Purchase(String sku, String orderId, String purchaseToken, int purchaseState, boolean acknowledged) {
        mSku = sku;
        mOrderId = orderId;
        mPurchaseToken = purchaseToken;
        mPurchaseState = purchaseState;
        mAcknowledged = acknowledged;
    }

    public String getSku() {
        return mSku;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }

    void acknowledge() {
        mAcknowledged = true;
    }

    @Override
    public String toString() {
        return "Purchase{" + mSku + ", " + mOrderId + ", state=" + mPurchaseState + ", acknowledged=" + mAcknowledged + "}";
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static final class PurchasesResult {
        private final BillingResult mBillingResult;
        private final List<Purchase> mPurchases;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            mBillingResult = billingResult;
            mPurchases = purchases;
        }

        public BillingResult getBillingResult() {
            return mBillingResult;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchases;
        }
    }
}

/*
 * Stand-in for Play Billing's BillingFlowParams in its 3.x form (setOldSku,
 * setReplaceSkusProrationMode; no served version has them): what a purchase flow is to buy, and
 * which subscription it replaces.
 */
package com.android.billingclient.api;

/**
 * Keeps what a purchase flow buys and replaces without checking it or offering getters; Play
 * Billing's build() throws when no SkuDetails is set.
 */
public final class BillingFlowParams {

    private final SkuDetails mSkuDetails;
    private final String mOldSku;
    private final String mOldPurchaseToken;
    private final int mReplaceSkusProrationMode;

    private BillingFlowParams(Builder builder) {
        mSkuDetails = builder.mSkuDetails;
        mOldSku = builder.mOldSku;
        mOldPurchaseToken = builder.mOldPurchaseToken;
        mReplaceSkusProrationMode = builder.mReplaceSkusProrationMode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails mSkuDetails;
        private String mOldSku;
        private String mOldPurchaseToken;
        private int mReplaceSkusProrationMode;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mSkuDetails = skuDetails;
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            mOldSku = oldSku;
            mOldPurchaseToken = purchaseToken;
            return this;
        }

        public Builder setReplaceSkusProrationMode(int replaceSkusProrationMode) {
            mReplaceSkusProrationMode = replaceSkusProrationMode;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    /**
     * Only two of Play Billing's proration modes are defined here.
     */
    public @interface ProrationMode {
        int IMMEDIATE_WITH_TIME_PRORATION = 1;
        int DEFERRED = 4;
    }
}

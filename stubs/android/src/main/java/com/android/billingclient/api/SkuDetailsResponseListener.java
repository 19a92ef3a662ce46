/*
 * Stand-in for Play Billing's SkuDetailsResponseListener (3.x API; no served version has it all).
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}

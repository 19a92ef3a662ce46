/*
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener (3.x API; no served version has it all).
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}

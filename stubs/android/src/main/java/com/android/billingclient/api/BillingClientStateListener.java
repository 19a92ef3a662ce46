/*
 * Stand-in for Play Billing's BillingClientStateListener (3.x API; no served version has it all).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

/*
 * Stand-in for Play Billing's PurchasesUpdatedListener (3.x API; no served version has it all).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

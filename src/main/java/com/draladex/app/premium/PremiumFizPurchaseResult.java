/*
 * Outcome of a purchase attempt, delivered through setPurchaseResult.
 */
package com.draladex.app.premium;

public enum PremiumFizPurchaseResult {
	SUCCESS,
	GENERIC_FAILURE,
	NEED_TO_WAIT
}

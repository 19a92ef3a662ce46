/*
 * Picks the billing backend: each call returns a new SprintPremiumInterface.
 */
package com.draladex.app.premium;

public class PremiumFizFactory {
	public static PremiumFizInterface get() {
		return new SprintPremiumInterface();
	}
}

package com.dranero.fiz.api.launchpad;

/**
 *Key known for screen seen in launchpad
 */
public enum ScreenSeenKeyEnum {
	/**
	 * Add new keys above SOMETHING_ELSE; renaming a constant changes its name().
	 */
	diduknowprofile,
	diduknowfamilycover,
	diduknowcreatecircle,
	diduknowpremium,
	diduknowgreetings,
	// other things unknown of this version of API but maybe of latest release of API.
	SOMETHING_ELSE
}

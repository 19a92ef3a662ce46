/*
 * Holds the outcome of an authentication call in public fields, turning raw option and
 * account-status strings into enums where null or unrecognised input falls back to a default.
 */
package com.draladex.customization.orange.manager;

import java.util.Locale;

public class OrangeAuthResult {

	private static final String ORANGE_AUTH_OPTION_SUBSCRIBED = "SUBSCRIBED";
	private static final String ORANGE_AUTH_OPTION_BUNDLED = "BUNDLED";
	private static final String ORANGE_AUTH_ACCOUNT_STATUS_ACTIVE = "1";

	public enum Option {
		NONE, SUBSCRIBED, BUNDLED;

		public static Option fromString(String value) {
			if (value == null) {
				return NONE;
			}
			String val = value.toLowerCase(Locale.US);
			// Bundled is tested first, so a value containing both words, such as
			// "subscribed,bundled", yields BUNDLED.
			if (val.contains(ORANGE_AUTH_OPTION_BUNDLED.toLowerCase(Locale.US))) {
				return BUNDLED;
			}
			if (val.contains(ORANGE_AUTH_OPTION_SUBSCRIBED.toLowerCase(Locale.US))) {
				return SUBSCRIBED;
			}
			return NONE;
		}
	}

	public enum AccountStatus {
		ACTIVE, INACTIVE;

		public static AccountStatus fromString(String value) {
			// Only the exact string "1" counts as active; null, "01" or "active" all give
			// INACTIVE.
			if (ORANGE_AUTH_ACCOUNT_STATUS_ACTIVE.equals(value)) {
				return ACTIVE;
			}
			return INACTIVE;
		}
	}

	public boolean callStatusOk;
	/**
	 * Starts as NONE, while accountStatus stays null until set.
	 */
	public Option option = Option.NONE;
	public AccountStatus accountStatus;
	public String ise2;

	@Override
	public String toString() {
		return "OrangeAuthResult [callStatusOk=" + callStatusOk + ", option=" + option + ", accountStatus=" + accountStatus + ", ise2=" + ise2 + "]";
	}

}

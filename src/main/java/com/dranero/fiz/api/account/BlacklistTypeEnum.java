package com.dranero.fiz.api.account;

/**
 * Holds one constant. Add new ones after it so that its ordinal stays 0.
 */
public enum BlacklistTypeEnum {
	/**
	 * when a family with email is blocked
	 */
	FamilyBlockedByEmail;
}

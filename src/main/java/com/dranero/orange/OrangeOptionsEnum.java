/*
 * Option tiers for an Orange link.
 */
package com.dranero.orange;

import com.dranero.fiz.api.FizApiInvalidParameterException;

public enum OrangeOptionsEnum {
	NONE,
	BUNDLED,
	SUBSCRIBED
	;
	
	/**
	 * Matches substrings, trying BUNDLED first, so "NONE_BUNDLED" gives BUNDLED; a string with no
	 * match throws FizApiInvalidParameterException.
	 */
	public static OrangeOptionsEnum parseForOrange(final String value) {
		if (value.indexOf("BUNDLED")!=-1) {
			return BUNDLED;
		}		
		if (value.indexOf("SUBSCRIBED")!=-1) {
			return SUBSCRIBED;
		}		
		if (value.indexOf("NONE")!=-1) {
			return NONE;
		}		
		throw new FizApiInvalidParameterException("cannot parse " + value + " into OrangeOptionsEnum");
	}
}

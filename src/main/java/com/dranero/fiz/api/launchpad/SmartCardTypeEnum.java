package com.dranero.fiz.api.launchpad;

/**
 * Represents the different card type  
 */
public enum SmartCardTypeEnum {
	/**
	 * Activity card
	 */
	ACTIVITY('a'),
	/**
	 * event card
	 */
	EVENT('e'),
	/**
	 * invitation card
	 */
	INVITATION('i'),
	/**
	 * premium card
	 */
	PREMIUM('p'),
	/**
	 * proposition to call "did you know ..."
	 */
	DIDYOUKNOW('d');
	
	/**
	 * As with the launchpad opening letters, each letter is the encoded form; keep them distinct
	 * and unchanged.
	 */
	SmartCardTypeEnum(char letter) {
		this.letter=letter;
	}
	/**
	 * compact enum in 1 letter, for encoding purpose 
	 */
	public final char letter;
}

package com.dranero.fiz.api.launchpad;

/**
 *  Launchpad opening cause when called 
 *
 */
public enum LaunchpadOpeningEnum {
	/**
	 * opening just after having create a family
	 */
	FAMILY_CREATED('c'),
	/**
	 * opening just after having joined a family
	 */
	FAMILY_JOINED('j'),
	/**
	 * opening on an existing family already seen and not the same day
	 */
	ONCE_RETURNING('r'),
	/**
	 * opening after not having seen fiz since 24h xor opening the first time ever
	 */
	FIRST_OF_DAY('f'), 
	/**
	 * otherwise
	 */
	OTHERS('o');
	
	/**
	 * These letters are the one-character encoded form; changing one changes how that constant is
	 * encoded, so keep them distinct.
	 */
	LaunchpadOpeningEnum(char letter) {
		this.letter=letter;
	}
	/**
	 * compact enum in 1 letter, for encoding purpose 
	 */
	public final  char letter;
}

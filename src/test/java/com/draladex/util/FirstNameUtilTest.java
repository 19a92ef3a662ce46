/*
 * Pins abbrevFirstName: it keeps the first two letters with the first upper-cased, keeps a shorter
 * name whole, and turns null into an empty string.
 */
package com.draladex.util;

import com.dranero.fiz.api.profile.IProfile;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FirstNameUtilTest {

	@Test
	public void keepsTheTwoFirstLettersCapitalized() {
		assertEquals("Je", FirstNameUtil.abbrevFirstName("jean"));
		assertEquals("A", FirstNameUtil.abbrevFirstName("a"));
		// The casts pick the String or IProfile overload, which a bare null could not do.
		assertEquals("", FirstNameUtil.abbrevFirstName((String) null));
		assertEquals("", FirstNameUtil.abbrevFirstName((IProfile) null));
	}
}

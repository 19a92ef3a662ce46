/*
 * Pins StringUtil's validators and text transforms by example, including what each does with null,
 * empty or too-short input.
 */
package com.draladex.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StringUtilTest {

	@Test
	public void passwordNeedsEightCharsADigitAndAnUppercaseLetter() {
		assertTrue(StringUtil.isValidPassword("Abcdefg1"));
		// Each rejected password breaks one rule: the first has only seven characters, the next
		// has no upper-case letter and the last has no digit.
		assertFalse(StringUtil.isValidPassword("Abcdef1"));
		assertFalse(StringUtil.isValidPassword("abcdefg1"));
		assertFalse(StringUtil.isValidPassword("Abcdefgh"));
		// A null password is rejected, not thrown on.
		assertFalse(StringUtil.isValidPassword(null));
	}

	@Test
	public void emailAndPhoneNumber() {
		assertTrue(StringUtil.isValidEmail("jane.doe@mail.example"));
		// An address with nothing after the at sign is rejected.
		assertFalse(StringUtil.isValidEmail("jane.doe@"));
		// Spaces and a leading plus are allowed in a phone number, but words are not.
		assertTrue(StringUtil.isValidPhoneNumber("+33 6 12 34 56 78"));
		assertFalse(StringUtil.isValidPhoneNumber("call me"));
	}

	@Test
	public void capitalizeFirstLetterOnly() {
		assertEquals("Hello world", StringUtil.capitalizeFirstLetter("hello world"));
		// An empty string stays empty and null stays null.
		assertEquals("", StringUtil.capitalizeFirstLetter(""));
		assertNull(StringUtil.capitalizeFirstLetter(null));
	}

	@Test
	public void capitalizeWordsBetweenDelimiters() {
		// The first letter of each word is upper-cased and the other letters are left as they are,
		// so hELLO becomes HELLO.
		assertEquals("HELLO WORLD", StringUtil.capitalizeWords("hELLO wORLD"));
		// With '_' as the only delimiter, activity_feed is split at the underscore, and the space
		// no longer starts a word, so x stays lower case.
		assertEquals("Activity_Feed x", StringUtil.capitalizeWords("activity_feed x", new char[]{'_'}));
		// no delimiter at all: unchanged
		assertEquals("a b", StringUtil.capitalizeWords("a b", new char[0]));
		// a word starting with a digit keeps its next letter in capitalizeWords, not in the safe one
		assertEquals("1st Place", StringUtil.capitalizeWords("1st place"));
		assertEquals("1St Place", StringUtil.capitalizeWordsSafe("1st place", null));
	}

	@Test
	public void enumNamesForHumansAndAnalytics() {
		// Underscores become spaces, and each word keeps only its first letter upper-cased.
		assertEquals("Activity Feed", StringUtil.stringToHumanReadable("ACTIVITY_FEED", false));
		// A null input gives the text null, not a null reference.
		assertEquals("null", StringUtil.stringToHumanReadable(null, true));
		// stringToAnalytics goes the other way: it joins words with underscores and keeps their
		// case.
		assertEquals("Activity_Feed", StringUtil.stringToAnalytics("Activity Feed"));
		// An upper-case letter inside a word starts a new word.
		assertEquals("Main Settings", StringUtil.camelCaseToWords("MainSettings"));
	}

	@Test
	public void leftPadAndMsisdn() {
		// Padding fills on the left up to the given length. A string already longer is returned
		// unchanged, and null stays null.
		assertEquals("007", StringUtil.leftPad("7", 3, '0'));
		assertEquals("1234", StringUtil.leftPad("1234", 3, '0'));
		assertNull(StringUtil.leftPad(null, 3, '0'));
		// Spaces, parentheses and dashes are dropped, while the plus and every digit, the
		// bracketed 0 included, are kept.
		assertEquals("+330612", StringUtil.normalizeMsisdn("+33 (0)6-12"));
		assertNull(StringUtil.normalizeMsisdn(null));
	}
}

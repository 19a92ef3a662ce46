package com.draladex.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;

import java.util.Locale;

public class StringUtil {

	/**
	 * Really safe toString that output a string for all kind of object, even for null objects
	 */
	public static String identityToString(Object o) {
		// Uses identityHashCode, so the object's own toString and hashCode are never called.
		return (o == null) ? "null" : new StringBuilder(o.getClass().getSimpleName()).append("@").append(System.identityHashCode(o)).toString();
	}

	/**
	 * Convert the first letter of the word to uppercase, not affected all others words.
	 *
	 * @param value
	 *            String value to convert
	 *
	 * @return the value that start with a uppercase
	 */
	public static String capitalizeFirstLetter(String value) {

		String result = null;
		if (value != null) {
			if (value.length() == 0) {
				result = "";
			} else {
				// Only the first char is upper-cased, using the device locale. The rest is kept as
				// is, so null stays null and "" stays "".
				result = value.substring(0, 1).toUpperCase(Locale.getDefault()) + value.substring(1);
			}
		}
		return result;
	}

	public static boolean isValidEmail(String email) {
		// Pattern.matcher throws NullPointerException on null, so callers must pass a non-null
		// value.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static boolean isValidPhoneNumber(String phoneNo) {
		return Patterns.PHONE.matcher(phoneNo).matches();
	}

	/**
	 * At least 8 chars with at least one digit and one uppercase letter. For example, "abcdefg1"
	 * fails and "Abcdefg1" passes.
	 */
	public static boolean isValidPassword(String password) {
		if (password == null || password.length() < 8) {
			return false;
		}
		boolean digit = false;
		boolean upper = false;

		for (int i = 0; i < password.length(); i++) {
			char c = password.charAt(i);
			if (Character.isDigit(c)) {
				digit = true;
			} else if (Character.isUpperCase(c)) {
				upper = true;
			}

			if (digit && upper) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Really safe toString that output a string for all kind of object, even for null objects
	 */
	public static String toString(Bundle b) {
		if (b == null) {
			return "null";
		} else {
			// isEmpty() unparcels the bundle contents before printing
			b.isEmpty();
			return b.toString();
		}
	}

	/**
	 * Really safe toString that output a string for all kind of object, even for null objects
	 */
	public static String toString(Intent inten) {
		if (inten == null) {
			return "null";
		} else {
			return inten.toString() + ", extras=" + toString(inten.getExtras());
		}
	}

	/**
	 * Capitalizes the first letter of each whitespace-separated word.
	 */
	public static String capitalizeWords(String text) {
		return capitalizeWords(text, null);
	}

	/**
	 * Capitalizes the first letter of each word, words being separated by the given delimiters (whitespace if null).
	 */
	public static String capitalizeWords(String text, char[] delimiters) {
		// -1 stands for null delimiters, meaning whitespace. An empty array matches nothing, so
		// the text is returned unchanged.
		int delimLen = (delimiters == null ? -1 : delimiters.length);
		if (text == null || text.length() == 0 || delimLen == 0) {
			return text;
		}
		int strLen = text.length();
		StringBuffer buffer = new StringBuffer(strLen);
		boolean capitalizeNext = true;
		for (int i = 0; i < strLen; i++) {
			char ch = text.charAt(i);

			if (isDelimiter(ch, delimiters)) {
				buffer.append(ch);
				capitalizeNext = true;
			} else if (capitalizeNext) {
				// Only a word's first char changes and later chars are kept. For example, "hELLO
				// wORLD" becomes "HELLO WORLD".
				buffer.append(Character.toTitleCase(ch));
				capitalizeNext = false;
			} else {
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}

	/**
	 * Like capitalizeWords, but only title-cases a word's first char when it is an upper or lower case letter.
	 */
	public static String capitalizeWordsSafe(String text, char[] delimiters) {
		int delimLen = (delimiters == null ? -1 : delimiters.length);
		if (text == null || text.length() == 0 || delimLen == 0) {
			return text;
		}
		int strLen = text.length();
		StringBuffer buffer = new StringBuffer(strLen);
		boolean capitalizeNext = true;
		for (int i = 0; i < strLen; i++) {
			char ch = text.charAt(i);

			if (isDelimiter(ch, delimiters)) {
				buffer.append(ch);
				capitalizeNext = true;
			} else if (capitalizeNext && (Character.isUpperCase(ch) || Character.isLowerCase(ch))) {
				buffer.append(Character.toTitleCase(ch));
				capitalizeNext = false;
			} else {
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}

	private static boolean isDelimiter(char ch, char[] delimiters) {
		if (delimiters == null) {
			return Character.isWhitespace(ch);
		}
		for (char delimiter : delimiters) {
			if (ch == delimiter) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Convert a string like "ACTIVITY" to "Activity"
	 * 
	 * @param string
	 * @param firstLetterToCapitalize
	 *            for convert the title.
	 */
	public static String stringToHumanReadable(String string, boolean firstLetterToCapitalize) {
		String result;
		if (string == null) {
			result = "null";
		} else {
			// For example, "ACTIVITY_FEED" becomes "activity feed" and then "Activity Feed".
			result = capitalizeWords(string.toLowerCase(Locale.US).replace('_', ' ')).trim();
			if (firstLetterToCapitalize) {
				result = capitalizeFirstLetter(result);
			}
		}
		return result;
	}

	/**
	 * Convert a string like "ACTIVITY" to "Activity", used for analytics
	 */
	public static String stringToAnalytics(String string) {
		String result;
		if (string == null) {
			result = "null";
		} else {
			// For example, "Activity Feed" becomes "activity_feed" and then "Activity_Feed".
			result = capitalizeWords(string.toLowerCase(Locale.US).replace(' ', '_'), new char[] { '_' });
		}
		return result;
	}

	/**
	 * Converts an activity's class name, cut before "Activity", into space-separated words.
	 */
	public static String activityToHumanReadable(Activity activity) {
		String shortActivity = activity.getClass().getSimpleName();
		// Throws StringIndexOutOfBoundsException when the class name lacks "Activity".
		// "MainSettingsActivity" yields "Main Settings".
		shortActivity = shortActivity.substring(0, shortActivity.indexOf("Activity"));
		return camelCaseToWords(shortActivity);
	}

	public static String camelCaseToWords(final String camelCaseString) {
		StringBuilder outputStringBuilder = new StringBuilder(camelCaseString.length() * 2);
		for (int i = 0, length = camelCaseString.length(); i < length; ++i) {
			final char currentChar = camelCaseString.charAt(i);
			// A space goes before every uppercase char except the first, so "ABC" becomes "A B C".
			if (Character.isUpperCase(currentChar) && i != 0) {
				outputStringBuilder.append(' ');
			}
			outputStringBuilder.append(currentChar);
		}

		return outputStringBuilder.toString();
	}

	public static String leftPad(final String str, final int size, final char padChar) {
		if (str == null) {
			return null;
		}
		final int pads = size - str.length();
		if (pads <= 0) {
			return str; // returns original String when possible
		}
		// For example, leftPad("7", 3, '0') gives "007".
		return repeat(padChar, pads).concat(str);
	}

	public static String repeat(final char ch, final int repeat) {
		// A negative count throws NegativeArraySizeException. leftPad only calls this with a
		// positive count.
		final char[] buf = new char[repeat];
		for (int i = repeat - 1; i >= 0; i--) {
			buf[i] = ch;
		}
		return new String(buf);
	}

	public static String normalizeMsisdn(String phoneNumber) {
		if (phoneNumber == null) {
			return null;
		}
		StringBuilder normalizedPhoneNumber = new StringBuilder();
		for (int i = 0, n = phoneNumber.length(); i < n; i++) {
			char c = phoneNumber.charAt(i);
			// Keeps '+' and ASCII digits wherever they appear, so "+33 (0)6-12" becomes "+330612".
			if ((c == '+') || (('0' <= c) && (c <= '9'))) {
				normalizedPhoneNumber.append(c);
			}
		}
		return normalizedPhoneNumber.toString();
	}

	public static boolean isNullOrEmpty(String toTest) {
		return toTest == null || toTest.isEmpty();
	}

	public static String notNull(String s) {
		return s == null ? "" : s;
	}

}

package com.draladex.widget;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Finds the links in a text and shortens them for display.
 */
public class LinkShortener {
	/**
	 * Longest shortened link, the ellipsis included.
	 */
	private static final int MAX_LINK_LENGTH = 30;
	private static final String ELLIPSIS = "\u2026";

	private LinkShortener() {
	}

	public static boolean textContainsUrls(String p_text) {
		return p_text != null && Patterns.WEB_URL.matcher(p_text).find();
	}

	/**
	 * @return the links of the text, in their order
	 */
	public static List<String> extractUrls(String p_text) {
		List<String> urls = new ArrayList<>();
		if (p_text != null) {
			Matcher matcher = Patterns.WEB_URL.matcher(p_text);
			while (matcher.find()) {
				urls.add(matcher.group());
			}
		}
		return urls;
	}

	/**
	 * @return the text with each link without its scheme and "www.", cut to 30 characters with an
	 * ellipsis: "see https://www.example.com/news" gives "see example.com/news"
	 */
	public static CharSequence shortenLinks(String p_text) {
		if (p_text == null) {
			return "";
		}
		StringBuffer result = new StringBuffer();
		Matcher matcher = Patterns.WEB_URL.matcher(p_text);
		while (matcher.find()) {
			matcher.appendReplacement(result, Matcher.quoteReplacement(cut(withoutScheme(matcher.group()), MAX_LINK_LENGTH)));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	/**
	 * @return the text with each link replaced by its domain, cut to the given length
	 */
	public static String onlyShowDomains(String p_text, int p_maxLength) {
		if (p_text == null) {
			return null;
		}
		StringBuffer result = new StringBuffer();
		Matcher matcher = Patterns.WEB_URL.matcher(p_text);
		while (matcher.find()) {
			String link = withoutScheme(matcher.group());
			int end = link.length();
			for (char separator : new char[]{'/', '?', '#'}) {
				int index = link.indexOf(separator);
				if (index >= 0 && index < end) {
					end = index;
				}
			}
			matcher.appendReplacement(result, Matcher.quoteReplacement(cut(link.substring(0, end), p_maxLength)));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	private static String withoutScheme(String p_link) {
		String link = p_link.replaceFirst("^(?i)[a-z][a-z0-9+.-]*://", "");
		return link.regionMatches(true, 0, "www.", 0, 4) ? link.substring(4) : link;
	}

	private static String cut(String p_text, int p_maxLength) {
		return p_text.length() <= p_maxLength ? p_text : p_text.substring(0, p_maxLength - 1) + ELLIPSIS;
	}
}

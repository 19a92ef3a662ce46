package com.draladex.util.queryhighlight;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Sets texts with the places where they match a query in bold.
 */
public class QueryHighlighter {

	/**
	 * The form in which the text and the query are compared. It works character by character, so
	 * that a match can be found back in the text.
	 */
	public interface QueryNormalizer {
		QueryNormalizer FOR_SEARCH = new QueryNormalizer() {
			@Override
			public String normalize(CharSequence p_text) {
				return Normalizer.forSearch(p_text);
			}
		};

		String normalize(CharSequence p_text);
	}

	private QueryNormalizer mQueryNormalizer = QueryNormalizer.FOR_SEARCH;

	public QueryHighlighter setQueryNormalizer(QueryNormalizer p_queryNormalizer) {
		mQueryNormalizer = p_queryNormalizer;
		return this;
	}

	public void setText(TextView p_textView, CharSequence p_text, CharSequence p_query) {
		p_textView.setText(highlight(p_text, p_query));
	}

	/**
	 * @return the text with each match of the query in bold
	 */
	private CharSequence highlight(CharSequence p_text, CharSequence p_query) {
		if (p_text == null) {
			return null;
		}
		String query = mQueryNormalizer.normalize(p_query);
		if (query.isEmpty()) {
			return p_text;
		}
		// normalised text, and for each of its chars the index of the char it comes from
		StringBuilder normalized = new StringBuilder();
		int[] origins = new int[p_text.length() * 4 + 1];
		for (int i = 0; i < p_text.length(); i++) {
			String part = mQueryNormalizer.normalize(String.valueOf(p_text.charAt(i)));
			for (int j = 0; j < part.length() && normalized.length() < origins.length - 1; j++) {
				origins[normalized.length()] = i;
				normalized.append(part.charAt(j));
			}
		}
		SpannableString result = new SpannableString(p_text);
		int start = normalized.indexOf(query);
		while (start >= 0) {
			int end = start + query.length();
			result.setSpan(new StyleSpan(Typeface.BOLD), origins[start], origins[end - 1] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			start = normalized.indexOf(query, end);
		}
		return result;
	}
}

/*
 * Builds display text by wrapping a text in a span that uses a fixed named typeface, and turns a
 * code point into a String.
 */
package com.draladex.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

public class TextUtil {

	public static CharSequence textWithTypeface(Context context, CharSequence text) {
		if (text == null) {
			return "";
		}
		SpannableString typeFaceSpannable = new SpannableString(text);
		typeFaceSpannable.setSpan(new TypefaceSpan(context, "MovistarHeadline-Regular"), 0, typeFaceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return typeFaceSpannable;
	}


	public static String getEmojiByUnicode(int unicode) {
		// Character.toChars gives one char for code points up to 0xFFFF and a surrogate pair above
		// that. For example, 0x1F600 gives two chars.
		return new String(Character.toChars(unicode));
	}
}

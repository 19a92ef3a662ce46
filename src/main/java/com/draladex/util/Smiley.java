/*
 * Maps six smileys between a one-character internal code, a typed text form such as ":)", a
 * drawable and a picker button id. Static lookup maps built when the class loads serve every
 * static method. Callers can turn codes in an EditText into image spans after each edit, turn
 * codes back into their typed text, and turn typed text into image spans for display. A separate
 * helper appends a heart image to a text.
 */
package com.draladex.util;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;

import com.draladex.R;

import java.util.HashMap;
import java.util.Map;

public enum Smiley {

	/**
	 * Each constant holds its code char, typed text, drawable resource and picker button id. No
	 * typed text is a prefix of another, so at any position at most one text can match.
	 */
	HAPPY('☺', ":)", R.drawable.fw_message_tooltip_happy_smiley, R.id.happy),
	UNHAPPY('☻', ":(", R.drawable.fw_message_tooltip_unhappy_smiley, R.id.unhappy),
	WINK('☼', ";)", R.drawable.fw_message_tooltip_wink_smiley, R.id.wink),
	EMBARASSED('☽', ":*)", R.drawable.fw_message_tooltip_embarassed_smiley, R.id.embarrased),
	VERY_HAPPY('☾', ":D", R.drawable.fw_message_tooltip_very_happy_smiley, R.id.veryhappy),
	SURPRISE('☿', ":-o", R.drawable.fw_message_tooltip_surprised_smiley, R.id.surprise);

	/**
	 * Field initializers run in textual order before the static block below, so these four maps
	 * exist when it fills them. Each map looks up one field from another.
	 */
	private static Map<Character, Integer> sCodeToDrawableResId = new HashMap<>();
	private static Map<String, Integer> sTextToDrawableResId = new HashMap<>();
	private static Map<Character, String> sCodeToText = new HashMap<>();
	private static Map<Integer, Character> sButtonIdToCode = new HashMap<>();

	private char mCode;
	private String mText;
	private int mDrawableResId;
	private int mButtonId;

	private Smiley(char code, String text, int drawableResId, int buttonId) {
		this.mCode = code;
		this.mText = text;
		this.mDrawableResId = drawableResId;
		this.mButtonId = buttonId;
	}

	public String getText() {
		return mText;
	}

	public static void setSmileySpans(Context context, SpannableStringBuilder builder) {
		// The length is read once, which is enough because setting spans never changes the length.
		for (int i = 0, end = builder.length(); i < end; i++) {
			Character code = builder.charAt(i);
			Integer drawableResId = sCodeToDrawableResId.get(code);
			if (drawableResId != null) {
				// Each matching code char gets its own one-character image span drawn on the text
				// baseline. Other characters are left untouched.
				DynamicDrawableSpan span = new ImageSpan(context, drawableResId, DynamicDrawableSpan.ALIGN_BASELINE);
				builder.setSpan(span, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	public static String replaceSmileyCodesByText(String s) {
		// A null input gives length 0 and so returns "". For example, "hi" followed by the HAPPY
		// code becomes "hi:)".
		int end = (s != null) ? s.length() : 0;
		StringBuilder builder = new StringBuilder(end);
		for (int i = 0; i < end; i++) {
			Character code = s.charAt(i);
			String text = sCodeToText.get(code);
			if (text == null) {
				builder.append(code);
			} else {
				builder.append(text);
			}
		}
		return builder.toString();
	}

	public static char getCodeForButtonId(int buttonId) {
		// buttonId must be one of the six registered ids, because the map result is unboxed
		// straight to a char.
		return sButtonIdToCode.get(buttonId);
	}

	public static String getTextForButtonId(int buttonId) {
		char code = sButtonIdToCode.get(buttonId);
		return sCodeToText.get(code);
	}



	public static void replaceSmileys(Context context, SpannableStringBuilder editable) {
		for (int i = 0; i < editable.length(); i++) {
			// Every smiley text is tried at position i. A text whose end would pass the buffer
			// length is skipped.
			for (Map.Entry<String, Integer> smiley : Smiley.sTextToDrawableResId.entrySet()) {
				int smileyLen = smiley.getKey().length();
				if (i + smileyLen > editable.length()) {
					// syntax out of bounds
					continue;
				}

				if (editable.subSequence(i, i + smileyLen).toString().equals(smiley.getKey())) {
					// This holds only when the whole text is exactly one smiley. For example, ":)"
					// becomes ":) ", and the span still covers 0 to 2.
					if (editable.length() == smileyLen) {
						// there is no more char after the smiley syntax, add a space
						editable.append(" ");
					}

					ImageSpan span = new ImageSpan(context, smiley.getValue(), DynamicDrawableSpan.ALIGN_BASELINE);
					editable.setSpan(span, i, i + (smileyLen), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Together with the loop's i++, this moves past the matched text, so the
					// characters inside a smiley are never rescanned. The break stops trying other
					// smileys at this position.
					i += smileyLen - 1;
					break;

				}
			}
		}
	}

	public static Spannable getTextWithSmileySpans(Context context, CharSequence text) {
		Spannable resultText;
		// Null or empty input gives a new empty SpannableString. Otherwise the spans go on a new
		// builder made from the text.
		if (TextUtils.isEmpty(text)) {
			resultText = new SpannableString("");
		} else {
			SpannableStringBuilder textBuilder = new SpannableStringBuilder(text);
			replaceSmileys(context, textBuilder);
			resultText = textBuilder;
		}
		return resultText;
	}

	public static Spannable addHeartToText(Context context, CharSequence text) {
		Spannable resultText;
		if (TextUtils.isEmpty(text)) {
			resultText = new SpannableString("");
		} else {
			SpannableStringBuilder textBuilder = new SpannableStringBuilder(text);
			// For example, "Nice" becomes "Nice <3", length 7, and the heart span covers 5 to 7.
			// Only "<3" is replaced, and the space stays as text.
			textBuilder.append(" <3");
			ImageSpan imageSpan = new ImageSpan(context, R.drawable.ic_best_moment_heart, DynamicDrawableSpan.ALIGN_BASELINE);
			textBuilder.setSpan(imageSpan, textBuilder.length() - 2, textBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			resultText = textBuilder;
		}
		return resultText;
	}

	static {
		// Runs once when the class initializes, after all constants are built. Four puts per
		// constant fill the code, text and button lookups.
		for (Smiley smiley : Smiley.values()) {
			sCodeToDrawableResId.put(smiley.mCode, smiley.mDrawableResId);
			sTextToDrawableResId.put(smiley.mText, smiley.mDrawableResId);
			sCodeToText.put(smiley.mCode, smiley.mText);
			sButtonIdToCode.put(smiley.mButtonId, smiley.mCode);
		}
	}

	public static void installOnClickListeners(View parentView, View.OnClickListener listener) {
		// Each of the six ids must exist under parentView, since the findViewById result is used
		// directly. All buttons share one listener, which can tell them apart by view id.
		View smileyButton = parentView.findViewById(R.id.happy);
		smileyButton.setOnClickListener(listener);
		smileyButton = parentView.findViewById(R.id.unhappy);
		smileyButton.setOnClickListener(listener);
		smileyButton = parentView.findViewById(R.id.wink);
		smileyButton.setOnClickListener(listener);
		smileyButton = parentView.findViewById(R.id.embarrased);
		smileyButton.setOnClickListener(listener);
		smileyButton = parentView.findViewById(R.id.veryhappy);
		smileyButton.setOnClickListener(listener);
		smileyButton = parentView.findViewById(R.id.surprise);
		smileyButton.setOnClickListener(listener);
	}

	public static void installTextChangedListener(final EditText edtText) {
		edtText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				// Runs after every edit and rescans the whole text, so codes inserted anywhere get
				// image spans. The cast requires the EditText's Editable to be a
				// SpannableStringBuilder.
				Smiley.setSmileySpans(edtText.getContext(), (SpannableStringBuilder) edtText.getText());
			}
		});

	}

}

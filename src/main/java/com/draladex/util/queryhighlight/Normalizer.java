package com.draladex.util.queryhighlight;

import java.util.Locale;

/**
 * Text forms that compare without case and accents.
 */
public class Normalizer {

	private Normalizer() {
	}

	/**
	 * @return the text in lower case, without accents and with the ligatures œ and æ spelt out:
	 * "Œuvre Été" gives "oeuvre ete"; null gives ""
	 */
	public static String forSearch(CharSequence p_text) {
		if (p_text == null) {
			return "";
		}
		String decomposed = java.text.Normalizer.normalize(p_text, java.text.Normalizer.Form.NFD);
		return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
				.toLowerCase(Locale.ROOT)
				.replace("\u0153", "oe")
				.replace("\u00e6", "ae");
	}
}

package com.draladex.util.html;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.crashlytics.CrashlyticsHelper;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves color resource references and newlines in HTML text, then builds a Spanned from it.
 */
public class HtmlUtil {
	// this pattern matches substrings of pattern "@color/myColorRef>"
	private static String COLOR_REF_PATTERN_STR = "(@color/)(.*?)(>)";

	private static Pattern COLOR_REF_PATTERN = Pattern.compile(COLOR_REF_PATTERN_STR);

	private static String replaceColorReferences(Context context, String html) {
		StringBuilder retStrb = new StringBuilder(html);
		Matcher m = COLOR_REF_PATTERN.matcher(html);
		while (m.find()) {
			// The lazy group stops at the first '>', so `@color/red">` yields `red"`. The quote is
			// removed for lookup and put back before the '>'.
			String colorResourceName = m.group(2);

			String ending = "";
			if (colorResourceName.endsWith("\"")) {
				ending = "\"";
				colorResourceName = colorResourceName.substring(0, colorResourceName.length() - 1);
			}

			String colorHex = getColor(context, colorResourceName);
			colorHex += ending + ">";

			retStrb.replace(m.start(0), m.end(0), colorHex);
			// Offsets shift after each replacement, so the matcher restarts on the new text. The
			// loop ends because the inserted "#...>" never contains "@color/".
			m = COLOR_REF_PATTERN.matcher(retStrb.toString());
		}

		return retStrb.toString();
	}

	/**
	 * Obtenir la valeur hexadecimale d'une couleur a partir de son nom
	 * @param context
	 * @param colorResourceName
	 * @return
	 */
	private static String getColor(Context context, String colorResourceName) {
		Resources resources = context.getResources();

		// Resolves the name in the package that owns the app's own resources. An unknown name
		// gives id 0 and falls back to black.
		int resID = resources.getIdentifier(colorResourceName, "color", resources.getResourcePackageName(R.string.applicationName));
		if (resID == 0) {
			return "#000000";
		} else {
			// drop the alpha component
			int color = ResourcesCompat.getColor(resources, resID, null) & 0xffffff;
			return "#" + Integer.toHexString(color);
		}
	}

	/**
	 * html encode values
	 * @param args
	 */
	private static void htmlEncode(Object... args) {
		// Changes the caller's varargs array in place. Null and numeric entries are left as they are.
		for (int i = 0; i < args.length; i++) {
			if (args[i] != null && !(args[i] instanceof Number) && args[i].toString() != null) {
				args[i] = TextUtils.htmlEncode(args[i].toString());
			}
		}
	}

	private static String replaceSpaces(String text) {
		if (text == null) {
			return null;
		} else {
			// Html.fromHtml treats newlines as plain whitespace. The \r\n alternative comes first
			// so a CRLF becomes one break, not two.
			return text.replaceAll("(\r\n|\n)", "<br />");
		}
	}

	public static Spanned fromHtml(Context context, int stringResId, Object... args) {
		// Encoding happens before formatting, so argument text shows as literal characters and not
		// as markup.
		htmlEncode(args);
		String str;
		try {
			str = context.getString(stringResId, args);
		} catch (Throwable t) {
			Exception e = new Exception("stringResId='" + stringResId + "' args=" + Arrays.toString(args), t);
			CrashlyticsHelper.get().logException(e);
			return new SpannableString("");
		}
		return fromHtml(context, str);
	}

	public static Spanned fromHtml(Context context, String html) {
		return fromHtml(context, html, null);
	}

	/**
	 * Lit un text html et le convertit en Spanned
	 * Gere les retour a la ligne ('\n')
	 * remarque, il faut linkify() le TextView pour que les liens soient clickables
	 * il faut setMovementMethod(new LinkMovementMethod()) pour que les liens soient ouvrables
	 * @param context
	 * @param html
	 * @param imageGetter
	 * @return
	 */
	public static Spanned fromHtml(Context context, String html, Html.ImageGetter imageGetter) {
		html = replaceSpaces(html);
		html = html.replaceAll(Pattern.quote("{applicationName}"), context.getString(R.string.applicationName));
		html = replaceColorReferences(context, html);

		Spanned retour = null;
		if (imageGetter == null) {
			retour = Html.fromHtml(html);
		} else {
			retour = Html.fromHtml(html, imageGetter, null);
		}
		return retour;
	}
}

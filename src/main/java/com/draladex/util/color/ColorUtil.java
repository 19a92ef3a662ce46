/*
 * Builds an ARGB color by replacing the alpha byte of a given color, or of a color resource looked
 * up through the context's resources.
 */
package com.draladex.util.color;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

public class ColorUtil {
	public static int getColorWithAlpha(final int iPureColor, final int iAlpha) {
		return ColorUtils.setAlphaComponent(iPureColor, iAlpha);
	}

	public static int getColorWithAlpha(Context context, int iResourceID, int iAlpha) {
		int color = context.getResources().getColor(iResourceID);
		return getColorWithAlpha(color, iAlpha);
	}
}

/*
 * Sets menu element visibility from the device language: VISIBLE for fr, en, de, es or pt, and
 * GONE otherwise.
 */
package com.draladex.app.wall;

import android.view.View;

import java.util.Locale;

public class WallBinding {

	public int getShowMenuElem() {

		String lang = Locale.getDefault().getLanguage();
		if (lang.contentEquals("fr") || lang.contentEquals("en") || lang.contentEquals("de") || lang.contentEquals("es") || lang.contentEquals("pt")) {
			return View.VISIBLE;
		}
		return View.GONE;

	}

}

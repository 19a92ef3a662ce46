package com.draladex.util.ui;

import android.content.Context;

import com.draladex.R;

/**
 * Puts the application's name in place of "{applicationName}" in the texts of a view hierarchy.
 */
public class ApplicationNameExpander extends TextTokenExpander {

	public ApplicationNameExpander(Context p_context) {
		super("{applicationName}", p_context.getString(R.string.applicationName));
	}
}

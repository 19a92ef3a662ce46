package com.draladex.widget;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each typeface once: a font of the app's assets (fonts/NAME.ttf) or else the system family
 * of that name.
 */
public class TypefaceHelper {
	private static final TypefaceHelper INSTANCE = new TypefaceHelper();

	private final Map<String, Typeface> mTypefaces = new HashMap<>();

	private TypefaceHelper() {
	}

	public static TypefaceHelper get() {
		return INSTANCE;
	}

	public synchronized Typeface getTypeface(Context p_context, String p_name) {
		if (p_name == null) {
			return null;
		}
		Typeface typeface = mTypefaces.get(p_name);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(p_context.getAssets(), "fonts/" + p_name + ".ttf");
			} catch (RuntimeException e) {
				typeface = Typeface.create(p_name, Typeface.NORMAL);
			}
			mTypefaces.put(p_name, typeface);
		}
		return typeface;
	}
}

package com.draladex.util;

import android.content.Context;

public class VideoUtil {

	/**
	 * @return the uri unchanged for local files, otherwise the uri of the low resolution variant
	 */
	public static String getUriForCurrentConnectivity(Context context, String uri) {
		// Local files are returned unchanged. Otherwise every ".mp4" is replaced, so "a.mp4"
		// becomes "a.lores.mp4".
		if (uri.startsWith("file:")) {
			return uri;
		} else {
			return uri.replace(".mp4", ".lores.mp4");
		}
	}
	
}

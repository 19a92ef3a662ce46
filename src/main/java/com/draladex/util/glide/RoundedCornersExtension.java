package com.draladex.util.glide;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Helper to apply rounded corners to Glide request options.
 */

public class RoundedCornersExtension {

	private RoundedCornersExtension() {
		// hide constructor
	}

	/**
	 * Sets a rounded corners transformation with the given radius on the options.
	 */
	public static void roundedCorners(RequestOptions requestOptions, int radiusPx) {
		// This replaces any transformation set earlier on these options. The radius is in pixels.
		requestOptions.transforms(new RoundedCorners(radiusPx));
	}
}

package com.draladex.util.glide;

import android.net.Uri;

import com.draladex.Constants;
import com.dranero.fiz.api.media.MediaSizeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Image model with functions to compute image urls for the built-in sizes.
 */
public class CustomImageSizeModel {
	public String getBaseImageUrl() {
		return baseImageUrl;
	}

	private String baseImageUrl;

	public CustomImageSizeModel(Uri baseImageUrl) {
		this.baseImageUrl = baseImageUrl.toString();
	}

	public CustomImageSizeModel(String baseImageUrl) {
		this.baseImageUrl = baseImageUrl;
	}

	/**
	 * @return the list of all custom size urls for this base url
	 */
	public List<String> requestCustomSizeAllUrls() {
		final List<String> customSizeAllUrls = new ArrayList<>();
		Uri baseUri;
		// A trailing & is dropped first; otherwise the appended size parameters would follow an
		// empty query parameter.
		if (baseImageUrl.endsWith("&")) {
			// drop the trailing &
			baseUri = Uri.parse(baseImageUrl.substring(0, baseImageUrl.length() - 1));
		} else {
			baseUri = Uri.parse(baseImageUrl);
		}
		// add size parameters for media urls
		String firstPathSegment = baseUri.getPathSegments().get(0);
		if ("media".equals(firstPathSegment)) {
			// Gives one url per size except ORIGINAL, in enum order. Urls not under /media give an
			// empty list.
			for (MediaSizeEnum size : MediaSizeEnum.values()) {
				Uri.Builder testUrl = baseUri.buildUpon();
				if (size != MediaSizeEnum.ORIGINAL) {
					testUrl.appendQueryParameter("w", String.valueOf(size.getSize()));
					testUrl.appendQueryParameter("h", String.valueOf(size.getSize()));
					testUrl.appendQueryParameter("s", "r");
					customSizeAllUrls.add(testUrl.build().toString());
				}
			}
		}
		return customSizeAllUrls;
	}

	/**
	 * @return an approximative url with targeted width and height, or the base url when it is not an http(s) url
	 */
	String requestCustomSizeUrl(int width, int height) {
		final String imageUrl = baseImageUrl;
		// A null url goes straight back as null.
		if (imageUrl == null) {
			return null;
		}

		// add size parameters only for http(s) urls
		final Uri built = Uri.parse(imageUrl);
		String scheme = built.getScheme();
		// Other schemes, such as file or content urls, are returned unchanged, with no size
		// parameters.
		if (!("https".equals(scheme) || "http".equals(scheme))) {
			return imageUrl;
		}
		return buildUrlWithSize(imageUrl, width, height);
	}

	/**
	 * @return an approximative url with targeted width and height
	 */
	public static String buildUrlWithSize(String baseImageUrl, int width, int height) {
		Uri baseUri;
		if (baseImageUrl.endsWith("&")) {
			// drop the trailing &
			baseUri = Uri.parse(baseImageUrl.substring(0, baseImageUrl.length() - 1));
		} else {
			baseUri = Uri.parse(baseImageUrl);
		}
		Uri.Builder resultImageUri = baseUri.buildUpon();
		String firstPathSegment = baseUri.getPathSegments().get(0);
		if ("media".equals(firstPathSegment)) {
			// Get maximum length
			// Apply 1.20 factor to choose next size to download. In some case, even original size could be
			// downloaded
			int chosenSize = Math.max(width, height);

			// Choose image size
			MediaSizeEnum resultingSize = MediaSizeEnum.ORIGINAL;
			for (MediaSizeEnum size : MediaSizeEnum.values()) {
				// Takes the first size, in declaration order, whose value times 1.20 exceeds the
				// larger requested side. For a size of 320, a request of 380 picks it (380 < 384)
				// but 400 does not. If no size matches, ORIGINAL stays and no parameters are
				// added.
				if (chosenSize < (size.getSize() * 1.20)) {
					resultingSize = size;
					break;
				}
			}
			// Apply size to url builder
			if (resultingSize != MediaSizeEnum.ORIGINAL) {
				resultImageUri.appendQueryParameter("w", String.valueOf(resultingSize.getSize()));
				resultImageUri.appendQueryParameter("h", String.valueOf(resultingSize.getSize()));
				resultImageUri.appendQueryParameter("s", "r");
			}
		} else if ("map".equals(firstPathSegment)) {
			// Map urls carry the exact requested dimensions, for example size=300x200.
			resultImageUri.appendQueryParameter("size", String.valueOf(width) + 'x' + String.valueOf(height));
			resultImageUri.appendQueryParameter("zoom", Integer.toString(Constants.GOOGLE_MAPS_STATIC_ZOOM));
			resultImageUri.appendQueryParameter("format", "jpg");
		}
		return resultImageUri.build().toString();
	}

	@Override
	public int hashCode() {
		// Equality and hash depend only on baseImageUrl, so models built from the same url share
		// cache entries.
		if (baseImageUrl == null) {
			return -1;
		}
		return baseImageUrl.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		CustomImageSizeModel other = (CustomImageSizeModel) obj;
		return java.util.Objects.equals(baseImageUrl, other.baseImageUrl);

	}

}

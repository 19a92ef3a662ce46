package com.draladex.util.media;

/**
 * MediaType is a one-to-one match with IMedia types used in the API.
 */
public enum MediaType {

	/**
	 * Media is an image.
	 */
	IMAGE("image/jpeg"),
	/**
	 * Media is a gif.
	 */
	GIF("image/gif"),
	/**
	 * Media is a video.
	 */
	VIDEO("video/mp4"),
	/**
	 * Media is audio.
	 */
	AUDIO("audio/mp4"),
	/**
	 * No media.
	 */
	NONE(null);

	/**
	 * Null for NONE, so callers of getContentType must handle null.
	 */
	private final String mContentType;

	MediaType(String aContentType) {
		mContentType = aContentType;
	}

	public String getContentType() {
		return mContentType;
	}

	/**
	 * @param aContentType a content type.
	 * @return a MediaType from a content type.
	 */
	private MediaType fromContentType(String aContentType) {
		if (aContentType.startsWith("image")) {
			if (aContentType.equalsIgnoreCase(GIF.mContentType)) {
				return GIF;
			}
			return IMAGE;
		}
		if (aContentType.startsWith("video")) {
			return VIDEO;
		}
		if (aContentType.startsWith("audio")) {
			return AUDIO;
		}
		return NONE;
	}

}

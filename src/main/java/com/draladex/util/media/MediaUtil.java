/*
 * Classifies media as a MediaType from a mime type string, from API media objects, or from a local
 * file. Each object overload narrows to a mime type string and calls getMediaType(String), which
 * matches substrings; lists are judged by their first element, and file types come from the file
 * name's extension.
 */
package com.draladex.util.media;

import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import com.dranero.fiz.api.media.IHasMedia;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.IMediaContent;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class MediaUtil {

	public static MediaType getMediaType(String aMediaContent) {
		if (aMediaContent == null) {
			return MediaType.NONE;
		}
		// GIF is tested before image so that image/gif yields GIF; lowercasing with Locale.US
		// keeps the match independent of the device locale.
		if (aMediaContent.toLowerCase(Locale.US).contains("gif")) {
			return MediaType.GIF;
		}
		if (aMediaContent.toLowerCase(Locale.US).contains("image")) {
			return MediaType.IMAGE;
		}
		if (aMediaContent.toLowerCase(Locale.US).contains("video")) {
			return MediaType.VIDEO;
		}
		if (aMediaContent.toLowerCase(Locale.US).contains("audio")) {
			return MediaType.AUDIO;
		}
		return MediaType.NONE;
	}

	public static MediaType getMediaType(IMediaContent aMediaContent) {
		if (aMediaContent == null) {
			return MediaType.NONE;
		}
		return getMediaType(aMediaContent.getMimeType());
	}

	public static MediaType getMediaType(IMedia aMedia) {
		if (aMedia == null) {
			return MediaType.NONE;
		}
		// The cast selects the IMediaContent overload; without it this method would call itself.
		return getMediaType((IMediaContent) aMedia);
	}

	public static MediaType getMediaType(List<? extends IMedia> aMedias) {
		if (aMedias == null) {
			return MediaType.NONE;
		}
		if (aMedias.isEmpty()) {
			return MediaType.NONE;
		}
		// Only the first element decides, so a list holding an image then a video is classed
		// IMAGE.
		return getMediaType(aMedias.get(0));
	}

	public static MediaType getMediaType(IHasMedia aHasMedia) {
		if (aHasMedia == null) {
			return MediaType.NONE;
		}
		return getMediaType(aHasMedia.getMedias());
	}

	public static boolean isVideo(IMediaContent ac) {
		return getMediaType(ac) == MediaType.VIDEO;
	}

	public static boolean isVideo(IMedia a) {
		return getMediaType(a) == MediaType.VIDEO;
	}

	public static boolean isVideo(IHasMedia a) {
		return getMediaType(a) == MediaType.VIDEO;
	}

	public static boolean hasOnlyPhotos(IHasMedia aHasMedia) {
		if (aHasMedia == null) {
			return false;
		}
		List<? extends IMedia> medias = aHasMedia.getMedias();
		if (medias == null) {
			return false;
		}
		if (medias.isEmpty()) {
			return false;
		}
		for (IMedia media : medias) {
			// A GIF is not IMAGE here, so a single GIF makes the result false; null or empty lists
			// also give false.
			if (getMediaType(media) != MediaType.IMAGE) {
				return false;
			}
		}
		return true;
	}

	public static boolean hasOnlyVideos(IHasMedia aHasMedia) {
		if (aHasMedia == null) {
			return false;
		}
		List<? extends IMedia> medias = aHasMedia.getMedias();
		if (medias == null) {
			return false;
		}
		if (medias.isEmpty()) {
			return false;
		}
		for (IMedia media : medias) {
			if (getMediaType(media) != MediaType.VIDEO) {
				return false;
			}
		}
		return true;
	}

	public static boolean isImage(File aFile) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes only the header to read dimensions without loading pixels; a failed decode
			// leaves width or height at -1, and catching Throwable turns a null file into false.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(aFile.getPath(), options);
			if (options.outWidth == -1 || options.outHeight == -1) {
				return false;
			}
			return true;
		} catch (Throwable t) {
			return false;
		}
	}

	public static MediaType getMediaType(File aFile) {
		String contentType = MediaUtil.getMimeType(aFile);
		return getMediaType(contentType);
	}

	/**
	 * Return the content type of a given file.
	 */
	public static String getMimeType(File aFile) {
		if (aFile == null) {
			// maybe too simple.
			return "image/jpeg";
		}

		// clip.mp4 maps to video/mp4, while a name without a recognised extension, like a null
		// file above, reads as image/jpeg.
		String extension = MimeTypeMap.getFileExtensionFromUrl(aFile.toString());
		String type = null;
		if (extension != null) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension.toLowerCase());
		}
		if (type == null) {
			type = "image/jpeg"; // maybe too simple.
		}
		return type;
	}
}

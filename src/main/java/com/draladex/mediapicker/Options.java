package com.draladex.mediapicker;

import android.view.View;

/**
 * Options for a {@link MediaPicker}
 */
public class Options {

	/**
	 * Default 320x200
	 */
	public int thumbWidth = 320;
	/**
	 * Default 320x200
	 */
	public int thumbHeight = 200;

	/**
	 * Default true.
	 */
	public boolean withPhoto = true;
	/**
	 * Default false.
	 */
	public boolean withVideo = false;
	/**
	 * Default false.
	 */
	public boolean hasHdPhotoPremium = false;

	/**
	 * Int res of the title for the dialog. Default 0: nothing.
	 */
	public int titleRes = 0;
	/**
	 * When set to true, display a reset item on the dialog that allows to reset the view (when there is a thumbnail, or
	 * {@link MediaPicker#setShowReset(boolean)} has been called, i.e. not for an empty view). Default false.
	 */
	public boolean withReset = false;

	/**
	 * Default false.
	 */
	public boolean hasVideoPremium = false;

	
	public boolean round = false;


	public Options() {
	}

	/**
	 * Sizes the thumbnail from the view right away, so the view should already be laid out.
	 */
	public Options(View view) {
		dimensions(view);
	}

	public Options thumbWidth(int thumbWidth) {
		this.thumbWidth = thumbWidth;
		// Zero becomes 1 so a thumbnail dimension is never zero, for example when sized from an
		// unmeasured view. Negative values are stored as given.
		if (this.thumbWidth == 0) {
			this.thumbWidth = 1;
		}
		return this;
	}

	public Options thumbHeight(int thumbHeight) {
		this.thumbHeight = thumbHeight;
		if (this.thumbHeight == 0) {
			this.thumbHeight = 1;
		}
		return this;
	}

	public Options withPhoto(boolean withPhoto) {
		this.withPhoto = withPhoto;
		return this;
	}

	public Options withVideo(boolean withVideo) {
		this.withVideo = withVideo;
		return this;
	}

	public Options hasHdPhotoPremium(boolean hdPhoto) {
		this.hasHdPhotoPremium = hdPhoto;
		return this;
	}

	public Options titleRes(int titleRes) {
		this.titleRes = titleRes;
		return this;
	}

	/**
	 * Uses the view's current size; before layout both are 0 and end up as 1x1, which MediaPicker
	 * treats as already set.
	 */
	public Options dimensions(View view) {
		thumbWidth(view.getWidth());
		thumbHeight(view.getHeight());
		return this;
	}

	public Options withReset(boolean withReset) {
		this.withReset = withReset;
		return this;
	}

	public Options hasVideoPremium(boolean hasPremium) {
		this.hasVideoPremium = hasPremium;
		return this;
	}

	public Options round(boolean round) {
		this.round = round;
		return this;
	}

	@Override
	public String toString() {
		return "Options [thumbWidth=" + thumbWidth + ", thumbHeight=" + thumbHeight + ", withVideo=" + withVideo + ", hdPhoto=" + hasHdPhotoPremium +
				", titleRes=" + titleRes + ", withReset=" + withReset + ", hasPremium=" + hasVideoPremium+ " round="+round+"]";
	}

}

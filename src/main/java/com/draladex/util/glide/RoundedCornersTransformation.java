package com.draladex.util.glide;

/**
 * Glide transformation that rounds the corners of a bitmap, leaving square the ones that the
 * {@link CornerType} excludes.
 */
public class RoundedCornersTransformation extends jp.wasabeef.glide.transformations.RoundedCornersTransformation {

	public RoundedCornersTransformation(int p_radius, int p_margin, CornerType p_cornerType) {
		super(p_radius, p_margin, p_cornerType);
	}
}

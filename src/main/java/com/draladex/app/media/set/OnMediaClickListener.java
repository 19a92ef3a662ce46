/*
 * Receives a photo set's taps: single taps with the media, double taps with the view, and taps on
 * the overflow cell.
 */
package com.draladex.app.media.set;

import android.view.View;

import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.IWallMessage;

public interface OnMediaClickListener {

	void onMediaClick(IWallMessage wallMessage, IMedia media);
	
	void onMediaDoubleTap(IWallMessage wallMessage, View iv);
	
	void onMediaMoreClick(IWallMessage wallMessage);
	
}

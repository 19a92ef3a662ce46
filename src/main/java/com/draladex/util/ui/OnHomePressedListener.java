package com.draladex.util.ui;

/**
 * Told by {@link HomeWatcher} when the user leaves with the home or recent apps button.
 */
public interface OnHomePressedListener {
	void onHomePressed();

	void onRecentButtonPressed();
}

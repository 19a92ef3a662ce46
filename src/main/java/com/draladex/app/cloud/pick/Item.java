/*
 * A grid entry that wraps one Media and sorts by it.
 */
package com.draladex.app.cloud.pick;

import com.draladex.util.media.Media;

public class Item implements Comparable<Item> {

	public Media media;

	@Override
	public int compareTo(Item another) {
		return media.compareTo(another.media);
	}

}

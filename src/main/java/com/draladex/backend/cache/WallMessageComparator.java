package com.draladex.backend.cache;

import com.dranero.fiz.api.wall.IWallMessage;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders the wall: most recent sorting date first. Serializable, as it is kept with the cached list.
 */
public class WallMessageComparator implements Serializable, Comparator<IWallMessage> {

	private static final long serialVersionUID = -1547787882835071058L;

	@Override
	public int compare(IWallMessage leftMessage, IWallMessage rightMessage) {
		return rightMessage.getSortingDate().compareTo(leftMessage.getSortingDate());
	}
}

/*
 * Orders threads by getSortingDate, newest first, for sorting thread lists.
 */
package com.draladex.backend.cache;

import com.dranero.fiz.api.im.IIMThread;

import java.io.Serializable;
import java.util.Comparator;

public class IIMThreadComparator implements Serializable, Comparator<IIMThread> {
	private static final long serialVersionUID = -1547787882839071058L;

	// Most recent sorting date first
	@Override
	public int compare(IIMThread leftThread, IIMThread rightThread) {
		// Right and left are swapped to reverse the natural date order; a null sorting date on
		// either thread throws NullPointerException.
		return rightThread.getSortingDate().compareTo(leftThread.getSortingDate());
	}
}

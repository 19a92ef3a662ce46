package com.dranero.fiz.api.server;

import java.util.Comparator;

/**
 * Stateless comparator over the "key=value" parameters of an HTTP call, used to sort them for the
 * log. Within one call prefix (the first 3 characters, e.g. "a01") the "call=" parameter comes
 * first; otherwise the order is the natural string order. The constructor is private, so share
 * INSTANCE.
 */
public final class FormatHttpCallComparator implements Comparator<String> {

	private FormatHttpCallComparator() {
	}

	public final static FormatHttpCallComparator INSTANCE = new FormatHttpCallComparator();

	@Override
	public final int compare(String row1, String row2) {
		if (row1.substring(0, 3).equals(row2.substring(0, 3))) {
			if (row1.contains("call=") && !row2.contains("call=")) {
				return -1;
			} else if (row2.contains("call=") && !row1.contains("call=")) {
				return 1;
			}
		}
		return row1.compareTo(row2);
	}
}

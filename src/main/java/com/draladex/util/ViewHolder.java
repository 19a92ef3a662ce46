package com.draladex.util;

import android.util.SparseArray;
import android.view.View;

/**
 * The ViewHolder pattern offers a performance optimization when using a large ListView.
 *
 */
public class ViewHolder {

	/**
	 * Retrieve a view from its unique id.
	 *
	 * @param v
	 *            the view we search in.
	 * @param id
	 *            the unique id to search for cache associated view.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View v, int id) {
		// The cache lives in the view's tag, so the tag must not hold anything else or this cast
		// fails.
		SparseArray<View> viewHolder = (SparseArray<View>) v.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			v.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		// A lookup that finds no view stores null, so that lookup is repeated on every call.
		if (childView == null) {
			childView = v.findViewById(id);
			viewHolder.put(id, childView);
		}

		return (T) childView;
	}
}

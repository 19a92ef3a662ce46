package com.draladex.app.common.base;

public interface OnRecyclerViewItemClickListener<I> {

  /**
   * Called when an item of the list is clicked.
   *
   * @param item the clicked item
   */
	void onListItemClick(I item);

}

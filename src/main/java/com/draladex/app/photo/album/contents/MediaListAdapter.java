/*
 * Binds album media tiles. Each tile gets its thumbnail from Glide, a video mark, and, only in
 * multi-selection mode, the checked state read from the grid view set through setGridView. Binding
 * the last tile calls back into the fragment so it can load more. Changing the selection mode
 * redraws every tile.
 */
package com.draladex.app.photo.album.contents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.ImageView;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.util.ViewHolder;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.media.MediaUtil;
import com.draladex.widget.HeaderGridView;
import com.dranero.fiz.api.media.IMedia;

/**
 * Draws album media tiles, with a video mark and, in multi-selection mode, the checked state read
 * from the grid view. The fragment may be null (a post's medias): the grid then never pages.
 */
public class MediaListAdapter extends ArrayAdapter<IMedia> {

	private final MediaGridFragment mMediaGridFragment;
	/**
	 * Must be set before multi-selection mode is turned on, since getView reads checked state from
	 * it in that mode.
	 */
	private HeaderGridView mGridView;
	/**
	 * False by default, so no tile shows as selected until setMultiSelectionMode(true).
	 */
	private boolean mMultiSelectionMode;

	public MediaListAdapter(Context context, MediaGridFragment mediaGridFragment) {
		super(context, 0);
		mMediaGridFragment = mediaGridFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if (itemView == null) {
			itemView = LayoutInflater.from(getContext()).inflate(R.layout.media_multiple_pick_grid_item_sprint, parent, false);
		}
		IMedia media = getItem(position);

		ImageView imgThumbnail = ViewHolder.get(itemView, R.id.imgThumbnail);
		// Every bind starts a new Glide load into the recycled ImageView, replacing whatever the
		// view showed before.
		GlideApp.with(itemView).load(new CustomImageSizeModel(media.getPictureUrl().toString())).centerCrop().into(imgThumbnail);

		ImageView imgVideoIndicator = ViewHolder.get(itemView, R.id.imgVideoIndicator);
		imgVideoIndicator.setVisibility(MediaUtil.isVideo(media) ? View.VISIBLE : View.GONE);

		// Thanks to short-circuit evaluation, mGridView is not touched outside multi-selection
		// mode.
		boolean selected = mMultiSelectionMode && mGridView.isItemChecked(position);
		((Checkable) itemView).setChecked(selected);
		ViewHolder.get(itemView, R.id.vieSelectedIndicator).setVisibility(selected ? View.VISIBLE : View.GONE);

		// the last tile asks the fragment for the next page
		if (mMediaGridFragment != null && position == getCount() - 1) {
			// This fires each time the last tile is bound, not once per page. For example, with 30
			// items, each redraw of position 29 calls the fragment again.
			mMediaGridFragment.onLastItemVisible(position);
		}
		return itemView;
	}

	public void setGridView(HeaderGridView gridView) {
		mGridView = gridView;
	}

	public void setMultiSelectionMode(boolean multiSelectionMode) {
		mMultiSelectionMode = multiSelectionMode;
		// Redraws so every visible tile's selected mark matches the new mode.
		notifyDataSetChanged();
	}
}

/*
 * Draws each Item as a thumbnail cell. Its checked look, selection number and selection marker
 * follow the grid view's checked state, and a video marker shows for videos. The fragment must
 * call setGridView before any cell is drawn, and it supplies the shared selection list and the
 * network flag on each load. Drawing the last position calls back into the fragment to request the
 * next page, but only when the shown data came from the network.
 */
package com.draladex.app.cloud.pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.util.ViewHolder;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.media.Media;
import com.draladex.util.media.MediaType;
import com.draladex.widget.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

public class MediaListAdapter extends ArrayAdapter<Item> {

	/**
	 * When false, as for cached data, drawing the last cell does not ask for another page.
	 */
	private boolean mResultIsFromNetwork;
	private HeaderGridView mGridView;
	private final CloudMultiplePickGridFragment mCloudMultiplePickGridFragment;
	private List<Media> mSelectedMediaList = new ArrayList<Media>();

	public MediaListAdapter(Context context, CloudMultiplePickGridFragment mediaListFragment) {
		// A resource id of 0 is passed because getView inflates its own layout.
		super(context, 0);
		mCloudMultiplePickGridFragment = mediaListFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Item item = getItem(position);

		View itemView;

		if (convertView == null) {
			int resId;
			// Only VERIZON has a cell layout; any other cloud type gives resource id 0.
			switch (mCloudMultiplePickGridFragment.getCloudType()) {
			case VERIZON:
				resId = R.layout.cloud_multiple_pick_grid_item_verizon;
				break;
			default:
				resId = 0;
			}
			itemView = LayoutInflater.from(getContext()).inflate(resId, parent, false);
		} else {
			itemView = convertView;
		}

		final Media media = item.media;

		// image
		ImageView imgThumbnail = ViewHolder.get(itemView, R.id.imgThumbnail);
		CustomImageSizeModel customImageUri = new CustomImageSizeModel(media.getThumbnailUri());
		GlideApp.with(itemView).load(customImageUri).into(imgThumbnail);

		// video or image indicator
		ImageView imgVideoIndicator = ViewHolder.get(itemView, R.id.imgVideoIndicator);
		imgVideoIndicator.setVisibility(media.getType() == MediaType.VIDEO ? View.VISIBLE : View.GONE);

		// Checked state comes from the grid's choice state, not the selection list, so it matches
		// what the grid has toggled.
		boolean isSelected = mGridView.isItemChecked(position);

		if (isSelected) {
			((Checkable) itemView).setChecked(true);
		} else {
			((Checkable) itemView).setChecked(false);
		}

		TextView txtSelectedIndex = ViewHolder.get(itemView, R.id.txtSelectedIndex);
		if (isSelected) {
			txtSelectedIndex.setVisibility(View.VISIBLE);
			// The number shown is the pick order, 1-based: the second media picked shows 2.
			int selectedIndex = mSelectedMediaList.indexOf(item.media) + 1;
			txtSelectedIndex.setText(String.valueOf(selectedIndex));
		} else {
			txtSelectedIndex.setVisibility(View.GONE);
		}

		View vieSelectedIndicator = ViewHolder.get(itemView, R.id.vieSelectedIndicator);
		if (isSelected) {
			vieSelectedIndicator.setVisibility(View.VISIBLE);
		} else {
			vieSelectedIndicator.setVisibility(View.GONE);
		}

		// call for more data when needed and applicable
		boolean isLastVisibleItem = position == getCount() - 1;
		// Position is the last in the adapter, not the last on screen, so this fires whenever that
		// cell is bound.
		if (isLastVisibleItem && mResultIsFromNetwork) {
			mCloudMultiplePickGridFragment.onLastItemVisible(position);
		}

		return itemView;
	}

	public void setGridView(HeaderGridView gridView) {
		mGridView = gridView;
	}

	public void setSelectedMediaList(List<Media> selectedMediaList) {
		mSelectedMediaList = selectedMediaList;
	}

	public void setResultIsFromNetwork(boolean resultIsFromNetwork) {
		mResultIsFromNetwork = resultIsFromNetwork;
	}

}

/*
 * Supplies a HeaderGridView with one cell per Item, choosing one of five view types from the
 * item's flags. Only the last branch of getView binds data: it loads the thumbnail, shows a video
 * badge, and reflects the grid's checked state with a 1-based position taken from the
 * selected-media list. Both the grid and the selected list are set from outside.
 */
package com.draladex.app.media.android.pick;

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
import com.draladex.util.media.Media;
import com.draladex.util.media.MediaType;
import com.draladex.widget.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

public class MediaListAdapter extends ArrayAdapter<Item> {

    private HeaderGridView mGridView;
    /**
     * Starts empty so indexOf works before setSelectedMediaList is called.
     */
    private List<Media> mSelectedMediaList = new ArrayList<Media>();

    /**
     * Constructor.
     *
     * @param context The Context.
     */
    public MediaListAdapter(final Context context) {
        super(context, 0);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 to 4, so that a recycled convertView
        // always comes from a cell of the same type.
        return 5;
    }

    @Override
    public int getItemViewType(final int position) {
        Item item = getItem(position);
        if (item.isPhoto) {
            return 0;
        } else if (item.isVideo) {
            return 1;
        } else if (item.isCloudVerizon) {
            return 2;
        } else if (item.isCloudOrange) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Because the view type follows the item's kind, a non-null convertView already has the
        // right layout and is reused without inflating.
        View reuseConvertView = convertView;
        Item item = getItem(position);
        if (item.isPhoto) {
            if (reuseConvertView == null) {
                reuseConvertView = LayoutInflater.from(getContext()).inflate(R.layout.media_multiple_pick_grid_item_photo, parent, false);
            }
        } else if (item.isVideo) {
            if (reuseConvertView == null) {
                reuseConvertView = LayoutInflater.from(getContext()).inflate(R.layout.media_multiple_pick_grid_item_video, parent, false);
            }
        } else if (item.isCloudVerizon) {
            if (reuseConvertView == null) {
                reuseConvertView = LayoutInflater.from(getContext()).inflate(R.layout.media_multiple_pick_grid_item_cloud_verizon, parent, false);
            }
        } else {

            // Orange items (type 3) and all others (type 4) both land here and share this layout,
            // but as separate view types they are recycled separately.
            if (reuseConvertView == null) {
                reuseConvertView = LayoutInflater.from(getContext()).inflate(R.layout.media_multiple_pick_grid_item_sprint, parent, false);
            }

            // Sprint grid item view

            // load image
            Media media = item.media;
            ImageView imageView = ViewHolder.get(reuseConvertView, R.id.imgThumbnail);
            // Loading into the same ImageView replaces any pending Glide request, so a recycled
            // cell shows its new image.
            GlideApp.with(reuseConvertView)
                    .load(media.getUri())
                    .into(imageView);

            // video indicator
            imageView = ViewHolder.get(reuseConvertView, R.id.imgVideoIndicator);
            imageView.setVisibility(media.getType() == MediaType.VIDEO ? View.VISIBLE : View.GONE);

            // selection state
            boolean selected = mGridView.isItemChecked(position);
            // Selection comes from the grid's checked state, so setGridView must run before such a
            // cell is drawn. The inflated root must also implement Checkable for the cast below.
            if (selected) {
                ((Checkable) reuseConvertView).setChecked(true);
            } else {
                ((Checkable) reuseConvertView).setChecked(false);
            }

            // selection index
            TextView txtSelectedIndex = ViewHolder.get(reuseConvertView, R.id.txtSelectedIndex);
            if (selected) {
                txtSelectedIndex.setVisibility(View.VISIBLE);
                // indexOf is 0-based, so adding 1 shows the selection order: the third selected
                // media shows 3, and a checked item missing from the list shows 0.
                txtSelectedIndex.setText(String.valueOf(mSelectedMediaList.indexOf(item.media) + 1));
            } else {
                txtSelectedIndex.setVisibility(View.GONE);
            }

            View selectedIndicator = ViewHolder.get(reuseConvertView, R.id.vieSelectedIndicator);
            if (selected) {
                selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                selectedIndicator.setVisibility(View.GONE);
            }
        }
        return reuseConvertView;
    }

    public void setGridView(final HeaderGridView pGridView) {
        mGridView = pGridView;
    }

    public void setSelectedMediaList(final List<Media> pSelectedMediaList) {
        // Keeps the caller's list itself, so later changes to it appear on the next getView.
        mSelectedMediaList = pSelectedMediaList;
    }

}

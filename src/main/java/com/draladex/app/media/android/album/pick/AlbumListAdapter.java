/*
 * Turns each Album into a list row showing its name, a center-cropped thumbnail of its latest
 * media loaded with Glide, and a pluralized media count. The all-albums entry shows a fixed string
 * in place of its name.
 */
package com.draladex.app.media.android.album.pick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.util.ViewHolder;

public class AlbumListAdapter extends ArrayAdapter<Album> {

    /**
     * Constructor.
     *
     * @param context The Context.
     */
    public AlbumListAdapter(final Context context) {
        // Passes layout resource 0 because getView inflates its own rows; items are added later
        // through add.
        super(context, 0);
    }

    @Override
    public View getView(final int pPosition, final View pConvertView, final ViewGroup pParent) {
        View contentView = pConvertView;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.native_album_list_item, pParent, false);
        }

        final Album album = getItem(pPosition);

        TextView txtName = ViewHolder.get(contentView, R.id.txtName);
        // The all-albums entry never gets an albumName of its own, so it is labeled from a string
        // resource.
        if (album.isAllAlbum) {
            txtName.setText(getContext().getString(R.string.native_album_allAlbumName));
        } else {
            txtName.setText(album.albumName);
        }

        ImageView imgLatestMedia = ViewHolder.get(contentView, R.id.imgLatestMedia);
        GlideApp.with(getContext())
                .load(album.latestMediaUri)
                .centerCrop()
                .into(imgLatestMedia);

        TextView txtMediaCount = ViewHolder.get(contentView, R.id.txtMediaCount);
        // The count both picks the plural form and fills its placeholder, e.g. 1 selects the
        // singular text with 1 in it.
        txtMediaCount.setText(getContext().getResources().getQuantityString(R.plurals.native_album_pick_mediaCount, album.mediaCount, album.mediaCount));

        return contentView;
    }

}

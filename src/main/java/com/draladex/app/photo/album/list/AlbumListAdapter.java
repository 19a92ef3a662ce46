/*
 * Binds MediaFilterFrontImage entries into a RecyclerView grid. Position 0 uses the all-photos
 * layout and every other position uses the normal album layout. Both layouts expose the same five
 * views, so one ViewHolder class serves both. Each item is classified: a null account id means the
 * gallery entry, or the best-moment entry when the type is MOOD_STAR; otherwise the owner profile
 * comes from the map given to setProfileMap. Title, count text, cover, icon and initials follow
 * from that class and from whether the album holds no pictures and no videos. Taps reach the
 * listener through onClick.
 */
package com.draladex.app.photo.album.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.draladex.BR;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.base.OnRecyclerViewItemClickListener;
import com.draladex.app.family.storage.FamilyStorageListFragment;
import com.draladex.databinding.AlbumListItemAllPhotosBinding;
import com.draladex.databinding.AlbumListItemBinding;
import com.draladex.util.FirstNameUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaFilterTypeEnum;
import com.dranero.fiz.api.profile.IProfile;

import java.util.List;
import java.util.Map;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {

    private List<MediaFilterFrontImage> mItems;
    private final OnRecyclerViewItemClickListener<MediaFilterFrontImage> mItemClickListener;
    private Context mContext;
    private Map<MetaId, ? extends IProfile> mProfileMap;

    /**
     * View types. getItemViewType gives ITEM_COVER to position 0 only, and the fragment gives that
     * cell two grid spans.
     */
    public static final int ITEM_COVER = 0;
    public static final int ITEM_NORMAL = 1;

    private final LayoutInflater mLayoutInflater;

    public AlbumListAdapter(Context context, OnRecyclerViewItemClickListener<MediaFilterFrontImage> itemClickListener) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_COVER) {
            AlbumListItemAllPhotosBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.album_list_item_all_photos, parent, false);
            return new ViewHolder(binding);
        } else {
            AlbumListItemBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.album_list_item, parent, false);
            return new ViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // mItems is non-null here, because getItemCount reports 0 while it is null.
        MediaFilterFrontImage item = mItems.get(position);
        holder.binding.setVariable(BR.item, item);
        holder.binding.setVariable(BR.adapter, this);

        // Runs the binding now rather than on the next frame, so the view values set below are
        // applied after it.
        holder.binding.executePendingBindings();

        IProfile profile = null;

        // No account id = no profile linked = all photos or best moment
        boolean wantBestMoment = false;
        boolean wantAllPhotos = false;
        // Classification step. Exactly one of three cases holds: gallery, best moment, or an
        // account album with a profile looked up.
        if (item.getAccountId() == null) {
            if (item.getType() == MediaFilterTypeEnum.MOOD_STAR) {
                wantBestMoment = true;
            } else {
                wantAllPhotos = true;
            }
        } else {
            // The key must be an account-typed MetaId so that it matches the keys of the profile
            // map. The map must therefore be set before any account album is bound.
            MetaId profileId = new MetaId(MetaIdTypeEnum.account, item.getAccountId());
            profile = mProfileMap.get(profileId);
        }
        int pictureCount = item.getNumberPictures();
        int videoCount = item.getNumberVideos();
        boolean empty = pictureCount == 0 && videoCount == 0;

        TextView txtTitle = holder.txtTitle;
        if (wantAllPhotos) {
            txtTitle.setText(R.string.AlbumsPhoto_gallery);
        } else if (wantBestMoment)
            txtTitle.setText(R.string.AlbumsPhoto_bestMoment);

        else {
            txtTitle.setText(mContext.getString(R.string.AlbumsPhoto_albumName, profile.getFirstName()));
        }

        TextView txtCount = holder.txtCount;
        // getQuantityString picks the plural form for the count and also formats the count into
        // the text.
        String pictureCountString = mContext.getResources().getQuantityString(R.plurals.album_list_pictureCount, pictureCount, pictureCount);
        String videoCountString = mContext.getResources().getQuantityString(R.plurals.album_list_videoCount, videoCount, videoCount);
        // Example: 3 pictures and 0 videos show only the picture text, while 3 pictures and 2
        // videos show both texts joined by a comma. With 0 of each, a fixed empty message is shown
        // instead.
        if (empty) {
            txtCount.setText(R.string.album_list_count_empty);
        } else if (pictureCount == 0) {
            txtCount.setText(videoCountString);
        } else if (videoCount == 0) {
            txtCount.setText(pictureCountString);
        } else {
            txtCount.setText(pictureCountString + ", " + videoCountString);
        }

        ImageView imgCover = holder.imgCover;
        if (empty) {
            // Holders are recycled, so this cancels any pending load and removes the previous
            // item's cover before the tinted placeholder is shown.
            GlideApp.with(mContext).clear(imgCover);
            if (wantAllPhotos) {
                imgCover.setBackgroundResource(R.drawable.common_background_color_photo_rounded);
                imgCover.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(imgCover.getContext(), R.color.album_list_all_pictures_empty)));
            } else if (wantBestMoment) {
                imgCover.setBackgroundResource(R.drawable.common_background_color_photo_rounded);
                imgCover.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(imgCover.getContext(), R.color.album_list_best_moment_empty)));
            } else {
                imgCover.setBackgroundResource(R.drawable.common_background_color_photo_rounded);
                // The account album placeholder is tinted with the profile's color string.
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                imgCover.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(profile.getColor())));
            }
        } else {
            // Removes the tinted placeholder background that an earlier empty item may have left
            // on this recycled view.
            imgCover.setBackgroundResource(0);
            // Center-crops the cover and then rounds its corners by 8dp converted to pixels. The
            // transformations are applied in that order.
            GlideApp.with(mContext)
                    .load(new CustomImageSizeModel(item.getPictureUrl().toString()))
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners((int) FamilyStorageListFragment.convertDpToPixel(8))))
                    .into(imgCover);
        }

        // The cover icon appears only for an empty gallery or an empty best-moment entry, and is
        // hidden in every other case.
        IconView icoCoverIcon = holder.icoCoverIcon;
        if (empty) {
            if (wantAllPhotos) {
                icoCoverIcon.setVisibility(View.VISIBLE);
                icoCoverIcon.setIconResource(R.drawable.common_gallery_54dp);
            } else if (wantBestMoment) {
                icoCoverIcon.setVisibility(View.VISIBLE);
                icoCoverIcon.setIconResource(R.drawable.ic_best_moment_54dp);
            } else {
                icoCoverIcon.setVisibility(View.GONE);
            }
        } else {
            icoCoverIcon.setVisibility(View.GONE);
        }

        // Initials replace the cover only for an empty account album. The gallery, best moment and
        // any album with media hide them.
        TextView txtInitials = holder.txtInitials;
        if (empty) {
            if (wantAllPhotos || wantBestMoment) {
                txtInitials.setVisibility(View.GONE);
            } else {
                txtInitials.setVisibility(View.VISIBLE);
                txtInitials.setText(FirstNameUtil.abbrevFirstName(profile));
            }
        } else {
            txtInitials.setVisibility(View.GONE);
        }
    }

    public void setProfileMap(Map<MetaId, ? extends IProfile> profileMap) {
        mProfileMap = profileMap;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public void setItems(List<MediaFilterFrontImage> items) {
        mItems = items;
        // Rebinds every visible row, because no finer change information is tracked.
        notifyDataSetChanged();
    }

    public void onClick(MediaFilterFrontImage item) {
        mItemClickListener.onListItemClick(item);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the position, never on the item at that position.
        return position == 0 ? ITEM_COVER : ITEM_NORMAL;
    }

    // CHECKSTYLE.OFF: DesignForExtension
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Held as the base binding type so that setVariable works for either layout.
         */
        private final ViewDataBinding binding;

        TextView txtTitle;
        TextView txtCount;
        ImageView imgCover;
        IconView icoCoverIcon;
        TextView txtInitials;

        public ViewHolder(AlbumListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            txtTitle = binding.txtTitle;
            txtCount = binding.txtCount;
            imgCover = binding.imgCover;
            icoCoverIcon = binding.icoCoverIcon;
            txtInitials = binding.txtInitials;
        }

        public ViewHolder(AlbumListItemAllPhotosBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            txtTitle = binding.txtTitle;
            txtCount = binding.txtCount;
            imgCover = binding.imgCover;
            icoCoverIcon = binding.icoCoverIcon;
            txtInitials = binding.txtInitials;
        }

    }
    // CHECKSTYLE.ON: DesignForExtension

}

/*
 * Binds Item rows into a RecyclerView. A place row shows the name, the address and either a
 * circular picture or a type icon. When a current location is set, the address is preceded by the
 * distance from you. Rows without a place show an add-home, add-work or add-unknown prompt
 * instead. setItems and setCurrentLocation replace shared state and redraw every row, and onClick
 * hands a row back to the listener passed in at construction.
 */
package com.draladex.app.place.list;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.base.OnRecyclerViewItemClickListener;
import com.draladex.app.place.pick.PlaceUtil;
import com.draladex.databinding.PlaceListItemBinding;
import com.draladex.util.LocationUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.UnitUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.dranero.fiz.api.place.PlaceTypeEnum;

import java.util.List;

public class PlaceListAdapter extends RecyclerView.Adapter<PlaceListAdapter.ViewHolder> {

	private       Context                        mContext;
	private final LayoutInflater                 mLayoutInflater;
	/**
	 * Null until setItems is called, and getItemCount reports 0 while it is null.
	 */
	private       List<Item>                     mItems;
	private final OnRecyclerViewItemClickListener<Item> mItemClickListener;
	/**
	 * While null, rows show the plain address without a distance.
	 */
	private       Location                       mCurrentLocation;
	/**
	 * Applied only around fallback icons; rows showing a picture use zero padding.
	 */
	private final int                            mIconPadding;

	public PlaceListAdapter(Context context, OnRecyclerViewItemClickListener<Item> itemClickListener) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mItemClickListener = itemClickListener;
		mIconPadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_smallPadding);
	}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlaceListItemBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.place_list_item, parent, false);
        return new ViewHolder(binding);
    }

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// mItems is non-null here, because getItemCount reports 0 rows until setItems has been
		// called.
		Item item = mItems.get(position);
        holder.binding.setItem(item);
        holder.binding.setAdapter(PlaceListAdapter.this);
        // Applies the bound variables now rather than on the next frame, so they are in place
        // before the row is shown.
        holder.binding.executePendingBindings();
        // Cancels any picture load left over from the row's previous item.
        GlideApp.with(mContext).clear(holder.binding.icoIcon);

		// A place takes precedence over the add flags, in the same order that
		// PlaceListFragment.onListItemClick uses.
		if (item.place != null) {
			holder.binding.txtName.setText(item.place.getName());

            String formattedAddress = LocationUtil.getFormattedAddress(item.place.getGeocodedAddress());
			if (mCurrentLocation == null) {
                holder.binding.txtAddress.setText(formattedAddress);

			} else {
				// show distance (not place distance, but distance to you)
				Location placeLocation = LocationUtil.getLocation(item.place);
				// distanceTo returns metres; for example, 1500 metres is passed to
				// UnitUtil.formatLength for display.
				float distanceM = mCurrentLocation.distanceTo(placeLocation);
                String distanceStr = UnitUtil.formatLength(mContext, distanceM);
                // The string resource combines the formatted distance and the address into one
                // line.
                holder.binding.txtAddress.setText(mContext.getString(R.string.place_list_address, distanceStr, formattedAddress));
			}
			String placePictureUrl = PictureUtil.getMarkerPictureUrlStr(item.place);
			if (placePictureUrl == null) {
                // Padding is set explicitly in both branches because rows are recycled: a view
                // that last showed a picture still has zero padding.
                holder.binding.icoIcon.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);
                holder.binding.icoIcon.setIconResource(PlaceUtil.getIconMedium(item.place));
                holder.binding.icoIcon.setIconBackgroundColorResource(R.color.location_place_icon_bg);
			} else {
                // The picture fills the whole view, so the padding left by an earlier icon row
                // must be cleared.
                holder.binding.icoIcon.setPadding(0, 0, 0, 0);
				GlideApp.with(mContext)
                        .load(new CustomImageSizeModel(placePictureUrl))
						.circleCrop()
                        .into(holder.binding.icoIcon);
			}

        } else if (item.isAddHome) {
			// The three add rows differ only in their texts and in the place type passed to
			// getIconMediumAdd.
			holder.binding.txtName.setText(R.string.place_edit_title_create_home);
            holder.binding.txtAddress.setText(R.string.place_edit_title_create_home_subtitle);
            holder.binding.icoIcon.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);
            holder.binding.icoIcon.setIconResource(PlaceUtil.getIconMediumAdd(PlaceTypeEnum.HOME));
            holder.binding.icoIcon.setIconBackgroundColorResource(R.color.black_20);
		} else if (item.isAddWork) {
			holder.binding.txtName.setText(R.string.place_edit_title_create_work);
            holder.binding.txtAddress.setText(R.string.place_edit_title_create_work_subtitle);
            holder.binding.icoIcon.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);
            holder.binding.icoIcon.setIconResource(PlaceUtil.getIconMediumAdd(PlaceTypeEnum.WORK));
            holder.binding.icoIcon.setIconBackgroundColorResource(R.color.black_20);
		} else if (item.isAddUnknown) {
			holder.binding.txtName.setText(R.string.place_edit_title_create);
            holder.binding.txtAddress.setText(R.string.place_edit_title_create_subtitle);
            holder.binding.icoIcon.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);
            holder.binding.icoIcon.setIconResource(PlaceUtil.getIconMediumAdd(PlaceTypeEnum.UNKNOWN));
            holder.binding.icoIcon.setIconBackgroundColorResource(R.color.black_20);
		}
	}

	@Override
	public int getItemCount() {
		// Returns 0 before the first setItems, so binding never runs against a null list.
		return mItems == null ? 0 : mItems.size();
	}

	/**
	 * The fragment passes itself as the listener, and it routes each click by the row's kind.
	 */
	public void onClick(Item item) {
		mItemClickListener.onListItemClick(item);
	}

	/**
	 * Stores the caller's list by reference, so changes made to it later appear only after another
	 * notify.
	 */
	public void setItems(List<Item> items) {
		mItems = items;
		notifyDataSetChanged();
	}

	/**
	 * Every row is rebound, so its distance is recomputed from this location; null switches rows
	 * back to plain addresses.
	 */
	public void setCurrentLocation(Location location) {
		mCurrentLocation = location;
		notifyDataSetChanged();
	}

    /**
     * Keeps the binding so that binding a row can reach its views without looking them up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final PlaceListItemBinding binding;

        public ViewHolder(PlaceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

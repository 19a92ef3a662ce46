/*
 * Backs a place-picking list that starts with the suggested places passed in and, once a query
 * arrives, replaces them with addresses looked up through the platform Geocoder. Each row is
 * either a header or a place row, and the view type, the holder class and the bind branch are all
 * chosen by whether the item carries a header. setQuery runs the lookup in a SimpleAsyncTask and
 * rebuilds mResultList in its completion callback. The current location and mQuery are shared with
 * binding and decide header titles, distance prefixes, search bounds and highlighted text. Clicks
 * on place rows go straight to the listener given at construction.
 */
package com.draladex.app.place.pick;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.base.OnRecyclerViewItemClickListener;
import com.draladex.databinding.PlacePickHeaderBinding;
import com.draladex.databinding.PlacePickItemBinding;
import com.draladex.util.LocationUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.util.StringUtil;
import com.draladex.util.UnitUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.queryhighlight.QueryHighlighter;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.FizRuntimeException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlacePickAdapterPlatformGeocoder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnRecyclerViewItemClickListener<ComposedPlaceItem> mItemClickListener;
    /**
     * Rows currently shown. The constructor and setItems both make a copy, so setQuery can clear
     * and refill this list without touching a caller's list.
     */
    private List<ComposedPlaceItem> mResultList;
    private final LayoutInflater mLayoutInflater;
    /**
     * Inset applied only when a drawable icon is shown instead of a loaded picture.
     */
    private final int mIconPadding;
    private List<ComposedPlaceItem> mAllPlaces;
    private BaseActivity mActivity;
    /**
     * Last non-empty query accepted by setQuery, and null before the first one. It drives
     * highlighting and whether the fallback header shows a title.
     */
    private String mQuery;
    /**
     * Null means no known location: no distance prefix, no nearby title and an unbounded geocoder
     * search.
     */
    private Location mCurrentLocation;
    private final QueryHighlighter mQueryHighlighter;
    /**
     * Background colour for the drawable icon of places that have no picture URL.
     */
    private int customColor;

    PlacePickAdapterPlatformGeocoder(BaseActivity activity, OnRecyclerViewItemClickListener<ComposedPlaceItem> clickListener, GoogleApiClient googleApiClient,
                                     LatLngBounds gpsLocationAreaLatLngBounds,
                                     AutocompleteFilter autocompleteFilter, List<ComposedPlaceItem> suggestedPlaces, int customColor) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        mItemClickListener = clickListener;
        mIconPadding = mActivity.getResources().getDimensionPixelSize(R.dimen.common_smallPadding);
        mAllPlaces = suggestedPlaces;
        // Copied rather than aliased, so clearing the result rows later leaves suggestedPlaces
        // intact.
        mResultList = new ArrayList<>(suggestedPlaces.size());
        mResultList.addAll(suggestedPlaces);
        this.customColor = customColor;
        mQueryHighlighter = new QueryHighlighter().setQueryNormalizer(QueryHighlighter.QueryNormalizer.FOR_SEARCH);

    }

    @Override
    public int getItemCount() {
        // Guards the count in case the list is null, reporting zero rows.
        return mResultList == null ? 0 : mResultList.size();
    }

    /**
     * Replaces the rows with a private copy of otherItems. mQuery is left as is, so highlighting
     * keeps using the last query.
     */
    public void setItems(List<ComposedPlaceItem> otherItems) {
        mResultList = new ArrayList<>(otherItems.size());
        mResultList.addAll(otherItems);
        notifyDataSetChanged();
    }

    /**
     * The location changes every row's distance text and the nearby header, hence the full
     * refresh. Searches use it only when they start after this call.
     */
    public void setCurrentLocation(Location location) {
        mCurrentLocation = location;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        // 0 = header, 1 = item
        if (mResultList.get(position).header != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must match getItemViewType: type 0 gets the header layout, and anything else gets the
        // place row.
        if (viewType == 0) {
            PlacePickHeaderBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.place_pick_header, parent, false);
            return new HeaderViewHolder(binding);
        } else {
            PlacePickItemBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.place_pick_item, parent, false);
            return new ItemViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ComposedPlaceItem composedPlace = mResultList.get(position);
        if (composedPlace != null) {
            if (composedPlace.header != null) {

                // This cast holds only because getItemViewType returned 0 for this same item.
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

                if (composedPlace.header.isPlaceHeader) {
                    headerViewHolder.binding.txtHeaderTitle.setVisibility(View.VISIBLE);
                    headerViewHolder.binding.txtHeaderTitle.setText(mActivity.getResources().getString(R.string.place_pick_header_circle_suggestions));
                    headerViewHolder.binding.ivAttribution.setVisibility(View.GONE);
                } else if (composedPlace.header.isGoogleHeader) {
                    if (mCurrentLocation == null) {
                        headerViewHolder.binding.txtHeaderTitle.setVisibility(View.GONE);
                    } else {
                        headerViewHolder.binding.txtHeaderTitle.setVisibility(View.VISIBLE);
                        headerViewHolder.binding.txtHeaderTitle.setText(mActivity.getResources().getString(R.string.place_pick_header_nearby_suggestions));
                    }
                    headerViewHolder.binding.ivAttribution.setVisibility(View.VISIBLE);
                } else {
                    if (PlacePickAdapterPlatformGeocoder.this.mQuery != null && !PlacePickAdapterPlatformGeocoder.this.mQuery.isEmpty()) {
                        headerViewHolder.binding.txtHeaderTitle.setVisibility(View.VISIBLE);
                        headerViewHolder.binding.txtHeaderTitle.setText(mActivity.getResources().getString(R.string.no_address_suggestion));
                    } else {
                        headerViewHolder.binding.txtHeaderTitle.setVisibility(View.GONE);
                    }
                    headerViewHolder.binding.ivAttribution.setVisibility(View.GONE);
                }
            } else {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Set again on every bind because holders are reused, so the lambda always
                // captures the item now in this row.
                itemViewHolder.binding.getRoot().setOnClickListener(view -> mItemClickListener.onListItemClick(composedPlace));

                // Flushes pending data-binding work before the views below are changed directly.
                itemViewHolder.binding.executePendingBindings();
                // Cancels any picture load left over from the row's previous item.
                GlideApp.with(mActivity).clear(itemViewHolder.binding.icoIcon);

                if (composedPlace.place != null) {

                    mQueryHighlighter.setText(itemViewHolder.binding.txtName, composedPlace.place.getName(), mQuery);
                    String address = LocationUtil.getFormattedAddress(composedPlace.place.getGeocodedAddress());
                    String distance;
                    // Without a location the plain formatted address is shown. With one, a
                    // distance is prefixed only if the place itself yields a location.
                    if (mCurrentLocation == null) {
                        distance = address;
                        itemViewHolder.binding.txtAddress.setText(distance);
                    } else {
                        Location location = LocationUtil.getLocation(composedPlace.place);
                        if (location != null) {
                            // distanceTo gives metres, which UnitUtil turns into display text for
                            // the place_list_address format.
                            float lengthM = mCurrentLocation.distanceTo(location);
                            String distanceStr = UnitUtil.formatLength(mActivity, lengthM);
                            distance = mActivity.getString(R.string.place_list_address, distanceStr, address);
                        } else {
                            distance = address;
                        }
                    }
                    // The highlighter writes the final address text, marking any match of mQuery.
                    mQueryHighlighter.setText(itemViewHolder.binding.txtAddress, distance, mQuery);

                    String picUrl = PictureUtil.getMarkerPictureUrlStr(composedPlace.place);
                    // No picture: a padded drawable chosen by place type on customColor. With a
                    // picture, padding is removed and the image is loaded circle-cropped.
                    if (picUrl == null) {
                        itemViewHolder.binding.icoIcon.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);
                        itemViewHolder.binding.icoIcon.setIconResource(PlaceUtil.getIconMedium(composedPlace.place));
                        itemViewHolder.binding.icoIcon.setIconBackgroundColor(customColor);
                    } else {
                        itemViewHolder.binding.icoIcon.setPadding(0, 0, 0, 0);
                        GlideApp.with(mActivity)
                                .load(new CustomImageSizeModel(picUrl))
                                .circleCrop()
                                .into(itemViewHolder.binding.icoIcon);
                    }
                } else if (composedPlace.placeSearchResult != null) {
                    // Geocoder results have no place type, so they get the UNKNOWN icon on a fixed
                    // colour resource.
                    mQueryHighlighter.setText(itemViewHolder.binding.txtName, composedPlace.placeSearchResult.primaryText, mQuery);
                    mQueryHighlighter.setText(itemViewHolder.binding.txtAddress, composedPlace.placeSearchResult.secondaryText, mQuery);
                    itemViewHolder.binding.icoIcon.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);
                    itemViewHolder.binding.icoIcon.setIconResource(PlaceUtil.getIconMedium(PlaceTypeEnum.UNKNOWN));
                    itemViewHolder.binding.icoIcon.setIconBackgroundColorResource(R.color.black_20);
                }
            }
        }
    }

    /**
     * Null and empty queries are ignored, so clearing the search text does not restore the
     * suggestions or drop the current results.
     */
    public void setQuery(String query) {
        if (query == null) {
            return;
        }
        if (StringUtil.isNullOrEmpty(query)) {
            return;
        }
        if (query.equals(mQuery)) { // already searching for this query
            return;
        }
        // Set before the lookup starts, so a repeat call during the lookup returns early and rows
        // bound meanwhile already highlight the new query.
        mQuery = query;
        // Filled by the background work and read only in the completion callback.
        List<Address> resultAddressList = new ArrayList<>();
        new SimpleAsyncTask(mActivity, () -> {
            Geocoder geocoder = LocationUtil.getGeocoder(mActivity);
            try {
                if (mCurrentLocation != null) {
                    // search within roughly 0.1 degree around the current location
                    double latPlus = mCurrentLocation.getLatitude() + 0.1d;
                    // For example, a location at 48.2, 16.4 gives a box from 48.1 to 48.3 in
                    // latitude and 16.3 to 16.5 in longitude.
                    double lonMinus = mCurrentLocation.getLongitude() - 0.1d;
                    double latMinus = mCurrentLocation.getLatitude() + -0.1d;
                    double lonPlus = mCurrentLocation.getLongitude() + 0.1d;
                    // Asks for at most 10 matches. The box corners are clamped to the valid ranges
                    // −90..90 and −180..180.
                    resultAddressList.addAll(geocoder.getFromLocationName(query, 10,
                            Math.max(latMinus, -90.0), Math.max(lonMinus, -180.0),
                            Math.min(latPlus, 90.0), Math.min(lonPlus, 180.0)));
                } else {
                    resultAddressList.addAll(geocoder.getFromLocationName(query, 10));
                }
            } catch (IOException e) {
                throw new FizRuntimeException(e);
            }
        }, success -> {
            // On failure the previous rows stay as they were.
            if (!success) {
                return;
            }

            // Suggested places or earlier results are dropped, so only this query's results
            // remain.
            mResultList.clear();

            if (resultAddressList.size() > 0) {
                for (final Address address : resultAddressList) {
                    // Each call to getGeocodedAddress builds a new GeocodedAddress from the
                    // captured platform Address.
                    ComposedPlaceItem.PlaceSearchResult searchResult = new ComposedPlaceItem.PlaceSearchResult() {
                        @Override
                        GeocodedAddress getGeocodedAddress() {
                            GeocodedAddress geocodedAddress = new GeocodedAddress();
                            LocationUtil.fillGeocodedAddress(geocodedAddress, address);
                            return geocodedAddress;
                        }
                    };
                    searchResult.primaryText = address.getAddressLine(0);
                    // The subtitle is the query text itself, so the highlighter marks it in full.
                    searchResult.secondaryText = query;
                    // name can be a number, take the address line in this case
                    searchResult.name = address.getFeatureName() != null && !Character.isDigit(address.getFeatureName().charAt(0)) ? address.getFeatureName() : address.getAddressLine(0);
                    // Only the search result is set, so the row gets view type 1 and binds through
                    // the placeSearchResult branch.
                    ComposedPlaceItem item = new ComposedPlaceItem(null, searchResult, null);
                    mResultList.add(item);
                }
            } else {
                // No matches gives a single header with both flags false. Because mQuery is
                // non-empty here, it renders the no-address title.
                mResultList.add(0, new ComposedPlaceItem(null, null, new ComposedPlaceItem.ListHeader(false, false)));
            }
            notifyDataSetChanged();
        }).execute();
    }

    /**
     * Holds the header binding so onBindViewHolder can reach the title and attribution views.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final PlacePickHeaderBinding binding;

        HeaderViewHolder(PlacePickHeaderBinding placePickHeaderBinding) {
            super(placePickHeaderBinding.getRoot());
            binding = placePickHeaderBinding;
        }
    }

    /**
     * Holds the place row binding used for name, address and icon.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final PlacePickItemBinding binding;

        ItemViewHolder(PlacePickItemBinding placePickItemBinding) {
            super(placePickItemBinding.getRoot());
            binding = placePickItemBinding;
        }
    }

}

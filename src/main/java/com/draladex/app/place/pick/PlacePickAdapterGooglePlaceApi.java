/*
 * Builds and shows the rows of the place picker: the user's circle places that match a query, then
 * Google Places autocomplete predictions, each group led by a header row. setQuery hands the text
 * to WordFilter. Its performFiltering runs getAutocomplete on the Filter worker thread, where the
 * Places call is awaited, and publishResults swaps mResultList on the UI thread and refreshes.
 * Binding reads the shared mQuery for highlighting and mCurrentLocation for distances and the
 * nearby title, so changing either rebinds every row. Header rows are view type 0; all other rows
 * are type 1.
 */
package com.draladex.app.place.pick;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.base.OnRecyclerViewItemClickListener;
import com.draladex.databinding.PlacePickHeaderBinding;
import com.draladex.databinding.PlacePickItemBinding;
import com.draladex.util.LocationUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.UnitUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.log.Log;
import com.draladex.util.queryhighlight.Normalizer;
import com.draladex.util.queryhighlight.QueryHighlighter;
import com.draladex.widget.IconView;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.FizRuntimeException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Adapter for RecyclerView that displays results of Google Place Api queries. The matching circle places are listed at the top.
 */
public class PlacePickAdapterGooglePlaceApi extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private final OnRecyclerViewItemClickListener<ComposedPlaceItem> mItemClickListener;
    /**
     * This padding goes around drawn type icons; loaded photos get none.
     */
    private final int mIconPadding;
    private final QueryHighlighter mQueryHighlighter;
    private final Filter mFilter;
    /**
     * This holds the last query handed to the filter. setQuery compares against it to skip
     * repeats, and binding uses it for highlighting.
     */
    private String mQuery;
    private GoogleApiClient mGoogleApiClient;
    private LatLngBounds mBounds;
    private AutocompleteFilter mPlaceFilter;
    /**
     * This is the source of every filter run. It is kept as passed in and is never modified here.
     */
    private List<ComposedPlaceItem> mAllPlaces;
    /**
     * These are the rows now shown. It is always an ArrayList built by this adapter and never
     * mAllPlaces itself.
     */
    private List<ComposedPlaceItem> mResultList;
    /**
     * Null means the location is unknown: place rows then show plain addresses, and the Google
     * header has no title.
     */
    private Location mCurrentLocation;
    /**
     * This is the background color for icons of circle places that have no picture.
     */
    private int customColor;

    PlacePickAdapterGooglePlaceApi(Context context,
                                   OnRecyclerViewItemClickListener<ComposedPlaceItem> itemClickListener,
                                   GoogleApiClient mGoogleApiClient, LatLngBounds mBounds, AutocompleteFilter mPlaceFilter, List<ComposedPlaceItem> allCirclePlaces, int customColor) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mItemClickListener = itemClickListener;
        mIconPadding = context.getResources().getDimensionPixelSize(R.dimen.common_smallPadding);
        this.mGoogleApiClient = mGoogleApiClient;
        this.mBounds = mBounds;
        this.mPlaceFilter = mPlaceFilter;
        this.mAllPlaces = allCirclePlaces;
        // The copy lets the first display list every circle place, while clear() in publishResults
        // never reaches mAllPlaces.
        this.mResultList = new ArrayList<>(allCirclePlaces.size());
        mResultList.addAll(allCirclePlaces);
        this.customColor = customColor;
        mQueryHighlighter = new QueryHighlighter().setQueryNormalizer(QueryHighlighter.QueryNormalizer.FOR_SEARCH);
        mFilter = new WordFilter();
    }

    @Override
    public int getItemCount() {
        return mResultList == null ? 0 : mResultList.size();
    }

    /**
     * Sets the list of circle places to be displayed.
     *
     * @param Items The new list of circle places to be displayed and filtered.
     */
    public void setItems(List<ComposedPlaceItem> Items) {
        // Only the displayed rows are replaced. The next filter run rebuilds them from the
        // constructor's list, and items set here are dropped then.
        mResultList = new ArrayList<>(Items.size());
        mResultList.addAll(Items);
        notifyDataSetChanged();
    }

    public void setCurrentLocation(Location currentLocation) {
        this.mCurrentLocation = currentLocation;
        // A full refresh is needed because every place row's address text and the Google header
        // title depend on the location.
        notifyDataSetChanged();
    }

    public void onClick(ComposedPlaceItem item) {
        mItemClickListener.onListItemClick(item);
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Header rows return 0 and all others return 1, matching the two branches of
        // onCreateViewHolder.
        if (mResultList.get(position).header != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            PlacePickHeaderBinding placeHeaderBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.place_pick_header, parent, false);
            return new HeaderViewHolder(placeHeaderBinding);
        } else {
            PlacePickItemBinding placeBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.place_pick_item, parent, false);
            return new ItemViewHolder(placeBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final ComposedPlaceItem item = mResultList.get(position);
        // A null entry leaves the recycled view as it was.
        if (item == null) {
            return;
        }
        if (item.header != null) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            // The header kind follows the ListHeader flags: circle suggestions, Google suggestions
            // with the attribution image, or the no-results row.
            if (item.header.isPlaceHeader) {
                headerViewHolder.binding.txtHeaderTitle.setVisibility(View.VISIBLE);
                headerViewHolder.binding.txtHeaderTitle.setText(mContext.getResources().getString(R.string.place_pick_header_circle_suggestions));
                headerViewHolder.binding.ivAttribution.setVisibility(View.GONE);
            } else if (item.header.isGoogleHeader) {
                // Without a location, the Google header shows only the attribution image, because
                // the nearby title needs a location.
                if (mCurrentLocation == null) {
                    headerViewHolder.binding.txtHeaderTitle.setVisibility(View.GONE);
                } else {
                    headerViewHolder.binding.txtHeaderTitle.setVisibility(View.VISIBLE);
                    headerViewHolder.binding.txtHeaderTitle.setText(mContext.getResources().getString(R.string.place_pick_header_nearby_suggestions));
                }
                headerViewHolder.binding.ivAttribution.setVisibility(View.VISIBLE);
            } else {
                // After setQuery(null) the filter yields no rows, so this row is the only one
                // shown, and its title is hidden because mQuery is null.
                if (mQuery != null && !mQuery.isEmpty()) {
                    headerViewHolder.binding.txtHeaderTitle.setVisibility(View.VISIBLE);
                    headerViewHolder.binding.txtHeaderTitle.setText(mContext.getResources().getString(R.string.no_address_suggestion));
                } else {
                    headerViewHolder.binding.txtHeaderTitle.setVisibility(View.GONE);
                }
                headerViewHolder.binding.ivAttribution.setVisibility(View.GONE);
            }
        } else {
            // Binds the Item data to the viewHolder
            final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // The listener captures this position's item, so it is set again on every bind of a
            // recycled view.
            itemViewHolder.binding.getRoot().setOnClickListener(v -> mItemClickListener.onListItemClick(item));

            // Pending data-binding updates are flushed now so they cannot overwrite the values set
            // directly below.
            itemViewHolder.binding.executePendingBindings();
            // Cancels any picture load left over from the row's previous item.
            GlideApp.with(mContext).clear(itemViewHolder.binding.icoIcon);
            if (item.place != null) {

                mQueryHighlighter.setText(itemViewHolder.binding.txtName, item.place.getName(), mQuery);

                String formattedAddress = LocationUtil.getFormattedAddress(item.place.getGeocodedAddress());
                // Without a location, the address is shown as is. With one, distanceTo gives
                // straight-line meters (for example 1500), which UnitUtil formats and the
                // place_list_address string combines with the address.
                if (mCurrentLocation == null) {
                    itemViewHolder.binding.txtAddress.setText(formattedAddress);
                } else {
                    Location placeLocation = LocationUtil.getLocation(item.place);
                    float meters = mCurrentLocation.distanceTo(placeLocation);
                    String distanceHumanReadable = UnitUtil.formatLength(mContext, meters);
                    formattedAddress = mContext.getString(R.string.place_list_address, distanceHumanReadable, formattedAddress);
                }
                mQueryHighlighter.setText(itemViewHolder.binding.txtAddress, formattedAddress, mQuery);

                String pictureFileId = PictureUtil.getMarkerPictureUrlStr(item.place);
                // Places with no marker picture get their type icon, padding and the custom color.
                // Otherwise the picture is loaded round-cropped with zero padding so it fills the
                // icon view.
                if (pictureFileId == null) {
                    itemViewHolder.binding.icoIcon.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);
                    itemViewHolder.binding.icoIcon.setIconResource(PlaceUtil.getIconMedium(item.place));
                    itemViewHolder.binding.icoIcon.setIconBackgroundColor(customColor);
                } else {
                    itemViewHolder.binding.icoIcon.setPadding(0, 0, 0, 0);
                    GlideApp.with(mContext).load(new CustomImageSizeModel(pictureFileId)).circleCrop().into(itemViewHolder.binding.icoIcon);
                }

            } else if (item.placeSearchResult != null) {
                // Prediction rows show the primary and secondary texts with the unknown-type icon
                // on a fixed background, because no place details are loaded at this point.
                mQueryHighlighter.setText(itemViewHolder.binding.txtName, item.placeSearchResult.primaryText, mQuery);
                mQueryHighlighter.setText(itemViewHolder.binding.txtAddress, item.placeSearchResult.secondaryText, mQuery);
                itemViewHolder.binding.icoIcon.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);
                itemViewHolder.binding.icoIcon.setIconResource(PlaceUtil.getIconMedium(PlaceTypeEnum.UNKNOWN));
                itemViewHolder.binding.icoIcon.setIconBackgroundColorResource(R.color.black_20);
            }
        }
    }

    public void setQuery(String autocompleteFilter) {
        // A null query always refilters; any other value refilters only when it differs from
        // mQuery, so calling setQuery("cafe") twice runs one filter. mQuery is set here and again
        // in publishResults.
        if (autocompleteFilter == null || (autocompleteFilter != null && !autocompleteFilter.equals(mQuery))) {
            mQuery = autocompleteFilter;
            getFilter().filter(autocompleteFilter);
        }
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private final class WordFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // This runs on the Filter worker thread, which lets getAutocomplete block on the
            // Places API. A null constraint skips the search and yields an empty list.
            final FilterResults oReturn = new FilterResults();
            ArrayList<ComposedPlaceItem> results = new ArrayList<>();
            if (constraint != null) {
                results = getAutocomplete(constraint);
            }
            oReturn.values = results;
            // getAutocomplete returns null when it is interrupted or hits the quota status, and
            // the count is then 0.
            if (results != null)
                oReturn.count = results.size();
            else
                oReturn.count = 0;
            return oReturn;
        }

        @Override
        protected void publishResults(final CharSequence constraint, final FilterResults results) {
            // This runs on the UI thread. A zero count leaves a single no-results header as the
            // only row, whether it comes from no matches, a null constraint, an interrupt or the
            // quota status.
            mResultList.clear();
            if (results != null && results.count > 0) {
                // performFiltering only ever stores an ArrayList here, so the cast holds.
                mResultList = (ArrayList<ComposedPlaceItem>) results.values;
            } else {
                mResultList.add(0, new ComposedPlaceItem(null, null, new ComposedPlaceItem.ListHeader(false, false)));
            }
            mQuery = (constraint == null) ? null : constraint.toString();
            notifyDataSetChanged();
        }

        @Override
        public String convertResultToString(Object resultValue) {
            // Place rows convert to the place name and prediction rows to the full prediction
            // text; anything else falls back to the default Filter conversion.
            if (resultValue instanceof ComposedPlaceItem) {
                ComposedPlaceItem ComposedPlaceItem = (ComposedPlaceItem) resultValue;
                if (ComposedPlaceItem.place != null)
                    return ComposedPlaceItem.place.getName();
                else
                    return ComposedPlaceItem.placeSearchResult.name;
            }
            return super.convertResultToString(resultValue).toString();
        }
    }

    private ArrayList<ComposedPlaceItem> getAutocomplete(CharSequence constraint) {

        Log.i("Starting autocomplete query for: " + constraint);
        // The query and each place's name and address go through the same normalization, so
        // matching compares normalized forms.
        final String queryStringNormalized = Normalizer.forSearch(constraint);

        ArrayList<ComposedPlaceItem> resultList = new ArrayList<>();
        // Add first circle places
        for (ComposedPlaceItem circlePlace : mAllPlaces) {
            // A circle place matches when its name contains the query, the query contains its
            // name, or its formatted address contains the query. For example, the normalized query
            // "central park cafe" matches a place whose normalized name is "central park" through
            // the second test.
            if (circlePlace.place != null
                    && (Normalizer.forSearch(circlePlace.place.getName()).contains(queryStringNormalized)
                    || queryStringNormalized.contains(Normalizer.forSearch(circlePlace.place.getName()))
                    || Normalizer.forSearch(circlePlace.place.getGeocodedAddress().getFormattedAddress()).contains(queryStringNormalized))) {
                resultList.add(circlePlace);
            }
        }
        // The circle header goes to index 0 only when at least one place matched, so an empty
        // group has no header.
        if (resultList.size() > 0) {
            resultList.add(0, new ComposedPlaceItem(null, null, new ComposedPlaceItem.ListHeader(true, false)));
        }

        if (mGoogleApiClient.isConnected()) {
            // Submit the query to the autocomplete API and retrieve a Task that will contain the results when the query completes.
            Task<AutocompletePredictionBufferResponse> result = Places.getGeoDataClient(mContext).getAutocompletePredictions(queryStringNormalized, mBounds, mPlaceFilter);

            // This method should have been called off the main UI thread. Block and wait for a result from the API.
            AutocompletePredictionBufferResponse autocompletePredictions;
            try {
                // A cause with status 9005, logged as quota exceeded, returns null, and so does an
                // interrupt; performFiltering turns that null into a zero count. Any other failure
                // is rethrown wrapped in FizRuntimeException.
                autocompletePredictions = Tasks.await(result);
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause instanceof ApiException) {
                    ApiException apiException = (ApiException) cause;
                    if (apiException.getStatusCode() == 9005) {
                        Log.e(apiException, "google api exception : quota exceeded, returning null...");
                        return null;
                    }
                }
                throw new FizRuntimeException(e.getCause());
            } catch (InterruptedException e) {
                return null;
            }

            Log.i("Query completed. Received " + autocompletePredictions.getCount() + " predictions.");

            // The Google header is appended after the circle places, which gives the order: circle
            // header, circle places, Google header, predictions.
            if (autocompletePredictions.getCount() > 0) {
                // Add a header before google relative places results
                resultList.add(new ComposedPlaceItem(null, null, new ComposedPlaceItem.ListHeader(false, true)));
            }

            // Copy the results into our own data structure, because we can't hold onto the buffer. AutocompletePrediction objects encapsulate the API response (place ID and description).
            for (final AutocompletePrediction prediction : DataBufferUtils.freezeAndClose(autocompletePredictions)) {
                // Each prediction keeps only its texts for now; its address is fetched when
                // getGeocodedAddress is called.
                ComposedPlaceItem.PlaceSearchResult placeSearchResult = new ComposedPlaceItem.PlaceSearchResult() {
                    @Override
                    GeocodedAddress getGeocodedAddress() {
                        // This looks up the place by id and blocks on Tasks.await, which must not
                        // be called on the main thread. The quota status and interrupts give null,
                        // as in the autocomplete call.
                        String placeId = prediction.getPlaceId();
                        prediction.getFullText(null).toString();
                        Task<PlaceBufferResponse> results = Places.getGeoDataClient(mContext).getPlaceById(placeId);
                        try {
                            Tasks.await(results);
                        } catch (ExecutionException e) {
                            Throwable cause = e.getCause();
                            if (cause instanceof ApiException) {
                                ApiException apiException = (ApiException) cause;
                                if (apiException.getStatusCode() == 9005) {
                                    Log.e(apiException, "google api exception : quota exceeded, returning null...");
                                    return null;
                                }
                            }
                            throw new FizRuntimeException(e.getCause());
                        } catch (InterruptedException e) {
                            return null;
                        }

                        PlaceBufferResponse places = results.getResult();
                        try {
                            // Only the first returned place is used, and an empty response gives
                            // null. Coordinates become integer millionths of a degree, truncated
                            // toward zero: latitude 48.8583705 gives 48858370.
                            if (places.getCount() > 0) {
                                Place place = places.get(0);
                                GeocodedAddress geocodedAddress = new GeocodedAddress();
                                geocodedAddress.setFormattedAddress(place.getAddress().toString());
                                geocodedAddress.setLatitudeE6((int) (place.getLatLng().latitude * 1E6));
                                geocodedAddress.setLongitudeE6((int) (place.getLatLng().longitude * 1E6));
                                return geocodedAddress;
                            }
                            return null;
                        } finally {
                            // The buffer is released in finally, so it is freed on the null return
                            // and on exceptions too.
                            places.release();
                        }
                    }
                };
                // The name feeds convertResultToString, while the primary and secondary texts fill
                // the row's two lines.
                placeSearchResult.name = prediction.getFullText(null).toString();
                placeSearchResult.primaryText = prediction.getPrimaryText(null).toString();
                placeSearchResult.secondaryText = prediction.getSecondaryText(null).toString();
                // Prediction rows have no place and no header, so binding draws them from
                // placeSearchResult.
                resultList.add(new ComposedPlaceItem(null, placeSearchResult, null));
            }

            // Release the buffer now that all data has been copied.
            autocompletePredictions.release();

            return resultList;
        } else {
            // The returned list may be empty, and publishResults then shows the no-results row.
            Log.e("Google API client is not connected for autocomplete query.");
            // When the client is not connected, only the matching circle places are returned.
            return resultList;
        }
    }

    /**
     * Holds the header layout binding so onBindViewHolder can set its title and attribution image.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final PlacePickHeaderBinding binding;

        HeaderViewHolder(PlacePickHeaderBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    /**
     * Holds the item layout binding for the name, address and icon views set in onBindViewHolder.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final PlacePickItemBinding binding;

        ItemViewHolder(PlacePickItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

}

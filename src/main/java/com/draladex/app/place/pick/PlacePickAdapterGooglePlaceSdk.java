/*
 * RecyclerView adapter for picking a place, listing locally known places and Google Places
 * autocomplete predictions in one list separated by header rows. A query goes from setQuery to
 * WordFilter, whose performFiltering runs off the main thread as Android's Filter does. It calls
 * getAutocomplete, which matches mAllPlaces locally and then blocks on the Places API.
 * publishResults then swaps mResultList and refreshes the list. Binding reads the shared mQuery
 * for highlighting and header text, and mCurrentLocation for distance prefixes. Prediction rows
 * look up their coordinates only when getGeocodedAddress is called, and that call blocks.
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
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.FizRuntimeException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class PlacePickAdapterGooglePlaceSdk extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

	private final LayoutInflater					mLayoutInflater;
	private final OnRecyclerViewItemClickListener<ComposedPlaceItem>	mItemClickListener;
	private final QueryHighlighter					mQueryHighlighter;

	/**
	 * Padding is applied only around fallback vector icons and reset to zero for loaded pictures,
	 * because rows are recycled between both kinds.
	 */
	private final int mIconPadding;

	private       GoogleApiClient    mGoogleApiClient;
	private       LatLngBounds       mBounds;
	private       AutocompleteFilter mPlaceFilter;
	/**
	 * Full local list that getAutocomplete searches on every query; the adapter only reads it.
	 */
	private       List<ComposedPlaceItem>  mAllPlaces;
	private       Context            mContext;
	/**
	 * Background color used behind the fallback icon of local places.
	 */
	private       int                customColor;
	/**
	 * Last query; it drives highlighting and decides whether the no-suggestion header shows its
	 * title. Null or empty means no query.
	 */
	private       String             mQuery;
	/**
	 * When null, addresses are shown without a distance and the nearby header hides its title.
	 */
	private       Location           mCurrentLocation;
	private final Filter             mFilter;
	/**
	 * Rows currently displayed. setItems and publishResults replace it, and publishResults may
	 * clear it in place.
	 */
	private       List<ComposedPlaceItem>  mResultList;

	private class HeaderViewHolder extends RecyclerView.ViewHolder {

		private final PlacePickHeaderBinding binding;

		HeaderViewHolder(PlacePickHeaderBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

	}

	private class ItemViewHolder extends RecyclerView.ViewHolder {

		private final PlacePickItemBinding binding;

		ItemViewHolder(PlacePickItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

	}

	PlacePickAdapterGooglePlaceSdk(final Context context, final OnRecyclerViewItemClickListener<ComposedPlaceItem> itemClickListener,
								   GoogleApiClient googleApiClient, LatLngBounds bounds,
								   AutocompleteFilter filter,  List<ComposedPlaceItem> allPlaces, int custColor) {
		super();
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		mItemClickListener = itemClickListener;
		mIconPadding = context.getResources().getDimensionPixelSize(R.dimen.common_smallPadding);

		mGoogleApiClient = googleApiClient;
		mBounds = bounds;
		mPlaceFilter = filter;
		mAllPlaces = allPlaces;
		// A copy is needed because publishResults clears mResultList in place, which would
		// otherwise empty the caller's list and mAllPlaces.
		mResultList = new ArrayList<>(allPlaces.size());
		mResultList.addAll(allPlaces);
		customColor = custColor;
		mQueryHighlighter = new QueryHighlighter().setQueryNormalizer(QueryHighlighter.QueryNormalizer.FOR_SEARCH);

		mFilter = new WordFilter();
	}

	@Override
	public int getItemCount() {
		// Null guard so the list reports zero rows instead of throwing.
		return mResultList == null ? 0 : mResultList.size();
	}

	public void setItems(List<ComposedPlaceItem> allItems) {
		mResultList = new ArrayList<>(allItems.size());
		mResultList.addAll(allItems);
		notifyDataSetChanged();
	}

	public void setCurrentLocation(Location location) {
		mCurrentLocation = location;
		notifyDataSetChanged();
	}

	public void onClick(ComposedPlaceItem place) {
		mItemClickListener.onListItemClick(place);
	}

	@Override
	public int getItemViewType(int position) {
		super.getItemViewType(position);
		// Type 0 means header and type 1 means place row, matching the two branches of
		// onCreateViewHolder.
		return mResultList.get(position).header != null ? 0 : 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
		final ComposedPlaceItem clientPlace = mResultList.get(position);
		if (clientPlace != null) {
			if (clientPlace.header != null) {
				HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
				if (clientPlace.header.isPlaceHeader) {
					headerViewHolder.binding.txtHeaderTitle.setVisibility(View.VISIBLE);
					headerViewHolder.binding.txtHeaderTitle.setText(mContext.getResources().getString(R.string.place_pick_header_circle_suggestions));
					headerViewHolder.binding.ivAttribution.setVisibility(View.GONE);
				} else if (clientPlace.header.isGoogleHeader) {
					// The nearby title is useful only when a location is known, but the
					// attribution image stays visible for this header either way.
					if (mCurrentLocation == null) {
						headerViewHolder.binding.txtHeaderTitle.setVisibility(View.GONE);
					} else {
						headerViewHolder.binding.txtHeaderTitle.setVisibility(View.VISIBLE);
						headerViewHolder.binding.txtHeaderTitle.setText(mContext.getResources().getString(R.string.place_pick_header_nearby_suggestions));
					}

					headerViewHolder.binding.ivAttribution.setVisibility(View.VISIBLE);
				} else {
					// show the no-suggestion header only when a query is typed
					if (mQuery == null || mQuery.isEmpty()) {
						headerViewHolder.binding.txtHeaderTitle.setVisibility(View.GONE);
					} else {
						headerViewHolder.binding.txtHeaderTitle.setVisibility(View.VISIBLE);
						headerViewHolder.binding.txtHeaderTitle.setText(mContext.getResources().getString(R.string.no_address_suggestion));
					}

					headerViewHolder.binding.ivAttribution.setVisibility(View.GONE);
				}
			} else {
				ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
				// The listener is set again on every bind because holders are recycled, so it must
				// capture this row's item and not an earlier one.
				itemViewHolder.binding.getRoot().setOnClickListener((v) ->
						mItemClickListener.onListItemClick(clientPlace));
				itemViewHolder.binding.executePendingBindings();
				// Cancels any picture load left over from the row's previous item.
				GlideApp.with(mContext).clear(itemViewHolder.binding.icoIcon);

				if (clientPlace.place != null) {
					mQueryHighlighter.setText(itemViewHolder.binding.txtName, clientPlace.place.getName(), mQuery);
					// When a location is known, the distance is measured to the place and
					// formatted by UnitUtil. For example, 1500 metres becomes a distance string
					// that is placed together with the address through the place_list_address
					// format.
					String address = LocationUtil.getFormattedAddress(clientPlace.place.getGeocodedAddress());
					if (mCurrentLocation == null) {
						itemViewHolder.binding.txtAddress.setText(address);
					} else {
						Location location = LocationUtil.getLocation(clientPlace.place);
						float distance = mCurrentLocation.distanceTo(location);
						String sDistance = UnitUtil.formatLength(mContext, distance);
						address = mContext.getString(R.string.place_list_address, sDistance, address);
					}

					mQueryHighlighter.setText(itemViewHolder.binding.txtAddress, address, mQuery);

					// icon
					String url = PictureUtil.getMarkerPictureUrlStr(clientPlace.place);
					// A place without a picture URL gets a padded type icon on customColor.
					// Otherwise its picture is loaded circle-cropped with no padding.
					if (url == null) {
						itemViewHolder.binding.icoIcon.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);
						itemViewHolder.binding.icoIcon.setIconResource(PlaceUtil.getIconMedium(clientPlace.place));
						itemViewHolder.binding.icoIcon.setIconBackgroundColor(customColor);
					} else {
						itemViewHolder.binding.icoIcon.setPadding(0, 0, 0, 0);
						GlideApp.with(mContext) //
								.load(new CustomImageSizeModel(url)) //
								.circleCrop() //
								.into(itemViewHolder.binding.icoIcon);
					}
				} else if (clientPlace.placeSearchResult != null) {
					// Predictions have no picture or type, so they show primary and secondary text
					// with the generic unknown-type icon on a fixed background.
					mQueryHighlighter.setText(itemViewHolder.binding.txtName, clientPlace.placeSearchResult.primaryText, mQuery);
					mQueryHighlighter.setText(itemViewHolder.binding.txtAddress, clientPlace.placeSearchResult.secondaryText, mQuery);
					itemViewHolder.binding.icoIcon.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);
					itemViewHolder.binding.icoIcon.setIconResource(PlaceUtil.getIconMedium(PlaceTypeEnum.UNKNOWN));
					itemViewHolder.binding.icoIcon.setIconBackgroundColorResource(R.color.black_20);
				}
			}
		}
	}

	public void setQuery(String pQuery) {
		// A null query always filters again, while a non-null query equal to mQuery is skipped.
		// Calling setQuery("caf") twice starts one filter run. mQuery is set here before the
		// asynchronous run finishes and is set again in publishResults.
		if (pQuery == null || pQuery != null && !pQuery.equals(mQuery)) {
			mQuery = pQuery;
			getFilter().filter(pQuery);
		}
	}

	// FILTER
	@Override
	public Filter getFilter() {
		return mFilter;
	}

	private final class WordFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults fr = new FilterResults();
			ArrayList<ComposedPlaceItem> items = new ArrayList<>();
			// A null constraint yields an empty list, so publishResults shows only the
			// no-suggestion header, and binding hides its title because mQuery is then null.
			if (constraint != null) {
				items = getAutocomplete(constraint);
			}
			fr.values = items;
			if (items != null) {
				fr.count = items.size();
			} else {
				fr.count = 0;
			}
			return fr;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// On an empty result the cleared list keeps only the no-suggestion header. Otherwise
			// the list built by getAutocomplete becomes the displayed list.
			mResultList.clear();
			if (results != null && results.count > 0) {
				mResultList = (ArrayList<ComposedPlaceItem>) results.values;
			} else {
				// display no choice header
				mResultList.add(0, new ComposedPlaceItem(null, null, new ComposedPlaceItem.ListHeader(false, false)));
			}
			// Keeps mQuery equal to the constraint that produced the rows now shown, so
			// highlighting matches them.
			mQuery = constraint != null ? constraint.toString() : null;
			notifyDataSetChanged();
		}

		@Override
		public String convertResultToString(Object resultValue) {
			// Gives the local place name, or the full prediction text for autocomplete rows.
			if (resultValue instanceof ComposedPlaceItem) {
				ComposedPlaceItem clientPlace = (ComposedPlaceItem) resultValue;
				if (clientPlace.place != null) {
					return clientPlace.place.getName();
				} else {
					return clientPlace.placeSearchResult.name;
				}
			}
			return super.convertResultToString(resultValue).toString();
		}

	}

	private ArrayList<ComposedPlaceItem> getAutocomplete(CharSequence constraint) {
		Log.i("Starting autocomplete query for: " + constraint);
		// normalize the query for matching
		String queryWithoutAccents = Normalizer.forSearch(constraint);

		ArrayList<ComposedPlaceItem> filteredList = new ArrayList<>();
		for (ComposedPlaceItem allItem : mAllPlaces) {
			if (allItem.place != null) {
				// A local place matches if its normalized name contains the query, the query
				// contains its name, or its formatted address contains the query. For example, the
				// query "cafe de la gare paris" matches a place named "Cafe de la Gare" through
				// the second test.
				if (Normalizer.forSearch(allItem.place.getName()).contains(queryWithoutAccents) ||
						queryWithoutAccents.contains(Normalizer.forSearch(allItem.place.getName())) ||
						Normalizer.forSearch(allItem.place.getGeocodedAddress().getFormattedAddress())
								.contains(queryWithoutAccents)) {
					filteredList.add(allItem);
				}
			}
		}

		// The local header is inserted at index 0 only when at least one local place matched.
		if (filteredList.size() > 0) {
			// add a select your circle place item
			filteredList.add(0, new ComposedPlaceItem(null, null, new ComposedPlaceItem.ListHeader(true, false)));
		}

		// When the client is not connected, only the local matches are returned.
		if (!mGoogleApiClient.isConnected()) {
			Log.e("Google API client is not connected for autocomplete query.");
			return filteredList;
		}

		// The normalized query is sent, restricted by the bounds and filter passed to the
		// constructor.
		PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, queryWithoutAccents,
				mBounds, mPlaceFilter);

		// Wait for predictions, set the timeout.
		AutocompletePredictionBuffer autocompletePredictions = results.await(60, TimeUnit.SECONDS);
		final Status status = autocompletePredictions.getStatus();

		// The buffer is released before the early return, and the local matches are still shown.
		if (!status.isSuccess()) {
			Log.e("Error getting autocomplete prediction API call: " + status.toString());
			autocompletePredictions.release();
			return filteredList;
		}

		Log.i("Query completed. Received " + autocompletePredictions.getCount() + " predictions.");

		// The prediction header follows any local matches and comes before the prediction rows.
		if (autocompletePredictions.getCount() > 0) {
			// add search result header
			filteredList.add(new ComposedPlaceItem(null, null, new ComposedPlaceItem.ListHeader(false, true)));
		}
		// freezeAndClose copies each prediction into a standalone object and closes the buffer, so
		// predictions stay usable after the buffer is gone.
		for (AutocompletePrediction prediction : DataBufferUtils.freezeAndClose(autocompletePredictions)) {

			// The lookup of coordinates is deferred until getGeocodedAddress is called, so listing
			// predictions makes no place-detail requests. Tasks.await blocks the calling thread,
			// so callers must not run it on the main thread.
			ComposedPlaceItem.PlaceSearchResult result = new ComposedPlaceItem.PlaceSearchResult() {
				@Override
				GeocodedAddress getGeocodedAddress() {
					GeocodedAddress gAddress = null;
					String placeId = prediction.getPlaceId();
					String fullText = prediction.getFullText(null).toString();
					// get geocode result
					Task<PlaceBufferResponse> placeResult = Places.getGeoDataClient(mContext).getPlaceById(placeId);
					try {
						Tasks.await(placeResult);
					} catch (ExecutionException e) {
						Throwable cause = e.getCause();
						if (cause instanceof ApiException) {
							ApiException apiEx = (ApiException) cause;
							// Only status 9005 leads to a null return. Other API errors and
							// non-API causes are rethrown wrapped in FizRuntimeException.
							if (apiEx.getStatusCode() == 9005) {
								// google api exception : quota exceeded, return null
								Log.e(cause, "google api exception : quota exceeded, returning null...");
								return null;
							} else {
								throw new FizRuntimeException(e.getCause());
							}
						} else {
							throw new FizRuntimeException(e.getCause());
						}
					} catch (InterruptedException e) {
						// An interrupted wait also returns null, with no address.
						return null;
					}
					PlaceBufferResponse places = placeResult.getResult();
					// Only the first returned place is used. Coordinates are stored as integer
					// millionths, so a latitude of 48.8566 becomes 48856600, with the cast
					// truncating toward zero. With no place, null is returned.
					if (places.getCount() > 0) {
						Place myPlace = places.get(0);
						gAddress = new GeocodedAddress();
						gAddress.setFormattedAddress(myPlace.getAddress().toString());
						gAddress.setLatitudeE6((int) (myPlace.getLatLng().latitude * 1e6));
						gAddress.setLongitudeE6((int) (myPlace.getLatLng().longitude * 1e6));
					}
					// Released after the values have been copied out, on both the found and
					// not-found paths.
					places.release();
					return gAddress;
				}
			};
			// The full text serves as the result name, and the primary and secondary texts fill
			// the two lines of the row.
			result.name = prediction.getFullText(null).toString();
			result.primaryText = prediction.getPrimaryText(null).toString();
			result.secondaryText = prediction.getSecondaryText(null).toString();
			filteredList.add(new ComposedPlaceItem(null, result, null));
		}
		autocompletePredictions.release();

		return filteredList;
	}

}

/*
 * Lets the user pick a place. It loads the user's saved places, drops temporary ones, can sort
 * them by distance from the current location, and lists them above search results driven by a text
 * box. The list is built only once two things have happened: the data load has finished
 * (onDataLoaded) and the Google API client is connected (onConnected). Whichever of these happens
 * second calls loadDataInViews. A saved place is reported straight to the callbacks. A search
 * result is either returned as an activity result (just-address mode) or first saved as a
 * temporary place on the backend.
 */
package com.draladex.app.place.pick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.data.SimpleDataRecyclerViewFragment;
import com.draladex.app.place.address.PlaceAddressPickActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.util.EventUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.RequestWithDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceBean;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PlacePickFragment extends SimpleDataRecyclerViewFragment<PlacePickCallbacks, ComposedPlaceItem> implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    protected GoogleApiClient mGoogleApiClient;
    private String mEventColor;
    private String mEventWhere;
    /**
     * Set in onDataLoaded and never cleared, so onConnected knows mPlaceList is ready and each
     * reconnection after a pause rebuilds the views.
     */
    private boolean dataHasLoaded;
    /**
     * Written by the Runnable returned from onLoadData and read by loadDataInViews.
     */
    private List<IPlace> mPlaceList;
    private EditText tvFindPlace;
    FrameLayout btnClear;
    private PlacePickAdapterPlatformGeocoder mAdapter;
    private Location mCurrentLocation;
    /**
     * Taken from the JUST_ADDRESS argument. When true, no saved places are listed, search results
     * go back as an address result, and the Done key reports nothing.
     */
    private boolean justGeocodedAddress;
    private TextWatcher mFindPlaceWatcher;

    @Override
    protected int getViewResId() {
        return R.layout.place_pick;
    }

    /**
     * Fallback search bounds, spanning latitudes 42.8 to 51.0 and longitudes -5.0 to 7.0, used
     * when no current location is known.
     */
    private static final LatLngBounds BOUNDS = new LatLngBounds(
            new LatLng(42.8, -5.0), new LatLng(51.0, 7.0));

    /**
     * justAddress is unboxed by putBoolean, so it must not be null.
     */
    public static PlacePickFragment newInstance(String eventColor, String eventWhere,Boolean justAddress){

        Bundle args = new Bundle();
        args.putString("EVENT_COLOR", eventColor);
        args.putString("EVENT_WHERE", eventWhere);
        args.putBoolean("JUST_ADDRESS", justAddress);

        PlacePickFragment fragment = new PlacePickFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEventColor = getArguments().getString("EVENT_COLOR");
            mEventWhere = getArguments().getString("EVENT_WHERE");
            justGeocodedAddress = getArguments().getBoolean("JUST_ADDRESS");

        }

        // The client is built once per fragment instance. enableAutoManage with client id 0 binds
        // it to the host activity, and the connection is then driven by onResume and onPause.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addApi(LocationServices.API)
                    .addApi(Places.GEO_DATA_API)
                    .enableAutoManage(getActivity(), 0, this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Both views are cached for loadDataInViews; if the superclass returns no view they
            // stay null.
            tvFindPlace = view.findViewById(R.id.edtSearchPlace);
            btnClear = view.findViewById(R.id.conClear);
        }
        return view;
    }

    @Override
    public void onListItemClick(ComposedPlaceItem item) {

        // A saved place is reported directly, and a search result goes through the executor. An
        // item holding neither, such as the header row, is ignored.
        if (item.place != null) {
            getCallbacks().onPlacePicked(item.place);
        } else if (item.placeSearchResult != null) {
            // The work runs on the application executor, so onNewAddressPicked and
            // saveTemporaryPlace run off the calling thread.
            DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR.execute(() -> {
                if(justGeocodedAddress){
                    onNewAddressPicked(item.placeSearchResult.getGeocodedAddress(),item.placeSearchResult.name);
                }else{
                    saveTemporaryPlace(item.placeSearchResult.getGeocodedAddress(), item.placeSearchResult.name);
                }
            });
        }
    }

    /**
     * Save place as a temporary place from a place search result
     * @param geocodedAddress place geocodedAddress
     * @param name place name
     */
    private void saveTemporaryPlace(GeocodedAddress geocodedAddress, final String name) {

        // no address: close the screen
        if (geocodedAddress == null) {
            // A result without a geocoded address closes the screen without reporting any place.
            getActivity().finish();
        } else {
            // Create place
            IPlace place = new PlaceBean();
            place.setIsTemporary(true);
            place.setPlaceType(PlaceTypeEnum.UNKNOWN);
            place.setGeocodedAddress(geocodedAddress);
            place.setName(name);
            GeocodedAddress address = place.getGeocodedAddress();
            // The completed address replaces the one set just above, so the place is saved with
            // it.
            address = LocationUtil.ensureCompleteAddress(getContext(), address);
            place.setGeocodedAddress(address);

            // create request
            CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
            // add place to data access
            DataAccess dataAccess = DataAccessFactory.getDataAccess();
            // This cache handle is read in the callback once the whole request has completed.
            final CacheResult createdPlace = dataAccess.placeCreateOrUpdate(cacheRequest, place, null);

            // make sure we got latest version of the list of places after creating a temporary place
            dataAccess.getPlaceList(cacheRequest, CacheControl.NETWORK);
            dataAccess.getAccountState(cacheRequest, CacheControl.NETWORK);
            dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.INVALIDATE);

            cacheRequest.addCallback(new IFutureCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    // result is unboxed. On failure, or when no callbacks are attached, nothing is
                    // reported.
                    if (result && getCallbacks() != null) {
                        getCallbacks().onPlacePicked((IPlace) createdPlace.getCurrent());

                    }
                }

                @Override
                public void onException(Exception exception) {

                }
            });
            // start request
            RequestWithDialog.Builder requestWithDialog = RequestWithDialog.getBuilder()
                    .messageOngoing(R.string.common_pleaseWait)
                    .messageFail()
                    .messageSuccess();
            // The dialog helper finishes the screen when the request succeeds.
            requestWithDialog.finishOnSuccess(true);
            requestWithDialog.build().doIt((BaseActivity) getActivity(), cacheRequest);
        }
    }

    @Override
    protected Runnable onLoadData(DataAccess dataAccess, final CacheRequest cacheRequest, CacheControl cacheControl) {

        // The place list request is registered on cacheRequest now; the returned Runnable reads
        // its current value later through getCurrent.
        CacheResult<List<IPlace>> refPlaceList = dataAccess.getPlaceList(cacheRequest, cacheControl);

        return () -> {

            List<IPlace> placeList = null;

            // In just-address mode saved places are skipped entirely, and the list starts empty.
            if (justGeocodedAddress) {
                placeList = new ArrayList<>();
            } else {
                placeList = new ArrayList<>(refPlaceList.getCurrent());
            }


            // keep only the non-temporary places
            Iterator<IPlace> iPlaceIter = placeList.iterator();
            while (iPlaceIter.hasNext()) {
                IPlace iPlace = iPlaceIter.next();
                // Null entries and temporary places are removed, e.g. [A, temporary B, null]
                // becomes [A].
                if ((iPlace == null) || iPlace.getIsTemporary()) {
                    iPlaceIter.remove();
                }
            }
            // With a known location the list is ordered nearest first; otherwise the load order is
            // kept.
            if (mCurrentLocation != null) {
                sortPlaceListByDistance(placeList);
            }
            // A copy is kept for loadDataInViews.
            mPlaceList = new ArrayList<>(placeList);

        };
    }

    @Override
    public void onDataLoaded() {

        dataHasLoaded = true;

        if (mGoogleApiClient.isConnected()) {
            loadDataInViews();
        }
    }

    private void loadDataInViews() {

        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // To set data of recyclerview
        List<ComposedPlaceItem> items = new ArrayList<>(mPlaceList.size());
        // A header row is added only when there is at least one saved place, so three places give
        // four items.
        if (mPlaceList.size() > 0) {
            items.add(new ComposedPlaceItem(null, null, new ComposedPlaceItem.ListHeader(true, false)));
        }
        for (IPlace item : mPlaceList) {
            items.add(new ComposedPlaceItem(item, null, null));
        }

        LatLngBounds latLngBounds = BOUNDS;

        // Builds a box around the user from the centre and two points at offset 10 toward bearings
        // 225 and 45, replacing BOUNDS as the search area.
        if (mCurrentLocation != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            LatLng centerPos = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            builder.include(centerPos);
            LatLng southwest = LocationUtil.computeOffset(centerPos, 10, 225);
            LatLng northEast = LocationUtil.computeOffset(centerPos, 10, 45);
            builder.include(southwest);
            builder.include(northEast);
            latLngBounds = builder.build();
        }
        // A new adapter is created on every call, tinted with the curated event colour.
        mAdapter = new PlacePickAdapterPlatformGeocoder((BaseActivity) getActivity(), this, mGoogleApiClient, latLngBounds, null, items,
                Color.parseColor(EventUtil.getInstance().curateHexColor(getContext(),mEventColor)));
        mAdapter.setCurrentLocation(mCurrentLocation);

        // Prefill the search with the first line of the event location
        if (mEventWhere != null) {
            // Only the text before the first newline is used, e.g. "Town Hall\nMain St" becomes
            // "Town Hall" in both the adapter query and the text box.
            mAdapter.setQuery(mEventWhere.split("\\n")[0]);
            tvFindPlace.setText(mEventWhere.split("\\n")[0]);
        }
        // Puts the cursor at the end of any prefilled text.
        tvFindPlace.setSelection(tvFindPlace.getText().length());
        tvFindPlace.requestFocus();
        tvFindPlace.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Outside just-address mode, the typed text is reported as a custom place and the
                // action is consumed. Returning false lets the default handling run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!justGeocodedAddress) {
                        getCallbacks().onCustomPlacePicked(v.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });

        // loadDataInViews runs again on each reconnection. Removing the old watcher keeps watchers
        // from stacking, which would otherwise send several queries per edit.
        if (mFindPlaceWatcher != null) {
            tvFindPlace.removeTextChangedListener(mFindPlaceWatcher);
        }
        mFindPlaceWatcher = new TextWatcher() {
            final Handler handler = new Handler(Looper.getMainLooper());;
            Runnable runnable;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Debounce: each edit cancels the pending query and schedules a new one 200 ms
                // later, so typing "cafe" quickly sends a single setQuery("cafe"). mAdapter is
                // read when the runnable runs, so the current adapter gets the query.
                handler.removeCallbacks(runnable);
                runnable = () -> mAdapter.setQuery(s != null ? s.toString() : null);
                handler.postDelayed(runnable, 200);

            }
        };
        tvFindPlace.addTextChangedListener(mFindPlaceWatcher);

        btnClear.setOnClickListener(v -> {
            tvFindPlace.setText("");
            KeyboardUtil.showKeyboard(tvFindPlace);
        });

        // The prefill happened before the watcher was attached, so the clear button's visibility
        // is set here by hand.
        if (tvFindPlace.getText().length() > 0) {
            btnClear.setVisibility(View.VISIBLE);
        } else {
            btnClear.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Establecemos la ubicacion actual del usuario para así poder
     * hacer una busqueda cerca de el.
     */
    public void setCurrentLocation(Location currentLocation) {
        // A null location is ignored and any earlier location is kept.
        if (currentLocation == null) // nous n'avons encore pas la location du dispositif
        {
            return;
        }
        mCurrentLocation = currentLocation;
        if (mAdapter != null) {
            mAdapter.setCurrentLocation(currentLocation);
        }
        // Reloading from cache reruns onLoadData, which sorts by the new location.
        requestLoadData(CacheControl.CACHE); // we will reorder the list based on current position
    }

    private void sortPlaceListByDistance(List<IPlace> placeList) {
        class DistanceComparator implements java.util.Comparator<IPlace> {
            @Override
            public int compare(IPlace placeA, IPlace placeB) {
                // Places without a location count as Float.MAX_VALUE and sink to the end.
                // Collections.sort is stable, so ties keep their order.
                return Float.compare(distanceToLocation(placeA), distanceToLocation(placeB));
            }

            private float distanceToLocation(IPlace placeA) {
                Location locA = LocationUtil.getLocation(placeA);
                if (locA != null) {
                    // Location.distanceTo gives the distance in metres.
                    return locA.distanceTo(mCurrentLocation);

                } else
                    return Float.MAX_VALUE;
            }
        }
        Collections.sort(placeList, new DistanceComparator());
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        // If the data arrived before the connection, the views are built now.
        if (dataHasLoaded) {
            loadDataInViews();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mGoogleApiClient != null) {
            // The client connects on every resume and is disconnected in onPause.
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Returns the pick to the host activity. The LatLng and the formatted address are added only
     * when geocodedAddress is not null; the suggested name is always added. The activity is then
     * finished only while the fragment still has a context.
     */
    public void onNewAddressPicked(GeocodedAddress geocodedAddress, final CharSequence name) {

        Intent intent = new Intent();
        if (geocodedAddress != null) {
            intent.putExtra(PlaceAddressPickActivity.EXTRA_RESULT, LocationUtil.getLatLng(geocodedAddress));
        }
        intent.putExtra(PlaceAddressPickActivity.EXTRA_SUGGESTED_NAME, name);
        if (geocodedAddress != null) {
            intent.putExtra(PlaceAddressPickActivity.EXTRA_FORMATTED_ADDRESS, geocodedAddress.getFormattedAddress());
        }
        if (this.getContext() != null) {
            ((Activity) getContext()).setResult(Activity.RESULT_OK, intent);
            ((Activity) getContext()).finish();
        }
    }
}

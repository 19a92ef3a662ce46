/*
 * Shows the user's saved places as a list, with prompts for adding new ones. onLoadData fetches
 * places through the cache layer and returns a Runnable. The Runnable drops temporary places,
 * sorts the rest nearest-first when a location is known, and stores them in mPlaceList.
 * onDataLoaded then reads mPlaceList, so the Runnable must have run first. Prompts for home and
 * work are appended only when no place of that type exists, an add-unknown prompt always comes
 * last, and clicks are routed to the host's callbacks.
 */
package com.draladex.app.place.list;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.data.SimpleDataRecyclerViewFragment;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.util.LocationUtil;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PlaceListFragment extends SimpleDataRecyclerViewFragment<PlacePickCallbacks,Item> {

	/**
	 * An unmodifiable list of non-temporary places, null until the loading Runnable has run.
	 */
	private List<IPlace> mPlaceList;

	/**
	 * While null, places keep the cache's order and rows show no distance.
	 */
	private Location mCurrentLocation;

    private boolean mShowHeader;

    /**
     * The flag is stored in the arguments bundle because the system keeps fragment arguments when
     * it re-creates the fragment.
     */
    public static PlaceListFragment newInstance(boolean showHeader) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showHeader", showHeader);
        PlaceListFragment fragment = new PlaceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are non-null only when the fragment was created through newInstance.
        mShowHeader = getArguments().getBoolean("showHeader");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base view is inflated from R.layout.place_list, which must contain conHeader.
        View conHeader = view.findViewById(R.id.conHeader);
        if (! mShowHeader) {
            conHeader.setVisibility(View.GONE);
        } else {
            conHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCallbacks().onPlaceListHeaderClick();
                }
            });
        }
        return view;
    }

	@Override
	protected int getViewResId() {
		return R.layout.place_list;
	}

	@Override
	public void onListItemClick(Item item) {
		if (item.place != null) {
			getCallbacks().onPlacePicked(item.place);
		} else if (item.isAddHome) {
			getCallbacks().onAddPlaceClick(PlaceTypeEnum.HOME);
		} else if (item.isAddWork) {
			getCallbacks().onAddPlaceClick(PlaceTypeEnum.WORK);
		}else if (item.isAddUnknown) {
			getCallbacks().onAddPlaceClick(PlaceTypeEnum.UNKNOWN);
		}
	}

	@Override
	protected Runnable onLoadData(DataAccess dataAccess, CacheRequest cacheRequestId, CacheControl cacheControl) {
        final CacheResult<List<IPlace>> placeListResult = dataAccess.getPlaceList(cacheRequestId, cacheControl);
        return new Runnable() {
            @Override
            public void run() {
                // Copying keeps the removals and the sort below from changing the list held by the
                // cache result.
                final List<IPlace> placeList = new ArrayList<>(placeListResult.getCurrent());
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing during a for-each loop would throw.
                for (Iterator<IPlace> iter = placeList.iterator(); iter.hasNext();) {
                    IPlace place = iter.next();
                    if (place.getIsTemporary()) {
                        iter.remove();
                    }
                }
                if (mCurrentLocation != null) {
                    sortPlaceListByDistance(placeList, mCurrentLocation);
                }
                // Wrapped so that onDataLoaded and later readers cannot change the shared list.
                mPlaceList = Collections.unmodifiableList(placeList);
            }
        };
    }

	@Override
	public void onDataLoaded() {
		final RecyclerView recyclerView = getRecyclerView();
		PlaceListAdapter adapter = (PlaceListAdapter) recyclerView.getAdapter();
		if (adapter == null) {
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			adapter = new PlaceListAdapter(getContext(), this);
			recyclerView.setAdapter(adapter);
		}
		// Sized for the places plus up to three prompt rows.
		List<Item> items = new ArrayList<>(mPlaceList.size() + 3);
		boolean hasHome = false;
		boolean hasWork = false;
		for (IPlace place : mPlaceList) {
			Item item = new Item();
			item.place = place;
			items.add(item);
			if (place.getPlaceType() == PlaceTypeEnum.HOME) {
				hasHome = true;
			}
			if (place.getPlaceType() == PlaceTypeEnum.WORK) {
				hasWork = true;
			}
		}
		// Example: saved places HOME and PARK give the rows HOME, PARK, add-work, add-unknown.
		if (!hasHome) {
			Item item = new Item();
			item.isAddHome = true;
			items.add(item);
		}
		if (!hasWork) {
			Item item = new Item();
			item.isAddWork = true;
			items.add(item);
		}
		Item item = new Item();
		item.isAddUnknown = true;
		items.add(item);

		adapter.setItems(items);
		// The location is passed on every load, so the adapter's distances match the order used
		// for sorting.
		adapter.setCurrentLocation(mCurrentLocation);
	}

	public void setCurrentLocation(Location currentLocation) {
		mCurrentLocation = currentLocation;
		// Reloading through the cache reruns the Runnable, so the list is re-sorted for the new
		// location.
		requestLoadData(CacheControl.CACHE);
	}

    private void sortPlaceListByDistance(List<IPlace> placeList, final Location currentLocationToSortAgainst) {
        class DistanceComparator implements Comparator<IPlace> {

            @Override
            public int compare(IPlace place1, IPlace place2) {
                float distance1 = distanceToLocation(place1);
                float distance2 = distanceToLocation(place2);
                // Returns -1 when place1 is nearer, which sorts nearest first; for example, 200 m
                // against 900 m gives -1, so the 200 m place comes first.
                return distance1 == distance2 ? 0 : distance2 > distance1 ? -1 : 1;
            }

            private float distanceToLocation(IPlace place) {
                return LocationUtil.getLocation(place).distanceTo(currentLocationToSortAgainst);
            }
        }

        Collections.sort(placeList, new DistanceComparator());
    }

    public void resetScroll() {
        // Scrolls to the first row with animation rather than jumping.
        getRecyclerView().smoothScrollToPosition(0);
    }
}

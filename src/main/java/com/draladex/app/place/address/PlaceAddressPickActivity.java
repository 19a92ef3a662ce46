/*
 * Hosts a PlacePickFragment that fills the whole content area and is seeded with the flavor colour
 * and any address handed in by the caller. After the views are set up, it looks up a recent device
 * location off the main thread and passes the result to that fragment. The result keys declared
 * here are the ones PlaceEditActivity reads back when this screen returns RESULT_OK: a LatLng, a
 * formatted address string and an optional suggested name.
 */
package com.draladex.app.place.address;

import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.list.DataListActivity;
import com.draladex.app.place.pick.PlacePickFragment;
import com.draladex.util.EventUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.SimpleAsyncTask;

import java.util.concurrent.TimeUnit;

public class PlaceAddressPickActivity extends DataListActivity {

    /**
     * Qualifying each extra key with the class name keeps it from clashing with other activities'
     * extras, e.g. EXTRA_RESULT becomes the full class name followed by ".EXTRA_RESULT".
     */
    private static final String PREFIX = PlaceAddressPickActivity.class.getName() + '.';

    public static final String EXTRA_CURRENT_VALUE = PREFIX + "EXTRA_CURRENT_VALUE";

    public static final String EXTRA_RESULT = PREFIX + "EXTRA_RESULT";
    public static final String EXTRA_FORMATTED_ADDRESS = PREFIX + "FORMATTED_ADDRESS";
    public static final String EXTRA_SUGGESTED_NAME = PREFIX + "SUGGESTED_NAME";

    /**
     * Null when the caller did not supply EXTRA_CURRENT_VALUE; it is passed to the fragment
     * unchanged.
     */
    private String mCurrentAddress;

    @Override
    protected void onInit(final Bundle savedInstanceState) {
        mCurrentAddress = getIntent().getStringExtra(EXTRA_CURRENT_VALUE);
    }

    @Override
    protected void onInitViews(Bundle aSavedInstanceState) {
        setContentView(R.layout.base);
    }

    private PlacePickFragment placePickFragment;

    @Override
    protected void onInitFragments(FragmentTransaction aFragmentTransaction) {
        placePickFragment = PlacePickFragment.newInstance(EventUtil.getInstance().getFlavorDefaultColorAsString(thiz), mCurrentAddress, true);
        aFragmentTransaction.replace(android.R.id.content, placePickFragment);
    }

    /**
     * Uses the cached field, or looks the fragment up by its container id when the field is null,
     * so a fragment already placed in android.R.id.content is still found.
     */
    private PlacePickFragment getPlacePickFragment() {
        if (placePickFragment == null)
            placePickFragment = (PlacePickFragment)  getSupportFragmentManager().findFragmentById(android.R.id.content);
        return placePickFragment;
    }

    @Override
    protected void onPostInitViews(final Bundle savedInstanceState) {

        // The location lookup runs in background() and the fragment is only touched in
        // postExecute().
        new SimpleAsyncTask(thiz) {
            private Location mLocation;

            @Override
            protected void background() {
                // The lookup is given a 10-second limit.
                mLocation = LocationUtil.getRecentLocation(PlaceAddressPickActivity.this.thiz, 10, TimeUnit.SECONDS);
            }

            @Override
            protected void postExecute(boolean aBackgroundSuccess) {
                // mLocation is passed whether or not the background step succeeded, so the
                // fragment can receive null.
                getPlacePickFragment().setCurrentLocation(mLocation);
            }
        }.execute();
    }
}

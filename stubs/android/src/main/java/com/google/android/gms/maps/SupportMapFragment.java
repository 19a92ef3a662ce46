/*
 * Stand-in for the Maps SDK's map fragment (play-services-maps 17.0.0): the real one loads its map from the Google
 * Play services app, which this host (Robolectric) does not have, and never hands back a map. This one shows a blank
 * map area and hands back its GoogleMap stand-in, which keeps what the app puts on it.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Hands the map to the callback at once: there is nothing to load. */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(mMap);
    }
}

/*
 * One row of the place picker list. The adapter treats a non-null header as a header row;
 * otherwise it draws place when that is set, else placeSearchResult.
 */
package com.draladex.app.place.pick;

import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;

public class ComposedPlaceItem {

    public IPlace place;
    public PlaceSearchResult placeSearchResult;
    ListHeader header;

    ComposedPlaceItem(IPlace place, PlaceSearchResult placeSearchResult, ListHeader header) {
        this.place = place;
        this.placeSearchResult = placeSearchResult;
        this.header = header;
    }

    /**
     * Subclasses supply the address on demand; the Google-backed one blocks on a lookup.
     */
    abstract static class PlaceSearchResult {
        String name;
        String primaryText;
        String secondaryText;

        abstract GeocodedAddress getGeocodedAddress();
    }

    /**
     * The flags (true, false) mark the circle header, (false, true) the Google header, and (false,
     * false) the no-results row.
     */
    static class ListHeader {
        ListHeader(boolean isPlaceHeader, boolean isGoogleHeader) {
            this.isPlaceHeader = isPlaceHeader;
            this.isGoogleHeader = isGoogleHeader;
        }

        boolean isPlaceHeader;
        boolean isGoogleHeader;
    }
}

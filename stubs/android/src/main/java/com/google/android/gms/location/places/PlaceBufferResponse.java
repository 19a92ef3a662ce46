/*
 * Stand-in for the old Places SDK's PlaceBufferResponse (play-services-places; no registry
 * serves it): the places a lookup found, none here.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.AbstractDataBuffer;

public class PlaceBufferResponse extends AbstractDataBuffer<Place> {

    PlaceBufferResponse() {
        super(null);
    }

    @Override
    public Place get(int position) {
        throw new IndexOutOfBoundsException("position " + position + " of " + getCount());
    }
}

/*
 * Stand-in for the Places compatibility library's PlaceBufferResponse (places-compat; no registry
 * serves it): the places a lookup found, none here.
 */
package com.google.android.libraries.places.compat;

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

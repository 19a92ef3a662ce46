/*
 * Stand-in for the Places compatibility library's AutocompletePredictionBufferResponse
 * (places-compat; no registry serves it): the predictions of one search, none here.
 */
package com.google.android.libraries.places.compat;

import com.google.android.gms.common.data.AbstractDataBuffer;

public class AutocompletePredictionBufferResponse extends AbstractDataBuffer<AutocompletePrediction> {

    AutocompletePredictionBufferResponse() {
        super(null);
    }

    @Override
    public AutocompletePrediction get(int position) {
        throw new IndexOutOfBoundsException("position " + position + " of " + getCount());
    }
}

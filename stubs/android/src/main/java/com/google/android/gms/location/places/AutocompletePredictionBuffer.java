/*
 * Stand-in for the old Places SDK's AutocompletePredictionBuffer (play-services-places; no
 * registry serves it): the predictions of one search, none here, with the search's status.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

public class AutocompletePredictionBuffer extends AbstractDataBuffer<AutocompletePrediction> implements Result {

    private final Status mStatus;

    AutocompletePredictionBuffer(Status status) {
        super(null);
        mStatus = status;
    }

    @Override
    public AutocompletePrediction get(int position) {
        throw new IndexOutOfBoundsException("position " + position + " of " + getCount());
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }
}

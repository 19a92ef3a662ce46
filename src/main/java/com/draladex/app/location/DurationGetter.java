/*
 * Turns an index into one of six fixed sharing durations and formats it as a localized minutes or
 * hours string.
 */
package com.draladex.app.location;

import android.content.Context;

import com.draladex.R;

public class DurationGetter {
    Context context;

    private static int[] minutes = new int[] {30, 1 * 60, 2 * 60, 8 * 60, 12 * 60, 24 * 60 };

    public DurationGetter(Context context) {
        this.context = context;
    }

    public String getTextDurationForPosition(int position) {
        // Under an hour uses the minutes string, otherwise whole hours: index 0 gives 30 minutes,
        // index 3 gives 480 / 60 = 8 hours; an index outside 0..5 throws
        // ArrayIndexOutOfBoundsException.
        if (minutes[position] < 60)
            return context.getString(R.string.location_sharing_temporary_n_minutes, minutes[position]);
        return context.getString(R.string.location_sharing_temporary_n_hours, minutes[position] / 60);
    }
}

/*
 * Names the app's background jobs and converts between each name and its integer job id.
 */
package com.draladex.applicationmanagement;

import com.draladex.util.log.Log;

/**
 * Background job ids, mapped to and from their JobInfo int values.
 */
public enum ApplicationBackgroundJobId {

    GeofencingManager(0x29c),
    GeotrackingManager(0x29d),

    PushBackgroundService(0x22b),

    WriteBackCache(0x29a),
    MealPlannerReminder(0x29e)
    ;

    ApplicationBackgroundJobId(int JobInfoIntValue) {
        this.JobInfoIntValue = JobInfoIntValue;
    }

    public int getJobInfoIntValue() {
        return this.JobInfoIntValue;
    }

    /**
     * Reverses the constructor mapping: the constants are written in hex and the cases in decimal,
     * e.g. 0x29c is 668 and maps back to GeofencingManager. Null yields null. Any other unlisted
     * value is logged and thrown as a RuntimeException, so a new constant needs a matching case
     * here.
     */
    public static ApplicationBackgroundJobId fromJobInfoIntValue(Integer intValue) {
        if (intValue == null) {
            return null;
        }
        switch (intValue) {
            case 668:
                return GeofencingManager;
            case 669:
                return GeotrackingManager;
            case 670:
                return MealPlannerReminder;
            case 666:
                return WriteBackCache;
            case 555:
                return PushBackgroundService;
            default:
                String message = "unknown netwokrk enum :" + intValue;
                Log.e(message);
                throw new RuntimeException(message);
        }
    }


    private int JobInfoIntValue;

}

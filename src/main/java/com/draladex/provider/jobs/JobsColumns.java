/*
 * Defines the column names, content URI and table name for the jobs table, which the selection,
 * content-values and cursor classes use to build queries and read rows. Besides the constants, it
 * offers one helper, hasColumns, which tells whether a projection touches any column other than
 * _id.
 */
package com.draladex.provider.jobs;

import android.net.Uri;
import android.provider.BaseColumns;

public class JobsColumns implements BaseColumns {
    public static final String TABLE_NAME = "jobs";
    /**
     * Both the update and query methods of the jobs classes send their calls to this URI through a
     * ContentResolver.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.familyandco.framilywall.provider/jobs");

    public static final String _ID = BaseColumns._ID;

    /** Field name of {@link com.draladex.provider.jobs.JobsModel#getClientmodifid()} */
    public static final String CLIENTMODIFID = "clientModifId";

    /** Field name of {@link com.draladex.provider.jobs.JobsModel#getNextId()} */
    public static final String NEXT_ID = "next_id";

    /** Field name of {@link com.draladex.provider.jobs.JobsModel#getPreviousId()} */
    public static final String PREVIOUS_ID = "previous_id";

    /** Field name of {@link com.draladex.provider.jobs.JobsModel#getJob()} */
    public static final String JOB = "job";

    /** Field name of {@link com.draladex.provider.jobs.JobsModel#getCreationDate()} */
    public static final String CREATION_DATE = "creation_date";

    /** Field name of {@link com.draladex.provider.jobs.JobsModel#getRetryNb()} */
    public static final String RETRY_NB = "retry_nb";

    /** Field name of {@link com.draladex.provider.jobs.JobsModel#getStatus()} */
    public static final String STATUS = "status";

    /**
     * A null sort order passed to a query means the call asks for no particular ordering.
     */
    public static final String DEFAULT_ORDER = null;

    /**
     * The order matches the getters of the jobs model, with _id first; eight names in all.
     */
    public static final String[] ALL_COLUMNS = { _ID, CLIENTMODIFID, NEXT_ID, PREVIOUS_ID, JOB, CREATION_DATE, RETRY_NB, STATUS };

    /**
     * Checks names, not positions: an entry matches when it equals a column name or contains the
     * name after a dot, as in a table-qualified name. Example: {"jobs.status"} contains ".status",
     * so the result is true.
     */
    public static boolean hasColumns(String[] projection) {
        // A null projection stands for all columns, so it counts as touching these columns.
        if (projection == null) { return true; }
        for (String c : projection) {
            // _id is never tested here, so a projection of only {"_id"} falls through every check
            // and returns false.
            if (c.equals(CLIENTMODIFID) || c.contains("." + CLIENTMODIFID)) { return true; }
            if (c.equals(NEXT_ID) || c.contains("." + NEXT_ID)) { return true; }
            if (c.equals(PREVIOUS_ID) || c.contains("." + PREVIOUS_ID)) { return true; }
            if (c.equals(JOB) || c.contains("." + JOB)) { return true; }
            if (c.equals(CREATION_DATE) || c.contains("." + CREATION_DATE)) { return true; }
            if (c.equals(RETRY_NB) || c.contains("." + RETRY_NB)) { return true; }
            if (c.equals(STATUS) || c.contains("." + STATUS)) { return true; }
        }
        // Reached for an empty array, or when no entry names any of the seven non-_id columns.
        return false;
    }

}

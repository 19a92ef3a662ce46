/*
 * Names the data table, its content URI and its columns as string constants, so that the value
 * builders, selections and cursors built on them share one spelling of each column. ALL_COLUMNS
 * gathers all ten names for a full projection. hasColumns tells whether a projection asks for any
 * column of this table other than _id.
 */
package com.draladex.provider.data;

import android.net.Uri;
import android.provider.BaseColumns;

public class DataColumns implements BaseColumns {
    public static final String TABLE_NAME = "data";
    /**
     * Both DataContentValues and DataSelection return this URI as their base URI, so every query
     * and update on the data table goes through it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.familyandco.framilywall.provider/data");

    /**
     * Internal ID
     */
    public static final String _ID = "_id";

    /**
     * Family id
     */
    public static final String FAMILY_ID = "family_id";

    /**
     * Object type
     */
    public static final String OBJECT_TYPE = "object_type";

    /**
     * Object id
     */
    public static final String OBJECT_ID = "object_id";

    /**
     * Timestamp
     */
    public static final String FETCH_DATE = "fetch_date";

    /**
     * Our object serialized
     */
    public static final String OBJECT = "object";

    /**
     * Client key for the purpose of filtering on something else than the id
     */
    public static final String LIST_ID = "list_id";

    /**
     * Some extra information about the object
     */
    public static final String EXTRA = "extra";

    public static final String WRITEBACKSTATE = "writeBackState";

    public static final String WRITEBACKSTATUS = "writeBackStatus";

    /**
     * Null means no ORDER BY is set by default, so row order is left to the provider.
     */
    public static final String DEFAULT_ORDER = null;

    public static final String[] ALL_COLUMNS = new String[] { _ID, FAMILY_ID, OBJECT_TYPE, OBJECT_ID, FETCH_DATE, OBJECT, LIST_ID, EXTRA,
            WRITEBACKSTATE, WRITEBACKSTATUS };

    /**
     * A null projection returns true, since null asks for all columns. Otherwise it returns true
     * as soon as one entry names a non-_id column, either bare, as object_id, or qualified, as
     * data.object_id. A projection of only _id gives false. Entries must be non-null, because each
     * one is dereferenced.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            if (c.equals(FAMILY_ID) || c.contains("." + FAMILY_ID)) return true;
            if (c.equals(OBJECT_TYPE) || c.contains("." + OBJECT_TYPE)) return true;
            if (c.equals(OBJECT_ID) || c.contains("." + OBJECT_ID)) return true;
            if (c.equals(FETCH_DATE) || c.contains("." + FETCH_DATE)) return true;
            if (c.equals(OBJECT) || c.contains("." + OBJECT)) return true;
            if (c.equals(LIST_ID) || c.contains("." + LIST_ID)) return true;
            if (c.equals(EXTRA) || c.contains("." + EXTRA)) return true;
            if (c.equals(WRITEBACKSTATE) || c.contains("." + WRITEBACKSTATE)) return true;
            if (c.equals(WRITEBACKSTATUS) || c.contains("." + WRITEBACKSTATUS)) return true;
        }
        return false;
    }

}

/*
 * Defines the data_list table's name, content URI and column names, and lists every column in
 * ALL_COLUMNS. hasColumns reports whether a projection asks for any column of this table other
 * than _id, accepting bare names or names that contain a dot followed by the column name.
 */
package com.draladex.provider.datalist;

import android.net.Uri;
import android.provider.BaseColumns;

public class DataListColumns implements BaseColumns {
    public static final String TABLE_NAME = "data_list";
    /**
     * Built as the provider authority, then "/", then TABLE_NAME, so it ends in "/data_list";
     * DataListContentValues and DataListSelection both return it as their base URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.familyandco.framilywall.provider" + "/" + TABLE_NAME);

    public static final String _ID = "_id";
    public static final String FAMILY_ID = "family_id";
    public static final String OBJECT_TYPE = "object_type";
    public static final String FETCH_DATE = "fetch_date";
    public static final String LIST_ID = "list_id";
    public static final String EXTRA_LONG = "extra_long";
    public static final String EXTRA = "extra";
    public static final String WRITEBACKSTATE = "writeBackState";
    public static final String WRITEBACKSTATUS = "writeBackStatus";

    public static final String DEFAULT_ORDER = null;

    // @formatter:off
    public static final String[] ALL_COLUMNS = new String[] { _ID,
            FAMILY_ID,
            OBJECT_TYPE,
            FETCH_DATE,
            LIST_ID,
            EXTRA_LONG,
            EXTRA,
            WRITEBACKSTATE,
            WRITEBACKSTATUS
    };
    // @formatter:on

    public static boolean hasColumns(String[] projection) {
        // A null projection stands for all columns, so it counts as asking for this table's
        // columns.
        if (projection == null) return true;
        // _id is never tested, so a projection of only "_id" returns false. "data_list.list_id"
        // returns true through the ".list_id" test.
        for (String c : projection) {
            if (c.equals(FAMILY_ID) || c.contains("." + FAMILY_ID)) return true;
            if (c.equals(OBJECT_TYPE) || c.contains("." + OBJECT_TYPE)) return true;
            if (c.equals(FETCH_DATE) || c.contains("." + FETCH_DATE)) return true;
            if (c.equals(LIST_ID) || c.contains("." + LIST_ID)) return true;
            if (c.equals(EXTRA_LONG) || c.contains("." + EXTRA_LONG)) return true;
            if (c.equals(EXTRA) || c.contains("." + EXTRA)) return true;
            if (c.equals(WRITEBACKSTATE) || c.contains("." + WRITEBACKSTATE)) return true;
            if (c.equals(WRITEBACKSTATUS) || c.contains("." + WRITEBACKSTATUS)) return true;
        }
        return false;
    }
}

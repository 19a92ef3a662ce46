/*
 * Wraps a cursor so that values are read by column name. The index of each name is looked up once
 * and kept in a map, so later rows and later columns of the same name skip the lookup. Each typed
 * getter returns null for SQL NULL instead of a primitive default.
 */
package com.draladex.provider.base;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * A cursor on one table whose values are read by column name, null when the column holds NULL.
 */
public abstract class AbstractCursor extends CursorWrapper {

    /**
     * The cache holds one entry per column name asked for on this cursor; the keys are compared
     * exactly as given.
     */
    private final Map<String, Integer> mColumnIndexes = new HashMap<>();

    public AbstractCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * @throws IllegalArgumentException if the cursor has no such column
     */
    protected int getCachedColumnIndexOrThrow(String colName) {
        Integer index = mColumnIndexes.get(colName);
        if (index == null) {
            // An unknown column throws here before anything is cached, so each later call with
            // that name looks it up again.
            index = getColumnIndexOrThrow(colName);
            mColumnIndexes.put(colName, index);
        }
        return index;
    }

    public String getStringOrNull(String colName) {
        int index = getCachedColumnIndexOrThrow(colName);
        // isNull is checked first because getString, getInt and the other getters cannot report
        // NULL themselves.
        return isNull(index) ? null : getString(index);
    }

    public Integer getIntegerOrNull(String colName) {
        int index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getInt(index);
    }

    public Long getLongOrNull(String colName) {
        int index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getLong(index);
    }

    public byte[] getBlobOrNull(String colName) {
        int index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getBlob(index);
    }
}

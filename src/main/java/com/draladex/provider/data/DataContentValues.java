/*
 * Collects column values for rows of the data table through chained put calls, then writes them
 * with update. Each putX stores one column under its DataColumns name and returns this object, and
 * each putXNull stores an explicit null for that column instead. Values build up in the inherited
 * mContentValues, so every put must come before update reads them through values().
 */
package com.draladex.provider.data;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.draladex.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code data} table.
 */
public class DataContentValues extends AbstractContentValues<DataContentValues> {
    @Override
    protected Uri baseUri() {
        // Points every write made by this class at the data table's URI.
        return DataColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, DataSelection where) {
        // A null where sends null for both the selection and the arguments, so no filter is
        // passed. Otherwise the selection text and its bind arguments both come from the same
        // DataSelection, which keeps each placeholder paired with its value.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where != null ? where.args() : null);
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where   The selection to use (can be {@code null}).
     */
    public int update(Context context, DataSelection where) {
        // Works like the ContentResolver overload, using the resolver obtained from the given
        // context.
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where != null ? where.args() : null);
    }

    public DataContentValues putFamilyId(String value) {
        mContentValues.put(DataColumns.FAMILY_ID, value);
        return this;
    }

    /**
     * Leaving a key out keeps that column unchanged on update. putNull instead records the column,
     * so the update writes NULL into it.
     */
    public DataContentValues putFamilyIdNull() {
        mContentValues.putNull(DataColumns.FAMILY_ID);
        return this;
    }

    public DataContentValues putObjectType(String value) {
        mContentValues.put(DataColumns.OBJECT_TYPE, value);
        return this;
    }

    public DataContentValues putObjectTypeNull() {
        mContentValues.putNull(DataColumns.OBJECT_TYPE);
        return this;
    }

    public DataContentValues putObjectId(String value) {
        mContentValues.put(DataColumns.OBJECT_ID, value);
        return this;
    }

    public DataContentValues putObjectIdNull() {
        mContentValues.putNull(DataColumns.OBJECT_ID);
        return this;
    }

    /**
     * A null Long is also stored as a null value for the column, the same as putFetchDateNull.
     */
    public DataContentValues putFetchDate(Long value) {
        mContentValues.put(DataColumns.FETCH_DATE, value);
        return this;
    }

    public DataContentValues putFetchDateNull() {
        mContentValues.putNull(DataColumns.FETCH_DATE);
        return this;
    }

    /**
     * The byte array is stored as a blob, and DataCursor reads it back through getObject.
     */
    public DataContentValues putObject(byte[] value) {
        mContentValues.put(DataColumns.OBJECT, value);
        return this;
    }

    public DataContentValues putObjectNull() {
        mContentValues.putNull(DataColumns.OBJECT);
        return this;
    }

    public DataContentValues putListId(String value) {
        mContentValues.put(DataColumns.LIST_ID, value);
        return this;
    }

    public DataContentValues putListIdNull() {
        mContentValues.putNull(DataColumns.LIST_ID);
        return this;
    }

    public DataContentValues putExtra(String value) {
        mContentValues.put(DataColumns.EXTRA, value);
        return this;
    }

    public DataContentValues putExtraNull() {
        mContentValues.putNull(DataColumns.EXTRA);
        return this;
    }

    /**
     * The state and status columns take Integer values. As with the other boxed setters, a null
     * argument stores null for the column.
     */
    public DataContentValues putWritebackstate(Integer value) {
        mContentValues.put(DataColumns.WRITEBACKSTATE, value);
        return this;
    }

    public DataContentValues putWritebackstateNull() {
        mContentValues.putNull(DataColumns.WRITEBACKSTATE);
        return this;
    }

    public DataContentValues putWritebackstatus(Integer value) {
        mContentValues.put(DataColumns.WRITEBACKSTATUS, value);
        return this;
    }

    public DataContentValues putWritebackstatusNull() {
        mContentValues.putNull(DataColumns.WRITEBACKSTATUS);
        return this;
    }
}

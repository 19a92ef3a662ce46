/*
 * Collects column values for data_list rows and writes them to the rows picked by a
 * DataListSelection through ContentResolver.update on DataListColumns.CONTENT_URI. Each put method
 * stores one value under its column name in the inherited mContentValues and returns this, so
 * calls chain, e.g. new
 * DataListContentValues().putFetchDate(t).putWritebackstate(1).update(resolver, sel). update hands
 * the resolver whatever values() returns, together with the selection's where clause and
 * arguments, so every put must come before update.
 */
package com.draladex.provider.datalist;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.draladex.provider.base.AbstractContentValues;

public class DataListContentValues extends AbstractContentValues<DataListContentValues> {
    @Override
    protected Uri baseUri() {
        return DataListColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be <code>null</code>).
     */
    public int update(ContentResolver contentResolver, @Nullable DataListSelection where) {
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where != null ? where.args() : null);
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where   The selection to use (can be <code>null</code>).
     */
    public int update(Context context, @Nullable DataListSelection where) {
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where != null ? where.args() : null);
    }

    /**
     * A null value is stored as an SQL NULL, just like putFamilyIdNull. Putting the same key twice
     * keeps only the last value.
     */
    public DataListContentValues putFamilyId(@Nullable String value) {
        mContentValues.put(DataListColumns.FAMILY_ID, value);
        return this;
    }

    public DataListContentValues putFamilyIdNull() {
        mContentValues.putNull(DataListColumns.FAMILY_ID);
        return this;
    }

    public DataListContentValues putObjectType(@Nullable String value) {
        mContentValues.put(DataListColumns.OBJECT_TYPE, value);
        return this;
    }

    public DataListContentValues putObjectTypeNull() {
        mContentValues.putNull(DataListColumns.OBJECT_TYPE);
        return this;
    }

    /**
     * Takes a boxed Long so that null can be stored; a plain long argument is autoboxed.
     */
    public DataListContentValues putFetchDate(@Nullable Long value) {
        mContentValues.put(DataListColumns.FETCH_DATE, value);
        return this;
    }

    public DataListContentValues putFetchDateNull() {
        mContentValues.putNull(DataListColumns.FETCH_DATE);
        return this;
    }

    public DataListContentValues putListId(@Nullable String value) {
        mContentValues.put(DataListColumns.LIST_ID, value);
        return this;
    }

    public DataListContentValues putListIdNull() {
        mContentValues.putNull(DataListColumns.LIST_ID);
        return this;
    }

    /**
     * Same Long handling as putFetchDate: null stores an SQL NULL.
     */
    public DataListContentValues putExtraLong(@Nullable Long value) {
        mContentValues.put(DataListColumns.EXTRA_LONG, value);
        return this;
    }

    public DataListContentValues putExtraLongNull() {
        mContentValues.putNull(DataListColumns.EXTRA_LONG);
        return this;
    }

    public DataListContentValues putExtra(@Nullable String value) {
        mContentValues.put(DataListColumns.EXTRA, value);
        return this;
    }

    public DataListContentValues putExtraNull() {
        mContentValues.putNull(DataListColumns.EXTRA);
        return this;
    }

    /**
     * Takes a nullable Integer; passing null has the same effect as putWritebackstateNull.
     */
    public DataListContentValues putWritebackstate(@Nullable Integer value) {
        mContentValues.put(DataListColumns.WRITEBACKSTATE, value);
        return this;
    }

    public DataListContentValues putWritebackstateNull() {
        mContentValues.putNull(DataListColumns.WRITEBACKSTATE);
        return this;
    }

    public DataListContentValues putWritebackstatus(@Nullable Integer value) {
        mContentValues.put(DataListColumns.WRITEBACKSTATUS, value);
        return this;
    }

    /**
     * A putNull and a put for the same column overwrite each other, so the last call for a column
     * decides what update writes.
     */
    public DataListContentValues putWritebackstatusNull() {
        mContentValues.putNull(DataListColumns.WRITEBACKSTATUS);
        return this;
    }
}

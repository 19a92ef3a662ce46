/*
 * Builds conditions and a sort order for the data_list table through chained calls, then runs them
 * through a content resolver or a background cursor loader. Each filter or order method records
 * its part on this same instance via an AbstractSelection helper and returns this, so a caller
 * writes e.g. new DataListSelection().familyId("f").orderByFetchDate(true).query(resolver). The
 * query methods and getCursorLoader all pass uri(), sel(), args() and order() together, so every
 * condition must be added before querying. Cursors that come back are wrapped in DataListCursor,
 * which gives typed getters per column.
 */
package com.draladex.provider.datalist;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;

import com.draladex.provider.base.AbstractSelection;

public class DataListSelection extends AbstractSelection<DataListSelection> {
    @Override
    protected Uri baseUri() {
        return DataListColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code DataListCursor} object, which is positioned before the first entry, or null.
     */
    public DataListCursor query(ContentResolver contentResolver, @Nullable String[] projection) {
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        return cursor != null ? new DataListCursor(cursor) : null;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code DataListCursor} object, which is positioned before the first entry, or null.
     */
    public DataListCursor query(ContentResolver contentResolver) {
        // Passes a null projection, which asks the provider for every column.
        return query(contentResolver, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context    The context to use.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code DataListCursor} object, which is positioned before the first entry, or null.
     */
    public DataListCursor query(Context context, @Nullable String[] projection) {
        // Same query through the context's resolver, with the same handling of a null result.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        return cursor != null ? new DataListCursor(cursor) : null;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context The context to use.
     * @return A {@code DataListCursor} object, which is positioned before the first entry, or null.
     */
    public DataListCursor query(Context context) {
        return query(context, null);
    }

    @Override
    public CursorLoader getCursorLoader(Context context, @Nullable String[] projection) {
        // The loader receives the same URI, selection, arguments and order as query, taken when
        // getCursorLoader is called, so conditions added afterwards do not reach it.
        return new CursorLoader(context, uri(), projection, sel(), args(), order()) {
            @Override
            public Cursor loadInBackground() {
                return new DataListCursor(super.loadInBackground());
            }
        };
    }

    /**
     * toObjectArray boxes the primitive longs into an object array for addEquals. The column is
     * written with its table prefix, "data_list._id", while every other column here uses its bare
     * name.
     */
    public DataListSelection id(long... value) {
        addEquals("data_list._id", toObjectArray(value));
        return this;
    }

    /**
     * Uses the same prefixed id column, recorded as a not-equals condition.
     */
    public DataListSelection idNot(long... value) {
        addNotEquals("data_list._id", toObjectArray(value));
        return this;
    }

    /**
     * desc true sorts ids from largest to smallest, false from smallest to largest.
     */
    public DataListSelection orderById(boolean desc) {
        orderBy("data_list._id", desc);
        return this;
    }

    /**
     * Ascending id order through orderById(false); the other no-argument order methods call
     * orderBy with false directly, to the same effect.
     */
    public DataListSelection orderById() {
        return orderById(false);
    }

    /**
     * Values are nullable, so null can be given as a value to match. How null and several values
     * are turned into SQL is up to addEquals.
     */
    public DataListSelection familyId(@Nullable String... value) {
        addEquals(DataListColumns.FAMILY_ID, value);
        return this;
    }

    public DataListSelection familyIdNot(@Nullable String... value) {
        addNotEquals(DataListColumns.FAMILY_ID, value);
        return this;
    }

    /**
     * familyIdLike, familyIdContains, familyIdStartsWith and familyIdEndsWith each hand the
     * strings to their own base-class helper for that kind of text match.
     */
    public DataListSelection familyIdLike(String... value) {
        addLike(DataListColumns.FAMILY_ID, value);
        return this;
    }

    public DataListSelection familyIdContains(String... value) {
        addContains(DataListColumns.FAMILY_ID, value);
        return this;
    }

    public DataListSelection familyIdStartsWith(String... value) {
        addStartsWith(DataListColumns.FAMILY_ID, value);
        return this;
    }

    public DataListSelection familyIdEndsWith(String... value) {
        addEndsWith(DataListColumns.FAMILY_ID, value);
        return this;
    }

    public DataListSelection orderByFamilyId(boolean desc) {
        orderBy(DataListColumns.FAMILY_ID, desc);
        return this;
    }

    /**
     * Ascending: passes false for desc.
     */
    public DataListSelection orderByFamilyId() {
        orderBy(DataListColumns.FAMILY_ID, false);
        return this;
    }

    public DataListSelection objectType(@Nullable String... value) {
        addEquals(DataListColumns.OBJECT_TYPE, value);
        return this;
    }

    public DataListSelection objectTypeNot(@Nullable String... value) {
        addNotEquals(DataListColumns.OBJECT_TYPE, value);
        return this;
    }

    public DataListSelection objectTypeLike(String... value) {
        addLike(DataListColumns.OBJECT_TYPE, value);
        return this;
    }

    public DataListSelection objectTypeContains(String... value) {
        addContains(DataListColumns.OBJECT_TYPE, value);
        return this;
    }

    public DataListSelection objectTypeStartsWith(String... value) {
        addStartsWith(DataListColumns.OBJECT_TYPE, value);
        return this;
    }

    public DataListSelection objectTypeEndsWith(String... value) {
        addEndsWith(DataListColumns.OBJECT_TYPE, value);
        return this;
    }

    public DataListSelection orderByObjectType(boolean desc) {
        orderBy(DataListColumns.OBJECT_TYPE, desc);
        return this;
    }

    public DataListSelection orderByObjectType() {
        orderBy(DataListColumns.OBJECT_TYPE, false);
        return this;
    }

    /**
     * fetch_date is read as a Long. Equality takes nullable boxed values, while the range methods
     * below take a primitive long and so can never receive null.
     */
    public DataListSelection fetchDate(@Nullable Long... value) {
        addEquals(DataListColumns.FETCH_DATE, value);
        return this;
    }

    public DataListSelection fetchDateNot(@Nullable Long... value) {
        addNotEquals(DataListColumns.FETCH_DATE, value);
        return this;
    }

    /**
     * Strict bound: fetchDateGt(100) leaves out a row whose fetch_date is 100, while
     * fetchDateGtEq(100) keeps it.
     */
    public DataListSelection fetchDateGt(long value) {
        addGreaterThan(DataListColumns.FETCH_DATE, value);
        return this;
    }

    public DataListSelection fetchDateGtEq(long value) {
        addGreaterThanOrEquals(DataListColumns.FETCH_DATE, value);
        return this;
    }

    /**
     * Mirror of the greater-than pair: fetchDateLt(100) leaves out a row at 100, and
     * fetchDateLtEq(100) keeps it. Calling one of each bounds a range on the same selection.
     */
    public DataListSelection fetchDateLt(long value) {
        addLessThan(DataListColumns.FETCH_DATE, value);
        return this;
    }

    public DataListSelection fetchDateLtEq(long value) {
        addLessThanOrEquals(DataListColumns.FETCH_DATE, value);
        return this;
    }

    public DataListSelection orderByFetchDate(boolean desc) {
        orderBy(DataListColumns.FETCH_DATE, desc);
        return this;
    }

    public DataListSelection orderByFetchDate() {
        orderBy(DataListColumns.FETCH_DATE, false);
        return this;
    }

    /**
     * list_id has the same text filters as family_id: equality, negation, like, contains,
     * starts-with and ends-with.
     */
    public DataListSelection listId(@Nullable String... value) {
        addEquals(DataListColumns.LIST_ID, value);
        return this;
    }

    public DataListSelection listIdNot(@Nullable String... value) {
        addNotEquals(DataListColumns.LIST_ID, value);
        return this;
    }

    public DataListSelection listIdLike(String... value) {
        addLike(DataListColumns.LIST_ID, value);
        return this;
    }

    public DataListSelection listIdContains(String... value) {
        addContains(DataListColumns.LIST_ID, value);
        return this;
    }

    public DataListSelection listIdStartsWith(String... value) {
        addStartsWith(DataListColumns.LIST_ID, value);
        return this;
    }

    public DataListSelection listIdEndsWith(String... value) {
        addEndsWith(DataListColumns.LIST_ID, value);
        return this;
    }

    public DataListSelection orderByListId(boolean desc) {
        orderBy(DataListColumns.LIST_ID, desc);
        return this;
    }

    public DataListSelection orderByListId() {
        orderBy(DataListColumns.LIST_ID, false);
        return this;
    }

    /**
     * extra_long has the same numeric filters as fetch_date, with nullable Long equality and
     * primitive long bounds.
     */
    public DataListSelection extraLong(@Nullable Long... value) {
        addEquals(DataListColumns.EXTRA_LONG, value);
        return this;
    }

    public DataListSelection extraLongNot(@Nullable Long... value) {
        addNotEquals(DataListColumns.EXTRA_LONG, value);
        return this;
    }

    /**
     * Strict bound: extraLongGt(5) leaves out a row holding 5, and extraLongGtEq(5) keeps it.
     */
    public DataListSelection extraLongGt(long value) {
        addGreaterThan(DataListColumns.EXTRA_LONG, value);
        return this;
    }

    public DataListSelection extraLongGtEq(long value) {
        addGreaterThanOrEquals(DataListColumns.EXTRA_LONG, value);
        return this;
    }

    public DataListSelection extraLongLt(long value) {
        addLessThan(DataListColumns.EXTRA_LONG, value);
        return this;
    }

    public DataListSelection extraLongLtEq(long value) {
        addLessThanOrEquals(DataListColumns.EXTRA_LONG, value);
        return this;
    }

    public DataListSelection orderByExtraLong(boolean desc) {
        orderBy(DataListColumns.EXTRA_LONG, desc);
        return this;
    }

    public DataListSelection orderByExtraLong() {
        orderBy(DataListColumns.EXTRA_LONG, false);
        return this;
    }

    /**
     * extra has the same text filters as family_id. Its column name is a prefix of extra_long, but
     * each condition names its column exactly.
     */
    public DataListSelection extra(@Nullable String... value) {
        addEquals(DataListColumns.EXTRA, value);
        return this;
    }

    public DataListSelection extraNot(@Nullable String... value) {
        addNotEquals(DataListColumns.EXTRA, value);
        return this;
    }

    public DataListSelection extraLike(String... value) {
        addLike(DataListColumns.EXTRA, value);
        return this;
    }

    public DataListSelection extraContains(String... value) {
        addContains(DataListColumns.EXTRA, value);
        return this;
    }

    public DataListSelection extraStartsWith(String... value) {
        addStartsWith(DataListColumns.EXTRA, value);
        return this;
    }

    public DataListSelection extraEndsWith(String... value) {
        addEndsWith(DataListColumns.EXTRA, value);
        return this;
    }

    public DataListSelection orderByExtra(boolean desc) {
        orderBy(DataListColumns.EXTRA, desc);
        return this;
    }

    public DataListSelection orderByExtra() {
        orderBy(DataListColumns.EXTRA, false);
        return this;
    }

    /**
     * writeBackState equality takes nullable Integer values, while its range methods take a
     * primitive int.
     */
    public DataListSelection writebackstate(@Nullable Integer... value) {
        addEquals(DataListColumns.WRITEBACKSTATE, value);
        return this;
    }

    public DataListSelection writebackstateNot(@Nullable Integer... value) {
        addNotEquals(DataListColumns.WRITEBACKSTATE, value);
        return this;
    }

    /**
     * Strict bound: writebackstateGt(1) leaves out a row holding 1, and writebackstateGtEq(1)
     * keeps it.
     */
    public DataListSelection writebackstateGt(int value) {
        addGreaterThan(DataListColumns.WRITEBACKSTATE, value);
        return this;
    }

    public DataListSelection writebackstateGtEq(int value) {
        addGreaterThanOrEquals(DataListColumns.WRITEBACKSTATE, value);
        return this;
    }

    public DataListSelection writebackstateLt(int value) {
        addLessThan(DataListColumns.WRITEBACKSTATE, value);
        return this;
    }

    public DataListSelection writebackstateLtEq(int value) {
        addLessThanOrEquals(DataListColumns.WRITEBACKSTATE, value);
        return this;
    }

    public DataListSelection orderByWritebackstate(boolean desc) {
        orderBy(DataListColumns.WRITEBACKSTATE, desc);
        return this;
    }

    public DataListSelection orderByWritebackstate() {
        orderBy(DataListColumns.WRITEBACKSTATE, false);
        return this;
    }

    /**
     * writeBackStatus has the same integer filters as writeBackState.
     */
    public DataListSelection writebackstatus(@Nullable Integer... value) {
        addEquals(DataListColumns.WRITEBACKSTATUS, value);
        return this;
    }

    public DataListSelection writebackstatusNot(@Nullable Integer... value) {
        addNotEquals(DataListColumns.WRITEBACKSTATUS, value);
        return this;
    }

    public DataListSelection writebackstatusGt(int value) {
        addGreaterThan(DataListColumns.WRITEBACKSTATUS, value);
        return this;
    }

    public DataListSelection writebackstatusGtEq(int value) {
        addGreaterThanOrEquals(DataListColumns.WRITEBACKSTATUS, value);
        return this;
    }

    /**
     * Strict bound: writebackstatusLt(2) leaves out a row holding 2, and writebackstatusLtEq(2)
     * keeps it.
     */
    public DataListSelection writebackstatusLt(int value) {
        addLessThan(DataListColumns.WRITEBACKSTATUS, value);
        return this;
    }

    public DataListSelection writebackstatusLtEq(int value) {
        addLessThanOrEquals(DataListColumns.WRITEBACKSTATUS, value);
        return this;
    }

    public DataListSelection orderByWritebackstatus(boolean desc) {
        orderBy(DataListColumns.WRITEBACKSTATUS, desc);
        return this;
    }

    /**
     * Ascending: passes false for desc, like the other no-argument order methods.
     */
    public DataListSelection orderByWritebackstatus() {
        orderBy(DataListColumns.WRITEBACKSTATUS, false);
        return this;
    }
}

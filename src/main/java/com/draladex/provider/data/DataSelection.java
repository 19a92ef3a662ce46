package com.draladex.provider.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import com.draladex.provider.base.AbstractSelection;

/**
 * Selection for the {@code data} table.
 */
public class DataSelection extends AbstractSelection<DataSelection> {
    /**
     * Every query and loader built from this selection targets the data table URI. Each constraint
     * method changes this object and returns it, so the selection carries every constraint added
     * so far.
     */
    @Override
    protected Uri baseUri() {
        return DataColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns.
     * @return A {@code DataCursor} object, which is positioned before the first entry, or null.
     */
    public DataCursor query(ContentResolver contentResolver, String[] projection) {
        // Returns null when the resolver does, for example when no provider is registered for the
        // URI. Otherwise the caller owns the returned cursor and must close it.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        if (cursor == null) return null;
        return new DataCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code DataCursor} object, which is positioned before the first entry, or null.
     */
    public DataCursor query(ContentResolver contentResolver) {
        // A null projection asks for every column, so each DataCursor getter can find its column.
        return query(contentResolver, null);
    }

    /**
     * Query the given context using this selection.
     *
     * @param context    The context to use for the query. Must not be null. It won't hold any reference to this object.
     * @param projection A list of which columns to return. Passing null will return all columns.
     * @return A {@code DataCursor} object, which is positioned before the first entry, or null.
     */
    public DataCursor query(Context context, String[] projection) {
        // Same as the ContentResolver overload, using the context's resolver. The context is used
        // only for this call.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        if (cursor == null) return null;
        return new DataCursor(cursor);
    }

    /**
     * Query the given context using this selection.
     *
     * @param context The context to use for the query. Must not be null. It won't hold any reference to this object.
     * @return A {@code DataCursor} object, which is positioned before the first entry, or null.
     */
    public DataCursor query(Context context) {
        return query(context, null);
    }

    /**
     * Query the given context using this selection returning a loader.
     *
     * @param activity   The activity to attach the lifecycle to. Must not be null. It won't hold any references to this object.
     * @param projection A list of which columns to return. Passing null will return all columns.
     */
    @Override
    public CursorLoader getCursorLoader(Context activity, String[] projection) {
        // The URI, selection and order are read when this method runs, so constraints added later
        // do not reach this loader. The subclass wraps each loaded cursor in DataCursor, so code
        // that receives the result can cast it and use the typed getters.
        return new CursorLoader(activity, uri(), projection, sel(), args(), order()) {
            @Override
            public Cursor loadInBackground() {
                return new DataCursor(super.loadInBackground());
            }
        };
    }

    /**
     * Add an equals constraint to the internal id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection id(long... values) {
        // The column is qualified as data._id so the constraint stays unambiguous when a query
        // joins a table with its own _id. The long varargs are boxed for the generic helper: id(3,
        // 7) constrains data._id with the values 3 and 7.
        addEquals(DataColumns.TABLE_NAME + "." + DataColumns._ID, toObjectArray(values));
        return this;
    }

    /**
     * Add a not equals constraint to the internal id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection idNot(long... values) {
        // Uses the same table-qualified data._id as id, for the same reason.
        addNotEquals(DataColumns.TABLE_NAME + "." + DataColumns._ID, toObjectArray(values));
        return this;
    }

    /**
     * Order by the internal id column.
     *
     * @param desc True if the order should be descending, false otherwise.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection orderById(boolean desc) {
        // Sorting also uses the qualified data._id.
        orderBy(DataColumns.TABLE_NAME + "." + DataColumns._ID, desc);
        return this;
    }

    /**
     * Order by the internal id column.
     * The order is ascending.
     *
     * @return The current object to allow calls to be chained (continuous).
     * @see #orderById(boolean)
     */
    public DataSelection orderById() {
        return orderById(false);
    }

    /**
     * Add an equals constraint to the family_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection familyId(String... values) {
        // Unlike _id, family_id and the other columns are passed without a table name, so the
        // column name must be unique among the tables a query reads.
        addEquals(DataColumns.FAMILY_ID, values);
        return this;
    }

    /**
     * Add a not equals constraint to the family_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection familyIdNot(String... values) {
        addNotEquals(DataColumns.FAMILY_ID, values);
        return this;
    }

    /**
     * Add a like constraint to the family_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection familyIdLike(String... values) {
        addLike(DataColumns.FAMILY_ID, values);
        return this;
    }

    /**
     * Add a contains constraint to the family_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #familyIdLike(String...)
     */
    public DataSelection familyIdContains(String... values) {
        addContains(DataColumns.FAMILY_ID, values);
        return this;
    }

    /**
     * Add a starts with constraint to the family_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #familyIdLike(String...)
     */
    public DataSelection familyIdStartsWith(String... values) {
        addStartsWith(DataColumns.FAMILY_ID, values);
        return this;
    }

    /**
     * Add a ends with constraint to the family_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #familyIdLike(String...)
     */
    public DataSelection familyIdEndsWith(String... values) {
        addEndsWith(DataColumns.FAMILY_ID, values);
        return this;
    }

    /**
     * Order by the family_id column.
     *
     * @param desc True if the order should be descending, false otherwise.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection orderByFamilyId(boolean desc) {
        orderBy(DataColumns.FAMILY_ID, desc);
        return this;
    }

    /**
     * Order by the family_id column.
     * The order is ascending.
     *
     * @return The current object to allow calls to be chained (continuous).
     * @see #orderByFamilyId(boolean)
     */
    public DataSelection orderByFamilyId() {
        // Calls orderBy directly with desc false, so it gives the same order as
        // orderByFamilyId(false).
        orderBy(DataColumns.FAMILY_ID, false);
        return this;
    }

    /**
     * Add an equals constraint to the object_type column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection objectType(String... values) {
        addEquals(DataColumns.OBJECT_TYPE, values);
        return this;
    }

    /**
     * Add a not equals constraint to the object_type column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection objectTypeNot(String... values) {
        addNotEquals(DataColumns.OBJECT_TYPE, values);
        return this;
    }

    /**
     * Add a like constraint to the object_type column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection objectTypeLike(String... values) {
        addLike(DataColumns.OBJECT_TYPE, values);
        return this;
    }

    /**
     * Add a contains constraint to the object_type column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #objectTypeLike(String...)
     */
    public DataSelection objectTypeContains(String... values) {
        addContains(DataColumns.OBJECT_TYPE, values);
        return this;
    }

    /**
     * Add a starts with constraint to the object_type column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #objectTypeLike(String...)
     */
    public DataSelection objectTypeStartsWith(String... values) {
        addStartsWith(DataColumns.OBJECT_TYPE, values);
        return this;
    }

    /**
     * Add a ends with constraint to the object_type column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #objectTypeLike(String...)
     */
    public DataSelection objectTypeEndsWith(String... values) {
        addEndsWith(DataColumns.OBJECT_TYPE, values);
        return this;
    }

    /**
     * Order by the object_type column.
     *
     * @param desc True if the order should be descending, false otherwise.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection orderByObjectType(boolean desc) {
        orderBy(DataColumns.OBJECT_TYPE, desc);
        return this;
    }

    /**
     * Order by the object_type column.
     * The order is ascending.
     *
     * @return The current object to allow calls to be chained (continuous).
     * @see #orderByObjectType(boolean)
     */
    public DataSelection orderByObjectType() {
        orderBy(DataColumns.OBJECT_TYPE, false);
        return this;
    }

    /**
     * Add an equals constraint to the object_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection objectId(String... values) {
        addEquals(DataColumns.OBJECT_ID, values);
        return this;
    }

    /**
     * Add a not equals constraint to the object_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection objectIdNot(String... values) {
        addNotEquals(DataColumns.OBJECT_ID, values);
        return this;
    }

    /**
     * Add a like constraint to the object_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection objectIdLike(String... values) {
        addLike(DataColumns.OBJECT_ID, values);
        return this;
    }

    /**
     * Add a contains constraint to the object_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #objectIdLike(String...)
     */
    public DataSelection objectIdContains(String... values) {
        addContains(DataColumns.OBJECT_ID, values);
        return this;
    }

    /**
     * Add a starts with constraint to the object_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #objectIdLike(String...)
     */
    public DataSelection objectIdStartsWith(String... values) {
        addStartsWith(DataColumns.OBJECT_ID, values);
        return this;
    }

    /**
     * Add a ends with constraint to the object_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #objectIdLike(String...)
     */
    public DataSelection objectIdEndsWith(String... values) {
        addEndsWith(DataColumns.OBJECT_ID, values);
        return this;
    }

    /**
     * Order by the object_id column.
     *
     * @param desc True if the order should be descending, false otherwise.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection orderByObjectId(boolean desc) {
        orderBy(DataColumns.OBJECT_ID, desc);
        return this;
    }

    /**
     * Order by the object_id column.
     * The order is ascending.
     *
     * @return The current object to allow calls to be chained (continuous).
     * @see #orderByObjectId(boolean)
     */
    public DataSelection orderByObjectId() {
        orderBy(DataColumns.OBJECT_ID, false);
        return this;
    }

    /**
     * Add an equals constraint to the fetch_date column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection fetchDate(Long... values) {
        // Equality takes boxed Long values, while the range methods below take a primitive long,
        // so a range bound is never null.
        addEquals(DataColumns.FETCH_DATE, values);
        return this;
    }

    /**
     * Add a not equals constraint to the fetch_date column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection fetchDateNot(Long... values) {
        addNotEquals(DataColumns.FETCH_DATE, values);
        return this;
    }

    /**
     * Add an greater than constraint to the fetch_date column.
     *
     * @param value The value to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection fetchDateGt(long value) {
        // Strictly greater: fetchDateGt(100) excludes a fetch_date of exactly 100, which
        // fetchDateGtEq(100) keeps.
        addGreaterThan(DataColumns.FETCH_DATE, value);
        return this;
    }

    /**
     * Add an greater than or equals constraint to the fetch_date column.
     *
     * @param value The value to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #fetchDateGt(long)
     */
    public DataSelection fetchDateGtEq(long value) {
        addGreaterThanOrEquals(DataColumns.FETCH_DATE, value);
        return this;
    }

    /**
     * Add an less than constraint to the fetch_date column.
     *
     * @param value The value to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #fetchDateGt(long)
     */
    public DataSelection fetchDateLt(long value) {
        // Strictly less: fetchDateLt(100) excludes a fetch_date of exactly 100, which
        // fetchDateLtEq(100) keeps.
        addLessThan(DataColumns.FETCH_DATE, value);
        return this;
    }

    /**
     * Add an less than or equals constraint to the fetch_date column.
     *
     * @param value The value to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #fetchDateGt(long)
     */
    public DataSelection fetchDateLtEq(long value) {
        addLessThanOrEquals(DataColumns.FETCH_DATE, value);
        return this;
    }

    /**
     * Order by the fetch_date column.
     *
     * @param desc True if the order should be descending, false otherwise.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection orderByFetchDate(boolean desc) {
        orderBy(DataColumns.FETCH_DATE, desc);
        return this;
    }

    /**
     * Order by the fetch_date column.
     * The order is ascending.
     *
     * @return The current object to allow calls to be chained (continuous).
     * @see #orderByFetchDate(boolean)
     */
    public DataSelection orderByFetchDate() {
        orderBy(DataColumns.FETCH_DATE, false);
        return this;
    }

    /**
     * Add an equals constraint to the object column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection object(byte[]... values) {
        // Compares against the stored serialized object. Each byte[] argument is one value.
        addEquals(DataColumns.OBJECT, values);
        return this;
    }

    /**
     * Add a not equals constraint to the object column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection objectNot(byte[]... values) {
        addNotEquals(DataColumns.OBJECT, values);
        return this;
    }

    /**
     * Order by the object column.
     *
     * @param desc True if the order should be descending, false otherwise.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection orderByObject(boolean desc) {
        // Sorting on the serialized object orders rows by the stored value, not by any field
        // inside the object.
        orderBy(DataColumns.OBJECT, desc);
        return this;
    }

    /**
     * Order by the object column.
     * The order is ascending.
     *
     * @return The current object to allow calls to be chained (continuous).
     * @see #orderByObject(boolean)
     */
    public DataSelection orderByObject() {
        orderBy(DataColumns.OBJECT, false);
        return this;
    }

    /**
     * Add an equals constraint to the list_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection listId(String... values) {
        // list_id is the client-side key for filtering on something other than the object id.
        // listId(a, b) passes both keys.
        addEquals(DataColumns.LIST_ID, values);
        return this;
    }

    /**
     * Add a not equals constraint to the list_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection listIdNot(String... values) {
        addNotEquals(DataColumns.LIST_ID, values);
        return this;
    }

    /**
     * Add a like constraint to the list_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection listIdLike(String... values) {
        addLike(DataColumns.LIST_ID, values);
        return this;
    }

    /**
     * Add a contains constraint to the list_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #listIdLike(String...)
     */
    public DataSelection listIdContains(String... values) {
        addContains(DataColumns.LIST_ID, values);
        return this;
    }

    /**
     * Add a starts with constraint to the list_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #listIdLike(String...)
     */
    public DataSelection listIdStartsWith(String... values) {
        addStartsWith(DataColumns.LIST_ID, values);
        return this;
    }

    /**
     * Add a ends with constraint to the list_id column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #listIdLike(String...)
     */
    public DataSelection listIdEndsWith(String... values) {
        addEndsWith(DataColumns.LIST_ID, values);
        return this;
    }

    /**
     * Order by the list_id column.
     *
     * @param desc True if the order should be descending, false otherwise.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection orderByListId(boolean desc) {
        orderBy(DataColumns.LIST_ID, desc);
        return this;
    }

    /**
     * Order by the list_id column.
     * The order is ascending.
     *
     * @return The current object to allow calls to be chained (continuous).
     * @see #orderByListId(boolean)
     */
    public DataSelection orderByListId() {
        orderBy(DataColumns.LIST_ID, false);
        return this;
    }

    /**
     * Add an equals constraint to the extra column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection extra(String... values) {
        addEquals(DataColumns.EXTRA, values);
        return this;
    }

    /**
     * Add a not equals constraint to the extra column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection extraNot(String... values) {
        addNotEquals(DataColumns.EXTRA, values);
        return this;
    }

    /**
     * Add a like constraint to the extra column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection extraLike(String... values) {
        addLike(DataColumns.EXTRA, values);
        return this;
    }

    /**
     * Add a contains constraint to the extra column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #extraLike(String...)
     */
    public DataSelection extraContains(String... values) {
        addContains(DataColumns.EXTRA, values);
        return this;
    }

    /**
     * Add a starts with constraint to the extra column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #extraLike(String...)
     */
    public DataSelection extraStartsWith(String... values) {
        addStartsWith(DataColumns.EXTRA, values);
        return this;
    }

    /**
     * Add a ends with constraint to the extra column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #extraLike(String...)
     */
    public DataSelection extraEndsWith(String... values) {
        addEndsWith(DataColumns.EXTRA, values);
        return this;
    }

    /**
     * Order by the extra column.
     *
     * @param desc True if the order should be descending, false otherwise.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection orderByExtra(boolean desc) {
        orderBy(DataColumns.EXTRA, desc);
        return this;
    }

    /**
     * Order by the extra column.
     * The order is ascending.
     *
     * @return The current object to allow calls to be chained (continuous).
     * @see #orderByExtra(boolean)
     */
    public DataSelection orderByExtra() {
        orderBy(DataColumns.EXTRA, false);
        return this;
    }

    /**
     * Add an equals constraint to the writeBackState column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection writebackstate(Integer... values) {
        // Takes Integer varargs for equality. The range methods below take a primitive int, so a
        // bound is never null.
        addEquals(DataColumns.WRITEBACKSTATE, values);
        return this;
    }

    /**
     * Add a not equals constraint to the writeBackState column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection writebackstateNot(Integer... values) {
        addNotEquals(DataColumns.WRITEBACKSTATE, values);
        return this;
    }

    /**
     * Add an greater than constraint to the writeBackState column.
     *
     * @param value The value to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection writebackstateGt(int value) {
        // Strict: writebackstateGt(1) excludes rows whose value is exactly 1, which
        // writebackstateGtEq(1) keeps.
        addGreaterThan(DataColumns.WRITEBACKSTATE, value);
        return this;
    }

    /**
     * Add an greater than or equals constraint to the writeBackState column.
     *
     * @param value The value to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #writebackstateGt(int)
     */
    public DataSelection writebackstateGtEq(int value) {
        addGreaterThanOrEquals(DataColumns.WRITEBACKSTATE, value);
        return this;
    }

    /**
     * Add an less than constraint to the writeBackState column.
     *
     * @param value The value to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #writebackstateGt(int)
     */
    public DataSelection writebackstateLt(int value) {
        // Strict: writebackstateLt(1) excludes rows whose value is exactly 1, which
        // writebackstateLtEq(1) keeps.
        addLessThan(DataColumns.WRITEBACKSTATE, value);
        return this;
    }

    /**
     * Add an less than or equals constraint to the writeBackState column.
     *
     * @param value The value to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #writebackstateGt(int)
     */
    public DataSelection writebackstateLtEq(int value) {
        addLessThanOrEquals(DataColumns.WRITEBACKSTATE, value);
        return this;
    }

    /**
     * Order by the writeBackState column.
     *
     * @param desc True if the order should be descending, false otherwise.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection orderByWritebackstate(boolean desc) {
        orderBy(DataColumns.WRITEBACKSTATE, desc);
        return this;
    }

    /**
     * Order by the writeBackState column.
     * The order is ascending.
     *
     * @return The current object to allow calls to be chained (continuous).
     * @see #orderByWritebackstate(boolean)
     */
    public DataSelection orderByWritebackstate() {
        orderBy(DataColumns.WRITEBACKSTATE, false);
        return this;
    }

    /**
     * Add an equals constraint to the writeBackStatus column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection writebackstatus(Integer... values) {
        // writeBackStatus is a separate column from writeBackState, with the same set of
        // constraints.
        addEquals(DataColumns.WRITEBACKSTATUS, values);
        return this;
    }

    /**
     * Add a not equals constraint to the writeBackStatus column.
     *
     * @param values The values to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection writebackstatusNot(Integer... values) {
        addNotEquals(DataColumns.WRITEBACKSTATUS, values);
        return this;
    }

    /**
     * Add an greater than constraint to the writeBackStatus column.
     *
     * @param value The value to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection writebackstatusGt(int value) {
        // Strict: writebackstatusGt(1) excludes rows whose value is exactly 1, which
        // writebackstatusGtEq(1) keeps.
        addGreaterThan(DataColumns.WRITEBACKSTATUS, value);
        return this;
    }

    /**
     * Add an greater than or equals constraint to the writeBackStatus column.
     *
     * @param value The value to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #writebackstatusGt(int)
     */
    public DataSelection writebackstatusGtEq(int value) {
        addGreaterThanOrEquals(DataColumns.WRITEBACKSTATUS, value);
        return this;
    }

    /**
     * Add an less than constraint to the writeBackStatus column.
     *
     * @param value The value to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #writebackstatusGt(int)
     */
    public DataSelection writebackstatusLt(int value) {
        addLessThan(DataColumns.WRITEBACKSTATUS, value);
        return this;
    }

    /**
     * Add an less than or equals constraint to the writeBackStatus column.
     *
     * @param value The value to put in the constraint.
     * @return The current object to allow calls to be chained (continuous).
     * @see #writebackstatusGt(int)
     */
    public DataSelection writebackstatusLtEq(int value) {
        addLessThanOrEquals(DataColumns.WRITEBACKSTATUS, value);
        return this;
    }

    /**
     * Order by the writeBackStatus column.
     *
     * @param desc True if the order should be descending, false otherwise.
     * @return The current object to allow calls to be chained (continuous).
     */
    public DataSelection orderByWritebackstatus(boolean desc) {
        orderBy(DataColumns.WRITEBACKSTATUS, desc);
        return this;
    }

    /**
     * Order by the writeBackStatus column.
     * The order is ascending.
     *
     * @return The current object to allow calls to be chained (continuous).
     * @see #orderByWritebackstatus(boolean)
     */
    public DataSelection orderByWritebackstatus() {
        orderBy(DataColumns.WRITEBACKSTATUS, false);
        return this;
    }
}

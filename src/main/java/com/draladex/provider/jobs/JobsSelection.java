/*
 * Builds a WHERE clause, its arguments and a sort order for the jobs table, then runs it as a
 * query or hands it to a CursorLoader. Each filter or order method adds to state held in the base
 * selection and returns this, so calls chain. Filters build up first, and the query methods then
 * read sel(), args() and order() at the time of the call. The results always come back wrapped as
 * JobsCursor, so callers read rows through the typed getters.
 */
package com.draladex.provider.jobs;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import com.draladex.provider.base.AbstractSelection;

/**
 * Selection for the {@code jobs} table.
 */
public class JobsSelection extends AbstractSelection<JobsSelection> {
    /**
     * The query methods and the loader both send their calls to the URI returned here.
     */
    @Override
    protected Uri baseUri() {
        return JobsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code JobsCursor} object, which is positioned before the first entry, or null.
     */
    public JobsCursor query(ContentResolver contentResolver, String[] projection) {
        // The clause, arguments and order are taken from this selection as it stands now; filters
        // added after the call do not affect this query.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        // ContentResolver.query may return null, for instance when the provider cannot be reached;
        // the null is passed on rather than wrapped.
        if (cursor == null) { return null; }
        return new JobsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code JobsCursor} object, which is positioned before the first entry, or null.
     */
    public JobsCursor query(ContentResolver contentResolver) {
        // A null projection asks for every column of the table.
        return query(contentResolver, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context The context to read the ContentResolver from.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code JobsCursor} object, which is positioned before the first entry, or null.
     */
    public JobsCursor query(Context context, String[] projection) {
        // Same as the ContentResolver overload, but it first fetches the resolver from the
        // context.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        if (cursor == null) { return null; }
        return new JobsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context The context to read the ContentResolver from.
     * @return A {@code JobsCursor} object, which is positioned before the first entry, or null.
     */
    public JobsCursor query(Context context) {
        return query(context, null);
    }

    /**
     * The clause, arguments and order are read once, when the loader is built, and passed to the
     * CursorLoader constructor.
     */
    public CursorLoader getCursorLoader(Context context, String[] projection) {
        return new CursorLoader(context, uri(), projection, sel(), args(), order()) {
            @Override
            public Cursor loadInBackground() {
                // Runs the base query on the loader's background thread, then wraps the result so
                // consumers of the loader get a JobsCursor.
                Cursor c = super.loadInBackground();
                return new JobsCursor(c);
            }
        };
    }

    /**
     * Primary key.
     */
    public JobsSelection id(long... value) {
        // Uses the table-qualified "jobs._id" so the column name stays unambiguous if the provider
        // joins other tables; the long varargs are boxed for the base class.
        addEquals("jobs._id", toObjectArray(value));
        return this;
    }

    /**
     * Adds an inequality filter on the same qualified _id column as id().
     */
    public JobsSelection idNot(long... value) {
        addNotEquals("jobs._id", toObjectArray(value));
        return this;
    }

    /**
     * desc true sorts by _id in descending order; false passes desc as false.
     */
    public JobsSelection orderById(boolean desc) {
        orderBy("jobs._id", desc);
        return this;
    }

    /**
     * Shorthand that passes desc as false.
     */
    public JobsSelection orderById() {
        return orderById(false);
    }

    /**
     * Text filters pass the string varargs straight through; no boxing is needed.
     */
    public JobsSelection clientmodifid(String... value) {
        addEquals(JobsColumns.CLIENTMODIFID, value);
        return this;
    }

    public JobsSelection clientmodifidNot(String... value) {
        addNotEquals(JobsColumns.CLIENTMODIFID, value);
        return this;
    }

    /**
     * Passes the values to the base class's like filter; any pattern handling is done there.
     */
    public JobsSelection clientmodifidLike(String... value) {
        addLike(JobsColumns.CLIENTMODIFID, value);
        return this;
    }

    /**
     * The substring test is built by the base class's contains helper.
     */
    public JobsSelection clientmodifidContains(String... value) {
        addContains(JobsColumns.CLIENTMODIFID, value);
        return this;
    }

    public JobsSelection clientmodifidStartsWith(String... value) {
        addStartsWith(JobsColumns.CLIENTMODIFID, value);
        return this;
    }

    public JobsSelection clientmodifidEndsWith(String... value) {
        addEndsWith(JobsColumns.CLIENTMODIFID, value);
        return this;
    }

    /**
     * Sort columns build up in the base selection, so chained orderBy calls add further sort keys.
     */
    public JobsSelection orderByClientmodifid(boolean desc) {
        orderBy(JobsColumns.CLIENTMODIFID, desc);
        return this;
    }

    /**
     * Same as orderByClientmodifid(false).
     */
    public JobsSelection orderByClientmodifid() {
        orderBy(JobsColumns.CLIENTMODIFID, false);
        return this;
    }

    /**
     * next_id has the same set of text filters as clientModifId.
     */
    public JobsSelection nextId(String... value) {
        addEquals(JobsColumns.NEXT_ID, value);
        return this;
    }

    public JobsSelection nextIdNot(String... value) {
        addNotEquals(JobsColumns.NEXT_ID, value);
        return this;
    }

    public JobsSelection nextIdLike(String... value) {
        addLike(JobsColumns.NEXT_ID, value);
        return this;
    }

    public JobsSelection nextIdContains(String... value) {
        addContains(JobsColumns.NEXT_ID, value);
        return this;
    }

    public JobsSelection nextIdStartsWith(String... value) {
        addStartsWith(JobsColumns.NEXT_ID, value);
        return this;
    }

    public JobsSelection nextIdEndsWith(String... value) {
        addEndsWith(JobsColumns.NEXT_ID, value);
        return this;
    }

    public JobsSelection orderByNextId(boolean desc) {
        orderBy(JobsColumns.NEXT_ID, desc);
        return this;
    }

    public JobsSelection orderByNextId() {
        orderBy(JobsColumns.NEXT_ID, false);
        return this;
    }

    /**
     * previous_id also has the full set of text filters.
     */
    public JobsSelection previousId(String... value) {
        addEquals(JobsColumns.PREVIOUS_ID, value);
        return this;
    }

    public JobsSelection previousIdNot(String... value) {
        addNotEquals(JobsColumns.PREVIOUS_ID, value);
        return this;
    }

    public JobsSelection previousIdLike(String... value) {
        addLike(JobsColumns.PREVIOUS_ID, value);
        return this;
    }

    public JobsSelection previousIdContains(String... value) {
        addContains(JobsColumns.PREVIOUS_ID, value);
        return this;
    }

    public JobsSelection previousIdStartsWith(String... value) {
        addStartsWith(JobsColumns.PREVIOUS_ID, value);
        return this;
    }

    public JobsSelection previousIdEndsWith(String... value) {
        addEndsWith(JobsColumns.PREVIOUS_ID, value);
        return this;
    }

    public JobsSelection orderByPreviousId(boolean desc) {
        orderBy(JobsColumns.PREVIOUS_ID, desc);
        return this;
    }

    public JobsSelection orderByPreviousId() {
        orderBy(JobsColumns.PREVIOUS_ID, false);
        return this;
    }

    /**
     * Blob columns have only equality and inequality filters here; there are no like, contains or
     * range methods.
     */
    public JobsSelection job(byte[]... value) {
        addEquals(JobsColumns.JOB, value);
        return this;
    }

    public JobsSelection jobNot(byte[]... value) {
        addNotEquals(JobsColumns.JOB, value);
        return this;
    }


    /**
     * Sorting on the blob column is still offered, using the same orderBy call as the other
     * columns.
     */
    public JobsSelection orderByJob(boolean desc) {
        orderBy(JobsColumns.JOB, desc);
        return this;
    }

    public JobsSelection orderByJob() {
        orderBy(JobsColumns.JOB, false);
        return this;
    }

    /**
     * The long varargs are boxed with toObjectArray before they reach the base class.
     */
    public JobsSelection creationDate(long... value) {
        addEquals(JobsColumns.CREATION_DATE, toObjectArray(value));
        return this;
    }

    public JobsSelection creationDateNot(long... value) {
        addNotEquals(JobsColumns.CREATION_DATE, toObjectArray(value));
        return this;
    }


    /**
     * Each range filter takes a single value, not varargs. Example:
     * creationDateGt(t).creationDateLt(u) adds two conditions, one after the other.
     */
    public JobsSelection creationDateGt(long value) {
        addGreaterThan(JobsColumns.CREATION_DATE, value);
        return this;
    }

    /**
     * Inclusive lower bound on creation_date.
     */
    public JobsSelection creationDateGtEq(long value) {
        addGreaterThanOrEquals(JobsColumns.CREATION_DATE, value);
        return this;
    }

    /**
     * Strict upper bound on creation_date.
     */
    public JobsSelection creationDateLt(long value) {
        addLessThan(JobsColumns.CREATION_DATE, value);
        return this;
    }

    public JobsSelection creationDateLtEq(long value) {
        addLessThanOrEquals(JobsColumns.CREATION_DATE, value);
        return this;
    }

    public JobsSelection orderByCreationDate(boolean desc) {
        orderBy(JobsColumns.CREATION_DATE, desc);
        return this;
    }

    public JobsSelection orderByCreationDate() {
        orderBy(JobsColumns.CREATION_DATE, false);
        return this;
    }

    /**
     * The int varargs are boxed the same way as the long ones.
     */
    public JobsSelection retryNb(int... value) {
        addEquals(JobsColumns.RETRY_NB, toObjectArray(value));
        return this;
    }

    public JobsSelection retryNbNot(int... value) {
        addNotEquals(JobsColumns.RETRY_NB, toObjectArray(value));
        return this;
    }


    /**
     * Range filters on retry_nb follow the same pattern as those on creation_date.
     */
    public JobsSelection retryNbGt(int value) {
        addGreaterThan(JobsColumns.RETRY_NB, value);
        return this;
    }

    public JobsSelection retryNbGtEq(int value) {
        addGreaterThanOrEquals(JobsColumns.RETRY_NB, value);
        return this;
    }

    public JobsSelection retryNbLt(int value) {
        addLessThan(JobsColumns.RETRY_NB, value);
        return this;
    }

    public JobsSelection retryNbLtEq(int value) {
        addLessThanOrEquals(JobsColumns.RETRY_NB, value);
        return this;
    }

    public JobsSelection orderByRetryNb(boolean desc) {
        orderBy(JobsColumns.RETRY_NB, desc);
        return this;
    }

    public JobsSelection orderByRetryNb() {
        orderBy(JobsColumns.RETRY_NB, false);
        return this;
    }

    /**
     * Equality filter on one or more status values, boxed before the base class gets them.
     */
    public JobsSelection status(int... value) {
        addEquals(JobsColumns.STATUS, toObjectArray(value));
        return this;
    }

    public JobsSelection statusNot(int... value) {
        addNotEquals(JobsColumns.STATUS, toObjectArray(value));
        return this;
    }


    /**
     * The status range filters compare plain ints; what the values mean is not defined here.
     */
    public JobsSelection statusGt(int value) {
        addGreaterThan(JobsColumns.STATUS, value);
        return this;
    }

    public JobsSelection statusGtEq(int value) {
        addGreaterThanOrEquals(JobsColumns.STATUS, value);
        return this;
    }

    public JobsSelection statusLt(int value) {
        addLessThan(JobsColumns.STATUS, value);
        return this;
    }

    public JobsSelection statusLtEq(int value) {
        addLessThanOrEquals(JobsColumns.STATUS, value);
        return this;
    }

    /**
     * Same sort pattern as the other columns; desc picks the direction.
     */
    public JobsSelection orderByStatus(boolean desc) {
        orderBy(JobsColumns.STATUS, desc);
        return this;
    }

    /**
     * Passes desc as false.
     */
    public JobsSelection orderByStatus() {
        orderBy(JobsColumns.STATUS, false);
        return this;
    }

}

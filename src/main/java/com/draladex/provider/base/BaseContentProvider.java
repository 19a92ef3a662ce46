/*
 * A content provider that runs insert, bulk insert, update, delete and query on one SQLite
 * database. Each operation asks the subclass's getQueryParams which table and selection a URI
 * means, and runs the work through the helper created in onCreate. Writes that change rows notify
 * the URI. Each query cursor registers that URI, so those notifications reach its observers.
 * applyBatch wraps the base class's handling of each operation in one transaction.
 */
package com.draladex.provider.base;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

/**
 * A content provider over the tables of one SQLite database. The subclass tells, for each URI, the
 * table and the selection to use; the changes are notified on the URI.
 */
public abstract class BaseContentProvider extends ContentProvider {

    private static final String TAG = BaseContentProvider.class.getSimpleName();

    /**
     * Set in onCreate, which runs before any other call of the provider; every operation below
     * uses it.
     */
    protected SQLiteOpenHelper mSqLiteOpenHelper;

    /**
     * Where a URI leads.
     */
    public static class QueryParams {
        /**
         * The table written to.
         */
        public String table;
        /**
         * The table(s) queried (with their joins).
         */
        public String tablesWithJoins;
        /**
         * Not read anywhere in this class.
         */
        public String idColumn;
        /**
         * The selection, with the id of the URI if it has one.
         */
        public String selection;
        /**
         * Default order of the queries.
         */
        public String orderBy;
    }

    protected abstract SQLiteOpenHelper createSqLiteOpenHelper();

    protected abstract boolean hasDebug();

    /**
     * @throws IllegalArgumentException if the URI is not one of the provider's
     */
    protected abstract QueryParams getQueryParams(Uri uri, String selection, String[] selectionArgs);

    @Override
    public boolean onCreate() {
        // Only the helper is created here; the database is opened by the first getWritableDatabase
        // or getReadableDatabase call.
        mSqLiteOpenHelper = createSqLiteOpenHelper();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the table is needed, so no selection is passed; an unknown URI makes getQueryParams
        // throw before anything is written.
        String table = getQueryParams(uri, null, null).table;
        if (hasDebug()) Log.d(TAG, "insert uri=" + uri + " values=" + values);
        // A failed insert throws SQLException here; only a row id of -1 returns null, and in that
        // case nothing is notified.
        long rowId = mSqLiteOpenHelper.getWritableDatabase().insertOrThrow(table, null, values);
        if (rowId == -1) return null;
        notifyChange(uri);
        // For example, a URI of a table with new row id 7 yields the same URI followed by /7.
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = getQueryParams(uri, null, null).table;
        SQLiteDatabase db = mSqLiteOpenHelper.getWritableDatabase();
        int res = 0;
        // All rows go into one transaction: they are committed together, and an exception rolls
        // them all back.
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                // Unlike insertOrThrow, insert returns -1 on failure, so a bad row is skipped and
                // not counted; for example, three values with one conflict give 2.
                if (db.insert(table, null, v) != -1) {
                    res++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // The transaction commits only if setTransactionSuccessful was reached; otherwise
            // every row of the batch is rolled back.
            db.endTransaction();
        }
        // When no row was inserted, observers are not notified.
        if (res != 0) notifyChange(uri);
        return res;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        QueryParams queryParams = getQueryParams(uri, selection, selectionArgs);
        if (hasDebug()) Log.d(TAG, "update uri=" + uri + " values=" + values + " selection=" + queryParams.selection);
        // The caller's selectionArgs are passed unchanged, so the placeholders in
        // queryParams.selection must match them in number and order.
        int res = mSqLiteOpenHelper.getWritableDatabase().update(queryParams.table, values, queryParams.selection, selectionArgs);
        // Observers are notified only when at least one row changed.
        if (res != 0) notifyChange(uri);
        return res;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        QueryParams queryParams = getQueryParams(uri, selection, selectionArgs);
        if (hasDebug()) Log.d(TAG, "delete uri=" + uri + " selection=" + queryParams.selection);
        // As in update, the placeholders in the selection must match the caller's args, since no
        // id argument is added.
        int res = mSqLiteOpenHelper.getWritableDatabase().delete(queryParams.table, queryParams.selection, selectionArgs);
        if (res != 0) notifyChange(uri);
        return res;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        QueryParams queryParams = getQueryParams(uri, selection, selectionArgs);
        if (hasDebug()) Log.d(TAG, "query uri=" + uri + " selection=" + queryParams.selection + " sortOrder=" + sortOrder);
        // Reads use tablesWithJoins while writes use table; a null sortOrder falls back to the
        // URI's default order.
        Cursor res = mSqLiteOpenHelper.getReadableDatabase().query(queryParams.tablesWithJoins, projection, queryParams.selection, selectionArgs,
                null, null, sortOrder == null ? queryParams.orderBy : sortOrder);
        // The cursor is told of later notifyChange calls on this URI, so loaders built on it can
        // reload.
        res.setNotificationUri(getContext().getContentResolver(), uri);
        return res;
    }

    /**
     * Applies the operations in one transaction: all of them or none.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // super.applyBatch applies each operation through this provider's insert, update and
        // delete; they use the same writable database, so they join this transaction.
        SQLiteDatabase db = mSqLiteOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            // Reached only if no operation threw; otherwise endTransaction rolls back the whole
            // batch.
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    private void notifyChange(Uri uri) {
        // With a null observer, every observer registered on the URI is notified.
        getContext().getContentResolver().notifyChange(uri, null);
    }
}

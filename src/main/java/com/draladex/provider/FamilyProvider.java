/*
 * Content provider exposing four SQLite tables (data, data_list, jobs and jobsdepends), each under
 * a collection path and a table/# row path. One UriMatcher turns a URI into one of eight codes.
 * getType maps that code to a MIME type, and getQueryParams maps it to the table, id column,
 * default order and selection for that URI. The insert, bulkInsert, update, delete and query
 * overrides only delegate to BaseContentProvider, and the database comes from the shared
 * FamilySQLiteOpenHelper instance.
 */
package com.draladex.provider;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.draladex.provider.base.BaseContentProvider;
import com.draladex.provider.data.DataColumns;
import com.draladex.provider.datalist.DataListColumns;
import com.draladex.provider.jobs.JobsColumns;
import com.draladex.provider.jobsdepends.JobsdependsColumns;

public class FamilyProvider extends BaseContentProvider {

    private static final String TAG = FamilyProvider.class.getSimpleName();

    private static final boolean DEBUG = false;

    /**
     * URIs reach this provider only if this authority matches the one it is registered under in
     * the manifest; every path below hangs off it.
     */
    public static final String AUTHORITY = "com.familyandco.framilywall.provider";

    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    /**
     * Match codes come in pairs: each even value is a whole-table URI, and the odd value after it
     * is the same table's single-row URI.
     */
    private static final int URI_TYPE_DATA = 0;

    private static final int URI_TYPE_DATA_ID = 1;

    private static final int URI_TYPE_DATA_LIST = 2;

    private static final int URI_TYPE_DATA_LIST_ID = 3;

    private static final int URI_TYPE_JOBS = 4;

    private static final int URI_TYPE_JOBS_ID = 5;

    private static final int URI_TYPE_JOBSDEPENDS = 6;

    private static final int URI_TYPE_JOBSDEPENDS_ID = 7;

    /**
     * URIs that are not registered match as NO_MATCH, which getType answers with null and
     * getQueryParams rejects.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private static final String TYPE_CURSOR_ITEM = "vnd.android.cursor.item/";

    private static final String TYPE_CURSOR_DIR = "vnd.android.cursor.dir/";

    static {
        URI_MATCHER.addURI(AUTHORITY, "data", URI_TYPE_DATA);
        // The # wildcard matches digits only, so an id path segment is always numeric.
        URI_MATCHER.addURI(AUTHORITY, "data/#", URI_TYPE_DATA_ID);
        URI_MATCHER.addURI(AUTHORITY, "data_list", URI_TYPE_DATA_LIST);
        URI_MATCHER.addURI(AUTHORITY, "data_list/#", URI_TYPE_DATA_LIST_ID);
        URI_MATCHER.addURI(AUTHORITY, "jobs", URI_TYPE_JOBS);
        URI_MATCHER.addURI(AUTHORITY, "jobs/#", URI_TYPE_JOBS_ID);
        URI_MATCHER.addURI(AUTHORITY, "jobsdepends", URI_TYPE_JOBSDEPENDS);
        URI_MATCHER.addURI(AUTHORITY, "jobsdepends/#", URI_TYPE_JOBSDEPENDS_ID);
    }

    @Override
    protected SQLiteOpenHelper createSqLiteOpenHelper() {
        // This is the process-wide helper from getInstance, so every user of it shares one helper
        // object.
        return FamilySQLiteOpenHelper.getInstance(getContext());
    }

    @Override
    protected boolean hasDebug() {
        return DEBUG;
    }

    @Override
    public String getType(Uri uri) {
        int match = URI_MATCHER.match(uri);
        switch (match) {
        case URI_TYPE_DATA:
            return TYPE_CURSOR_DIR + "data";
        case URI_TYPE_DATA_ID:
            return TYPE_CURSOR_ITEM + "data";
        case URI_TYPE_DATA_LIST:
            return TYPE_CURSOR_DIR + "data_list";
        case URI_TYPE_DATA_LIST_ID:
            return TYPE_CURSOR_ITEM + "data_list";
        case URI_TYPE_JOBS:
            return TYPE_CURSOR_DIR + "jobs";
        case URI_TYPE_JOBS_ID:
            return TYPE_CURSOR_ITEM + "jobs";
        case URI_TYPE_JOBSDEPENDS:
            return TYPE_CURSOR_DIR + "jobsdepends";
        case URI_TYPE_JOBSDEPENDS_ID:
            return TYPE_CURSOR_ITEM + "jobsdepends";
        }
        // An unknown URI yields null, which ContentProvider.getType permits.
        return null;
    }

    /**
     * These overrides only pass through; their behaviour comes entirely from BaseContentProvider.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return super.insert(uri, values);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return super.bulkInsert(uri, values);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return super.update(uri, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return super.delete(uri, selection, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    protected QueryParams getQueryParams(Uri uri, String selection, String[] selectionArgs) {
        QueryParams res = new QueryParams();
        String id;
        int match = URI_MATCHER.match(uri);
        // The first switch sets the same table settings for both URI forms of a table; any other
        // URI throws IllegalArgumentException.
        switch (match) {
        case URI_TYPE_DATA:
        case URI_TYPE_DATA_ID:
            res.table = "data";
            res.idColumn = "_id";
            // No joins are used: tablesWithJoins is just the table name.
            res.tablesWithJoins = "data";
            res.orderBy = DataColumns.DEFAULT_ORDER;
            break;
        case URI_TYPE_DATA_LIST:
        case URI_TYPE_DATA_LIST_ID:
            res.table = "data_list";
            res.idColumn = "_id";
            res.tablesWithJoins = "data_list";
            res.orderBy = DataListColumns.DEFAULT_ORDER;
            break;
        case URI_TYPE_JOBS:
        case URI_TYPE_JOBS_ID:
            res.table = "jobs";
            res.idColumn = "_id";
            res.tablesWithJoins = "jobs";
            res.orderBy = JobsColumns.DEFAULT_ORDER;
            break;
        case URI_TYPE_JOBSDEPENDS:
        case URI_TYPE_JOBSDEPENDS_ID:
            res.table = "jobsdepends";
            res.idColumn = "_id";
            res.tablesWithJoins = "jobsdepends";
            res.orderBy = JobsdependsColumns.DEFAULT_ORDER;
            break;
        default:
            throw new IllegalArgumentException("The uri '" + uri + "' is not supported by this ContentProvider");
        }

        // The second switch extracts a row id only for the four row URIs; the last segment is
        // digits because of the # pattern.
        switch (match) {
        case URI_TYPE_DATA_ID:
        case URI_TYPE_DATA_LIST_ID:
        case URI_TYPE_JOBS_ID:
        case URI_TYPE_JOBSDEPENDS_ID:
            id = uri.getLastPathSegment();
            break;
        default:
            id = null;
        }
        if (id != null) {
            if (selection != null) {
                // The caller's selection is parenthesized so that an OR inside it stays under the
                // id condition. For example, jobs/7 with status=1 becomes jobs._id=7 and
                // (status=1).
                res.selection = res.table + "." + res.idColumn + "=" + id + " and (" + selection + ")";
            } else {
                res.selection = res.table + "." + res.idColumn + "=" + id;
            }
        } else {
            // Collection URIs pass the caller's selection through unchanged, null included.
            res.selection = selection;
        }
        return res;
    }
}

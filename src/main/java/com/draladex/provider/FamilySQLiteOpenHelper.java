/*
 * Opens and creates the provider's SQLite file at schema version 6 through one process-wide helper
 * instance. onCreate runs the schema statements, tables before their indexes, between the pre- and
 * post-create hooks of FamilySQLiteOpenHelperCallbacks. onOpen and onUpgrade delegate to the same
 * callbacks object. The CREATE statements are public so the upgrade steps can reuse them.
 */
package com.draladex.provider;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draladex.provider.base.BaseSQLiteOpenHelperCallbacks;

public class FamilySQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String TAG = FamilySQLiteOpenHelper.class.getSimpleName();

    /**
     * Changing the file name opens a new, empty database rather than renaming the existing file.
     */
    public static final String DATABASE_FILE_NAME = "draladex_provider.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open; every version below it
     * needs a case in FamilySQLiteOpenHelperCallbacks.onUpgrade that advances the counter.
     */
    private static final int DATABASE_VERSION = 6;

    private static FamilySQLiteOpenHelper sInstance;

    private final Context mContext;

    private final BaseSQLiteOpenHelperCallbacks mOpenHelperCallbacks;

    /**
     * ON CONFLICT REPLACE deletes a row that duplicates these four columns and inserts the new one
     * with a fresh _id. Because SQLite treats NULLs as distinct in unique constraints, rows with a
     * null list_id never conflict.
     */
    public static final String SQL_CREATE_TABLE_DATA = "CREATE TABLE IF NOT EXISTS data ( _id INTEGER PRIMARY KEY AUTOINCREMENT, family_id TEXT, object_type TEXT, object_id TEXT, fetch_date INTEGER, object BLOB, list_id TEXT, extra TEXT, writeBackState INTEGER, writeBackStatus INTEGER , CONSTRAINT unique__family_id__object_type__object_id unique ( family_id, object_type, object_id, list_id ) on conflict replace );";

    /**
     * Same replace rule, keyed on family_id, object_type and list_id.
     */
    public static final String SQL_CREATE_TABLE_DATA_LIST = "CREATE TABLE IF NOT EXISTS data_list ( _id INTEGER PRIMARY KEY AUTOINCREMENT, family_id TEXT, object_type TEXT, fetch_date INTEGER, list_id TEXT, extra_long INTEGER, extra TEXT, writeBackState INTEGER, writeBackStatus INTEGER , CONSTRAINT unique__family_id__object_type unique ( family_id, object_type, list_id) on conflict replace );";

    /**
     * A duplicate clientModifId triggers ON CONFLICT ROLLBACK, which fails the statement and rolls
     * back the whole enclosing transaction, not just the insert.
     */
    public static final String SQL_CREATE_TABLE_JOBS = "CREATE TABLE IF NOT EXISTS jobs ( _id INTEGER PRIMARY KEY AUTOINCREMENT, clientModifId TEXT NOT NULL, next_id TEXT NOT NULL, previous_id TEXT NOT NULL, job BLOB NOT NULL, creation_date INTEGER NOT NULL, retry_nb INTEGER NOT NULL, status INTEGER NOT NULL , CONSTRAINT clientModifId unique ( clientModifId) on conflict rollback );";

    /**
     * Unlike the tables, the indexes have no IF NOT EXISTS, so these statements fail if the index
     * exists. The version 5 upgrade step drops the tables first, which also drops their indexes.
     */
    public static final String SQL_CREATE_INDEX_JOBS_CLIENTMODIFID = "CREATE INDEX IDX_JOBS_CLIENTMODIFID  ON jobs ( clientModifId );";

    /**
     * There is no unique constraint here, so duplicate pairs are allowed; valueFromServer is the
     * only nullable column.
     */
    public static final String SQL_CREATE_TABLE_JOBSDEPENDS = "CREATE TABLE IF NOT EXISTS jobsdepends ( _id INTEGER PRIMARY KEY AUTOINCREMENT, clientModifId TEXT NOT NULL, usingClientModifId TEXT NOT NULL, valueFromServer TEXT  );";

    public static final String SQL_CREATE_INDEX_JOBSDEPENDS_CLIENTMODIFID = "CREATE INDEX IDX_JOBSDEPENDS_CLIENTMODIFID  ON jobsdepends ( clientModifId );";

    public static final String SQL_CREATE_INDEX_JOBSDEPENDS_USINGCLIENTMODIFID = "CREATE INDEX IDX_JOBSDEPENDS_USINGCLIENTMODIFID  ON jobsdepends ( usingClientModifId );";

    public static FamilySQLiteOpenHelper getInstance(Context context) {

        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.
        if (sInstance == null) {
            sInstance = newInstance(context.getApplicationContext());
        }

        return sInstance;
    }

    private static FamilySQLiteOpenHelper newInstance(Context context) {
        return newInstancePostHoneycomb(context);
    }

    private FamilySQLiteOpenHelper(Context context) {
        super(context, DATABASE_FILE_NAME, null, DATABASE_VERSION);
        mContext = context;
        mOpenHelperCallbacks = new FamilySQLiteOpenHelperCallbacks();
    }

    private static FamilySQLiteOpenHelper newInstancePostHoneycomb(Context context) {
        // DefaultDatabaseErrorHandler deletes the database file when it detects corruption, so the
        // next open builds a fresh schema through onCreate.
        return new FamilySQLiteOpenHelper(context, new DefaultDatabaseErrorHandler());
    }

    private FamilySQLiteOpenHelper(Context context, final DatabaseErrorHandler errorHandler) {
        super(context, DATABASE_FILE_NAME, null, DATABASE_VERSION, errorHandler);
        mContext = context;
        mOpenHelperCallbacks = new FamilySQLiteOpenHelperCallbacks();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement leaves no
        // partial schema behind.
        mOpenHelperCallbacks.onPreCreate(mContext, db);
        db.execSQL(SQL_CREATE_TABLE_DATA);
        db.execSQL(SQL_CREATE_TABLE_DATA_LIST);
        db.execSQL(SQL_CREATE_TABLE_JOBS);
        db.execSQL(SQL_CREATE_INDEX_JOBS_CLIENTMODIFID);
        db.execSQL(SQL_CREATE_TABLE_JOBSDEPENDS);
        db.execSQL(SQL_CREATE_INDEX_JOBSDEPENDS_CLIENTMODIFID);
        db.execSQL(SQL_CREATE_INDEX_JOBSDEPENDS_USINGCLIENTMODIFID);
        mOpenHelperCallbacks.onPostCreate(mContext, db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // The framework's onOpen runs before the callback hook.
        super.onOpen(db);
        mOpenHelperCallbacks.onOpen(mContext, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper runs this inside a transaction and records newVersion only if it
        // returns normally.
        mOpenHelperCallbacks.onUpgrade(mContext, db, oldVersion, newVersion);
    }
}

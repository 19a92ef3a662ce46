/*
 * Supplies the database lifecycle hooks for FamilySQLiteOpenHelper; only onUpgrade does any work.
 * It steps the schema forward one version at a time. Each loop pass runs the case for the current
 * version and then increments it, so an upgrade from 2 to 6 runs cases 2, 3, 4 and 5 in that
 * order.
 */
package com.draladex.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.draladex.provider.base.BaseSQLiteOpenHelperCallbacks;

public class FamilySQLiteOpenHelperCallbacks extends BaseSQLiteOpenHelperCallbacks {

    private static final String TAG = FamilySQLiteOpenHelperCallbacks.class.getSimpleName();

    @Override
    public void onPreCreate(Context context, SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onPostCreate(Context context, SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onOpen(Context context, SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        int currVersion = oldVersion;
        while (currVersion < newVersion) {
            switch (currVersion) {
            case 1:
                // Version 1 to 2 adds the data table.
                db.execSQL(FamilySQLiteOpenHelper.SQL_CREATE_TABLE_DATA);
                ++currVersion;
                break;
            case 2:
                db.execSQL(FamilySQLiteOpenHelper.SQL_CREATE_TABLE_DATA_LIST);
                ++currVersion;
                break;
            case 3:
                // Version 3 to 4 has nothing to run.
                ++currVersion;
                break;
            case 4:
                // These drops lack IF EXISTS, so a missing table makes execSQL throw and aborts
                // the upgrade. The recreated tables use the current columns and start empty.
                db.execSQL("DROP TABLE data");
                db.execSQL("DROP TABLE data_list");
                db.execSQL("DROP TABLE event");
                db.execSQL(FamilySQLiteOpenHelper.SQL_CREATE_TABLE_DATA);
                db.execSQL(FamilySQLiteOpenHelper.SQL_CREATE_TABLE_DATA_LIST);
                ++currVersion;
                break;
            case 5:
                // First, be careful and drop existing tables
                String[] tablesToDelete = { "data", "data_list", "jobs", "jobsdepends" };
                for (String tableToDelete : tablesToDelete) {
                    try {
                        // The per-table catch means one failed drop still lets the rebuild below
                        // run.
                        db.execSQL("DROP TABLE IF EXISTS " + tableToDelete);
                    } catch (Exception e) {
                        Log.e(TAG, "error while deleting table", e);
                    }
                }
                // This recreates the full version 6 schema in the same order as onCreate. A
                // database upgraded from any version between 1 and 5 passes through this step and
                // ends with all four tables empty.
                db.execSQL(FamilySQLiteOpenHelper.SQL_CREATE_TABLE_DATA);
                db.execSQL(FamilySQLiteOpenHelper.SQL_CREATE_TABLE_DATA_LIST);
                db.execSQL(FamilySQLiteOpenHelper.SQL_CREATE_TABLE_JOBS);
                db.execSQL(FamilySQLiteOpenHelper.SQL_CREATE_INDEX_JOBS_CLIENTMODIFID);
                db.execSQL(FamilySQLiteOpenHelper.SQL_CREATE_TABLE_JOBSDEPENDS);
                db.execSQL(FamilySQLiteOpenHelper.SQL_CREATE_INDEX_JOBSDEPENDS_CLIENTMODIFID);
                db.execSQL(FamilySQLiteOpenHelper.SQL_CREATE_INDEX_JOBSDEPENDS_USINGCLIENTMODIFID);
                ++currVersion;
                break;
            default:
                break;
            }
        }

        return;
    }
}

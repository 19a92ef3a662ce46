package com.draladex.provider.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Hooks of the provider's open helper around creating, opening and upgrading the database. They do
 * nothing by default.
 */
public class BaseSQLiteOpenHelperCallbacks {

    public void onPreCreate(Context context, SQLiteDatabase db) {
    }

    public void onPostCreate(Context context, SQLiteDatabase db) {
    }

    public void onOpen(Context context, SQLiteDatabase db) {
    }

    public void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

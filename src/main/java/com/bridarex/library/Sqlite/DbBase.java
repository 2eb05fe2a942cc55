/*
 * Supplies one shared SQLiteOpenHelper for the database file named DB_NAME; its create and upgrade
 * hooks are empty, so tables come from elsewhere.
 */
package com.bridarex.library.Sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database; DbModel creates and upgrades each entity's table itself.
 */
public class DbBase extends SQLiteOpenHelper {

    public static final String DB_NAME = "bridarex.db";
    private static DbBase instance;

    private DbBase(Context context) {
        // Schema version 1 with the default cursor factory; the application context keeps the
        // singleton from holding an Activity.
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    /**
     * synchronized, so concurrent first calls still create only one helper.
     */
    public static synchronized DbBase getInstance(Context context) {
        if (instance == null) {
            instance = new DbBase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

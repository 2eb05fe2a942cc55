/*
 * Holds process-wide library settings in a lazily created singleton: the database source and the
 * file of DbBase's database.
 */
package com.bridarex.library;

import android.content.Context;

import com.bridarex.library.Sqlite.DbBase;

import java.io.File;

/**
 * The library's settings: where DbModel opens its database (0 = the DbBase helper, 1 = a file).
 */
public class AppConfig {

    private static AppConfig instance;
    /**
     * Starts at 0, and this class has no setter for it.
     */
    private int sqliteDbFrom = 0;
    private File currDbFile;

    private AppConfig(Context context) {
        // Resolves only the path of DbBase.DB_NAME; the file may not exist yet.
        currDbFile = context.getDatabasePath(DbBase.DB_NAME);
    }

    public static synchronized AppConfig get(Context context) {
        if (instance == null) {
            // Built from the application context, so the singleton keeps no Activity alive.
            instance = new AppConfig(context.getApplicationContext());
        }
        return instance;
    }

    public int getSqliteDbFrom() {
        return sqliteDbFrom;
    }

    public File getCurrDbFile() {
        return currDbFile;
    }
}

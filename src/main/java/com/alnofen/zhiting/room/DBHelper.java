package com.alnofen.zhiting.room;

import android.content.Context;

import androidx.room.Room;

import com.app.main.framework.baseview.BaseApplication;

/**
 * Holds the app's Room database.
 */
public class DBHelper {

    private static final String DB_NAME = "zhiting.db";
    private static volatile DBHelper instance;
    private ZTDatabase ztDatabase;
    private Context context;

    public static DBHelper getInstance() {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) instance = new DBHelper();
            }
        }
        return instance;
    }

    /** The database of the current application (a new application, as under tests, gets its own). */
    public synchronized ZTDatabase getZTDatabase() {
        if (ztDatabase == null || context != BaseApplication.getContext()) {
            context = BaseApplication.getContext();
            ztDatabase = Room.databaseBuilder(context, ZTDatabase.class, DB_NAME).build();
        }
        return ztDatabase;
    }
}

/*
 * Concrete Room database class. It opens the file through the configured SQLite helper factory,
 * creates both tables with SQL whose columns must match the PhoneSearchHistory and SearchHistory
 * entities, and registers both tables with the invalidation tracker. onOpen stores the opened
 * handle before the tracker is set up on it, and the DAO is created lazily once per database
 * object.
 */
package com.alnofen.zhiting.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alnofen.zhiting.room.dao.PhoneSearchHistoryDao;
import com.alnofen.zhiting.room.dao.PhoneSearchHistoryDao_Impl;

import java.util.HashMap;

/**
 * Written by hand in the form Room's compiler gives (Room.databaseBuilder loads it by name).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZTDatabase_Impl extends ZTDatabase {
  private volatile PhoneSearchHistoryDao _phoneSearchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate version 1 must match version = 1 on ZTDatabase. The string given twice is the
    // identity hash that RoomOpenHelper keeps in the file and checks when it opens it again.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Date columns are INTEGER because DateConverter stores milliseconds, and the Boolean
        // is_bind_sa is stored as INTEGER too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `phone_search_history` (`user_phone` TEXT NOT NULL, `update_time` INTEGER, PRIMARY KEY(`user_phone`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `area_type` INTEGER, `id` INTEGER, `name` TEXT, `user_phone` TEXT, `is_bind_sa` INTEGER, `update_time` INTEGER)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `phone_search_history`");
        db.execSQL("DROP TABLE IF EXISTS `search_history`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, "zt_database_v1", "zt_database_v1");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "phone_search_history", "search_history");
  }

  @Override
  public void clearAllTables() {
    // This call is refused on the main thread. Both deletes share one transaction, so if either
    // throws, endTransaction in finally rolls back both.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `phone_search_history`");
      _db.execSQL("DELETE FROM `search_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public PhoneSearchHistoryDao getPhoneSearchHistoryDao() {
    if (_phoneSearchHistoryDao == null) {
      synchronized (this) {
        if (_phoneSearchHistoryDao == null) {
          _phoneSearchHistoryDao = new PhoneSearchHistoryDao_Impl(this);
        }
      }
    }
    return _phoneSearchHistoryDao;
  }
}

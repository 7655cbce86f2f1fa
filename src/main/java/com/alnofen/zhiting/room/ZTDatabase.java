/*
 * Room database over the two history tables at schema version 1, storing Date fields through
 * DateConverter; its one abstract member gives the phone-search DAO.
 */
package com.alnofen.zhiting.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.alnofen.zhiting.room.dao.PhoneSearchHistoryDao;
import com.alnofen.zhiting.room.table.PhoneSearchHistory;
import com.alnofen.zhiting.room.table.SearchHistory;

@Database(entities = {PhoneSearchHistory.class, SearchHistory.class}, version = 1, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class ZTDatabase extends RoomDatabase {

    public abstract PhoneSearchHistoryDao getPhoneSearchHistoryDao();
}

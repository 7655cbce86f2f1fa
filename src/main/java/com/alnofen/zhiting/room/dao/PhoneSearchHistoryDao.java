/*
 * Declares the Room queries for the phone_search_history table. Writes run synchronously, and the
 * no-argument getAllHistory returns a list at once, newest first. The other reads return RxJava
 * Flowables that emit again whenever the table changes. getHistoryByEdit matches user_phone by
 * prefix inside a transaction.
 */
package com.alnofen.zhiting.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.alnofen.zhiting.room.table.PhoneSearchHistory;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 手机搜索框历史Dao
 */
@Dao
public interface PhoneSearchHistoryDao {

    /**
     * A row that conflicts on insert is replaced instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PhoneSearchHistory... noticeInfos);

    @Delete
    void delete(PhoneSearchHistory noticeInfos);

    @Update
    void update(PhoneSearchHistory noticeInfo);

    @Query("delete from phone_search_history")
    void deleteAll();

    @Query("select * from phone_search_history order by update_time desc")
    List<PhoneSearchHistory> getAllHistory();

    /**
     * num 0 gives an empty list, and SQLite treats a negative num as no limit.
     */
    @Query("select * from phone_search_history order by update_time desc limit :num ")
    Flowable<List<PhoneSearchHistory>> getAllHistory(int num);

    @Query("select * from phone_search_history where user_phone=:user_phone")
    Flowable<List<PhoneSearchHistory>> getHistoryByUserPhone(String user_phone);

    /**
     * With no ORDER BY, the limit keeps rows in SQLite's own order, not the newest first.
     */
    @Query("select * from phone_search_history where user_phone=:user_phone limit :num")
    Flowable<List<PhoneSearchHistory>> getHistoryByUserPhone(String user_phone,int num);

    /**
     * 让它具备观察者（被观察者）的同步协议逻辑
     */
    @Transaction
    @Query("SELECT * FROM phone_search_history WHERE user_phone LIKE  :editText || '%' ")
    Flowable<List<PhoneSearchHistory>> getHistoryByEdit(String editText);

}

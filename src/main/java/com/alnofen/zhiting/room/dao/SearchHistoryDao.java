/*
 * Declares Room queries for search_history in the same shape as the phone history DAO. It has
 * synchronous writes, a blocking read of all rows newest first, and Flowable reads that emit again
 * when the table changes.
 */
package com.alnofen.zhiting.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alnofen.zhiting.room.table.SearchHistory;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 搜索框历史Dao
 */
@Dao
public interface SearchHistoryDao {

    /**
     * A row that conflicts on insert is replaced instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistory... noticeInfos);

    @Delete
    void delete(SearchHistory noticeInfos);

    @Update
    void update(SearchHistory noticeInfo);

    @Query("delete from search_history")
    void deleteAll();

    @Query("select * from search_history order by update_time desc")
    List<SearchHistory> getAllHistory();

    @Query("select * from search_history order by update_time desc limit :num ")
    Flowable<List<SearchHistory>> getAllHistory(int num);

    @Query("select * from search_history where user_phone=:user_phone")
    Flowable<List<SearchHistory>> getHistoryByUserPhone(String user_phone);

    /**
     * With no ORDER BY, the limit keeps rows in SQLite's own order, not the newest ones.
     */
    @Query("select * from search_history where user_phone=:user_phone limit :num")
    Flowable<List<SearchHistory>> getHistoryByUserPhone(String user_phone,int num);

}

/*
 * Room row for a searched phone number, with its Date stored as update_time in milliseconds. The
 * number is the primary key, so the table holds at most one row per number.
 */
package com.alnofen.zhiting.room.table;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * 手机号搜索记录
 */
@Entity(tableName = "phone_search_history")
public class PhoneSearchHistory {

    @PrimaryKey
    @NonNull
    private String user_phone;

    @ColumnInfo(name = "update_time")
    private Date date;

    /**
     * Room builds rows through this constructor, matching its parameter names to the fields.
     */
    public PhoneSearchHistory(String user_phone, Date date) {
        this.user_phone = user_phone;
        this.date = date;
    }

    @NonNull
    public String getUser_phone() {
        return user_phone;
    }

    public Date getDate() {
        return date;
    }
}

/*
 * Converts a Date to and from epoch milliseconds, with null mapping to null in both directions so
 * nullable date columns keep their nulls.
 */
package com.alnofen.zhiting.room;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores a Date as its milliseconds.
 */
public class DateConverter {

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }
}

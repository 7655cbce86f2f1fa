/*
 * Room row for one home or company found by a search, holding the phone it was searched under and
 * when. Only the generated uid is the key, so the same area id can appear in more than one row.
 */
package com.alnofen.zhiting.room.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * 搜索记录：搜到的家庭/公司
 */
@Entity(tableName = "search_history")
public class SearchHistory {

    /**
     * Under autoGenerate, Room treats a uid of 0 as unset and assigns the next value on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private Long area_type;
    private Long id;
    private String name;
    private String user_phone;
    /**
     * The Boolean is stored as a nullable INTEGER, so a null value is kept as null rather than
     * false.
     */
    private Boolean is_bind_sa;
    @ColumnInfo(name = "update_time")
    private Date date;

    public SearchHistory(int uid, Long area_type, Long id, String name, String user_phone, Boolean is_bind_sa, Date date) {
        this.uid = uid;
        this.area_type = area_type;
        this.id = id;
        this.name = name;
        this.user_phone = user_phone;
        this.is_bind_sa = is_bind_sa;
        this.date = date;
    }

    public Long getArea_type() {
        return area_type;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean isIs_bind_sa() {
        return is_bind_sa;
    }
}

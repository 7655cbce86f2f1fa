/*
 * Serializable bean for one home or company: cloud and area ids, type, name, SA binding, SA user
 * token, LAN address, the Wi-Fi BSSID stored for it, user ids and a selected flag. Gson maps JSON
 * keys to field names by default, so the snake_case field names are the wire keys, and renaming a
 * field changes which key it reads. Apart from the accessors, only isSAEnvironment has logic, and
 * it reads the process-wide Constant.wifiInfo, so its answer changes whenever that field does.
 */
package com.app.main.framework.entity;

import com.app.main.framework.config.Constant;

import java.io.Serializable;

/**
 * A home (area_type 1) or company (area_type 2): its cloud id, its SA and, in localId, its row in the local database.
 */
public class HomeCompanyBean implements Serializable {
    /**
     * May be 0; home switching in BaseApplication then matches on area_id instead.
     */
    private long id;
    private long area_id;
    private int area_type;
    private String name;
    private boolean is_bind_sa;
    private String sa_user_token;
    private long localId;
    /**
     * Null makes isSAEnvironment false.
     */
    private String bssid;
    private String sa_lan_address;
    private String sa_id;
    private int user_id;
    private int cloud_user_id;
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getArea_id() {
        return area_id;
    }

    public void setArea_id(long area_id) {
        this.area_id = area_id;
    }

    public int getArea_type() {
        return area_type;
    }

    public void setArea_type(int area_type) {
        this.area_type = area_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIs_bind_sa() {
        return is_bind_sa;
    }

    public void setIs_bind_sa(boolean is_bind_sa) {
        this.is_bind_sa = is_bind_sa;
    }

    public String getSa_user_token() {
        return sa_user_token;
    }

    public void setSa_user_token(String sa_user_token) {
        this.sa_user_token = sa_user_token;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getSa_lan_address() {
        return sa_lan_address;
    }

    public void setSa_lan_address(String sa_lan_address) {
        this.sa_lan_address = sa_lan_address;
    }

    public String getSa_id() {
        return sa_id;
    }

    public void setSa_id(String sa_id) {
        this.sa_id = sa_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCloud_user_id() {
        return cloud_user_id;
    }

    public void setCloud_user_id(int cloud_user_id) {
        this.cloud_user_id = cloud_user_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * True when the home has an SA and the phone is on the Wi-Fi the home was bound on.
     */
    public boolean isSAEnvironment() {
        // equals is case-sensitive and compares the access point, not the network name, so it is
        // false while wifiInfo is null or when the phone is on another access point with the same
        // SSID.
        return is_bind_sa && bssid != null && Constant.wifiInfo != null && bssid.equals(Constant.wifiInfo.getBSSID());
    }
}

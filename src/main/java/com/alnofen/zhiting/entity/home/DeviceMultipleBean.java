package com.alnofen.zhiting.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A row of the home's device list: a device (itemType 1) or the "add" placeholder (itemType 2).
 * btType 1 is a Bluetooth device kept only in the local database.
 */
public class DeviceMultipleBean implements Serializable, Comparable<DeviceMultipleBean>, MultiItemEntity {
    private int id;
    private String iid;
    private String name;
    private String model;
    private String plugin_id;
    private String control;
    private int location_id;
    private int department_id;
    private boolean is_sa;
    private boolean is_online;
    private boolean is_common;
    private int itemType;
    private int tag;
    private int btType;
    private String btMac;

    public DeviceMultipleBean() {
    }

    public DeviceMultipleBean(int itemType) {
        this.itemType = itemType;
    }

    public int getId() { return id; }
    public String getIid() { return iid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getPlugin_id() { return plugin_id; }
    public String getControl() { return control; }
    public int getLocation_id() { return location_id; }
    public int getDepartment_id() { return department_id; }
    public boolean isIs_sa() { return is_sa; }
    public boolean isOnline() { return is_online; }
    public void setOnline(boolean online) { this.is_online = online; }
    public boolean isCommon() { return is_common; }
    @Override
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public int getTag() { return tag; }
    public void setTag(int tag) { this.tag = tag; }
    public int getBtType() { return btType; }
    public void setBtType(int btType) { this.btType = btType; }
    public String getBtMac() { return btMac; }
    public void setBtMac(String btMac) { this.btMac = btMac; }

    /** By id. */
    @Override
    public int compareTo(DeviceMultipleBean o) {
        return Integer.compare(id, o.id);
    }
}

/*
 * A device-list row that is also a multi-type list item through getItemType. Its switch attribute
 * is derived from device_instances: setDevice_instances walks instances, then services, then
 * attributes, and keeps a new AttributesBean for the first power attribute, while getAttributes
 * repeats that walk lazily as long as none is held. setAttributes can replace the result directly,
 * and compareTo orders rows by id only.
 */
package com.alnofen.zhiting.entity.home;

import com.alnofen.zhiting.entity.ws_response.AttributesBean;
import com.alnofen.zhiting.entity.ws_response.InstancesBean;
import com.alnofen.zhiting.entity.ws_response.ServicesBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the home's device list: a device (itemType 1) or the "add" placeholder (itemType 2).
 * btType 1 is a Bluetooth device kept only in the local database. Its switch is the "power" attribute of its instances.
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
    private DeviceInstancesBean device_instances;
    private AttributesBean attributes;

    public DeviceMultipleBean() {
        itemType = 1;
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
    public void setPlugin_id(String plugin_id) { this.plugin_id = plugin_id; }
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

    public DeviceInstancesBean getDevice_instances() { return device_instances; }

    /** Also picks the switch: the first "power" attribute of the instances. */
    public void setDevice_instances(DeviceInstancesBean device_instances) {
        this.device_instances = device_instances;
        // With nothing to walk it returns early, leaving any attribute already held unchanged even
        // though device_instances is now null.
        if (device_instances == null || device_instances.instances == null) return;
        for (InstancesBean i : device_instances.instances) {
            // Null services or attribute lists are skipped instead of failing the walk.
            if (i.getServices() == null) continue;
            for (ServicesBean s : i.getServices()) {
                if (s.getAttributes() == null) continue;
                for (AttributesBean a : s.getAttributes()) {
                    if ("power".equals(a.getType())) {
                        // Copies aid, type and val with this row's current iid, so an iid that is
                        // still null here stays null in the attribute. For example, instance A
                        // with attributes [mode, power] and instance B with power yields A's
                        // power; B is never read.
                        attributes = new AttributesBean(iid, a.getAid(), a.getType(), a.getVal());
                        // Only the first match counts; with no power attribute anywhere, the held
                        // attribute keeps its old value.
                        return;
                    }
                }
            }
        }
    }

    public AttributesBean getAttributes() {
        // While attributes is null, each call walks device_instances again, so a device without a
        // power attribute repeats the walk on every read and still returns null.
        if (attributes == null) setDevice_instances(device_instances);
        return attributes;
    }

    public void setAttributes(AttributesBean attributes) { this.attributes = attributes; }

    /** By id. */
    @Override
    public int compareTo(DeviceMultipleBean o) {
        // Integer.compare cannot overflow the way subtracting ids could; rows with equal id
        // compare as 0 whatever their other fields hold.
        return Integer.compare(id, o.id);
    }

    public static class DeviceInstancesBean implements Serializable {
        private List<InstancesBean> instances;

        public List<InstancesBean> getInstances() { return instances; }
        public void setInstances(List<InstancesBean> instances) { this.instances = instances; }
    }
}

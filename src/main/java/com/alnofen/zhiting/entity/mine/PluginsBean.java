/*
 * A plugin record whose fields are mostly public, with getters only for id, download URL and
 * version. version alone is private and starts as an empty string, so getVersion returns non-null
 * unless something writes null into it. SupportDevice splits model entries into general_devices
 * and specific_device lists.
 */
package com.alnofen.zhiting.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * A device plugin (a web page bundle); cached as JSON in SpUtil under its id.
 */
public class PluginsBean implements Serializable {
    public String id;
    public String name;
    public String brand;
    private String version = "";
    public String info;
    public String update_log;
    public String download_url;
    public boolean is_added;
    public boolean is_newest;
    public SupportDevice support_device;

    public String getId() {
        return id;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getVersion() {
        return version;
    }

    public static class SupportDevice implements Serializable {
        public List<SupportDeviceBean> general_devices;
        public List<SupportDeviceBean> specific_device;
    }

    public static class SupportDeviceBean implements Serializable {
        public String model;
        public String name;
    }
}

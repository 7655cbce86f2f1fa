package com.alnofen.zhiting.entity.door_lock;

/** A Bluetooth device of the home that can be joined to a gateway. */
public class DLAddSonDeviceBean {
    private final String iid;
    private final String name;
    private final String model;
    private final String mac;

    public DLAddSonDeviceBean(String iid, String name, String model, String mac) {
        this.iid = iid;
        this.name = name;
        this.model = model;
        this.mac = mac;
    }
}

package com.alnofen.zhiting.entity.door_lock;

/** A lock found by the scan; pair is its pairing code, with_pin whether it asks for one. */
public class DLDeviceBean {
    private String iid;
    private String name;
    private String model;
    private boolean with_pin;
    private String pair;

    public String getIid() { return iid; }
    public String getModel() { return model; }
    public void setIid(String iid) { this.iid = iid; }
    public void setName(String name) { this.name = name; }
    public void setModel(String model) { this.model = model; }
    public void setWith_pin(boolean with_pin) { this.with_pin = with_pin; }
    public void setPair(String pair) { this.pair = pair; }
}

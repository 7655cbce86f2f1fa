/*
 * Holds one device row with an id, name, location and state. Only state and enable have setters;
 * the rest keep whatever parsing put there. enable is transient, so serialization skips it and
 * only running code sets it.
 */
package com.alnofen.zhiting.entity.mine;

public class UnDisturbDeviceBean {
    private long id;
    private String name;
    private String location;
    private boolean state;
    private transient boolean enable;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

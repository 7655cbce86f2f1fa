package com.alnofen.zhiting.utils.ble;

/**
 * One AD structure of a BLE advertisement: length, type and data as "0x…" hex.
 */
public class AdvertiseBean {
    private final int len;
    private final String type;
    private final String data;

    public AdvertiseBean(int len, String type, String data) {
        this.len = len;
        this.type = type;
        this.data = data;
    }

    public String getType() { return type; }

    public String getData() { return data; }

    @Override
    public String toString() {
        return "AdvertiseBean{len=" + len + ", type=" + type + ", data=" + data + "}";
    }
}

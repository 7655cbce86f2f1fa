package com.alnofen.zhiting.entity.door_lock;

/** A raw log frame of a lock: command, its data and the lock's time (yyMMddHHmmss hex). */
public class DLLogBean {
    private final String deviceId;
    private final byte cmd;
    private final byte[] data;
    private final String time;

    public DLLogBean(String deviceId, byte cmd, byte[] data, String time) {
        this.deviceId = deviceId;
        this.cmd = cmd;
        this.data = data;
        this.time = time;
    }

    public String getDeviceId() { return deviceId; }
    public byte getCmd() { return cmd; }
    public byte[] getData() { return data; }
    public String getTime() { return time; }
}

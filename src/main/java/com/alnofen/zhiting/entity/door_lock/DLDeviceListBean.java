/*
 * Wraps a list of scanned locks in one final devices field.
 */
package com.alnofen.zhiting.entity.door_lock;

import java.util.List;

public class DLDeviceListBean {
    private final List<DLDeviceBean> devices;

    public DLDeviceListBean(List<DLDeviceBean> devices) {
        this.devices = devices;
    }
}

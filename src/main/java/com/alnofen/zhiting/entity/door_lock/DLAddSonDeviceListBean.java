/*
 * Wraps the list of joinable devices in one final devices field, kept as passed.
 */
package com.alnofen.zhiting.entity.door_lock;

import java.util.List;

public class DLAddSonDeviceListBean {
    private final List<DLAddSonDeviceBean> devices;

    public DLAddSonDeviceListBean(List<DLAddSonDeviceBean> devices) {
        this.devices = devices;
    }
}

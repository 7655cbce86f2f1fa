/*
 * Wraps the parsed devices list; getDevices returns null unless parsing filled it.
 */
package com.alnofen.zhiting.entity.mine;

import java.util.List;

public class UnDisturbDevicesResponseBean {
    private List<UnDisturbDeviceBean> devices;

    public List<UnDisturbDeviceBean> getDevices() {
        return devices;
    }
}

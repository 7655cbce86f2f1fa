/*
 * Fetches rooms and the device list through HTTPCaller. Example: isCompany true requests the
 * departments path and false requests the locations path, and both parse into LocationListBean.
 * Devices come from HttpUrlConfig.getDeviceList as a DeviceListBean.
 */
package com.alnofen.zhiting.fragment.model

import com.alnofen.zhiting.config.HttpUrlConfig
import com.alnofen.zhiting.entity.home.DeviceListBean
import com.alnofen.zhiting.entity.mine.LocationListBean
import com.app.main.framework.httputil.HTTPCaller
import com.app.main.framework.httputil.RequestDataCallback

class HomeFragmentModel {
    fun getLocations(isCompany: Boolean, callback: RequestDataCallback<LocationListBean>) {
        HTTPCaller.getInstance().get(LocationListBean::class.java, HttpUrlConfig.getUrl(if (isCompany) "departments" else "locations"), callback)
    }

    fun getDevices(callback: RequestDataCallback<DeviceListBean>) {
        HTTPCaller.getInstance().get(DeviceListBean::class.java, HttpUrlConfig.getDeviceList(), callback)
    }
}

/*
 * Wraps a nullable list of device categories in types.
 */
package com.alnofen.zhiting.entity.home

class DeviceTypeListBean(var types: List<DeviceTypeBean>?)

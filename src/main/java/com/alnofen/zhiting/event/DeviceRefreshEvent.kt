package com.alnofen.zhiting.event

/**
 * 设备刷新
 */
class DeviceRefreshEvent

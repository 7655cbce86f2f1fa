package com.alnofen.zhiting.entity.ws_request

/**
 * Data of a get_instances request: the device asked about.
 */
class WSDeviceRequest(var iid: String?)

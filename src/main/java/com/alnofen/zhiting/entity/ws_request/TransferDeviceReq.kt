/*
 * Holds the fields of a device transfer request as one mutable value object; every property has a
 * default, so an empty instance can be built and filled in one field at a time.
 */
package com.alnofen.zhiting.entity.ws_request

import com.alnofen.zhiting.entity.Wifi

/**
 * As a data class, equals, hashCode and copy cover all fifteen properties; socket_config is the
 * only nullable one and starts as null.
 */
data class TransferDeviceReq(var devices: MutableList<Device> = mutableListOf(),
                             var is_target_cloud_sa: Boolean = false,
                             var password_encrypt: String = "",
                             var sa_cloud_server: String = "",
                             var salt: String = "",
                             var sc_server: String = "",
                             var socket_config: SocketConfig ?= null,
                             var ssid_hash: String = "",
                             var target_area_id: Long = 0,
                             var target_area_name: String = "",
                             var target_area_type: Int = 0,
                             var target_sa_id: String = "",
                             var target_sa_token: String = "",
                             var recipient: String = "",
                             var wifi_list: List<Wifi> = emptyList(),
)

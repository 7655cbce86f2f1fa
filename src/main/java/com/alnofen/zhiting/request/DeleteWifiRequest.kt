/*
 * Request body holding the Long ids of Wi-Fi entries to delete; null until set.
 */
package com.alnofen.zhiting.request

class DeleteWifiRequest {
    var ids : List<Long>? = null
}

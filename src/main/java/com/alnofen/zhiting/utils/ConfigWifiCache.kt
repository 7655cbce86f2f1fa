/*
 * Caches the Wi-Fi configurations a user has entered as one JSON list per band in SpUtil, with 1
 * meaning the 2.4G list and any other value the 5G list. Call init first so both keys carry the
 * current user's phone; until then the bare base keys are used. saveWifi replaces an entry with
 * the same id and moves it to the end, and diffWifi rebuilds a band from a freshly fetched list,
 * keeping cached entries that still match.
 */
package com.alnofen.zhiting.utils

import com.app.main.framework.baseutil.SpUtil
import com.app.main.framework.gsonutils.GsonConverter
import com.google.gson.reflect.TypeToken
import com.alnofen.zhiting.entity.ConfigWifiBean

object ConfigWifiCache {

    var KEY_CACHE_2G = "wifi_2g"

    var KEY_CACHE_5G = "wifi_5g"

    fun init() {
        // Suffixing the phone keeps each user's cached networks apart on a shared device.
        KEY_CACHE_2G = "wifi_2g" + UserUtils.getPhone()
        KEY_CACHE_5G = "wifi_5g" + UserUtils.getPhone()
    }
    fun saveWifi(wifi: ConfigWifiBean) {
        val key = if (wifi.frequency == 1) KEY_CACHE_2G else KEY_CACHE_5G
        val phoneJson = SpUtil.get(key)
        var wifiList = GsonConverter.getGson()
            .fromJson<ArrayList<ConfigWifiBean>>(phoneJson, object : TypeToken<ArrayList<ConfigWifiBean>>() {}.type)
        if (wifiList != null) {
            // isExistWifi re-reads the same stored JSON, so its index lines up with wifiList;
            // stored [A(id 1), B(id 2)] plus a saved A' with id 1 becomes [B, A'].
            val index = isExistWifi(wifi)
            if (index != -1) {
                wifiList.removeAt(index)
            }
        } else {
            wifiList = ArrayList<ConfigWifiBean>()
        }
        wifiList.add(wifi)
        SpUtil.put(key, GsonConverter.getGson().toJson(wifiList))
    }

    fun getCacheWifi(type: Int): List<ConfigWifiBean>? {
        val key = if (type == 1) KEY_CACHE_2G else KEY_CACHE_5G
        // Callers get whatever Gson parses from the stored string, so they must handle null as
        // well as an empty list.
        return GsonConverter.getGson().fromJson<List<ConfigWifiBean>>(SpUtil.get(key),
            object:TypeToken<ArrayList<ConfigWifiBean>>(){}.type)
    }

    private fun isExistWifi(wifi: ConfigWifiBean): Int {
        val key = if (wifi.frequency == 1) KEY_CACHE_2G else KEY_CACHE_5G
        val phoneJson = SpUtil.get(key)
        val phoneList = GsonConverter.getGson()
            .fromJson<ArrayList<ConfigWifiBean>>(phoneJson, object : TypeToken<ArrayList<ConfigWifiBean>>() {}.type)

        if (phoneList != null) {
            for ((i, item) in phoneList.withIndex()) {
                if (item.id == wifi.id) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * 比较缓存的wifi列表和获取到的wifi列表，已缓存的优先
     */
    fun diffWifi(type: Int, wifiList: List<ConfigWifiBean>?) {
        val cachedList = getCacheWifi(type)
        val newList: ArrayList<ConfigWifiBean> = ArrayList<ConfigWifiBean>()
        if (cachedList.isNullOrEmpty()) {
            wifiList?.forEach {
                saveWifi(it)
            }
        } else {
            // Wiping the band lets the saveWifi calls below rebuild it in wifiList order, dropping
            // cached entries that are no longer fetched.
            val key = if (type == 1) KEY_CACHE_2G else KEY_CACHE_5G
            SpUtil.put(key, "")
            wifiList?.forEach {
                val index = cachedList.indexOfLast {cache->
                    cache.id == it.id && cache.ssid_hash == it.ssid_hash && cache.password_encrypt == it.password_encrypt
                }
                // indexOfLast picks the most recently saved cached copy whose id, ssid_hash and
                // password_encrypt all match; that copy is kept instead of the fetched one.
                if(index != -1){
                    saveWifi(cachedList[index])
                }else{
                    saveWifi(it)
                }
            }
        }
    }


    fun clearWifiCache() {
        // Only the keys of the user set by the last init call are removed.
        SpUtil.removeKey(KEY_CACHE_2G)
        SpUtil.removeKey(KEY_CACHE_5G)
    }
}

/*
 * Decides from a brand name whether a plugin needs a login or a LAN IP, and builds the plugin's
 * login and user-list page URLs under path/html/index.html, each carrying the pluginId, a type and
 * the current home's sa_user_token.
 */
package com.alnofen.zhiting.utils

import android.net.Uri
import android.text.TextUtils

import com.app.main.framework.config.Constant

object PluginUtil {

    //支持登录的品牌
    private val supportLoginBrands = listOf("VeSync", "小米", "易微联", "涂鸦", "august")
    //支持加局域网IP的品牌
    private val supportIPBrands = listOf("华为")
    fun isPluginNeedLogin(brand: String?): Boolean {
        // The match is exact and case-sensitive; a null brand gives false.
        return supportLoginBrands.contains(brand)
    }

    fun isPluginNeedIP(brand: String?):Boolean{
        return supportIPBrands.contains(brand)
    }

    @JvmStatic
    fun getPluginLoginUrl(path: String?, pluginId: String?, account: String?, uid: String?): String {
        // An empty path returns an empty URL, and when Constant.CurrentHome is null the token
        // renders as the text "null".
        return if (TextUtils.isEmpty(path)) {
            ""
        } else if (TextUtils.isEmpty(account) && TextUtils.isEmpty(uid)) {
            //无账号和uid时只带token
            "$path/html/index.html?pluginId=$pluginId&type=login&token=${Constant.CurrentHome?.sa_user_token}"
        } else {
            //user传account，uid传uid
            val contactAccount = if (TextUtils.isEmpty(account)) "" else Uri.encode(account)
            // Account and uid are URL-encoded but pluginId is not: account "a b" with no uid gives
            // user=a%20b&uid=.
            val userId = if (TextUtils.isEmpty(uid)) "" else Uri.encode(uid)
            "$path/html/index.html?pluginId=$pluginId&type=login&user=$contactAccount&uid=$userId&token=${Constant.CurrentHome?.sa_user_token}"
        }
    }

    fun getPluginUserListUrl(path: String?, pluginId: String?): String {
        return if (TextUtils.isEmpty(path)) {
            ""
        } else {
            "$path/html/index.html?pluginId=$pluginId&type=user_list&token=${Constant.CurrentHome?.sa_user_token}"
        }
    }
}

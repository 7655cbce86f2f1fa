/*
 * Handles the result of a URL check made through AllRequestUtil for a home picked in HomeFragment.
 * On success it stores the current Wi-Fi BSSID on the home bean and in the fragment's database,
 * then opens HCDetailActivity with that bean; on error it opens LoginActivity.
 */
package com.alnofen.zhiting.fragment

import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.config.Constant
import com.app.main.framework.entity.HomeCompanyBean
import com.alnofen.zhiting.activity.HCDetailActivity
import com.alnofen.zhiting.activity.LoginActivity
import com.alnofen.zhiting.utils.AllRequestUtil

class HomeCheckUrlListener(private val homeBean: HomeCompanyBean,private val fragment: HomeFragment):AllRequestUtil.onCheckUrlListener {
    override fun onSuccess() {
        LogUtil.e("checkUrl===onSuccess")
        val wifiInfo = Constant.wifiInfo
        homeBean?.bssid = wifiInfo?.bssid
        //存入bssid
        fragment.dbManager?.updateHomeMacAddress(homeBean?.localId, wifiInfo?.bssid)
        // The bundle is the fragment's own, so any other keys already in it go to the detail
        // screen too.
        fragment.bundle.putSerializable("bean", homeBean)
        fragment.switchToActivity(HCDetailActivity::class.java, fragment.bundle)
    }

    override fun onError() {
        fragment.switchToActivity(LoginActivity::class.java)
    }
}

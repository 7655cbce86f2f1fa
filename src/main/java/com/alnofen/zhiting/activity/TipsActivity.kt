package com.alnofen.zhiting.activity

import com.app.main.framework.baseview.BaseActivity
import com.alnofen.zhiting.R

/**
 * Why an SMS code may not arrive.
 */
class TipsActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_tips

    override fun initUI() {
        setTitleCenter(getString(R.string.app_yzm_tips))
    }
}

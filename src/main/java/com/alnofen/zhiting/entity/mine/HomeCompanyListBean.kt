package com.alnofen.zhiting.entity.mine

import com.app.main.framework.entity.HomeCompanyBean

/**
 * The homes and companies of a cloud user.
 */
class HomeCompanyListBean {
    var areas: List<HomeCompanyBean>? = null
}

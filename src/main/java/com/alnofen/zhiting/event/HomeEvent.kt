/*
 * Carries isAdd and isLogin flags with an optional HomeCompanyBean.
 */
package com.alnofen.zhiting.event

import com.app.main.framework.entity.HomeCompanyBean

class HomeEvent(val isAdd: Boolean, val isLogin: Boolean, val homeCompanyBean: HomeCompanyBean?)

/*
 * Implements the presenter contract with an empty init and clear, so it makes no requests and
 * keeps no state.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.alnofen.zhiting.activity.contract.AddHelpContract

class AddHelpPresenter : BasePresenterImpl<AddHelpContract.View>(), AddHelpContract.Presenter {
    override fun init() {}

    override fun clear() {}
}

/*
 * Presenter with no model and no requests: init and clear are empty, and it only binds the view
 * contract.
 */
package com.alnofen.zhiting.fragment.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.alnofen.zhiting.fragment.contract.HomeItemFragmentContract

class HomeItemFragmentPresenter : BasePresenterImpl<HomeItemFragmentContract.View?>(), HomeItemFragmentContract.Presenter {
    override fun init() {}

    override fun clear() {}
}

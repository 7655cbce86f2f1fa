/*
 * Holds a receive-device model for its view, created by init and dropped by clear; it sends no
 * requests of its own.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.alnofen.zhiting.activity.contract.ReceiveDeviceContract
import com.alnofen.zhiting.activity.model.ReceiveDeviceModel

class ReceiveDevicePresenter : BasePresenterImpl<ReceiveDeviceContract.View>(),
    ReceiveDeviceContract.Presenter {
    var model: ReceiveDeviceModel? = null

    override fun init() {
        model = ReceiveDeviceModel()
    }

    override fun clear() {
        model = null
    }
}

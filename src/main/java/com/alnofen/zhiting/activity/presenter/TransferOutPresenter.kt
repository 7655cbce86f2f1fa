/*
 * Lists devices that can be transferred, starts or cancels a transfer task, and fetches a user's
 * Wi-Fi data, relaying each result to the view. Only the device listing shows and hides the
 * loading view; the other three report straight to their success or failure methods. All four go
 * through one model that is created in init and dropped in clear, so nothing is sent outside that
 * span.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.TransferOutContract
import com.alnofen.zhiting.activity.model.TransferOutModel
import com.alnofen.zhiting.entity.TransferOutData
import com.alnofen.zhiting.entity.TransferResult
import com.alnofen.zhiting.entity.UsersWifiResp

class TransferOutPresenter : BasePresenterImpl<TransferOutContract.View>(), TransferOutContract.Presenter {
    private var model: TransferOutModel? = null

    override fun init() {
        model = TransferOutModel()
    }

    override fun clear() {
        model = null
    }

    override fun getTransferDevice() {
        mView?.showLoadingView()
        model?.getTransferDevice(object : RequestDataCallback<TransferOutData>() {
            override fun onSuccess(obj: TransferOutData?) {
                mView?.hideLoadingView()
                mView?.getTransferDeviceSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                mView?.hideLoadingView()
                mView?.getTransferDeviceFail(errorCode, errorMessage)
            }
        })
    }

    /**
     * The JSON body is passed through as given, and this presenter builds none of it.
     */
    override fun setTransferDevice(json: String) {
        model?.setTransferDevice(json, object : RequestDataCallback<TransferResult>() {
            override fun onSuccess(obj: TransferResult?) {
                mView?.setTransferDeviceSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                mView?.setTransferDeviceFail(errorCode, errorMessage)
            }
        })
    }

    override fun cancelTransferDevice(taskId: String) {
        // Cancelling refers to the task by its id and returns no data to the view.
        model?.cancelTransferDevice(taskId, object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                mView?.cancelTransferDeviceSuccess()
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                mView?.cancelTransferDeviceFail(errorCode, errorMessage)
            }
        })
    }

    override fun getUsersWifi(userId: String) {
        // The text id is parsed to a Long, so "42" becomes 42. Anything that is not a whole number
        // within Long range, such as "12a", is passed on as null.
        model?.getUsersWifi(userId.toLongOrNull(), object : RequestDataCallback<UsersWifiResp>() {
            override fun onSuccess(obj: UsersWifiResp?) {
                mView?.getUsersWifiSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.getUsersWifiFail(errorCode, errorMessage)
            }
        })
    }
}

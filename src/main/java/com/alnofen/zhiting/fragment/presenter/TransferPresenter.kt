/*
 * Presenter that loads transfer device information through a TransferMode, wraps the request in
 * the view's loading indicator, and relays success or failure.
 */
package com.alnofen.zhiting.fragment.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.entity.DeviceTransferInfo
import com.alnofen.zhiting.fragment.contract.TransferContract
import com.alnofen.zhiting.fragment.model.TransferMode

class TransferPresenter : BasePresenterImpl<TransferContract.View>(), TransferContract.Presenter {
    private var model: TransferMode? = null;

    override fun init() {
        model = TransferMode();
    }

    override fun clear() {
        model = null;
    }

    override fun getTransferDevice(action: Int, area: String?) {
        // Shown before the call and hidden on both outcomes. With no model it stays shown, because
        // the request, and so its hide, never runs.
        mView?.showLoadingView();
        model?.getTransferDevice(action.toString(), area, object : RequestDataCallback<DeviceTransferInfo>() {
            override fun onSuccess(obj: DeviceTransferInfo) {
                super.onSuccess(obj)
                mView?.hideLoadingView();
                mView?.getTransferDeviceSuccess(obj);
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView();
                // A null error message becomes an empty string for the view.
                mView?.getTransferDeviceFail(errorCode, errorMessage ?: "");
            }

        })
    }

}

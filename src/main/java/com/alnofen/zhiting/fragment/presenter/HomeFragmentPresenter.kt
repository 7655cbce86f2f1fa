/*
 * Presenter for the home screen that loads the locations and the device list through
 * HomeFragmentModel and hands each result to the view. Each callback runs the base
 * RequestDataCallback handling through super before telling the view. Both requests report failure
 * through the same requestFail, so the view gets no sign of which one failed. The model exists
 * only between init and clear.
 */
package com.alnofen.zhiting.fragment.presenter

import com.alnofen.zhiting.entity.home.DeviceListBean
import com.alnofen.zhiting.entity.mine.LocationListBean
import com.alnofen.zhiting.fragment.contract.HomeFragmentContract
import com.alnofen.zhiting.fragment.model.HomeFragmentModel
import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback

class HomeFragmentPresenter : BasePresenterImpl<HomeFragmentContract.View?>(), HomeFragmentContract.Presenter {
    private var model: HomeFragmentModel? = null

    override fun init() {
        model = HomeFragmentModel()
    }

    override fun clear() {
        model = null
    }

    /**
     * isCompany goes to the model unchanged, and the result arrives as a LocationListBean either
     * way.
     */
    override fun getLocations(isCompany: Boolean) {
        model?.getLocations(isCompany, object : RequestDataCallback<LocationListBean>() {
            override fun onSuccess(obj: LocationListBean?) {
                super.onSuccess(obj)
                mView?.getLocationsSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.requestFail(errorCode, errorMessage)
            }
        })
    }

    override fun getDevices() {
        model?.getDevices(object : RequestDataCallback<DeviceListBean>() {
            override fun onSuccess(obj: DeviceListBean?) {
                super.onSuccess(obj)
                mView?.getDevicesSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.requestFail(errorCode, errorMessage)
            }
        })
    }
}

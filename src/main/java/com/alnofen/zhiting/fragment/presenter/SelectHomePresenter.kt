/*
 * Presenter that forwards four requests to a SelectHomeModel and relays each result to the
 * attached view through mView. init must run before any request, since the model is created there.
 * After clear, or without init, every request method does nothing because of the safe call on
 * model, and the view gets no callback at all. Each request passes an anonymous
 * RequestDataCallback whose success and failure overrides first call the base implementation, then
 * notify the view.
 */
package com.alnofen.zhiting.fragment.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.entity.HomeCompanyBean
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.entity.FindSATokenBean
import com.alnofen.zhiting.entity.mine.HomeCompanyListBean
import com.alnofen.zhiting.entity.mine.UserWifiExist
import com.alnofen.zhiting.fragment.contract.SelectHomeContract
import com.alnofen.zhiting.fragment.model.SelectHomeModel

class SelectHomePresenter : BasePresenterImpl<SelectHomeContract.View?>(), SelectHomeContract.Presenter {
   var model: SelectHomeModel? = null
    override fun init() {
        model = SelectHomeModel()
    }

    override fun clear() {
        model = null
    }

    override fun getHomeList() {
        model?.getHomeList(object : RequestDataCallback<HomeCompanyListBean>() {
            override fun onSuccess(obj: HomeCompanyListBean?) {
                super.onSuccess(obj)
                // Loading is only hidden here, on both outcomes; this presenter never shows it. A
                // null result hides loading but reaches neither getHomeListSuccess nor
                // getHomeListError.
                mView?.hideLoadingView()
                if (null != obj) {
                    val areas = obj.areas
                    mView?.getHomeListSuccess(areas)
                }
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.getHomeListError(errorCode, errorMessage)
            }
        })
    }

    override fun getDetail(id: Long?) {
        model?.getDetail(id, object : RequestDataCallback<HomeCompanyBean>() {
            override fun onSuccess(obj: HomeCompanyBean?) {
                super.onSuccess(obj)
                // The result is passed on even when null, so the view must handle a null detail.
                mView?.getDetailSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                mView?.getDetailFail(errorCode, errorMessage)
            }
        })
    }

    override fun judgeUserWifi(userId: Int?) {
        model?.judgeUserWifi(userId, object : RequestDataCallback<UserWifiExist>() {
            override fun onSuccess(obj: UserWifiExist?) {
                super.onSuccess(obj)
                mView?.judgeUserWifiSuccess(obj)

            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                mView?.judgeUserWifiFail(errorCode, errorMessage)
            }
        })
    }

    /**
     * userId and the optional name-value pairs go unchanged to the model's getSATokenBySC.
     */
    override fun getSAToken(userId: Int, requestData: List<NameValuePair>?) {
        model?.getSATokenBySC(userId, requestData, object : RequestDataCallback<FindSATokenBean?>() {
            override fun onSuccess(obj: FindSATokenBean?) {
                super.onSuccess(obj)
                mView?.getSATokenSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                mView?.getSATokenFail(errorCode, errorMessage)
            }
        })
    }
}

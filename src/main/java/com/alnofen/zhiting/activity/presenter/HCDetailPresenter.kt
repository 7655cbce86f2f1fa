/*
 * Loads a home's details and member list and sends a request to leave the home, passing the
 * results to the view. A shared callback builder sends all three failures to one requestFail
 * method, while each success goes to its own view method. Init must run before any request is
 * sent, and after clear the calls do nothing.
 */
package com.alnofen.zhiting.activity.presenter

import com.alnofen.zhiting.activity.contract.HCDetailContract
import com.alnofen.zhiting.activity.model.HCDetailModel
import com.alnofen.zhiting.entity.mine.HomeDetailBean
import com.alnofen.zhiting.entity.mine.MembersBean
import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback

class HCDetailPresenter : BasePresenterImpl<HCDetailContract.View?>(), HCDetailContract.Presenter {
    private var model: HCDetailModel? = null

    override fun init() {
        model = HCDetailModel()
    }

    override fun clear() {
        model = null
    }

    /** A callback that reports failures to the view and successes to [onOk]. */
    private fun <T> callback(onOk: (T?) -> Unit) = object : RequestDataCallback<T>() {
        override fun onSuccess(obj: T?) {
            super.onSuccess(obj)
            onOk(obj)
        }

        override fun onFailed(errorCode: Int, errorMessage: String?) {
            super.onFailed(errorCode, errorMessage)
            mView?.requestFail(errorCode, errorMessage)
        }
    }

    override fun getDetail(id: Long) {
        model?.getDetail(id, callback<HomeDetailBean> { mView?.getDetailSuccess(it) })
    }

    override fun getMembers() {
        model?.getMembers(callback<MembersBean> { mView?.getMembersSuccess(it) })
    }

    override fun quit(userId: Int) {
        // The response body is ignored because only completion matters, so quitSuccess takes no
        // data.
        model?.quit(userId, callback<Any> { mView?.quitSuccess() })
    }
}

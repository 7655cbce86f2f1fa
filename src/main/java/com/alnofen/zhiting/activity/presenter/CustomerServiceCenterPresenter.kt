/*
 * Calls HTTPCaller directly, without a model, for two requests: a page of customer service
 * messages and one member's detail. The message list can run without the loading view when
 * showLoading is false. Both replies go to the view's matching success or fail method. No state is
 * kept, so init and clear are empty.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.HTTPCaller
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.CustomerServiceCenterContract
import com.alnofen.zhiting.config.HttpUrlConfig
import com.alnofen.zhiting.entity.mine.CustomerServiceMessagesResponseBean
import com.alnofen.zhiting.entity.mine.MemberDetailBean

class CustomerServiceCenterPresenter : BasePresenterImpl<CustomerServiceCenterContract.View?>(),
    CustomerServiceCenterContract.Presenter {
    override fun init() {}

    override fun clear() {}

    override fun getCustomerServiceCenterMessages(showLoading: Boolean, pageSize: Int, page: Int, type: Int) {
        // With showLoading false the loading view is never shown, yet hideLoadingView is still
        // called when the reply arrives.
        if (showLoading) mView?.showLoadingView()
        // All three numbers go out as strings in this order, so pageSize 20, page 1 and type 0
        // give page_size=20, page=1, type=0.
        val params = arrayListOf(
            NameValuePair("page_size", pageSize.toString()),
            NameValuePair("page", page.toString()),
            NameValuePair("type", type.toString())
        )
        HTTPCaller.getInstance().get(CustomerServiceMessagesResponseBean::class.java,
            HttpUrlConfig.getUrl("customer_service/messages"), params,
            object : RequestDataCallback<CustomerServiceMessagesResponseBean>() {
                override fun onSuccess(obj: CustomerServiceMessagesResponseBean?) {
                    super.onSuccess(obj)
                    // The loading view is hidden before the data is handed over, and the failure
                    // branch does the same.
                    mView?.hideLoadingView()
                    mView?.getCustomerServiceCenterMessagesSuccess(obj)
                }

                override fun onFailed(errorCode: Int, errorMessage: String?) {
                    super.onFailed(errorCode, errorMessage)
                    mView?.hideLoadingView()
                    mView?.getCustomerServiceCenterMessagesFail(errorCode, errorMessage)
                }
            })
    }

    override fun getMemberDetail(userId: Int) {
        // This request shows no loading view. userId joins the path, so 6 asks for "members/6",
        // the same path HCDetailModel deletes to remove a member.
        HTTPCaller.getInstance().get(MemberDetailBean::class.java, HttpUrlConfig.getUrl("members/$userId"),
            object : RequestDataCallback<MemberDetailBean>() {
                // super.onSuccess runs first, as it does in the message list callback.
                override fun onSuccess(obj: MemberDetailBean?) {
                    super.onSuccess(obj)
                    mView?.getMemberDetailSuccess(obj)
                }

                override fun onFailed(errorCode: Int, errorMessage: String?) {
                    super.onFailed(errorCode, errorMessage)
                    mView?.getMemberDetailFail(errorCode, errorMessage)
                }
            })
    }
}

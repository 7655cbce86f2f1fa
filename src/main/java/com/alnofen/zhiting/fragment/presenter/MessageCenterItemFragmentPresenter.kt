/*
 * Presenter for one message-center tab that calls HTTPCaller directly, without a model object, for
 * one page of messages of a given type. An optional loading view is shown before the request, and
 * both the success and failure paths hide it. init and clear are empty, so nothing is kept between
 * calls.
 */
package com.alnofen.zhiting.fragment.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.HTTPCaller
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.config.HttpUrlConfig
import com.alnofen.zhiting.entity.mine.MessageCenterBeans
import com.alnofen.zhiting.fragment.contract.MessageCenterItemFragmentContract

class MessageCenterItemFragmentPresenter : BasePresenterImpl<MessageCenterItemFragmentContract.View?>(),
    MessageCenterItemFragmentContract.Presenter {
    override fun init() {}

    override fun clear() {}

    /**
     * msgId 0 asks for the newest page, any other id for the messages older than it.
     */
    override fun getMessagesList(msgId: Int, type: Int, showDialog: Boolean) {
        // hideLoadingView runs on every reply even when showDialog was false, so the view must
        // accept a hide without a prior show.
        if (showDialog) mView?.showLoadingView()
        // Both numbers are sent as text: the first page of type 2 is requested with type=2 and
        // last_id=0.
        val params = arrayListOf(NameValuePair("type", type.toString()), NameValuePair("last_id", msgId.toString()))
        HTTPCaller.getInstance().get(MessageCenterBeans::class.java, HttpUrlConfig.getUrl("messages"), params,
            object : RequestDataCallback<MessageCenterBeans>() {
                override fun onSuccess(obj: MessageCenterBeans?) {
                    super.onSuccess(obj)
                    mView?.hideLoadingView()
                    mView?.getMessagesListSuccess(obj)
                }

                override fun onFailed(errorCode: Int, errorMessage: String?) {
                    super.onFailed(errorCode, errorMessage)
                    mView?.hideLoadingView()
                    mView?.getMessagesListFailed(errorCode, errorMessage)
                }
            })
    }
}

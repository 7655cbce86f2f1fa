/*
 * Sends a single status-update request for messages through the model and tells the view whether
 * it worked. The model exists only between init and clear, so a call outside that span does
 * nothing.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.MessageCenterContract
import com.alnofen.zhiting.activity.model.MessageCenterModel
import com.alnofen.zhiting.entity.ResData

class MessageCenterPresenter : BasePresenterImpl<MessageCenterContract.View?>(), MessageCenterContract.Presenter {
    private var model: MessageCenterModel? = null

    override fun init() {
        model=MessageCenterModel()
    }

    override fun clear() {
        model=null
    }


    /**
     * Takes no arguments and forwards none of the response. Success is reported with no data,
     * failure with the code and message, and neither outcome touches the loading view.
     */
    override fun updateMessagesStatus() {
        model?.updateMessagesStatus(object :RequestDataCallback<ResData?>(){
            override fun onSuccess(data: ResData?) {
                super.onSuccess(data)
                if(null!=mView){
                    mView?.updateMessagesStatusSuccess()
                }
            }

            override fun onFailed(code: Int, msg: String) {
                super.onFailed(code, msg)
                if(null!=mView){
                    mView?.updateMessagesStatusFail(code, msg)
                }
            }
        })
    }
}

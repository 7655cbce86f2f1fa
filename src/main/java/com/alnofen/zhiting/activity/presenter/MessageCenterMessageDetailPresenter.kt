/*
 * Loads one message's detail by id through the model and reports the outcome to the view, hiding
 * the loading view in both cases. The model lives between init and clear, and requests made
 * outside that span are skipped by the safe call.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.MessageCenterMessageDetailContract
import com.alnofen.zhiting.activity.model.MessageCenterMessageDetailModel
import com.alnofen.zhiting.entity.mine.MessageDetailResponseBean

class MessageCenterMessageDetailPresenter : BasePresenterImpl<MessageCenterMessageDetailContract.View?>(), MessageCenterMessageDetailContract.Presenter {
    private var model: MessageCenterMessageDetailModel? = null

    override fun init() {
        model=MessageCenterMessageDetailModel()
    }

    override fun clear() {
        model=null
    }


    override fun getMessagesDetail(msgId: Int) {
        // The id is passed through unchanged. The response type is nullable, so the view's success
        // method must accept a null detail.
        model?.getMessagesDetail(msgId,object :RequestDataCallback<MessageDetailResponseBean?>(){
            override fun onSuccess(data: MessageDetailResponseBean?) {
                super.onSuccess(data)
                // If mView is null when the reply arrives, nothing is reported.
                if(null!=mView){
                    mView?.hideLoadingView()
                    mView?.getMessagesDetailSuccess(data)
                }
            }

            override fun onFailed(code: Int, msg: String) {
                super.onFailed(code, msg)
                if(null!=mView){
                    mView?.hideLoadingView()
                    mView?.hideLoadingView()
                    mView?.getMessagesDetailFail(code, msg)
                }
            }
        })
    }

}

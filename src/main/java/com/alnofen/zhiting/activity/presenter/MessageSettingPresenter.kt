/*
 * Drives the message-settings screen with three get/update pairs (do-not-disturb, system
 * notifications, message subtypes) and a read of the overall notification state. Each is a single
 * model request whose callback calls the matching view method. The model is created in init and
 * dropped in clear, so calls outside that span do nothing. Every callback first checks that mView
 * is not null. Reads hand the possibly null bean to the view, while updates report back either
 * what was sent or the response.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.MessageSettingContract
import com.alnofen.zhiting.activity.model.MessageSettingModel
import com.alnofen.zhiting.entity.ResData
import com.alnofen.zhiting.entity.mine.MessageSubtypeNotificationSettingBean
import com.alnofen.zhiting.entity.mine.MessageSystemNotificationSettingBean
import com.alnofen.zhiting.entity.mine.NotificationSettingStateResponseBean
import com.alnofen.zhiting.entity.mine.UnDisturbSettingBean

class MessageSettingPresenter : BasePresenterImpl<MessageSettingContract.View?>(), MessageSettingContract.Presenter {
    /**
     * Shared by all seven requests. It is null before init and after clear.
     */
    private var model: MessageSettingModel? = null

    override fun init() {
        model=MessageSettingModel()
    }

    override fun clear() {
        model=null
    }


    /**
     * Both the result and the failure hide the loading view before the view hears the outcome.
     */
    override fun getUnDisturbSetting() {
        model?.getUnDisturbSetting(object : RequestDataCallback<UnDisturbSettingBean?>() {
            override fun onSuccess(data: UnDisturbSettingBean?) {
                super.onSuccess(data)
                // The explicit null check and the safe calls together mean that a reply arriving
                // when mView is null is ignored.
                if(mView != null){
                    mView?.hideLoadingView()
                    mView?.getUnDisturbSettingSuccess(data)
                }
            }

            override fun onFailed(code: Int, msg: String) {
                super.onFailed(code, msg)
                if(mView != null){
                    mView?.hideLoadingView()
                    mView?.getUnDisturbSettingFail(code, msg)
                }
            }
        })
    }

    /**
     * The caller builds body, and it goes to the model as given. This method neither inspects nor
     * checks it.
     */
    override fun updateUnDisturbSetting(body: String) {
        model?.updateUnDisturbSetting(body,object : RequestDataCallback<ResData?>() {
            override fun onSuccess(data: ResData?) {
                super.onSuccess(data)
                if(mView != null){
                    mView?.hideLoadingView()
                    // The raw response is forwarded here, while the other two updates pass back
                    // what they sent.
                    mView?.updateUnDisturbSettingSuccess(data)
                }
            }

            override fun onFailed(code: Int, msg: String) {
                super.onFailed(code, msg)
                if(mView != null){
                    mView?.hideLoadingView()
                    mView?.updateUnDisturbSettingFail(code, msg)
                }
            }
        })
    }



    override fun getMessagesSystemSetting() {
        model?.getMessagesSystemSetting(object : RequestDataCallback<MessageSystemNotificationSettingBean?>() {
            override fun onSuccess(data: MessageSystemNotificationSettingBean?) {
                super.onSuccess(data)
                if(mView != null){
                    mView?.hideLoadingView()
                    mView?.getMessagesSystemSettingSuccess(data)
                }
            }

            override fun onFailed(code: Int, msg: String) {
                super.onFailed(code, msg)
                if(mView != null){
                    mView?.hideLoadingView()
                    mView?.getMessagesSystemSettingFail(code, msg)
                }
            }
        })
    }

    /**
     * Neither callback touches the loading view, unlike the other requests here. Success passes
     * back the flag that was sent, for example true after enabling.
     */
    override fun updateMessageSystemSetting(enable: Boolean) {
        model?.updateMessageSystemSetting(enable,object : RequestDataCallback<ResData?>() {
            override fun onSuccess(data: ResData?) {
                super.onSuccess(data)
                if(mView != null){
                    mView?.updateMessageSystemSettingSuccess(enable)
                }
            }

            override fun onFailed(code: Int, msg: String) {
                super.onFailed(code, msg)
                if(mView != null){
                    mView?.updateMessageSystemSettingFail(code, msg)
                }
            }
        })
    }



    /**
     * Subtype settings are read as one bean, the same type that updateMessageSubtypeSetting later
     * sends.
     */
    override fun getMessagesSubtypeSetting() {
        model?.getMessagesSubtypeSetting(object : RequestDataCallback<MessageSubtypeNotificationSettingBean?>() {
            override fun onSuccess(data: MessageSubtypeNotificationSettingBean?) {
                super.onSuccess(data)
                if(mView != null){
                    mView?.hideLoadingView()
                    mView?.getMessagesSubtypeSettingSuccess(data)
                }
            }

            override fun onFailed(code: Int, msg: String) {
                super.onFailed(code, msg)
                if(mView != null){
                    mView?.hideLoadingView()
                    mView?.getMessagesSubtypeSettingFail(code, msg)
                }
            }
        })
    }

    /**
     * The whole bean goes to the model. On success the same instance is handed back to the view
     * instead of anything from the response, so the view receives exactly the settings it
     * submitted.
     */
    override fun updateMessageSubtypeSetting(bean: MessageSubtypeNotificationSettingBean) {
        model?.updateMessageSubtypeSetting(bean,object : RequestDataCallback<ResData?>() {
            override fun onSuccess(data: ResData?) {
                super.onSuccess(data)
                if(mView != null){
                    mView?.hideLoadingView()
                    mView?.updateMessageSubtypeSettingSuccess(bean)
                }
            }

            override fun onFailed(code: Int, msg: String) {
                super.onFailed(code, msg)
                if(mView != null){
                    mView?.hideLoadingView()
                    mView?.updateMessageSubtypeSettingFail(code, msg)
                }
            }
        })
    }

    /**
     * Reads the overall notification state. Like the other reads, it hides the loading view on
     * both outcomes and passes a possibly null bean on success.
     */
    override fun getNotificationSettingState() {
        model?.getNotificationSettingState(object : RequestDataCallback<NotificationSettingStateResponseBean?>() {
            override fun onSuccess(data: NotificationSettingStateResponseBean?) {
                super.onSuccess(data)
                if (mView != null) {
                    mView?.hideLoadingView()
                    mView?.getNotificationSettingStateSuccess(data)
                }
            }

            override fun onFailed(code: Int, msg: String) {
                super.onFailed(code, msg)
                if (mView != null) {
                    mView?.hideLoadingView()
                    mView?.getNotificationSettingStateFail(code, msg)
                }
            }
        })
    }
}

/*
 * Loads and saves a customer service notification setting and the list of users it notifies, and
 * forwards each result to the view. Two endpoints carry both reads and writes: the setting URL is
 * fetched with GET and written with PUT, and the user-list URL works the same way, while the
 * member list comes from a home detail model. Every request is asynchronous and reports back
 * through one success method or one failure method on the view. Each report goes through a safe
 * call, so nothing happens once the view is gone. No state is kept between calls, so init and
 * clear do nothing.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.httputil.HTTPCaller
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.CustomerServiceCenterSettingContract
import com.alnofen.zhiting.activity.model.HCDetailModel
import com.alnofen.zhiting.config.HttpUrlConfig
import com.alnofen.zhiting.entity.ResData
import com.alnofen.zhiting.entity.mine.CustomerServiceNotificationSettingRequestBean
import com.alnofen.zhiting.entity.mine.CustomerServiceNotificationSettingResponseBean
import com.alnofen.zhiting.entity.mine.MembersBean
import com.alnofen.zhiting.entity.mine.UserIdListResponseBean

class CustomerServiceCenterSettingPresenter : BasePresenterImpl<CustomerServiceCenterSettingContract.View?>(),
    CustomerServiceCenterSettingContract.Presenter {
    /**
     * This is a getter rather than a stored value, so HttpUrlConfig is asked again on each use and
     * a changed base address is picked up.
     */
    private val settingUrl get() = HttpUrlConfig.getUrl("customer_service/notification_setting")
    /**
     * This URL uses the same getter form, and the endpoint serves both the user-list read and its
     * save.
     */
    private val usersUrl get() = HttpUrlConfig.getUrl("customer_service/notification_users")

    override fun init() {}

    override fun clear() {}

    override fun getNotificationSetting() {
        HTTPCaller.getInstance().get(CustomerServiceNotificationSettingResponseBean::class.java, settingUrl,
            object : RequestDataCallback<CustomerServiceNotificationSettingResponseBean>() {
                override fun onSuccess(obj: CustomerServiceNotificationSettingResponseBean?) {
                    super.onSuccess(obj)
                    mView?.getNotificationSettingSuccess(obj)
                }

                override fun onFailed(errorCode: Int, errorMessage: String?) {
                    super.onFailed(errorCode, errorMessage)
                    mView?.getNotificationSettingFail(errorCode, errorMessage)
                }
            })
    }

    override fun getMembers() {
        // A new model is built for each call instead of one held between init and clear, so this
        // request does not depend on init having run.
        HCDetailModel().getMembers(
            object : RequestDataCallback<MembersBean>() {
                override fun onSuccess(obj: MembersBean?) {
                    super.onSuccess(obj)
                    mView?.getMembersSuccess(obj)
                }

                override fun onFailed(errorCode: Int, errorMessage: String?) {
                    super.onFailed(errorCode, errorMessage)
                    mView?.getMembersFail(errorCode, errorMessage)
                }
            })
    }

    override fun getNotificationSettingUserList() {
        HTTPCaller.getInstance().get(UserIdListResponseBean::class.java, usersUrl,
            object : RequestDataCallback<UserIdListResponseBean>() {
                override fun onSuccess(obj: UserIdListResponseBean?) {
                    super.onSuccess(obj)
                    mView?.getNotificationSettingUserListSuccess(obj)
                }

                override fun onFailed(errorCode: Int, errorMessage: String?) {
                    super.onFailed(errorCode, errorMessage)
                    mView?.getNotificationSettingUserListFail(errorCode, errorMessage)
                }
            })
    }

    override fun updateNotificationSetting(isChecked: Boolean) {
        // The switch is sent as the string "1" when checked and "0" otherwise, so turning it off
        // gives a body holding "0".
        val body = GsonConverter.getGson().toJson(CustomerServiceNotificationSettingRequestBean(if (isChecked) "1" else "0"))
        HTTPCaller.getInstance().put(ResData::class.java, settingUrl, body, object : RequestDataCallback<ResData>() {
            override fun onSuccess(obj: ResData?) {
                super.onSuccess(obj)
                // Success passes back the requested value rather than anything from the response,
                // so the view learns the state it asked for.
                mView?.updateNotificationSettingSuccess(isChecked)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.updateNotificationSettingFail(errorCode, errorMessage)
            }
        })
    }

    override fun saveNotificationSettingUserList(userIds: List<Int>?) {
        // A null list is saved as an empty one, so the body always carries a list. The same bean
        // type that reads the list also writes it.
        val body = GsonConverter.getGson().toJson(UserIdListResponseBean(userIds ?: emptyList()))
        HTTPCaller.getInstance().put(ResData::class.java, usersUrl, body, object : RequestDataCallback<ResData>() {
            override fun onSuccess(obj: ResData?) {
                super.onSuccess(obj)
                mView?.saveNotificationSettingUserListSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.saveNotificationSettingUserListFail(errorCode, errorMessage)
            }
        })
    }
}

/*
 * Loads the member list used to choose who receives a message, through a model created by init and
 * dropped by clear. getMemberInfoList passes the area id and message type to the model. It then
 * hands the MemberInfoListBean, or the error code and nullable message, to the view unchanged.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.SelectMessageReceivingUserContract
import com.alnofen.zhiting.activity.model.SelectMessageReceivingUserModel
import com.alnofen.zhiting.bean.MemberInfoListBean

class SelectMessageReceivingUserPresenter :
    BasePresenterImpl<SelectMessageReceivingUserContract.View>(),
    SelectMessageReceivingUserContract.Presenter
{
    private var model: SelectMessageReceivingUserModel? = null
    override fun init() {
        model = SelectMessageReceivingUserModel()
    }

    override fun clear() {
        model = null
    }

    // areaId is a Long and messageType an Int; both go to the model as given, with no range check
    // here.
    override fun getMemberInfoList(areaId: Long, messageType: Int) {
        model?.getMemberInfoList(areaId, messageType,
            object : RequestDataCallback<MemberInfoListBean>() {
                override fun onSuccess(obj: MemberInfoListBean?) {
                    super.onSuccess(obj)
                    mView?.getMemberInfoListSuccess(obj)
                }

                override fun onFailed(errorCode: Int, errorMessage: String?) {
                    super.onFailed(errorCode, errorMessage)
                    mView?.getMemberInfoListFail(errorCode, errorMessage)
                }
            }
        )
    }

}

/*
 * Backs a scene-setting view for one device with three separate requests that share a model
 * created in init and nulled in clear. getDeviceDetail fetches detail by id and type and logs its
 * failures. getSceneList fetches the scenes for a device id, and getPermissions fetches
 * permissions for an id. Each outcome goes to the matching view method, and the scene and
 * permission failures also hide the loading view.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.SceneSettingForSW8Contract
import com.alnofen.zhiting.activity.model.SceneSettingForSW8Model
import com.alnofen.zhiting.entity.DeviceDetailResponseEntity
import com.alnofen.zhiting.entity.mine.PermissionBean
import com.alnofen.zhiting.entity.scene.SceneListBean

class SceneSettingForSW8Presenter : BasePresenterImpl<SceneSettingForSW8Contract.View>(),
    SceneSettingForSW8Contract.Presenter {

    private var model: SceneSettingForSW8Model? = null

    override fun init() {
        model = SceneSettingForSW8Model()
    }

    override fun clear() {
        model = null
    }

    override fun getDeviceDetail(id: Int, type: Int) {
        model?.getDeviceDetail(id, type, object : RequestDataCallback<DeviceDetailResponseEntity>() {
            override fun onSuccess(obj: DeviceDetailResponseEntity?) {
                super.onSuccess(obj)
                mView?.getDeviceDetailSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                LogUtil.e("获取失败:$errorMessage")
                mView?.getDeviceDetailFail(errorCode, errorMessage)
            }
        })

    }

    override fun getSceneList(deviceId: Int, showLoading: Boolean) {
        model?.getSceneList(deviceId, object : RequestDataCallback<SceneListBean>() {
            override fun onSuccess(obj: SceneListBean?) {
                super.onSuccess(obj)
                mView?.hideLoadingView()
                mView?.getSceneListSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.getSceneListError(errorCode, errorMessage)
            }
        })
    }

    override fun getPermissions(id: Int, showLoading: Boolean) {
        if (showLoading) {
            mView?.showLoadingView()
        }
        model?.getPermissions(id, object : RequestDataCallback<PermissionBean>() {
            // obj is declared non-null here, unlike the other callbacks, so obj.permissions is
            // read without a safe call.
            override fun onSuccess(obj: PermissionBean) {
                super.onSuccess(obj)
                // The loading view is hidden here only when permissions is null; with a non-null
                // value this callback leaves it showing and only delivers the bean.
                if (obj.permissions == null){
                    mView?.hideLoadingView()
                }
                mView?.getPermissionsSuccess(obj)
            }

            // Failure hides the loading view whether or not showLoading raised it.
            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.onPermissionsFail(errorCode, errorMessage)
            }

        })
    }

}

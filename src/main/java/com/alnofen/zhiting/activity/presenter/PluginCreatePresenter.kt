/*
 * Drives the screen of plugins the user created, going through PluginCreateModel. It fetches
 * permissions and the plugin list, uploads, removes and restarts plugins, and forwards each
 * outcome to the view. The model is built in init and nulled in clear, so requests made outside
 * that window do nothing and produce no callback. Row-level actions carry a list position through
 * the request unchanged, so the view can update the matching item. Only getCreateList may show the
 * loading view; upload, remove and restart never show or hide it.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.PluginCreateContract
import com.alnofen.zhiting.activity.model.PluginCreateModel
import com.alnofen.zhiting.entity.PluginListBean
import com.alnofen.zhiting.entity.mine.PermissionBean

class PluginCreatePresenter : BasePresenterImpl<PluginCreateContract.View>(), PluginCreateContract.Presenter {
    private var model: PluginCreateModel? = null

    override fun init() {
        model = PluginCreateModel()
    }

    override fun clear() {
        model = null
    }

    override fun getPermissions(id: Int) {
        // On success the view receives the permissions before the loading view is hidden. On
        // failure the loading view is hidden first.
        model?.getPermissions(id,object : RequestDataCallback<PermissionBean>(){
            override fun onSuccess(obj: PermissionBean?) {
                super.onSuccess(obj)
                mView?.getPermissionsSuccess(obj)
                mView?.hideLoadingView()
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.getPermissionsFail(errorCode, errorMessage)
            }
        })
    }

    /**
     * With showLoading false, a refresh runs without showing the loading view, but the hide calls
     * below run either way.
     */
    override fun getCreateList(requestData: List<NameValuePair>?, showLoading: Boolean) {
        if (showLoading){
            mView?.showLoadingView()
        }
        model?.getCreateList(requestData,object : RequestDataCallback<PluginListBean>(){
            override fun onSuccess(obj: PluginListBean?) {
                super.onSuccess(obj)
                mView?.hideLoadingView()
                mView?.getCreateListSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.getCreateListFail(errorCode, errorMessage)
            }
        })
    }

    /**
     * Neither shows nor hides the loading view; on success the untyped response is forwarded as it
     * arrived.
     */
    override fun uploadPlugin(requestData: List<NameValuePair>?) {
        model?.uploadPlugin(requestData,object : RequestDataCallback<Any>(){
            override fun onSuccess(obj: Any?) {
                super.onSuccess(obj)
                mView?.uploadPluginSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.uploadPluginFail(errorCode, errorMessage)
            }
        })
    }

    /**
     * The position is not sent to the model; it is only echoed back so the view knows which row
     * the result belongs to. For example, a remove at position 3 ends in removePluginSuccess(3) or
     * removePluginFail(code, message, 3).
     */
    override fun removePlugin(id: String?, position: Int) {
        model?.removePlugin(id,object : RequestDataCallback<Any>(){
            override fun onSuccess(obj: Any?) {
                super.onSuccess(obj)
                mView?.removePluginSuccess(position)
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                mView?.removePluginFail(errorCode, errorMessage, position)
            }
        })
    }

    override fun restartPlugins(pluginId: String?, position: Int) {
        model?.restartPlugins(pluginId,object : RequestDataCallback<Any>(){
            override fun onSuccess(obj: Any?) {
                super.onSuccess(obj)
                mView?.restartPluginSuccess(position)
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                mView?.restartPluginFail(errorCode, errorMessage, position)
            }
        })
    }
}

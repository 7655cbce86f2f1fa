/*
 * Backs the installed-plugins screen, going through PluginInstalledModel. It loads permissions and
 * the plugin list, adds or updates a plugin and switches one on or off, relaying each result to
 * the view. Requests are dropped without any callback while the model is null, which is before
 * init and after clear. Per-item calls pass a position through to the view unchanged so it can
 * refresh that row.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.PluginInstalledContract
import com.alnofen.zhiting.activity.model.PluginInstalledModel
import com.alnofen.zhiting.entity.PluginListBean
import com.alnofen.zhiting.entity.mine.OperatePluginBean
import com.alnofen.zhiting.entity.mine.PermissionBean
import com.alnofen.zhiting.request.AddOrUpdatePluginRequest

class PluginInstalledPresenter : BasePresenterImpl<PluginInstalledContract.View>(), PluginInstalledContract.Presenter {
    private var model: PluginInstalledModel? = null

    override fun init() {
        model = PluginInstalledModel()
    }

    override fun clear() {
        model = null
    }

    /**
     * Success reports to the view before hiding the loading view; failure hides it first.
     */
    override fun getPermissions(id: Int) {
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
     * The view gets the OperatePluginBean together with the position. This method neither shows
     * nor hides the loading view.
     */
    override fun addOrUpdatePlugins(addOrUpdatePluginRequest: AddOrUpdatePluginRequest?, name: String?, position: Int) {
        model?.addOrUpdatePlugins(addOrUpdatePluginRequest,name, object : RequestDataCallback<OperatePluginBean>(){
            override fun onSuccess(obj: OperatePluginBean?) {
                super.onSuccess(obj)
                mView?.addOrUpdatePluginsSuccess(obj,position)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.addOrUpdatePluginsFail(errorCode, errorMessage,position)
            }
        })
    }

    /**
     * Fetches through the model's getCreateList. With showLoading false the list refreshes without
     * the loading view, though both outcomes still call hideLoadingView.
     */
    override fun getPluginList(requestData: List<NameValuePair>?, showLoading: Boolean) {
        if (showLoading){
            mView?.showLoadingView()
        }
        model?.getCreateList(requestData,object : RequestDataCallback<PluginListBean>(){
            override fun onSuccess(obj: PluginListBean?) {
                super.onSuccess(obj)
                mView?.hideLoadingView()
                mView?.getPluginListSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.getPluginListFail(errorCode, errorMessage)
            }
        })
    }

    /**
     * Unlike getPluginList, this shows the loading view every time and hides it on both outcomes,
     * so it stays visible until the model calls back. The pos argument is echoed back: pos 2 ends
     * in switchPluginSuccess(2) or switchPluginFail(code, message, 2).
     */
    override fun switchPlugin(id: String?, isEnable: Boolean, pos: Int) {
        mView?.showLoadingView()
        model?.switchPlugin(id,isEnable, object : RequestDataCallback<Any>(){
            override fun onSuccess(obj: Any?) {
                super.onSuccess(obj)
                mView?.hideLoadingView()
                mView?.switchPluginSuccess(pos)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.switchPluginFail(errorCode, errorMessage,pos)
            }
        })
    }
}

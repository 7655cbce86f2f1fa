/*
 * Shows a plugin's details and lets the user install or update, remove or restart it, using three
 * separate models. One generic callback hides the loading view on every outcome. It sends failures
 * to a single requestFail and sends successes to the view method each caller passes in. The
 * loading view is shown before fetching, removing and restarting, but not before adding or
 * updating.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.PluginDetailContract
import com.alnofen.zhiting.activity.model.PluginCreateModel
import com.alnofen.zhiting.activity.model.PluginInstalledModel
import com.alnofen.zhiting.activity.model.PluginLoginModel
import com.alnofen.zhiting.entity.mine.OperatePluginBean
import com.alnofen.zhiting.entity.scene.PluginDetailBean
import com.alnofen.zhiting.request.AddOrUpdatePluginRequest

class PluginDetailPresenter : BasePresenterImpl<PluginDetailContract.View>(), PluginDetailContract.Presenter {
    private var detailModel: PluginLoginModel? = null
    private var installedModel: PluginInstalledModel? = null
    private var createModel: PluginCreateModel? = null

    override fun init() {
        detailModel = PluginLoginModel()
        installedModel = PluginInstalledModel()
        createModel = PluginCreateModel()
    }

    override fun clear() {
        detailModel = null
        installedModel = null
        createModel = null
    }

    /**
     * The loading view is hidden before the success or failure handler runs, so it is gone before
     * the view reacts to the result.
     */
    private fun <T> callback(success: (T?) -> Unit) = object : RequestDataCallback<T>() {
        override fun onSuccess(obj: T?) {
            super.onSuccess(obj)
            mView?.hideLoadingView()
            success(obj)
        }

        override fun onFailed(errorCode: Int, errorMessage: String?) {
            super.onFailed(errorCode, errorMessage)
            mView?.hideLoadingView()
            mView?.requestFail(errorCode, errorMessage)
        }
    }

    override fun getPluginDetail(id: String?) {
        mView?.showLoadingView()
        detailModel?.getPluginDetail(id, callback<PluginDetailBean> { mView?.getPluginDetailSuccess(it) })
    }

    override fun addOrUpdatePlugins(request: AddOrUpdatePluginRequest?, name: String?) {
        // No loading view is shown here, yet the callback still hides it when the reply arrives.
        installedModel?.addOrUpdatePlugins(request, name, callback<OperatePluginBean> { mView?.addOrUpdatePluginsSuccess(it) })
    }

    override fun removePlugin(id: String?) {
        mView?.showLoadingView()
        // Removing and restarting both go through createModel and ignore the response body.
        createModel?.removePlugin(id, callback<Any> { mView?.removePluginSuccess() })
    }

    override fun restartPlugin(id: String?) {
        mView?.showLoadingView()
        createModel?.restartPlugins(id, callback<Any> { mView?.restartPluginSuccess() })
    }
}

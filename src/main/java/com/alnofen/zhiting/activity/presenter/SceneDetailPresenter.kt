/*
 * Loads, saves and deletes a scene through one model and reports each outcome to the view. Only
 * the detail fetch shows and hides the loading view; saving and deleting leave it untouched. All
 * three send errors to the same requestFail. The model lives between init and clear, and outside
 * that span the calls send nothing.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.SceneDetailContract
import com.alnofen.zhiting.activity.model.SceneDetailModel
import com.alnofen.zhiting.entity.scene.SceneDetailEntity

class SceneDetailPresenter : BasePresenterImpl<SceneDetailContract.View?>(), SceneDetailContract.Presenter {

    private var model: SceneDetailModel? = null

    override fun init() {
        model = SceneDetailModel()
    }

    override fun clear() {
        model = null
    }

    override fun getSceneDetail(id: Int) {
        mView?.showLoadingView()
        model?.getSceneDetail(id, object : RequestDataCallback<SceneDetailEntity>() {
            override fun onSuccess(obj: SceneDetailEntity?) {
                // The loading view is hidden on both paths before the result is delivered, so it
                // does not stay up after a reply.
                mView?.hideLoadingView()
                mView?.getSceneDetailSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.hideLoadingView()
                mView?.requestFail(errorCode, errorMessage)
            }
        })
    }

    override fun saveScene(scene: SceneDetailEntity) {
        // The save is reported only as completion, and whatever the server returns is dropped.
        model?.saveScene(scene, object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                mView?.saveSceneSuccess()
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.requestFail(errorCode, errorMessage)
            }
        })
    }

    override fun deleteScene(id: Int) {
        model?.deleteScene(id, object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                mView?.deleteSceneSuccess()
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.requestFail(errorCode, errorMessage)
            }
        })
    }
}

/*
 * Presenter for the scene list that runs, reorders, renames and deletes scenes through
 * SceneItemFragmentModel and reports each result to the view. Null error messages are replaced by
 * an empty string before they reach the view. Rename and delete share requestFail for errors,
 * while perform and reorder each have their own fail method. The model exists only between init
 * and clear.
 */
package com.alnofen.zhiting.fragment.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.fragment.contract.SceneItemFragmentContract
import com.alnofen.zhiting.fragment.model.SceneItemFragmentModel

class SceneItemFragmentPresenter : BasePresenterImpl<SceneItemFragmentContract.View?>(), SceneItemFragmentContract.Presenter {

    private var model: SceneItemFragmentModel? = null

    override fun init() {
        model = SceneItemFragmentModel()
    }

    override fun clear() {
        model = null
    }

    /**
     * position is not sent; it is returned to performSuccess or performFail so the view can update
     * that row.
     */
    override fun perform(id: Int, position: Int, isOn: Boolean) {
        model?.perform(id, isOn, object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                mView?.performSuccess(position)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.performFail(errorCode, position, errorMessage ?: "")
            }
        })
    }

    override fun orderScene(json: String) {
        // The caller builds the order JSON, and this method passes it on unchanged.
        model?.orderScene(json, object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                mView?.orderSceneSuccess()
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.orderSceneFail(errorCode, errorMessage ?: "")
            }
        })
    }

    override fun modifyScene(id: Int?, name: String, position: Int) {
        // The body is the JSON of a one-entry map, so the name Hall is sent as {"name":"Hall"}.
        model?.modifyScene(id, GsonConverter.getGson().toJson(mapOf("name" to name)), object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                // The new name goes back to the view so the row can show it without reloading the
                // list.
                mView?.modifySceneSuccess(position, name)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.requestFail(errorCode, errorMessage ?: "")
            }
        })
    }

    override fun deleteScene(json: String) {
        model?.deleteScene(json, object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                mView?.delSuccess()
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.requestFail(errorCode, errorMessage ?: "")
            }
        })
    }
}

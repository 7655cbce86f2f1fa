/*
 * Asks the model for the files under a path and hands a non-null list to the view. The model is
 * created in init and dropped in clear, and calls outside that span are skipped by the safe call.
 */
package com.alnofen.zhiting.activity.presenter

import android.content.Context
import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.DownloadFilesContract
import com.alnofen.zhiting.activity.model.DownloadFilesModel
import java.io.File

class DownloadFilesPresenter : BasePresenterImpl<DownloadFilesContract.View?>() ,DownloadFilesContract.Presenter {
    private var mDownloadFilesModel:DownloadFilesModel?=null
    override fun init() {
        mDownloadFilesModel = DownloadFilesModel()
    }

    override fun clear() {
        mDownloadFilesModel = null
    }

    override fun getAllFiles(path: String, context: Context) {
        mDownloadFilesModel?.getAllFiles(path,context,object :RequestDataCallback<List<File>>(){
            override fun onSuccess(data: List<File>?) {
                // A null result is dropped, so the view is called only with an actual list, which
                // may be empty.
                if (data != null) {
                    mView?.getAllFilesSucceed(data)
                }

            }

            override fun onFailed(code: Int, msg: String?) {

            }

        })

    }


}

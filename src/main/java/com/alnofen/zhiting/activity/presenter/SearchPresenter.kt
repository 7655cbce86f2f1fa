/*
 * Runs a name search for its view through a model that init creates and clear drops. It passes the
 * SearchResultBean, or the error code and nullable message, straight to the view. It shows no
 * loading view, and a search made before init or after clear is skipped with no callback.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.SearchContract
import com.alnofen.zhiting.activity.model.SearchModel
import com.alnofen.zhiting.bean.SearchResultBean

class SearchPresenter : BasePresenterImpl<SearchContract.View>(),
    SearchContract.Presenter {

    private var model: SearchModel? = null

    override fun init() {
        model = SearchModel()
    }
    override fun clear() {
        model = null
    }

    override fun search(name: String) {
        model?.search(name, object : RequestDataCallback<SearchResultBean>(){
            override fun onSuccess(obj: SearchResultBean?) {
                super.onSuccess(obj)
                mView?.searchSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.searchError(errorCode, errorMessage)
            }

        })
    }
}

/*
 * Checks for and installs a newer version of either the app's software or the device firmware,
 * depending on a flag. The flag picks the endpoint. That one endpoint is read with GET to get the
 * version and written with PUT to start an upgrade. Both calls show the loading view and hide it
 * whatever the outcome.
 */
package com.alnofen.zhiting.activity.presenter

import com.alnofen.zhiting.activity.contract.SoftwareUpgradeContract
import com.alnofen.zhiting.config.HttpUrlConfig
import com.alnofen.zhiting.entity.SoftwareVersionBean
import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.HTTPCaller
import com.app.main.framework.httputil.RequestDataCallback

class SoftwareUpgradePresenter : BasePresenterImpl<SoftwareUpgradeContract.View?>(), SoftwareUpgradeContract.Presenter {
    override fun init() {}

    override fun clear() {}

    /** The firmware's version and upgrade instead of the software's. */
    var firmware = false

    /**
     * This is evaluated on each call, so setting firmware between calls switches the endpoint for
     * the next request.
     */
    private fun url() = if (firmware) HttpUrlConfig.getFirmwareUpgrade() else HttpUrlConfig.getSoftwareUpgrade()

    /** check: asked by the user, who is then told whether there is a newer version. */
    override fun getVersion(check: Boolean) {
        mView?.showLoadingView()
        HTTPCaller.getInstance().get(SoftwareVersionBean::class.java, url(), object : RequestDataCallback<SoftwareVersionBean>() {
            override fun onSuccess(obj: SoftwareVersionBean?) {
                mView?.hideLoadingView()
                // A successful reply with no body hides the loading view but delivers nothing to
                // the view.
                if (obj != null) mView?.getVersionSuccess(obj, check)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.hideLoadingView()
                mView?.requestFail(errorCode, errorMessage)
            }
        })
    }

    override fun upgrade(version: String?) {
        mView?.showLoadingView()
        // The body is built by string templating, so version x gives {"version":"x"}.
        HTTPCaller.getInstance().put(Any::class.java, url(), "{\"version\":\"$version\"}", object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                mView?.hideLoadingView()
                mView?.upgradeSuccess(version)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.hideLoadingView()
                mView?.requestFail(errorCode, errorMessage)
            }
        })
    }
}

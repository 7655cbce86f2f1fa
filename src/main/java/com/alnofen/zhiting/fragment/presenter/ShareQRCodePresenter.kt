/*
 * Presenter that asks a ShareQRCodeModel to generate a QR code and relays the QRCodeBean or the
 * error to the view. The model exists only between init and clear. Outside that span,
 * generalQRCode still builds its request but sends nothing.
 */
package com.alnofen.zhiting.fragment.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.entity.HomeCompanyBean
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.entity.QRCodeBean
import com.alnofen.zhiting.entity.WifiBean
import com.alnofen.zhiting.fragment.contract.ShareQRCodeContract
import com.alnofen.zhiting.fragment.model.ShareQRCodeModel
import com.alnofen.zhiting.request.GeneralQRRequest
import com.alnofen.zhiting.utils.UserUtils

class ShareQRCodePresenter : BasePresenterImpl<ShareQRCodeContract.View?>(), ShareQRCodeContract.Presenter {

    private var model: ShareQRCodeModel? = null

    override fun init() {
        model = ShareQRCodeModel()
    }

    override fun clear() {
        model = null
    }

    override fun generalQRCode(userId: Int?, areaId: Long?, wifi: WifiBean?, home: HomeCompanyBean?) {
        // The request body combines the given userId and areaId with the cloud user id from
        // UserUtils. It is serialized to JSON with the shared Gson instance and sent along with
        // home.
        val request = GeneralQRRequest(userId, areaId, UserUtils.getCloudUserId())
        model?.generalQRCode(home, GsonConverter.getGson().toJson(request), object : RequestDataCallback<QRCodeBean> (){
            override fun onSuccess(obj: QRCodeBean?) {
                super.onSuccess(obj)
                mView?.generalQRCodeSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.generalQRCodeError(errorCode, errorMessage)
            }
        })
    }
}

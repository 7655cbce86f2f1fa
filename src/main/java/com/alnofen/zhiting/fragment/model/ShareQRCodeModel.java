package com.alnofen.zhiting.fragment.model;

import com.app.main.framework.entity.HomeCompanyBean;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.entity.QRCodeBean;

/** Asks the given home's SA for a code under which it receives devices. */
public class ShareQRCodeModel {
    public void generalQRCode(HomeCompanyBean home, String json, RequestDataCallback<QRCodeBean> callback) {
        HTTPCaller.getInstance().post(QRCodeBean.class, home.getSa_lan_address() + "/api/transfer/receive_codes", json, callback);
    }
}

package com.alnofen.zhiting.activity.model;

import com.app.main.framework.config.HttpBaseUrl;
import com.app.main.framework.httputil.GoProxyUtil;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.bean.ValueAddServicesInfoBean;

/**
 * The SMS (type 1) and email (type 2) quota of a home, on the cloud; the server answers 23000 while it is unclaimed.
 */
public class ValueAddServicesModel {
    public void getValueAddServicesInfo(long areaId, int type, RequestDataCallback<ValueAddServicesInfoBean> callback) {
        new SelectMessageSendingMethodModel().getValueAddServicesInfo(areaId, type, callback);
    }

    /** Claims the free quota. */
    public void getValueAddServices(long areaId, int type, RequestDataCallback<ValueAddServicesInfoBean> callback) {
        HTTPCaller.getInstance().post(ValueAddServicesInfoBean.class,
                HttpBaseUrl.baseSCUrlApi + "/areas/" + areaId + "/value_added_services/" + type + GoProxyUtil.ONLY_SC, "{}", callback);
    }
}

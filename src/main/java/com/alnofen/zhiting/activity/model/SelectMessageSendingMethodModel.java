/*
 * Reads the state of one value-added service of a home.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.app.main.framework.config.HttpBaseUrl;
import com.app.main.framework.httputil.GoProxyUtil;
import com.alnofen.zhiting.bean.ValueAddServicesInfoBean;

/**
 * The server answers 23000 while the service of this type is not claimed.
 */
public class SelectMessageSendingMethodModel {
    public void getValueAddServicesInfo(long areaId, int messageType, RequestDataCallback<ValueAddServicesInfoBean> callback) {
        // The URL is built from HttpBaseUrl.baseSCUrlApi rather than HttpUrlConfig.getUrl, with
        // ONLY_SC added last. For example, areaId 4 and messageType 1 give
        // "/areas/4/value_added_services/1" after the base.
        String url = HttpBaseUrl.baseSCUrlApi + "/areas/" + areaId + "/value_added_services/" + messageType + GoProxyUtil.ONLY_SC;
        HTTPCaller.getInstance().get(ValueAddServicesInfoBean.class, url, callback);
    }
}

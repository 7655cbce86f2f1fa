package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.app.main.framework.httputil.NameValuePair;
import com.alnofen.zhiting.bean.ValueAddServicesInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The server answers 23000 while the service of this type is not claimed.
 */
public class SelectMessageSendingMethodModel {
    public void getValueAddServicesInfo(long areaId, int messageType, RequestDataCallback<ValueAddServicesInfoBean> callback) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("area_id", String.valueOf(areaId)));
        params.add(new NameValuePair("message_type", String.valueOf(messageType)));
        HTTPCaller.getInstance().get(ValueAddServicesInfoBean.class, HttpUrlConfig.getUrl("value_added_services"), params, callback);
    }
}

package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.bean.ValueAddServicesInfoBean;
import com.alnofen.zhiting.config.HttpUrlConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The SMS (type 1) and email (type 2) quota of a home; the server answers 23000 while it is unclaimed.
 */
public class ValueAddServicesModel {
    public void getValueAddServicesInfo(long areaId, int type, RequestDataCallback<ValueAddServicesInfoBean> callback) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("area_id", String.valueOf(areaId)));
        params.add(new NameValuePair("message_type", String.valueOf(type)));
        HTTPCaller.getInstance().get(ValueAddServicesInfoBean.class, HttpUrlConfig.getUrl("value_added_services"), params, callback);
    }

    public void getValueAddServices(long areaId, int type, RequestDataCallback<ValueAddServicesInfoBean> callback) {
        HTTPCaller.getInstance().post(ValueAddServicesInfoBean.class, HttpUrlConfig.getUrl("value_added_services"),
                "{\"area_id\":" + areaId + ",\"message_type\":" + type + "}", callback);
    }
}

/*
 * Lists the members who can receive one type of message in one home.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.app.main.framework.httputil.NameValuePair;
import com.alnofen.zhiting.bean.MemberInfoListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectMessageReceivingUserModel {
    public void getMemberInfoList(long areaId, int messageType, RequestDataCallback<MemberInfoListBean> callback) {
        // Both numbers go out as strings in this order, so areaId 4 with messageType 2 yields
        // area_id=4 then message_type=2.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("area_id", String.valueOf(areaId)));
        params.add(new NameValuePair("message_type", String.valueOf(messageType)));
        HTTPCaller.getInstance().get(MemberInfoListBean.class, HttpUrlConfig.getUrl("message_members"), params, callback);
    }
}

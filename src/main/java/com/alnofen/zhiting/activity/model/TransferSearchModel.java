/*
 * Queries the transfer endpoints: the homes tied to a phone, a recipient's Wi-Fi list, and the
 * transfer details for one phone and home. Each URL comes from HttpUrlConfig.getSCTransferUrl with
 * ONLY_SC added at the end. Each query list starts from params(), which returns a new mutable list
 * that the caller can add more pairs to.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.GoProxyUtil;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.SearchAreasResp;
import com.alnofen.zhiting.entity.UsersTransferResp;
import com.alnofen.zhiting.entity.UsersWifiResp;

import java.util.ArrayList;
import java.util.List;

public class TransferSearchModel {
    public void searchAreas(String phone, RequestDataCallback<SearchAreasResp> callback) {
        HTTPCaller.getInstance().get(SearchAreasResp.class, HttpUrlConfig.getSCTransferUrl("areas") + GoProxyUtil.ONLY_SC, params("phone", phone), callback);
    }

    /** The recipient's Wi-Fi list, by phone or, when given, by cloud user id. */
    public void getUsersWifi(String phone, Long userId, RequestDataCallback<UsersWifiResp> callback) {
        // userId takes precedence when set, so userId 8 sends user_id=8 and ignores phone. Phone
        // is used only when userId is null.
        List<NameValuePair> params = userId == null ? params("phone", phone) : params("user_id", String.valueOf(userId));
        HTTPCaller.getInstance().get(UsersWifiResp.class, HttpUrlConfig.getSCTransferUrl("wifi") + GoProxyUtil.ONLY_SC, params, callback);
    }

    public void getUsersTransfer(String phone, String areaId, RequestDataCallback<UsersTransferResp> callback) {
        List<NameValuePair> params = params("phone", phone);
        // This add relies on params returning a mutable ArrayList; a fixed-size list would reject
        // it.
        params.add(new NameValuePair("area_id", areaId));
        HTTPCaller.getInstance().get(UsersTransferResp.class, HttpUrlConfig.getSCTransferUrl("recipient") + GoProxyUtil.ONLY_SC, params, callback);
    }

    static List<NameValuePair> params(String name, String value) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair(name, value));
        return params;
    }
}

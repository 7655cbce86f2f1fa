/*
 * Lists transferable devices, creates and cancels transfer tasks, and fetches the recipient's
 * Wi-Fi list by user id through TransferSearchModel.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.TransferOutData;
import com.alnofen.zhiting.entity.TransferResult;
import com.alnofen.zhiting.entity.UsersWifiResp;

/** The current home's SA: its transferable devices and transfer tasks. */
public class TransferOutModel {
    public void getTransferDevice(RequestDataCallback<TransferOutData> callback) {
        HTTPCaller.getInstance().get(TransferOutData.class, HttpUrlConfig.getUrl("transfer/devices"), callback);
    }

    public void setTransferDevice(String json, RequestDataCallback<TransferResult> callback) {
        // json is posted unchanged and the reply comes back as a TransferResult.
        HTTPCaller.getInstance().post(TransferResult.class, HttpUrlConfig.getUrl("transfer/tasks"), json, callback);
    }

    public void cancelTransferDevice(String taskId, RequestDataCallback<Object> callback) {
        // taskId joins the path, so "t1" deletes "transfer/tasks/t1".
        HTTPCaller.getInstance().delete(Object.class, HttpUrlConfig.getUrl("transfer/tasks/" + taskId), callback);
    }

    public void getUsersWifi(Long userId, RequestDataCallback<UsersWifiResp> callback) {
        // A null phone with a userId makes getUsersWifi query by user_id. A null userId here would
        // instead build a phone pair with no value.
        new TransferSearchModel().getUsersWifi(null, userId, callback);
    }
}

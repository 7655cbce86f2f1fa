/*
 * Covers transferring devices out. The presenter can load the current transfer state, start a
 * transfer from a JSON string, cancel a transfer by its task id, and look up a user's Wi-Fi by
 * user id. Each request has its own success and failure pair on the view.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.TransferOutData;
import com.alnofen.zhiting.entity.TransferResult;
import com.alnofen.zhiting.entity.UsersWifiResp;

public class TransferOutContract {
    public interface Presenter extends BasePresenter<View> {
        void getTransferDevice();

        /**
         * Takes the request as a JSON string that is already serialized. The TransferResult that
         * comes back on success is separate from the taskId that cancelTransferDevice expects.
         */
        void setTransferDevice(String json);

        void cancelTransferDevice(String taskId);

        void getUsersWifi(String userId);
    }

    public interface View extends BaseView {
        void getTransferDeviceSuccess(TransferOutData transferOutData);

        void getTransferDeviceFail(int errorCode, String msg);

        void setTransferDeviceSuccess(TransferResult transferResult);

        void setTransferDeviceFail(int errorCode, String msg);

        void cancelTransferDeviceSuccess();

        void cancelTransferDeviceFail(int errorCode, String msg);

        void getUsersWifiSuccess(UsersWifiResp usersWifiResp);

        void getUsersWifiFail(int errorCode, String msg);
    }
}

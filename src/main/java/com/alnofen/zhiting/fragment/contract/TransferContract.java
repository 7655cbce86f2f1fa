/*
 * Declares one lookup, getTransferDevice by an int action and an area string. It is answered on
 * the view with a DeviceTransferInfo, or with an error code and a message.
 */
package com.alnofen.zhiting.fragment.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.DeviceTransferInfo;

public class TransferContract {
    public interface Presenter extends BasePresenter<View> {
        void getTransferDevice(int action, String area);
    }

    public interface View extends BaseView {
        void getTransferDeviceSuccess(DeviceTransferInfo infos);

        void getTransferDeviceFail(int errorCode, String msg);
    }
}

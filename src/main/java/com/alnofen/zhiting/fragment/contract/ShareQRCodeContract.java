/*
 * Declares a single QR-code request built from a user id, an area id, a WifiBean and a
 * HomeCompanyBean. The view receives either a QRCodeBean or an error code and a message.
 */
package com.alnofen.zhiting.fragment.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.entity.HomeCompanyBean;
import com.alnofen.zhiting.entity.QRCodeBean;
import com.alnofen.zhiting.entity.WifiBean;

public class ShareQRCodeContract {
    public interface Presenter extends BasePresenter<View> {
        void generalQRCode(Integer userId, Long areaId, WifiBean wifi, HomeCompanyBean home);
    }

    public interface View extends BaseView {
        void generalQRCodeSuccess(QRCodeBean data);

        void generalQRCodeError(int errorCode, String msg);
    }
}

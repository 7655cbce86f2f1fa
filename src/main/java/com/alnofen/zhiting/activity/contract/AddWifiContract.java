/*
 * Pairs a presenter that adds or updates a saved Wi-Fi entry with a view that gets its own success
 * callback and failure callback for each of the two operations. Every failure callback carries an
 * error code and a message.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.ConfigWifiBean;
import com.alnofen.zhiting.request.AddWifiRequest;

public interface AddWifiContract {

    interface Presenter extends BasePresenter<View> {
        void addWifi(AddWifiRequest request);

        void updateWifi(ConfigWifiBean bean);
    }

    interface View extends BaseView {
        void onAddWifiSuccess();

        void onAddWifiError(int errorCode, String msg);

        void onUpdateWifiSuccess();

        void onUpdateWifiError(int errorCode, String msg);
    }
}

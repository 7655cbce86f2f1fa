/*
 * Pairs a wifi-list presenter with its view. The view has a success and an error callback for each
 * of the presenter's two requests. The list arrives as ConfigWifiBean items, and a deletion takes
 * the entries' Long ids.
 */
package com.alnofen.zhiting.fragment.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.ConfigWifiBean;

import java.util.List;

public interface ConfigWifiListContract {

    interface Presenter extends BasePresenter<View> {
        void getWifiList(int frequency);

        void deleteWifi(List<Long> ids);
    }

    interface View extends BaseView {
        void onGetWifiListSuccess(List<ConfigWifiBean> wifiList);

        void onGetWifiListError(int errorCode, String msg);

        void onDeleteSuccess();

        void onDeleteError(int errorCode, String msg);
    }
}

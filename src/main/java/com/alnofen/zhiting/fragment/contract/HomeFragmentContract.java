/*
 * Declares the two-step exchange HomeFragment runs. getLocations, where isCompany chooses
 * departments, answers in getLocationsSuccess, and getDevices answers in getDevicesSuccess. Either
 * request can end in requestFail with an error code and a message.
 */
package com.alnofen.zhiting.fragment.contract;

import com.alnofen.zhiting.entity.home.DeviceListBean;
import com.alnofen.zhiting.entity.mine.LocationListBean;
import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

/**
 * The home screen: the current home's rooms (tabs) and devices from its SA.
 */
public interface HomeFragmentContract {
    interface View extends BaseView {
        void getLocationsSuccess(LocationListBean data);

        void getDevicesSuccess(DeviceListBean data);

        void requestFail(int errorCode, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getLocations(boolean isCompany);

        void getDevices();
    }
}

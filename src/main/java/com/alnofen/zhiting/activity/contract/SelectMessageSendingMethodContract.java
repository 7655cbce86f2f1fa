/*
 * Loads the value-added service info for an area and a message type. The view has three possible
 * outcomes: success, failure, or the service being unclaimed.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.bean.ValueAddServicesInfoBean;

public class SelectMessageSendingMethodContract {
    public interface Presenter extends BasePresenter<View> {
        void getValueAddServicesInfo(long areaId, int messageType);
    }

    public interface View extends BaseView {
        void requestFail(int errorCode, String msg);

        void getValueAddServicesInfoSuccess(int messageType, ValueAddServicesInfoBean info);

        /**
         * Carries the messageType, because the view may have asked about more than one type.
         * requestFail does not carry it.
         */
        void valueAddServicesUnclaimed(int messageType);
    }
}

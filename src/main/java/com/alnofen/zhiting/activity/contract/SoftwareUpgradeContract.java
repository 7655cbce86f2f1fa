/*
 * Checks the software version and starts an upgrade to a given version string. One requestFail
 * callback serves both requests.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.SoftwareVersionBean;

public interface SoftwareUpgradeContract {

    interface Presenter extends BasePresenter<View> {
        void getVersion(boolean check);

        void upgrade(String version);
    }

    interface View extends BaseView {
        /**
         * Gets back the same check flag that was passed to getVersion, so the view can tell which
         * kind of version query produced the result.
         */
        void getVersionSuccess(SoftwareVersionBean bean, boolean check);

        void upgradeSuccess(String version);

        void requestFail(int errorCode, String msg);
    }
}

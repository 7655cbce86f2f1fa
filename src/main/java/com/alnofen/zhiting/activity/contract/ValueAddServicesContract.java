/*
 * Declares two requests for a home's value-added service of one type: one that claims the service
 * and one that reads its info. Both results arrive as a ValueAddServicesInfoBean.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.bean.ValueAddServicesInfoBean;

public class ValueAddServicesContract {
    public interface Presenter extends BasePresenter<View> {
        /** Claims the free quota of this type for the home. */
        void getValueAddServices(long homeId, int type);

        /**
         * Only this read takes a showLoading flag; the claim request always uses the default
         * behavior.
         */
        void getValueAddServicesInfo(long homeId, int type, boolean showLoading);
    }

    public interface View extends BaseView {
        void requestFail(int errorCode, String msg);

        void getValueAddServicesSuccess(ValueAddServicesInfoBean info);

        void getValueAddServicesInfoSuccess(ValueAddServicesInfoBean info);

        /**
         * A third outcome beside success and requestFail. It takes no arguments, so the view must
         * already know the home and the type it asked about.
         */
        void valueAddServicesUnclaimed();
    }
}

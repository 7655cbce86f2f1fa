/*
 * Declares a contract for reordering devices. Presenter.sortDate sends the ordering, and View gets
 * sortSuccess, or sortFail with a code and message.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

public class DevicesSortContract {

    public interface Presenter extends BasePresenter<View> {

        /**
         * Ids and types arrive as single strings, and common is a boxed Boolean, so it may be
         * null.
         */
        void sortDate(String deviceIds,String fTypes,Boolean common);
    }

    public interface View extends BaseView {

        void sortSuccess();

        void sortFail(int code, String msg);

    }

    interface Model{

    }

}

package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

public class DevicesSortContract {

    public interface Presenter extends BasePresenter<View> {

        /**
         * isRoom is a boxed Boolean and may be null. Unboxing it without a check throws
         * NullPointerException.
         */
        void sortDate(String roomId,String sortDeviceIds,Boolean isRoom);
    }

    public interface View extends BaseView {

        void sortSuccess();

        void sortFail(int code, String msg);

    }

    interface Model{

    }

}

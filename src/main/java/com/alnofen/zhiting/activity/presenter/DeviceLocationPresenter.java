/*
 * Holds no state and sends no requests; init and clear are empty, so the class only fills the
 * lifecycle hooks its contract requires.
 */
package com.alnofen.zhiting.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.alnofen.zhiting.activity.contract.DeviceLocationContract;

public class DeviceLocationPresenter extends BasePresenterImpl<DeviceLocationContract.View>
        implements DeviceLocationContract.Presenter {

    @Override
    public void init() {

    }

    @Override
    public void clear() {

    }
}

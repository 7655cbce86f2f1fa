/*
 * Holds no state and makes no requests; its empty init and clear only satisfy the presenter
 * lifecycle its contract declares.
 */
package com.alnofen.zhiting.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.alnofen.zhiting.activity.contract.DoorSettingContract;

public class DoorSettingPresenter extends BasePresenterImpl<DoorSettingContract.View>
        implements DoorSettingContract.Presenter {
    @Override
    public void init() {

    }

    @Override
    public void clear() {

    }
}

/*
 * Keeps a DevLogcatModel whose lifetime matches the presenter's: init builds it and clear sets it
 * back to null, so it exists only between those calls.
 */
package com.alnofen.zhiting.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.alnofen.zhiting.activity.contract.DevLogcatContract;
import com.alnofen.zhiting.activity.model.DevLogcatModel;

public class DevLogcatPresenter extends BasePresenterImpl<DevLogcatContract.View>
        implements DevLogcatContract.Presenter {

    private DevLogcatModel model;

    @Override
    public void init() {
        model = new DevLogcatModel();
    }

    @Override
    public void clear() {
        model = null;
    }
}

/*
 * Ties a DLWebModel to the presenter's lifetime: init creates it, and clear drops the reference so
 * the presenter no longer holds it.
 */
package com.alnofen.zhiting.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.alnofen.zhiting.activity.contract.DLWebContract;
import com.alnofen.zhiting.activity.model.DLWebModel;

public class DLWebPresenter extends BasePresenterImpl<DLWebContract.View>
        implements DLWebContract.Presenter {

    private DLWebModel model;

    @Override
    public void init() {
        model = new DLWebModel();
    }

    @Override
    public void clear() {
        model = null;
    }
}

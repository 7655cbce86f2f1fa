/*
 * Uses the same getCreateList request shape as PluginCreateContract: name-value pairs plus a
 * loading flag. The view receives a PluginListBean on success, or an error code and a message on
 * failure.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.NameValuePair;
import com.alnofen.zhiting.entity.PluginListBean;

import java.util.List;

public interface SBSearchContract {
    interface Presenter extends BasePresenter<View> {
        void getCreateList(List<NameValuePair> requestData, boolean showLoading);
    }

    interface View extends BaseView {
        void getCreateListSuccess(PluginListBean pluginListBean);

        void getCreateListFail(int errorCode, String msg);
    }
}

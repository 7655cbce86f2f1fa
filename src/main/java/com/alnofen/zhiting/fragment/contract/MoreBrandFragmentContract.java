/*
 * Declares brand listing and plugin add-or-update for a presenter and its view. getBrandList takes
 * name-value params and a showLoading flag, and answers with a BrandListBean or an error.
 * addOrUpdatePlugins takes a request, a name and an int position, and both of its callbacks also
 * carry an int position, so each reply is tied to a row index.
 */
package com.alnofen.zhiting.fragment.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.NameValuePair;
import com.alnofen.zhiting.entity.mine.BrandListBean;
import com.alnofen.zhiting.entity.mine.OperatePluginBean;
import com.alnofen.zhiting.request.AddOrUpdatePluginRequest;

import java.util.List;

public interface MoreBrandFragmentContract {
    interface Presenter extends BasePresenter<View> {
        void getBrandList(List<NameValuePair> requestData, boolean showLoading);

        void addOrUpdatePlugins(AddOrUpdatePluginRequest request, String name, int position);
    }

    interface View extends BaseView {
        void getBrandListSuccess(BrandListBean brandListBean);

        void getBrandListFail(int errorCode, String msg);

        void addOrUpdatePluginsSuccess(OperatePluginBean operatePluginBean, int position);

        void addOrUpdatePluginsFail(int errorCode, String msg, int position);
    }
}

/*
 * Fetches a brand list from name-value request parameters, with a flag that controls a loading
 * indicator. The view gets the BrandListBean on success, or an error code and a message on
 * failure.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.NameValuePair;
import com.alnofen.zhiting.entity.mine.BrandListBean;

import java.util.List;

public interface SBContract {
    interface Presenter extends BasePresenter<View> {
        void getBrandList(List<NameValuePair> requestData, boolean showLoading);
    }

    interface View extends BaseView {
        void getBrandListSuccess(BrandListBean brandListBean);

        void getBrandListFail(int errorCode, String msg);
    }
}

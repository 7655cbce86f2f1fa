/*
 * Fetches one brand's detail by its name. The view receives either the resulting BrandsBean or an
 * error code and a message.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.mine.BrandsBean;

public interface BrandDetailContract {
    interface Presenter extends BasePresenter<View> {
        void getBrandDetail(String name);
    }

    interface View extends BaseView {
        void getBrandDetailSuccess(BrandsBean brandsBean);

        void getBrandDetailFail(int errorCode, String msg);
    }
}

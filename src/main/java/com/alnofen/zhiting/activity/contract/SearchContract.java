/*
 * Searches by a name string. The view gets a SearchResultBean on success, or an error code and a
 * message on failure.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.bean.SearchResultBean;

public interface SearchContract {
    interface Presenter extends BasePresenter<View> {
        void search(String name);
    }

    interface View extends BaseView {
        void searchSuccess(SearchResultBean bean);

        void searchError(int errorCode, String msg);
    }
}

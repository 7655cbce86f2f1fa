/*
 * Declares the contract for listing feedback under one id. Presenter.getFeedbackList passes the id
 * to the Model with a RequestDataCallback. The View receives the resulting FeedbackListBean, or a
 * failure code and message.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.entity.mine.FeedbackListBean;

public interface FeedbackListContract {
    interface Model {
        void getFeedbackList(int id, RequestDataCallback<FeedbackListBean> callback);
    }

    interface Presenter extends BasePresenter<View> {
        void getFeedbackList(int id);
    }

    interface View extends BaseView {
        void getFeedbackListSuccess(FeedbackListBean feedbackListBean);

        void getFeedbackListFail(int code, String msg);
    }
}

/*
 * Declares the contract for showing one feedback entry. Presenter.getFeedbackDetail forwards both
 * ids to the Model, whose callback yields a FeedbackDetailBean. The View then gets either that
 * bean or a code and message.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.entity.mine.FeedbackDetailBean;

public interface FeedbackDetailContract {
    interface Model {
        /**
         * Both ids are needed to address one entry, and they pass to the Model unchanged in the
         * same order.
         */
        void getFeedbackDetail(int id, int feedbackId, RequestDataCallback<FeedbackDetailBean> callback);
    }

    interface Presenter extends BasePresenter<View> {
        void getFeedbackDetail(int id, int feedbackId);
    }

    interface View extends BaseView {
        void getFeedbackDetailSuccess(FeedbackDetailBean feedbackDetailBean);

        void getFeedbackDetailFail(int code, String msg);
    }
}

/*
 * Declares two independent requests: a paged list of messages and the detail of one member. Each
 * request has its own success and failure callback on the view.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.mine.CustomerServiceMessagesResponseBean;
import com.alnofen.zhiting.entity.mine.MemberDetailBean;

public class CustomerServiceCenterContract {
    public interface Presenter extends BasePresenter<View> {
        /**
         * Besides the paging pair, pageSize and page, the caller passes a type and a showLoading
         * flag. The order of the four arguments matters, because three of them are plain ints and
         * the compiler cannot catch a swap.
         */
        void getCustomerServiceCenterMessages(boolean showLoading, int pageSize, int page, int type);

        void getMemberDetail(int userId);
    }

    public interface View extends BaseView {
        void getCustomerServiceCenterMessagesSuccess(CustomerServiceMessagesResponseBean data);

        void getCustomerServiceCenterMessagesFail(int errorCode, String msg);

        void getMemberDetailSuccess(MemberDetailBean data);

        void getMemberDetailFail(int errorCode, String msg);
    }
}

/*
 * Declares four presenter requests: the home list, a home's detail by id, a user wifi check, and
 * an SA token fetch. Each request has its own success and error callback on the view. The success
 * callbacks receive HomeCompanyBean values, a UserWifiExist or a FindSATokenBean.
 */
package com.alnofen.zhiting.fragment.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.entity.HomeCompanyBean;
import com.app.main.framework.httputil.NameValuePair;
import com.alnofen.zhiting.entity.FindSATokenBean;
import com.alnofen.zhiting.entity.mine.UserWifiExist;

import java.util.List;

public class SelectHomeContract {
    public interface Presenter extends BasePresenter<View> {
        void getHomeList();

        /**
         * The id is a boxed Long and the user id below is a boxed Integer, so callers can pass
         * null.
         */
        void getDetail(Long id);

        void judgeUserWifi(Integer userId);

        void getSAToken(int userId, List<NameValuePair> requestData);
    }

    public interface View extends BaseView {
        void getHomeListSuccess(List<HomeCompanyBean> data);

        void getHomeListError(int errorCode, String msg);

        void getDetailSuccess(HomeCompanyBean home);

        void getDetailFail(int errorCode, String msg);

        void judgeUserWifiSuccess(UserWifiExist wifi);

        void judgeUserWifiFail(int errorCode, String msg);

        void getSATokenSuccess(FindSATokenBean findSATokenBean);

        void getSATokenFail(int errorCode, String msg);
    }
}

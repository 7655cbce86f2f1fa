/*
 * Request layer for choosing a home, with no state of its own. Each method builds a URL through
 * HttpUrlConfig and passes it, with the bean class and the callback, to the shared HTTPCaller.
 * Because nothing is kept between calls, they can be made in any order, and every result arrives
 * only through its callback.
 */
package com.alnofen.zhiting.fragment.model;

import com.app.main.framework.entity.HomeCompanyBean;
import com.app.main.framework.httputil.GoProxyUtil;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.FindSATokenBean;
import com.alnofen.zhiting.entity.mine.HomeCompanyListBean;
import com.alnofen.zhiting.entity.mine.UserWifiExist;
import com.alnofen.zhiting.utils.UserUtils;

import java.util.List;

public class SelectHomeModel {
    public void getHomeList(RequestDataCallback<HomeCompanyListBean> callback) {
        // The area list is scoped to the cloud user id read at call time, and the URL gets
        // GoProxyUtil.ONLY_SC appended.
        HTTPCaller.getInstance().get(HomeCompanyListBean.class, HttpUrlConfig.getSCAreas(UserUtils.getCloudUserId()) + GoProxyUtil.ONLY_SC, callback);
    }

    public void getDetail(Long id, RequestDataCallback<HomeCompanyBean> callback) {
        // The id is joined in as text, so a null id gives the path areas/null.
        HTTPCaller.getInstance().get(HomeCompanyBean.class, HttpUrlConfig.getUrl("areas/" + id), callback);
    }

    /** Whether the cloud user has saved a 2.4G Wi-Fi entry. */
    public void judgeUserWifi(Integer userId, RequestDataCallback<UserWifiExist> callback) {
        // String.valueOf on a null Integer yields the text null, which is then sent as user_id.
        HTTPCaller.getInstance().get(UserWifiExist.class, HttpUrlConfig.getSCTransferUrl("wifi_exist") + GoProxyUtil.ONLY_SC,
                List.of(new NameValuePair("user_id", String.valueOf(userId))), callback);
    }

    public void getSATokenBySC(int userId, List<NameValuePair> params, RequestDataCallback<FindSATokenBean> callback) {
        // userId goes into the path rather than the parameters, and params are passed on
        // unchanged.
        HTTPCaller.getInstance().get(FindSATokenBean.class, HttpUrlConfig.getSCSAToken(userId) + GoProxyUtil.ONLY_SC, params, callback);
    }
}

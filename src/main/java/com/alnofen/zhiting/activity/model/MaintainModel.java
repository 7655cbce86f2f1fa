/*
 * Groups one token lookup and three maintenance calls. The token lookup is handed to
 * SelectHomeModel. The other three send PUT or POST bodies, and every call answers through the
 * callback it was given.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.FindSATokenBean;
import com.alnofen.zhiting.fragment.model.SelectHomeModel;

import java.util.Collections;

/** The SA's maintenance mode (SA API) and the cloud's copy of the user's SA token. */
public class MaintainModel {
    public void getSAToken(int cloudUserId, long areaId, RequestDataCallback<FindSATokenBean> callback) {
        // The area id is wrapped in a one-element query list, so areaId 12 becomes area_id=12,
        // next to the user id passed as its own argument.
        new SelectHomeModel().getSATokenBySC(cloudUserId,
                Collections.singletonList(new NameValuePair("area_id", String.valueOf(areaId))), callback);
    }

    public void resetProPwd(String body, RequestDataCallback<Object> callback) {
        // body is sent unchanged as the PUT body, so its JSON shape is entirely up to the caller;
        // changeOwner below works the same way on its own path.
        HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getUrl("maintain/reset"), body, callback);
    }

    public void changeOwner(String body, RequestDataCallback<Object> callback) {
        HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getUrl("maintain/owner"), body, callback);
    }

    public void exitMaintain(RequestDataCallback<Object> callback) {
        // An empty JSON object is posted as the body.
        HTTPCaller.getInstance().post(Object.class, HttpUrlConfig.getUrl("maintain/exit"), "{}", callback);
    }
}

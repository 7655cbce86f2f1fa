/*
 * Sends one search request by name and returns a SearchResultBean.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.bean.SearchResultBean;
import com.alnofen.zhiting.config.HttpUrlConfig;

import java.util.Collections;

public class SearchModel {
    public void search(String name, RequestDataCallback<SearchResultBean> callback) {
        // The name goes unchanged as a single "name" pair, so an empty name is sent as well.
        HTTPCaller.getInstance().get(SearchResultBean.class, HttpUrlConfig.getUrl("search"),
                Collections.singletonList(new NameValuePair("name", name)), callback);
    }
}

/*
 * Holds two stateless GETs for brands: a filtered list and the detail of one brand.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.mine.BrandListBean;
import com.alnofen.zhiting.entity.mine.BrandsBean;

import java.util.List;

public class SBModel {
    public void getBrandList(List<NameValuePair> requestData, RequestDataCallback<BrandListBean> callback) {
        // requestData goes as request pairs exactly as given, so any filter is for the caller to
        // add.
        HTTPCaller.getInstance().get(BrandListBean.class, HttpUrlConfig.getUrl("brands"), requestData, callback);
    }

    public void getBrandDetail(String name, RequestDataCallback<BrandsBean> callback) {
        // The name is put straight into the path, so "abc" asks for "brands/abc".
        HTTPCaller.getInstance().get(BrandsBean.class, HttpUrlConfig.getUrl("brands/" + name), callback);
    }
}

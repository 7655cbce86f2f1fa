/*
 * Sends scene actions through HTTPCaller to paths built by HttpUrlConfig.getUrl, and every reply
 * parses as a plain Object. perform uses POST, orderScene and modifyScene use PUT with the given
 * JSON, and deleteScene sends its JSON with a DELETE to the scenes path.
 */
package com.alnofen.zhiting.fragment.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;

public class SceneItemFragmentModel {
    /** Performs a manual scene, or switches an automatic one on or off. */
    public void perform(int id, boolean isOn, RequestDataCallback<Object> callback) {
        // The body is built by string concatenation; example: id 7 with isOn true posts
        // {"is_execute":true} to scenes/7/execute.
        HTTPCaller.getInstance().post(Object.class, HttpUrlConfig.getUrl("scenes/" + id + "/execute"), "{\"is_execute\":" + isOn + "}", callback);
    }

    public void orderScene(String json, RequestDataCallback<Object> callback) {
        HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getUrl("scene_order"), json, callback);
    }

    public void modifyScene(Integer id, String json, RequestDataCallback<Object> callback) {
        // The id becomes part of the path, as in scenes/7, and the JSON carries the changes.
        HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getUrl("scenes/" + id), json, callback);
    }

    public void deleteScene(String json, RequestDataCallback<Object> callback) {
        HTTPCaller.getInstance().delete(Object.class, HttpUrlConfig.getUrl("scenes"), json, callback);
    }
}

/*
 * Loads, saves and deletes one scene. Saving picks POST or PUT from the scene's id. Deleting is
 * handed to the batch delete of SceneItemFragmentModel.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.gsonutils.GsonConverter;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.scene.SceneDetailEntity;
import com.alnofen.zhiting.fragment.model.SceneItemFragmentModel;

public class SceneDetailModel {
    public void getSceneDetail(int id, RequestDataCallback<SceneDetailEntity> callback) {
        HTTPCaller.getInstance().get(SceneDetailEntity.class, HttpUrlConfig.getUrl("scenes/" + id), callback);
    }

    /** Creates the scene when it has no id yet, else updates it. */
    public void saveScene(SceneDetailEntity scene, RequestDataCallback<Object> callback) {
        // The scene is serialized once, before the branch, so both the create and the update send
        // the same JSON.
        String json = GsonConverter.getGson().toJson(scene);
        // A null id marks a new scene, which is posted to "scenes"; a set id such as 9 sends a PUT
        // to "scenes/9".
        if (scene.getId() == null) {
            HTTPCaller.getInstance().post(Object.class, HttpUrlConfig.getUrl("scenes"), json, callback);
        } else {
            HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getUrl("scenes/" + scene.getId()), json, callback);
        }
    }

    public void deleteScene(int id, RequestDataCallback<Object> callback) {
        // The single id is wrapped in a one-element array, so 9 becomes {"scene_ids":[9]}.
        new SceneItemFragmentModel().deleteScene("{\"scene_ids\":[" + id + "]}", callback);
    }
}

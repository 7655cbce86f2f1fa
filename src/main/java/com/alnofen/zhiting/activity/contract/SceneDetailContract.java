/*
 * Loads, saves and deletes one scene. Loading and deleting take an int id, while saving takes the
 * whole SceneDetailEntity.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.scene.SceneDetailEntity;

public interface SceneDetailContract {
    interface View extends BaseView {
        void getSceneDetailSuccess(SceneDetailEntity scene);

        void saveSceneSuccess();

        void deleteSceneSuccess();

        /**
         * Shared by all three requests, so only the error code and the message tell the view which
         * request failed.
         */
        void requestFail(int errorCode, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getSceneDetail(int id);

        void saveScene(SceneDetailEntity scene);

        void deleteScene(int id);
    }
}

/*
 * Declares the scene-list actions perform, orderScene, modifyScene and deleteScene, together with
 * view callbacks. perform and modifyScene carry the row position, and modifyScene also passes the
 * new name back to the view. orderScene and deleteScene take a JSON string. The view has dedicated
 * fail methods only for perform and orderScene, plus a general requestFail.
 */
package com.alnofen.zhiting.fragment.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

public interface SceneItemFragmentContract {
    interface View extends BaseView {
        void performSuccess(int position);

        void performFail(int errorCode, int position, String msg);

        void orderSceneSuccess();

        void orderSceneFail(int errorCode, String msg);

        void modifySceneSuccess(int position, String newName);

        void requestFail(int errorCode, String msg);

        void delSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void perform(int id, int position, boolean isOn);

        void orderScene(String json);

        void modifyScene(Integer id, String name, int position);

        void deleteScene(String json);
    }
}

/*
 * Declares the presenter, view and model contract for a department settings screen, which loads a
 * department's detail, renames it, reads permissions and deletes it. Each Presenter method takes
 * only ids or a name. The matching Model method adds a RequestDataCallback typed to the expected
 * result. Each request pairs with a Success and a Fail method on View, and every Fail variant
 * carries an int code and a message.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.entity.mine.DepartmentDetail;
import com.alnofen.zhiting.entity.mine.PermissionBean;

public interface DepartmentSettingsContract {
    interface Model {
        void getDepartmentDetail(int departmentId, RequestDataCallback<DepartmentDetail> callback);
        /**
         * The Object type argument leaves the response untyped, and updateDepartmentSuccess takes
         * no argument, so the update's result body is never passed to the View.
         */
        void updateDepartment(int departmentId, String departmentName, RequestDataCallback<Object> callback);
        void getPermissions(int memberId, RequestDataCallback<PermissionBean> callback);
        void delDepartment(int departmentId, RequestDataCallback<Object> callback);
    }

    interface Presenter extends BasePresenter<View> {
        void getDepartmentDetail(int departmentId);

        void updateDepartment(int departmentId, String departmentName);

        void getPermissions(int departmentId);

        void delDepartment(int departmentId);
    }

    interface View extends BaseView {
        void getDepartmentDetailSuccess(DepartmentDetail departmentDetail);

        void getDepartmentDetailFail(int code, String error);

        void updateDepartmentSuccess();

        void updateDepartmentFail(int code, String error);

        void getPermissionsSuccess(PermissionBean permissionBean);

        void getPermissionFail(int code, String error);

        void delDepartmentSuccess();

        void delDepartmentFail(int code, String error);
    }
}

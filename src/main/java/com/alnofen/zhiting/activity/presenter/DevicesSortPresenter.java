/*
 * Saves a new device order on the server with PUT requests on HTTPCaller, choosing the endpoint by
 * where the list belongs. sortDate shows the loading view and then routes the request to the
 * general device list, a room or a department. Every body is the caller's id string, sent
 * unchanged. Each callback reports sortSuccess or sortFail and then hides the loading view,
 * skipping both if the view has detached. sorCommon uses the same callbacks but does not show the
 * loading view itself.
 */
package com.alnofen.zhiting.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.config.Constant;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.activity.contract.DevicesSortContract;
import com.alnofen.zhiting.config.HttpUrlConfig;

public class DevicesSortPresenter extends BasePresenterImpl<DevicesSortContract.View>
        implements DevicesSortContract.Presenter {

    @Override
    public void init() {
    }

    @Override
    public void clear() {
    }

    /**
     * Example routing: roomId "0" goes to sorDevice whatever isRoom is. roomId "12" goes to
     * sortRoom when isRoom is true and to sortDepartment when it is false. isRoom is unboxed, so
     * it must be non-null whenever roomId is not "0".
     */
    @Override
    public void sortDate(String roomId, String sortDeviceIds, Boolean isRoom) {
        if (mView != null) {
            mView.showLoadingView();
        }
        // The "0" check runs first, so it takes precedence over isRoom.
        if ("0".equals(roomId)) {
            sorDevice(sortDeviceIds);
        } else {
            if (isRoom) {
                sortRoom(roomId,sortDeviceIds);
            } else {
                sortDepartment(roomId,sortDeviceIds);
            }
        }
    }

    //常用设备
    public void sorCommon(String ids) {
        // Writes the order to the common-devices URL built from the current home's user id, so
        // Constant.CurrentHome must be set. Callers who want a loading view must show it
        // themselves.
        HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getCommonDevices(Constant.CurrentHome.getUser_id()), ids, new RequestDataCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (mView != null) {
                    mView.sortSuccess();
                    mView.hideLoadingView();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                if (mView != null) {
                    mView.sortFail(errorCode, errorMessage);
                    mView.hideLoadingView();
                }
            }
        });
    }

    //部门
    private void sortDepartment(String roomId, String sortDeviceIds) {
        // The URL is the department base followed by "/" + roomId + "/devices"; for example,
        // roomId "7" ends in "/7/devices".
        HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getUrl("department") + "/" + roomId + "/devices", sortDeviceIds,
                new RequestDataCallback<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        if (mView != null) {
                            mView.sortSuccess();
                            mView.hideLoadingView();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        super.onFailed(errorCode, errorMessage);
                        if (mView != null) {
                            mView.sortFail(errorCode, errorMessage);
                            mView.hideLoadingView();
                        }
                    }
                });
    }

    //房间
    private void sortRoom(String roomId, String sortDeviceIds) {
        // Same URL shape as sortDepartment, but under the locations base URL.
        HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getUrl("locations") + "/" + roomId + "/devices", sortDeviceIds,
                new RequestDataCallback<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        if (mView != null) {
                            mView.sortSuccess();
                            mView.hideLoadingView();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        super.onFailed(errorCode, errorMessage);
                        if (mView != null) {
                            mView.sortFail(errorCode, errorMessage);
                            mView.hideLoadingView();
                        }
                    }
                });
    }

    //修改设备在列表中的位置
    public void sorDevice(String deviceIds) {
        // With no room or department, the order is written to the general device list URL.
        HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getDeviceList(), deviceIds,
                new RequestDataCallback<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        if (mView != null) {
                            mView.sortSuccess();
                            mView.hideLoadingView();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        super.onFailed(errorCode, errorMessage);
                        if (mView != null) {
                            mView.sortFail(errorCode, errorMessage);
                            mView.hideLoadingView();
                        }
                    }
                });
    }
}

/*
 * Shared network helpers: a reachability probe for an SA's LAN address, and a sync of the cloud
 * user's homes and companies into the local database. Each probe builds a new OkHttp client whose
 * time limit covers the whole call. The sync fetches the area list, reconciles it with DBManager's
 * rows inside UiUtil.starThread, and then posts RefreshHomeListEvent back through
 * UiUtil.runInMainThread.
 */
package com.alnofen.zhiting.utils;

import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.db.DBManager;
import com.alnofen.zhiting.entity.mine.HomeCompanyListBean;
import com.alnofen.zhiting.event.RefreshHomeListEvent;
import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.baseview.BaseApplication;
import com.app.main.framework.entity.HomeCompanyBean;
import com.app.main.framework.httputil.GoProxyUtil;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests that several screens share.
 */
public class AllRequestUtil {

    /**
     * Each check calls exactly one of these methods, from the catch below or from one of the two
     * OkHttp callbacks.
     */
    public interface onCheckUrlListener {
        void onSuccess();

        void onError();
    }

    /**
     * Whether an SA answers at its LAN address (any HTTP reply); the listener is called off the main thread.
     */
    public static void checkUrl(String saLanAddress, onCheckUrlListener listener) {
        // 3000 ms is a callTimeout, which bounds the whole call, including connecting and reading,
        // rather than each phase.
        check(saLanAddress, 3000, listener);
    }

    /** checkUrl with a 500 ms limit. */
    public static void checkUrl500(String saLanAddress, onCheckUrlListener listener) {
        check(saLanAddress, 500, listener);
    }

    private static void check(String address, long timeoutMs, onCheckUrlListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(address).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onError();
            return;
        }
        new OkHttpClient.Builder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build()
                .newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // The body is never read, so it is closed to release the connection before
                        // the listener runs.
                        response.close();
                        listener.onSuccess();
                    }
                });
    }

    /**
     * Fetches the logged-in user's homes and companies from the cloud into the local database:
     * known ones (by cloud id or area id) are updated, new ones inserted, and cloud ones no longer
     * listed removed.
     */
    public static void getCloudArea() {
        // The user id is read once and captured, so the rows are tagged with the user the request
        // was made for even if the login changes before the reply.
        int cloudUserId = UserUtils.getCloudUserId();
        HTTPCaller.getInstance().get(HomeCompanyListBean.class, HttpUrlConfig.getSCAreas(cloudUserId) + GoProxyUtil.ONLY_SC,
                new RequestDataCallback<HomeCompanyListBean>() {
                    @Override
                    public void onSuccess(HomeCompanyListBean obj) {
                        super.onSuccess(obj);
                        // A null reply or area list leaves the database untouched and posts no
                        // refresh. Failures post nothing either, since onFailed is not overridden.
                        if (obj == null || obj.getAreas() == null) return;
                        List<HomeCompanyBean> areas = obj.getAreas();
                        UiUtil.starThread(() -> {
                            DBManager db = DBManager.getInstance(BaseApplication.getContext());
                            // This runs before the local rows are read, so the id sets below
                            // reflect the table after it.
                            db.removeFamilyNotPresentUserFamily(cloudUserId);
                            // Each local row adds both its id and its area_id, so a cloud area
                            // matches a row through either field. For a row with id 5 and area_id
                            // 7, a cloud area with id 7 counts as known.
                            Set<Long> localIds = new HashSet<>();
                            for (HomeCompanyBean local : db.queryHomeCompanyList()) {
                                localIds.add(local.getId());
                                localIds.add(local.getArea_id());
                            }
                            Set<Long> cloudIds = new HashSet<>();
                            for (HomeCompanyBean home : areas) {
                                home.setCloud_user_id(cloudUserId);
                                cloudIds.add(home.getId());
                                if (localIds.contains(home.getId())) {
                                    db.updateHomeCompanyByCloudId(home);
                                } else {
                                    // A new area bound to an SA gets its cloud id copied into
                                    // area_id before insertion, so later syncs match it through
                                    // either field.
                                    if (home.isIs_bind_sa()) home.setArea_id(home.getId());
                                    db.insertCloudHomeCompany(home);
                                }
                            }
                            // The table is read again so that the rows inserted above are
                            // included. A row is removed only if its id is positive, it belongs to
                            // this cloud user, and the reply no longer lists it. For a reply with
                            // ids 3 and 4, this user's row with id 5 is removed, while rows with
                            // id 0 stay.
                            for (HomeCompanyBean local : db.queryHomeCompanyList()) {
                                if (local.getId() > 0 && local.getCloud_user_id() == cloudUserId && !cloudIds.contains(local.getId())) {
                                    db.removeFamilyByCloudId(local.getId());
                                }
                            }
                            // The refresh event is posted only after all the database passes have
                            // finished.
                            UiUtil.runInMainThread(() -> EventBus.getDefault().post(new RefreshHomeListEvent()));
                        });
                    }
                });
    }
}

/*
 * Keeps the application context in a static field for code that has no Context, runs
 * LibLoader.init at startup and listens on the default EventBus for home changes for the life of
 * the process. A SwitchHomeEvent is matched against the homes stored in the local database and
 * passed on to onHomeEvent. onHomeEvent applies the home through HomeUtil, then posts a
 * RefreshHomeEvent and a sticky HomeSelectedEvent.
 */
package com.app.main.framework.baseview;

import android.app.Application;
import android.content.Context;

import com.alnofen.zhiting.db.DBManager;
import com.alnofen.zhiting.event.HomeEvent;
import com.alnofen.zhiting.event.HomeSelectedEvent;
import com.alnofen.zhiting.event.RefreshHomeEvent;
import com.alnofen.zhiting.event.SwitchHomeEvent;
import com.alnofen.zhiting.utils.HomeUtil;
import com.alnofen.zhiting.utils.UserUtils;
import com.app.main.framework.baseutil.LibLoader;
import com.app.main.framework.entity.HomeCompanyBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this line has run.
        context = getApplicationContext();
        LibLoader.init(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * A home picked on any screen becomes the current one: the home screen reloads and the screens waiting for it load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent event) {
        if (event.getHomeCompanyBean() == null) return;
        HomeUtil.changeEnvironment(event.getHomeCompanyBean());
        EventBus.getDefault().post(new RefreshHomeEvent());
        // Sticky, so a screen that registers after this post still gets the event as soon as it
        // registers.
        EventBus.getDefault().postSticky(new HomeSelectedEvent());
    }

    /**
     * Picks the home of a pushed message by its id (its area id when it has none).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchHomeEvent(SwitchHomeEvent event) {
        for (HomeCompanyBean home : DBManager.getInstance(this).queryHomeCompanyList()) {
            // Example: a home with id 0 and area_id 42 matches homeId 42, while a home with id 7
            // matches only 7, whatever its area_id.
            if ((home.getId() == 0 ? home.getArea_id() : home.getId()) == event.getHomeId()) {
                // The first matching home wins; when none matches, the event is ignored.
                onHomeEvent(new HomeEvent(false, UserUtils.isLogin(), home));
                return;
            }
        }
    }

    public static Context getContext() {
        return context;
    }
}

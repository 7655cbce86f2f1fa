package com.app.main.framework.baseview;

import android.app.Application;
import android.content.Context;

import com.app.main.framework.baseutil.LibLoader;

public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LibLoader.init(this);
    }

    public static Context getContext() {
        return context;
    }
}

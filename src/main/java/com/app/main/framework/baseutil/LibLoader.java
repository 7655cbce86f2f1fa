/*
 * init() stores the Application and registers lifecycle callbacks that keep a weak reference to
 * the most recent activity. Both getters return null until init() has run. The weak reference lets
 * a finished activity be collected even when no callback clears it.
 */
package com.app.main.framework.baseutil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class LibLoader {
    private static Application application;
    private static WeakReference<Activity> currentActivity;

    public static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A new activity becomes current as soon as it is created; resuming an activity
                // makes it current again.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the one held, so destroying an
                // activity in the background keeps the current one.
                if (getCurrentActivity() == activity) currentActivity = null;
            }
        });
    }

    public static Application getApplication() {
        return application;
    }

    public static Activity getCurrentActivity() {
        // Null before any activity is seen, after the held one is destroyed, or once it has been
        // garbage-collected.
        return currentActivity == null ? null : currentActivity.get();
    }
}

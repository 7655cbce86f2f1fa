/*
 * Helpers that resolve everything through the application context: resource and screen lookups,
 * main-thread and background execution, a global double-click guard, and saving a view as a PNG.
 * Background work runs on one cached pool of daemon threads, and saveViewBitmap() uses that pool
 * and reports back through the caller's Handler.
 */
package com.app.main.framework.baseutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.app.main.framework.baseview.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UiUtil {
    /**
     * A cached pool creates threads as needed and reuses idle ones; daemon threads never hold the
     * JVM open.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "UiUtil-worker");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * One timestamp shared by every caller of isFastClick(), so a click anywhere in the app
     * counts.
     */
    private static long lastClickTime;

    private static Context context() {
        return BaseApplication.getContext();
    }

    public static String getString(@StringRes int id) {
        return context().getString(id);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(context(), id);
    }

    public static int getDimens(@DimenRes int id) {
        return context().getResources().getDimensionPixelSize(id);
    }

    public static int dip2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 2.75 is 8.25,
        // giving 8.
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStateBarHeight() {
        // Looks up the platform's status_bar_height dimension and returns 0 when it is not found.
        int id = context().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context().getResources().getDimensionPixelSize(id) : 0;
    }

    public static View inflate(@LayoutRes int layoutId) {
        // With no parent, the layout_ attributes on the layout's root element are dropped.
        return LayoutInflater.from(context()).inflate(layoutId, null);
    }

    public static void starThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void runInMainThread(Runnable runnable) {
        // Runs at once when already on the main thread; otherwise it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** True for a second click within 500 ms of the last accepted one. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected click leaves lastClickTime alone, so the window counts from the last accepted
        // click: clicks at 0, 300 and 600 ms are accepted, rejected and accepted.
        if (now - lastClickTime < 500) return true;
        lastClickTime = now;
        return false;
    }

    /** Draws the view into a PNG in the app's pictures folder and sends its path to the handler as msg.obj. */
    public static void saveViewBitmap(View view, Handler handler) {
        // createBitmap rejects a zero size, so a view not yet laid out yields a 1×1 bitmap. The
        // view is drawn on the calling thread; only the compression and the file write run in the
        // background.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        starThread(() -> {
            File dir = context().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
            // External storage may be unavailable, and then the internal files folder is used.
            if (dir == null) dir = context().getFilesDir();
            File file = new File(dir, System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // The message's what is 0; on an exception the error is only logged and no message
                // is sent.
                handler.sendMessage(Message.obtain(handler, 0, file.getAbsolutePath()));
            } catch (Exception e) {
                LogUtil.e(e);
            }
        });
    }
}

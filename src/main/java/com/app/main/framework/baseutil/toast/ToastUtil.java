/*
 * Shows short toasts from any thread, optionally centred, by running the toast through
 * UiUtil.runInMainThread().
 */
package com.app.main.framework.baseutil.toast;

import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.baseview.BaseApplication;

public class ToastUtil {
    public static void show(String msg) {
        show(msg, false);
    }

    public static void show(@StringRes int msg) {
        show(UiUtil.getString(msg));
    }

    public static void showCenter(String msg) {
        show(msg, true);
    }

    private static void show(String msg, boolean center) {
        // A null or empty message shows nothing, and that includes a string resource that resolves
        // to empty.
        if (msg == null || msg.isEmpty()) return;
        UiUtil.runInMainThread(() -> {
            Toast toast = Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
            if (center) toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }
}

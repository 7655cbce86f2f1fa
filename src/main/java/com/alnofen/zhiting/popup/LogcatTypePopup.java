/*
 * Popup that lists every LogcatHelper.LogcatType as a tappable text row, built once in the
 * constructor from the enum's values in declaration order. A tap first gives the enum value to the
 * type listener and then its title and code to the logcat listener. Each listener is optional and
 * is read at tap time, so it can be set after the popup is built. The popup wraps its content and
 * is focusable.
 */
package com.alnofen.zhiting.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.utils.LogcatHelper;

/** A list of the log levels; a tap on one reports it to both listeners. */
public class LogcatTypePopup extends PopupWindow {
    private OnTypeListener typeListener;
    private OnLogcatListener logcatListener;

    public interface OnTypeListener {
        void onType(LogcatHelper.LogcatType type);
    }

    public interface OnLogcatListener {
        void onLogcat(String type, String typeCode);
    }

    public LogcatTypePopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_logcat_type, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout llType = getContentView().findViewById(R.id.llType);
        for (LogcatHelper.LogcatType type : LogcatHelper.LogcatType.values()) {
            // Each row is inflated against llType for its layout params but not attached; addView
            // below attaches it.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_logcat_type, llType, false);
            tv.setText(type.title);
            tv.setOnClickListener(v -> {
                // A listener that is still null is skipped, so a tap with neither listener set
                // does nothing.
                if (typeListener != null) typeListener.onType(type);
                if (logcatListener != null) logcatListener.onLogcat(type.title, type.code);
            });
            llType.addView(tv);
        }
    }

    public void setTypeListener(OnTypeListener listener) {
        typeListener = listener;
    }

    public void setLogcatListener(OnLogcatListener listener) {
        logcatListener = listener;
    }
}

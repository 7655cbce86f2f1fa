package com.alnofen.zhiting.utils;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.listener.TextSpanClickListener;
import com.app.main.framework.config.Constant;

public class StringUtil {
    /**
     * The display name of a device service; an unknown one is shown as it is.
     */
    public static String service2String(String service, Context context) {
        if ("stateless_switch".equals(service)) return context.getString(R.string.scene_service_stateless_switch);
        return service == null ? "" : service;
    }

    /**
     * The display name of an attribute type; an unknown one is shown as it is.
     */
    public static String attr2String(String attr, Context context) {
        if ("switch_event".equals(attr)) return context.getString(R.string.scene_attr_switch_event);
        return attr == null ? "" : attr;
    }

    /**
     * The page of a Bluetooth device's plugin with the device's parameters as its query.
     */
    public static String getDLProvisioningFormat(String mac, String model, String name, String pluginId) {
        return "index.html?mac=" + Uri.encode(mac) + "&model=" + Uri.encode(model) + "&name=" + Uri.encode(name)
                + "&plugin_id=" + Uri.encode(pluginId);
    }

    /**
     * The text with [start, end) in the given colour; a tap there calls the listener (may be null).
     */
    public static SpannableString setTextSpan(String text, int color, int start, int end, TextSpanClickListener listener) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) listener.onSpanClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** The BSSID of the Wi-Fi the phone is on, or "" when unknown. */
    public static String getBssid() {
        WifiInfo info = Constant.wifiInfo;
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }
}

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
import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.config.Constant;
import java.util.UUID;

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

    /** The device type of a general Bluetooth module's type_pid ("" when unknown). */
    public static String general2String(int typePid, Context context) {
        String[] types = context.getResources().getStringArray(R.array.general_device_types);
        return typePid >= 0 && typePid < types.length ? types[typePid] : "";
    }

    /**
     * The page of a Bluetooth device's plugin with the device's parameters as its query.
     */
    public static String getDLProvisioningFormat(String mac, String model, String name, String pluginId) {
        return "html/index.html?mac=" + Uri.encode(mac) + "&model=" + Uri.encode(model) + "&name=" + Uri.encode(name)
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

    /** The name of a door-lock log command (0x04-0x0e). */
    public static String getLogType(byte command) {
        switch (command) {
            case 0x04: return UiUtil.getString(R.string.dl_auth_failed);
            case 0x06: return UiUtil.getString(R.string.dl_pick_lock);
            case 0x07: return UiUtil.getString(R.string.dl_forced);
            case 0x08: return UiUtil.getString(R.string.dl_open_success);
            case 0x0a: return UiUtil.getString(R.string.dl_belling);
            case 0x0d: return UiUtil.getString(R.string.dl_register_user);
            case 0x0e: return UiUtil.getString(R.string.dl_remove_user);
            default: return "";
        }
    }

    /** The sum of the hex string's bytes, e.g. "03" gives 3. */
    public static int hex2Tex(String hex) {
        int count = 0;
        for (int i = 0; i < hex.length(); i += 2) count += Integer.parseInt(hex.substring(i, i + 2), 16);
        return count;
    }

    /** Each byte of the hex string in decimal, joined, e.g. "0C2238" gives "123456". */
    public static String hexToTen(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) sb.append(Integer.parseInt(hex.substring(i, i + 2), 16));
        return sb.toString();
    }

    public static String getUUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

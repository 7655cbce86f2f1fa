package com.alnofen.zhiting.utils;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnofen.zhiting.listener.TextSpanClickListener;

public class StringUtil {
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
}

package com.alnofen.zhiting.utils;

import android.content.Context;

import com.alnofen.zhiting.R;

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
}

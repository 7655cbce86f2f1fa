package com.alnofen.zhiting.utils;

import android.content.Context;

import com.alnofen.zhiting.R;

public class StringUtil {
    /** The device type of a general Bluetooth module's type_pid ("" when unknown). */
    public static String general2String(int typePid, Context context) {
        String[] types = context.getResources().getStringArray(R.array.general_device_types);
        return typePid >= 0 && typePid < types.length ? types[typePid] : "";
    }
}

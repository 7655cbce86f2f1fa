package com.alnofen.zhiting.utils;

import com.alnofen.zhiting.R;
import com.app.main.framework.baseutil.UiUtil;

import java.util.UUID;

public class StringUtil {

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

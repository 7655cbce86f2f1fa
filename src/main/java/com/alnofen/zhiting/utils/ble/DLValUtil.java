/*
 * Turns raw door-lock command bytes and pack data into display strings, log beans and role codes,
 * and maps event codes back to command bytes. getCommandStr builds a message from the command
 * byte, using getOpenTypeStr on byte 0 of the pack. getDLLogResponseBean pairs getEventType with
 * the number type and id read from the pack, and logType maps an event type back to a command
 * byte. getRoleType and getRoleTypeDel assign a role code from an id range, and getNumberType
 * turns the lock's type byte into the key that getRoleTypeDel expects. All methods are static and
 * keep no state; codes they do not match give empty strings, 0 or -1.
 */
package com.alnofen.zhiting.utils.ble;

import com.app.main.framework.baseutil.DateUtil;
import com.app.main.framework.baseutil.LogUtil;
import com.app.main.framework.baseutil.UiUtil;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.entity.door_lock.DLLogResponseBean;
import com.alnofen.zhiting.utils.udp.ByteUtil;

public class DLValUtil {

    /**
     * Only commands 10, 8, 9, 6 and 4 produce text, and any other command returns an empty string.
     * packData is read only for commands 8 and 9.
     */
    public static String getCommandStr(byte command, byte[] packData) {
        String commandStr = "";
        switch (command) {
            case 10:
                commandStr = UiUtil.getString(R.string.dl_belling);
                break;
            case 8:
                if (packData != null && packData.length > 1) {
                    // Byte 1 is zero-padded to at least two digits, e.g. 7 gives "07" and 12 stays
                    // "12". It sits between the open-type label from byte 0 and the success label.
                    String minutesStr = ByteUtil.byte2Int(packData[1]) < 10 ? "0" + ByteUtil.byte2Int(packData[1]) : ByteUtil.byte2Int(packData[1]) + "";
                    commandStr = getOpenTypeStr(packData[0]) + minutesStr + UiUtil.getString(R.string.dl_open_success);
                } else {
                    // Without pack data only the open-success label is shown.
                    commandStr = UiUtil.getString(R.string.dl_open_success);
                }
                break;
            case 9:
                // Uses the same layout as case 8, prefixed with the forced label.
                if (packData != null && packData.length > 1) {
                    String openMinutesStr = ByteUtil.byte2Int(packData[1]) < 10 ? "0" + ByteUtil.byte2Int(packData[1]) : ByteUtil.byte2Int(packData[1]) + "";
                    commandStr = UiUtil.getString(R.string.dl_forced) + getOpenTypeStr(packData[0]) + openMinutesStr + UiUtil.getString(R.string.dl_open_success);
                } else {
                    // Without pack data the forced label stands alone, with no success suffix.
                    commandStr = UiUtil.getString(R.string.dl_forced);
                }
                break;
            case 6:
                commandStr = UiUtil.getString(R.string.dl_pick_lock);
                break;
            case 4:
                commandStr = UiUtil.getString(R.string.dl_auth_failed);
                break;
        }
        return commandStr;
    }

    /**
     * Codes 1, 2 and 6 give the password, fingerprint and NFC labels, and any other code gives an
     * empty string. getIDTypeStr numbers the same labels 2, 1 and 3, so a byte must go to the
     * method whose numbering it uses.
     */
    public static String getOpenTypeStr(byte authType) {
        String openType = "";
        switch (authType) {
            case 1:
                openType = UiUtil.getString(R.string.dl_passwd);
                break;
            case 2:
                openType = UiUtil.getString(R.string.dl_finger);
                break;
            case 6:
                openType = UiUtil.getString(R.string.dl_nfc);
                break;
        }
        return openType;
    }

    /**
     * 获取类型名称
     *
     * @param authType
     * @return
     */
    public static String getIDTypeStr(byte authType) {
        // Uses 2 for password, 1 for fingerprint and 3 for NFC; any other code returns an empty
        // string.
        String idType = "";
        switch (authType) {
            case 2:
                idType = UiUtil.getString(R.string.dl_passwd);
                break;
            case 1:
                idType = UiUtil.getString(R.string.dl_finger);
                break;
            case 3:
                idType = UiUtil.getString(R.string.dl_nfc);
                break;
        }
        return idType;
    }


    /**
     * 根据蓝牙的 authType 和 id 获取默认权限
     *
     * @param authType
     * @param id
     * @return
     */
    public static int getRoleType(byte authType, int id) {
        // Stays -1 when authType is not 1, 2 or 3, or when id falls outside 0–99.
        int userType = -1;


        // Each branch splits 0–99 into contiguous ranges, and 85–89 always gives 4 and 90–99
        // always gives 3. For example, id 82 yields 1 under authType 1 (range 10–84) but 2 under
        // authType 2 (range 80–84).
        switch (authType) {
            case 1:
                if (id >= 0 && id <= 9) {
                    userType = 6;
                } else if (id >= 10 && id <= 84) {
                    userType = 1;
                } else if (id >= 85 && id <= 89) {
                    userType = 4;
                } else if (id >= 90 && id <= 99) {
                    userType = 3;
                }
                break;
            case 2:
                if (id >= 0 && id <= 4) {
                    userType = 6;
                } else if (id >= 5 && id <= 79) {
                    userType = 1;
                } else if (id >= 80 && id <= 84) {
                    userType = 2;
                } else if (id >= 85 && id <= 89) {
                    userType = 4;
                } else if (id >= 90 && id <= 99) {
                    userType = 3;
                }
                break;
            case 3:
                //{1:普通用户,2:长期用户,3:左劫,4:右劫,5:暂时用户,6:管理员,7:家人}
                if (id >= 0 && id <= 84) {
                    userType = 1;
                } else if (id >= 85 && id <= 89) {
                    userType = 4;
                } else if (id >= 90 && id <= 99) {
                    userType = 3;
                }
                break;
        }
        // Logs the result at error level on every call, including -1.
        LogUtil.e("getRoleType结果=========" + userType);
        return userType;
    }

    /**
     * packData[0] is the number type. The id comes from byte 1 for commands 8 and 9 and from byte
     * 2 otherwise. Without that byte the number fields stay unset.
     */
    public static DLLogResponseBean getDLLogResponseBean(byte command, byte[] packData, String time, String iid) {
        DLLogResponseBean dlLogResponseBean = new DLLogResponseBean();
        dlLogResponseBean.setEvent_type(getEventType(command));
        // The minimum length follows the index read below: commands 8 and 9 need at least 2 bytes,
        // others at least 3, so the read cannot go past the end.
        if (packData != null && packData.length > (command == 8 || command == 9 ? 1 : 2)) {
            // Byte 0 is stored as-is and is not passed through getNumberType.
            int numberType = ByteUtil.byte2Int(packData[0]);
            LogUtil.e("numberType=====" + numberType);
            int numberId = ByteUtil.byte2Int(command == 8
                    || command == 9 ? packData[1] : packData[2]);
            dlLogResponseBean.setNumber_type(numberType);
            dlLogResponseBean.setNumber_id(numberId);
        }

        // Parses the time with pattern yyMMddHHmmss, the same pattern DLWriteUtil.setDLTime uses
        // to format the clock it sends to the lock.
        dlLogResponseBean.setTime(DateUtil.getMillisecond(time, "yyMMddHHmmss"));
        dlLogResponseBean.setIid(iid);
        return dlLogResponseBean;
    }

    /**
     * Commands 8, 4, 10, 13, 14, 6 and 9 map in that order to event types 1 to 7; any other
     * command gives 0.
     */
    public static int getEventType(byte command) {
        int type = 0;
        switch (command) {
            case 8:
                type = 1;
                break;
            case 4:
                type = 2;
                break;
            case 10:
                type = 3;
                break;
            case 13:
                type = 4;
                break;
            case 14:
                type = 5;
                break;
            case 6:
                type = 6;
                break;
            case 9:
                type = 7;
                break;
        }
        return type;
    }


    /**
     * Maps type bytes 3, 2 and 1 to 6, 1 and 2, which are the keys getRoleTypeDel switches on. Any
     * other byte gives 0, which getRoleTypeDel turns into -1.
     */
    public static int getNumberType(byte type) {
        int numberType = 0;
        switch (type) {
            case 3:
                numberType = 6;
                break;
            case 2:
                numberType = 1;
                break;
            case 1:
                numberType = 2;
                break;
        }
        return numberType;
    }

    /**
     * The ranges match getRoleType, so getRoleTypeDel(getNumberType(t), id) equals getRoleType(t,
     * id) for t of 1, 2 or 3. For example, t 2 becomes key 1, and id 3 gives 6 in both methods.
     */
    public static int getRoleTypeDel(int userType, int id) {
        int roleType = -1;
        switch (userType) {
            case 6:
                if (id >= 0 && id <= 84) {
                    roleType = 1;
                } else if (id >= 85 && id <= 89) {
                    roleType = 4;
                } else if (id >= 90 && id <= 99) {
                    roleType = 3;
                }
                break;
            case 1:
                if (id >= 0 && id <= 4) {
                    roleType = 6;
                } else if (id >= 5 && id <= 79) {
                    roleType = 1;
                } else if (id >= 80 && id <= 84) {
                    roleType = 2;
                } else if (id >= 85 && id <= 89) {
                    roleType = 4;
                } else if (id >= 90 && id <= 99) {
                    roleType = 3;
                }
                break;
            case 2:
                if (id >= 0 && id <= 9) {
                    roleType = 6;
                } else if (id >= 10 && id <= 84) {
                    roleType = 1;
                } else if (id >= 85 && id <= 89) {
                    roleType = 4;
                } else if (id >= 90 && id <= 99) {
                    roleType = 3;
                }
                break;
        }
        return roleType;
    }


    /**
     * 获取门锁log类型
     */
    public static byte logType(int type) {
        // Types 1, 2, 3, 4, 5 and 7 map to commands 8, 4, 10, 13, 14 and 9, the reverse of
        // getEventType. Type 6 maps to 7, and unknown types give 0.
        byte logType = 0;
        switch (type) {
            case 1:
                logType = 8;
                break;
            case 7:
                logType = 9;
                break;
            case 6:
                logType = 7;
                break;
            case 3:
                logType = 10;
                break;
            case 4:
                logType = 13;
                break;
            case 2:
                logType = 4;
                break;
            case 5:
                logType = 14;
                break;
        }
        return logType;
    }
}

/*
 * Builds and encrypts command frames for a BLE door lock and holds the protocol's byte constants.
 * Every builder except dlLog lays out [length][0x0A][command][iid][payload][checksum], where the
 * length is FIXED_LEN plus the payload length and the checksum covers every byte before it.
 * getSendByte then prepends the FF 55 header and encrypts the frame with AES/CBC, using a key and
 * IV derived from Constant.pinCode. sendData delays a BLEClient.write of a finished frame. The
 * getRoleType, getRemoveType and getUserPermission helpers translate between DLType codes and
 * protocol bytes.
 */
package com.alnofen.zhiting.utils.ble;

import android.text.TextUtils;

import com.app.main.framework.baseutil.LogUtil;
import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.config.Constant;
import com.alnofen.zhiting.utils.Md5Util;
import com.alnofen.zhiting.utils.udp.ByteUtil;

import java.security.Security;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class DLByteUtil {


    /**
     * Header and sync code (HEAD_CODE, SYNC_CODE) that getSendByte places before every frame it
     * encrypts.
     */
    public static byte[] FIXED_DATA = {-1, 85};
    public static final byte HEAD_CODE = -1;
    public static final byte SYNC_CODE = 85;

    /**
     * Added to the payload length to form each frame's length value; the iid length is not added
     * to it separately.
     */
    public static final int FIXED_LEN = 6;

    // 指令段码
    public static final byte DEFAULT_0x00 = 0;
    public static final byte DEFAULT_0x01 = 1;
    public static final byte DEFAULT_0x02 = 2;
    public static final byte DEFAULT_0x04 = 4;
    public static final byte DEFAULT_0x05 = 5;
    public static final byte DEFAULT_0x06 = 6;
    public static final byte DEFAULT_0x07 = 7;
    public static final byte DEFAULT_0x08 = 8;
    public static final byte DEFAULT_0x09 = 9;
    /**
     * Second byte of every frame except dlLog's; the byte after it selects the command.
     */
    public static final byte DEFAULT_0x0A = 10;
    public static final byte DEFAULT_0x0C = 12;
    public static final byte DEFAULT_0x0D = 13;
    public static final byte DEFAULT_0x0E = 14;
    public static final byte DEFAULT_0x0F = 15;
    public static final byte DEFAULT_0x11 = 17;
    public static final byte DEFAULT_0x13 = 19;
    public static final byte DEFAULT_0x14 = 20;
    public static final byte DEFAULT_0x15 = 21;
    public static final byte DEFAULT_0x21 = 33;
    public static final byte DEFAULT_0x22 = 34;
    public static final byte DEFAULT_0x26 = 38;
    public static final byte DEFAULT_0x27 = 39;
    public static final byte DEFAULT_0x28 = 40;
    public static final byte DEFAULT_0xFE = -2;
    public static final byte DEFAULT_0xff = -1;

    //门锁状态
    public static final byte DL_STATUS_SETTING = 0x01;//设置状态
    public static final byte DL_STATUS_ALERT = 0x02;//告警状态
    public static final byte DL_STATUS_OPEN = 0x05;//常开状态

    //存储状态
    public static final byte STORAGE_STATUS_ALL = 0x00;//所有
    public static final byte STORAGE_STATUS_FINGER = 0x01;//指纹
    public static final byte STORAGE_STATUS_PASSWD = 0x02;//密码
    public static final byte STORAGE_STATUS_CARD = 0x03;//卡片

    //用户类型
    public static final byte REGISTERED_ALL = 0x00;//所有用户
    public static final byte REGISTERED_FINGER = 0x01;//指纹用户
    public static final byte REGISTERED_PASSWD = 0x02;//密码用户
    public static final byte REGISTERED_CARD = 0x03;//卡片用户

    //设置类型
    public static final byte SETTING_LANGUAGE = 0x01;//语言
    public static final byte SETTING_VOLUME = 0x03;//音量

    //音量大小
    public static final byte VOLUME_HIGH = 0x01;//高
    public static final byte VOLUME_MEDIUM = 0x02;//中
    public static final byte VOLUME_LOW = 0x03;//低
    public static final byte VOLUME_MUTE = 0x04;//静音

    //语言
    public static final byte LANGUAGE_CN = 0x00;//中文
    public static final byte LANGUAGE_EN = 0x01;//英文

    //删除用户
    public static final byte REMOVE_PASSWD = 0x01;
    public static final byte REMOVE_FP = 0x02;
    public static final byte REMOVE_REMOTER = 0x03;
    public static final byte REMOVE_CARD = 0x06;

    //用户类型
    public static final byte NORMAL_USER = 0x01;
    public static final byte DISPOSABLE_USER = 0x02;
    public static final byte PERIOD_USER = 0x03;
    public static final byte FORCED_USER = 0x04;
    public static final byte COUNT_USER = 0x05;

    //加密
    public static final byte ENCRYPT_BIT = 0x00;
    /**
     * Four-byte prefix that setSystemTime and removeUser place before their payload; getBattery
     * sends it as the whole payload. The other builders write their leading zero bytes inline.
     */
    public static byte[] ENCRYPT_DATA = {ENCRYPT_BIT, 0, 0, 0};

    /**
     * Posts the write through UiUtil after delayedMillis, so callers can space out several frames;
     * data should already be a frame returned by a builder, since it is written as given.
     */
    public static void sendData(BLEClient bleClient, String mac, byte[] data, long delayedMillis, BLEClient.OnBLECallback callback) {
        UiUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleClient.write(mac, data, callback);
            }
        }, delayedMillis);
    }

    /**
     * Command 0x26, with ENCRYPT_DATA followed by localTime as the payload and the length cast
     * straight to one byte.
     */
    public static byte[] setSystemTime(byte[] iid, byte[] localTime) {

        byte[] timeData = ByteUtil.byteMergerAll(ENCRYPT_DATA, localTime);
        LogUtil.e("timeData字节字符串十六：" + ByteUtil.bytesToHex(timeData));
        byte[] lenData = new byte[]{(byte) (FIXED_LEN + timeData.length)};
        LogUtil.e("lenData字节字符串十六：" + ByteUtil.bytesToHex(lenData));
        byte[] timePackData = new byte[]{DEFAULT_0x0A, DEFAULT_0x26};
        byte[] lenToPackData = ByteUtil.byteMergerAll(lenData, timePackData, iid, timeData);

        byte[] chkData = new byte[]{getCHKByte(lenToPackData)};
        LogUtil.e("chkData：" + Arrays.toString(chkData));
        LogUtil.e("chkData字节字符串十六：" + ByteUtil.bytesToHex(chkData));

        byte[] setTimeData = ByteUtil.byteMergerAll(lenToPackData, chkData);

        LogUtil.e("setTimeData：" + Arrays.toString(setTimeData));
        LogUtil.e("setTimeData字节字符串十六：" + ByteUtil.bytesToHex(setTimeData));

        return getSendByte(setTimeData);

    }

    /**
     * Command 0x15. The payload is {0,0,0,0,NORMAL_USER}, then the password decoded from hex, then
     * the permission bytes. Returns null when a period or count user comes without a period
     * string.
     */
    public static byte[] addUserWithoutId(byte[] iid, String password, byte type, byte count, String period) {
        byte[] passwordData = new byte[]{0x00, 0x00, 0x00, 0x00, NORMAL_USER};
        byte[] pwdData = hex2Byte(password);
        byte[] permissionData;
        if (type == PERIOD_USER || type == COUNT_USER) {//限时限次
            if (TextUtils.isEmpty(period)) {
                return null;
            }
            // A period user gets count 0xFF and a count user gets the given count; the period
            // bytes decoded from hex follow.
            byte[] countData = new byte[]{type == PERIOD_USER ? (byte) 0xff : count};
            byte[] tamperData = hex2Byte(period);
            permissionData = ByteUtil.byteMergerAll(new byte[]{type}, countData, tamperData);
        } else {
            // Every other type gets 12 bytes: the type, a count of 1 for a disposable user or 0xFF
            // otherwise, then ten 0xFF bytes.
            permissionData = new byte[]{
                    type, type == DISPOSABLE_USER ? (byte) 0x01 : (byte) 0xff,
                    (byte) 0xff, (byte) 0xff, (byte) 0xff,
                    (byte) 0xff, (byte) 0xff, (byte) 0xff,
                    (byte) 0xff, (byte) 0xff, (byte) 0xff,
                    (byte) 0xff};
        }
        LogUtil.e("permissionData：" + Arrays.toString(permissionData));
        LogUtil.e("permissionData十六：" + ByteUtil.bytesToHex(permissionData));

        byte[] data = ByteUtil.byteMergerAll(passwordData, pwdData, permissionData);
        LogUtil.e("data长度：" + data.length);

        // For example, a 6-character hex password in the non-period case gives 5 + 3 + 12 = 20
        // payload bytes and a length of 26.
        int totalDataLen = FIXED_LEN + data.length;
        LogUtil.e("数据长度：" + totalDataLen);
        byte[] lenData = ByteUtil.intToByte1(totalDataLen);
        LogUtil.e("数据长度lenData：" + Arrays.toString(lenData));

        byte[] addFpPackInfo = new byte[]{DEFAULT_0x0A, DEFAULT_0x15};
        byte[] lenToPackData = ByteUtil.byteMergerAll(lenData, addFpPackInfo, iid, data);
        LogUtil.e("lenToPackData长度：" + lenToPackData.length);

        ByteUtil.makeChecksum(ByteUtil.bytesToHex(lenToPackData));

        byte[] chkData = new byte[]{getCHKByte(lenToPackData)};
        LogUtil.e("chkData：" + Arrays.toString(chkData));
        LogUtil.e("chkData字节字符串十六：" + ByteUtil.bytesToHex(chkData));

        byte[] addUserData = ByteUtil.byteMergerAll(lenToPackData, chkData);
        LogUtil.e("addUserData长度：" + addUserData.length);

        return getSendByte(addUserData);
    }

    /**
     * Command 0x11; userData follows the ENCRYPT_DATA prefix.
     */
    public static byte[] removeUser(byte[] iid, byte[] userData) {
        byte[] removeData = ByteUtil.byteMergerAll(ENCRYPT_DATA, userData);
        byte[] lenData = new byte[]{(byte) (FIXED_LEN + removeData.length)};
        byte[] removePackInfo = new byte[]{DEFAULT_0x0A, DEFAULT_0x11};
        byte[] lenToPackData = ByteUtil.byteMergerAll(lenData, removePackInfo, iid, removeData);
        byte[] chkData = new byte[]{getCHKByte(lenToPackData)};
        lenToPackData = ByteUtil.byteMergerAll(lenToPackData, chkData);
        return getSendByte(lenToPackData);
    }

    /**
     * Command 0x22 with ENCRYPT_DATA as the whole payload, so the length is 6 + 4 = 10.
     */
    public static byte[] getBattery(byte[] iid) {
        byte[] lenData = ByteUtil.intToByte1(FIXED_LEN + ENCRYPT_DATA.length);
        byte[] batteryPackInfo = new byte[]{DEFAULT_0x0A, DEFAULT_0x22};
        byte[] lenToPackData = ByteUtil.byteMergerAll(lenData, batteryPackInfo, iid, ENCRYPT_DATA);
        byte[] chkData = new byte[]{getCHKByte(lenToPackData)};
        lenToPackData = ByteUtil.byteMergerAll(lenToPackData, chkData);
        return getSendByte(lenToPackData);
    }

    /**
     * Command 0x27; statusType is the fifth payload byte, which gives a length of 11.
     */
    public static byte[] getStorageStatus(byte[] iid, byte statusType) {
        byte[] statusTypeData = new byte[]{0x00, 0x00, 0x00, 0x00, statusType};
        byte[] lenData = ByteUtil.intToByte1(FIXED_LEN + statusTypeData.length);
        byte[] statusPackInfo = new byte[]{DEFAULT_0x0A, DEFAULT_0x27};
        byte[] lenToPackData = ByteUtil.byteMergerAll(lenData, statusPackInfo, iid, statusTypeData);
        byte[] chkData = new byte[]{getCHKByte(lenToPackData)};
        lenToPackData = ByteUtil.byteMergerAll(lenToPackData, chkData);
        return getSendByte(lenToPackData);
    }

    /**
     * Command 0x21, with the same five-byte payload layout as getStorageStatus.
     */
    public static byte[] getDLStatus(byte[] iid, byte statusType) {
        byte[] statusTypeData = new byte[]{0x00, 0x00, 0x00, 0x00, statusType};
        byte[] lenData = ByteUtil.intToByte1(FIXED_LEN + statusTypeData.length);
        byte[] statusPackInfo = new byte[]{DEFAULT_0x0A, DEFAULT_0x21};
        byte[] lenToPackData = ByteUtil.byteMergerAll(lenData, statusPackInfo, iid, statusTypeData);
        byte[] chkData = new byte[]{getCHKByte(lenToPackData)};
        lenToPackData = ByteUtil.byteMergerAll(lenToPackData, chkData);
        return getSendByte(lenToPackData);
    }

    /**
     * Command 0x28, with the same five-byte payload layout as getStorageStatus.
     */
    public static byte[] getRegisteredID(byte[] iid, byte statusType) {
        byte[] statusTypeData = new byte[]{0x00, 0x00, 0x00, 0x00, statusType};
        byte[] lenData = ByteUtil.intToByte1(FIXED_LEN + statusTypeData.length);
        byte[] statusPackInfo = new byte[]{DEFAULT_0x0A, DEFAULT_0x28};
        byte[] lenToPackData = ByteUtil.byteMergerAll(lenData, statusPackInfo, iid, statusTypeData);
        byte[] chkData = new byte[]{getCHKByte(lenToPackData)};
        lenToPackData = ByteUtil.byteMergerAll(lenToPackData, chkData);
        return getSendByte(lenToPackData);
    }

    /**
     * Command 0x13; the payload ends with a setting type and its value, e.g. SETTING_VOLUME then
     * VOLUME_LOW, which gives a length of 12.
     */
    public static byte[] dlSetting(byte[] iid, byte settingType, byte settingStatus) {
        byte[] statusTypeData = new byte[]{0x00, 0x00, 0x00, 0x00, settingType, settingStatus};
        byte[] lenData = ByteUtil.intToByte1(FIXED_LEN + statusTypeData.length);
        byte[] statusPackInfo = new byte[]{DEFAULT_0x0A, DEFAULT_0x13};
        byte[] lenToPackData = ByteUtil.byteMergerAll(lenData, statusPackInfo, iid, statusTypeData);
        byte[] chkData = new byte[]{getCHKByte(lenToPackData)};
        lenToPackData = ByteUtil.byteMergerAll(lenToPackData, chkData);
        return getSendByte(lenToPackData);
    }

    /**
     * Command 0x14 with a fixed eight-byte payload ending in 0x01, so the length is 14.
     */
    public static byte[] dlSetNormalOpen(byte[] iid) {
        byte[] openTypeData = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01};
        byte[] lenData = ByteUtil.intToByte1(FIXED_LEN + openTypeData.length);
        byte[] statusPackInfo = new byte[]{DEFAULT_0x0A, DEFAULT_0x14};
        byte[] lenToPackData = ByteUtil.byteMergerAll(lenData, statusPackInfo, iid, openTypeData);
        byte[] chkData = new byte[]{getCHKByte(lenToPackData)};
        lenToPackData = ByteUtil.byteMergerAll(lenToPackData, chkData);
        return getSendByte(lenToPackData);
    }

    /**
     * Unlike the other builders: bytes 0x08 0x0C, then HEAD_CODE and six zeros, then the checksum,
     * with no length byte and no iid.
     */
    public static byte[] dlLog() {
        byte[] logTypeData = new byte[]{HEAD_CODE, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        byte[] statusPackInfo = new byte[]{DEFAULT_0x08, DEFAULT_0x0C};
        byte[] lenToPackData = ByteUtil.byteMergerAll(statusPackInfo, logTypeData);
        byte[] chkData = new byte[]{getCHKByte(lenToPackData)};
        lenToPackData = ByteUtil.byteMergerAll(lenToPackData, chkData);
        return getSendByte(lenToPackData);
    }

    /**
     * Two hex characters make one byte, and an odd-length string gets a leading 0, so "ABC"
     * becomes {0x0A, 0xBC}. Non-hex text throws NumberFormatException, and an empty string gives
     * an empty array.
     */
    public static byte[] hex2Byte(String origin) {
        int len = origin.length();
        byte[] result;
        if (len % 2 == 1) {
            result = new byte[(len + 1) / 2];
            // len keeps the original length; because it is odd, the last step at i = len - 1 still
            // reads the final pair of the padded string.
            origin = "0" + origin;
        } else {
            result = new byte[len / 2];
        }

        int j = 0;
        for (int i = 0; i < len; i += 2) {
            result[j] = (byte) Integer.parseInt(origin.substring(i, i + 2), 16);
            j++;
        }
        return result;
    }


    /**
     * Returns null if encryption fails, because encryptAES catches the exception and returns null.
     */
    public static byte[] getSendByte(byte[] data) {
        //组合帧头同步码
        byte[] setTimeData = ByteUtil.byteMergerAll(FIXED_DATA, data);
        LogUtil.e("getSendByte==data长度：" + setTimeData.length);
        byte[] encryptData = DLByteUtil.encryptAES(setTimeData, Constant.pinCode, "AES/CBC/PKCS7Padding");
        LogUtil.e("getSendByte字节字符串：" + Arrays.toString(encryptData));
        LogUtil.e("getSendByte字节字符串十六：" + ByteUtil.bytesToHex(encryptData));
        return encryptData;
    }

    /***
     * 求和运算
     * @param b 十六进制字节数组
     */
    public static byte getCHKByte(byte[] b) {
        // Adds the bytes as signed values, so 0xFF counts as -1, takes the remainder by 256 and
        // inverts all bits. The byte cast keeps the low eight bits, which equal the ones'
        // complement of the low byte of the sum. For example, {0x0A, 0x26} sums to 48 and gives
        // ~48 = -49, sent as 0xCF, while a sum of -1 gives 0x00.
        int sum = 0;

        //用来计算模数的值
        int division = 256;
        int baseRelativeValue = 0;//相对值
        for (int i = 0; i < b.length; i++) {
            sum = sum + b[i];
        }
        baseRelativeValue = sum % division;//sum对256的取模预算
        baseRelativeValue = ~baseRelativeValue;//取非
        LogUtil.e("getCHKByte=====结果：" + ~(baseRelativeValue % division));
        return (byte) baseRelativeValue;
    }

    //加密
    public static byte[] encryptAES(byte[] byteEncryed, String codePwd, String cipherParam) {
        // The key is the MD5 of the hex-decoded codePwd, and the IV is the MD5 of that key
        // followed by the decoded codePwd again, so a given pin code always gives the same key and
        // IV. Any exception, including bad hex in codePwd, returns null.
        try {
            byte[] keyData = hex2Byte(codePwd);
            byte[] decryptKeyDta = Md5Util.getMD5(keyData);

            byte[] ivData = ByteUtil.byteMergerAll(decryptKeyDta, hex2Byte(codePwd));

            byte[] ivEncryptedData = Md5Util.getMD5(ivData);
            LogUtil.e("ivEncryptedData十六：" + ByteUtil.bytesToHex(ivEncryptedData));


            // Zero-pads the key up to the next multiple of 16 bytes, so 20 bytes become 32; a key
            // whose length is already a multiple of 16 is used as is.
            if (decryptKeyDta.length % 16 != 0) {
                byte[] newkey = new byte[16 * ((decryptKeyDta.length / 16) + ((decryptKeyDta.length % 16 != 0) ? 1 : 0))];
                Arrays.fill(newkey, (byte) 0);
                System.arraycopy(decryptKeyDta, 0, newkey, 0, decryptKeyDta.length);
                decryptKeyDta = newkey;
            }

            // Registers BouncyCastle before asking for the "BC" provider; Security.addProvider
            // leaves an already installed provider unchanged.
            Security.addProvider(new BouncyCastleProvider());
            SecretKeySpec secretKeySpec = new SecretKeySpec(decryptKeyDta, "AES");

            Cipher cipher = Cipher.getInstance(cipherParam, "BC");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(ivEncryptedData));
            byte[] result = cipher.doFinal(byteEncryed);
            String encrypt = ByteUtil.bytesToHex(result);

            LogUtil.e("encrypt：" + Arrays.toString(result));
            LogUtil.e("encrypt十六：" + encrypt);
            return result;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    //解密
    public static String decryptAES(byte[] byteContent, byte[] decryptKeyDta, byte[] ivEncryptedData, String cipherParam, boolean isHexStr) {

        // Takes a key and IV that are already derived, not a pin code. isHexStr chooses between
        // hex text and UTF-8 decoding of the plaintext, and any failure, such as bad padding,
        // returns null.
        try {

            if (decryptKeyDta.length % 16 != 0) {
                byte[] newkey = new byte[16 * ((decryptKeyDta.length / 16) + ((decryptKeyDta.length % 16 != 0) ? 1 : 0))];
                Arrays.fill(newkey, (byte) 0);
                System.arraycopy(decryptKeyDta, 0, newkey, 0, decryptKeyDta.length);
                decryptKeyDta = newkey;
            }

            Security.addProvider(new BouncyCastleProvider());
            SecretKeySpec secretKeySpec = new SecretKeySpec(decryptKeyDta, "AES");
            Cipher cipher = Cipher.getInstance(cipherParam, "BC");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(ivEncryptedData));
            byte[] plainText = cipher.doFinal(byteContent);
            String test = Arrays.toString(plainText);
            return isHexStr ? ByteUtil.bytesToHex(plainText) : new String(plainText, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Maps a role byte to DLType: 0x01 to normal, 0x02 to one-time, 0x06 to manager, and anything
     * else to -1.
     */
    public static int getRoleType(byte dlType) {
        switch (dlType) {
            case DEFAULT_0x01:
                return DLType.NORMAL;
            case DEFAULT_0x02:
                return DLType.ONE_TIME;
            case DEFAULT_0x06:
                return DLType.MANAGER;

            default:
                return -1;
        }
    }

    /**
     * Turns an authentication type into a remove code: 0x01 (same value as DLType.AUTH_PASSWD) to
     * REMOVE_PASSWD, 0x02 to REMOVE_FP, 0x06 to REMOVE_CARD, and 0 otherwise, so REMOVE_REMOTER
     * never comes from here.
     */
    public static byte getRemoveType(int dlType) {
        switch (dlType) {
            case DEFAULT_0x01:
                return REMOVE_PASSWD;
            case DEFAULT_0x02:
                return REMOVE_FP;
            case DEFAULT_0x06:
                return REMOVE_CARD;

            default:
                return 0;
        }
    }

    /**
     * Maps a DLType role to a permission byte of the kind addUserWithoutId takes as type; GUEST
     * becomes PERIOD_USER, and other roles, including MANAGER, give 0.
     */
    public static byte getUserPermission(int dlType) {
        switch (dlType) {
            case DLType.NORMAL:
                return NORMAL_USER;
            case DLType.ONE_TIME:
                return DISPOSABLE_USER;
            case DLType.GUEST:
                return PERIOD_USER;
            case DLType.COERCE:
                return FORCED_USER;
            default:
                return 0;
        }
    }


}

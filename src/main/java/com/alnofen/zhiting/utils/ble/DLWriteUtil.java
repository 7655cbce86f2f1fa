/*
 * Builds door-lock commands and sends them over Bluetooth. Each public method gets a packet from
 * DLByteUtil and passes it directly to the BLEClient given at construction. Most packets carry a
 * device id that address2DevId derives from the lock's address, while getLog sends none. The
 * methods only write and never wait for or read a reply.
 */
package com.alnofen.zhiting.utils.ble;

import com.app.main.framework.baseutil.LogUtil;
import com.app.main.framework.baseutil.TimeFormatUtil;
import com.app.main.framework.config.Constant;
import com.alnofen.zhiting.utils.udp.ByteUtil;

public class DLWriteUtil {
    /**
     * Every write goes through this single client, which is set once in the constructor and never
     * checked for null.
     */
    private BLEClient mBLEClient;

    public DLWriteUtil(BLEClient bleClient) {
        this.mBLEClient = bleClient;
    }

    public void setDLTime(String address, String pinCode) {
        // Stores the pin code in the static Constant.pinCode, which is shared app-wide, before the
        // time packet is built.
        Constant.pinCode = pinCode;
        // Produces twelve decimal digits from the current time, which are then handed to hex2Byte.
        String time = TimeFormatUtil.getFormatString(System.currentTimeMillis(), "yyMMddHHmmss");
        LogUtil.e("系统当前时间：" + time);
        byte[] timeBytes = DLByteUtil.hex2Byte(time);
        byte[] packData = DLByteUtil.setSystemTime(address2DevId(address), timeBytes);
        mBLEClient.write(packData);
    }

    public void getPower(String address) {
        byte[] packData = DLByteUtil.getBattery(address2DevId(address));
        mBLEClient.write(packData);
    }

    public void getSettingInfo(String address) {
        byte[] packData = DLByteUtil.getDLStatus(address2DevId(address), (byte) 1);
        mBLEClient.write(packData);
    }


    //获取日志
    public void getLog() {
        byte[] packData = DLByteUtil.dlLog();
        mBLEClient.write(packData);
    }

    public void getRegisteredId(String address) {
        byte[] packData = DLByteUtil.getRegisteredID(address2DevId(address), (byte) 0);
        mBLEClient.write(packData);
    }

    public void addVerification(String address, String idStr, String validTimeStr, int identity) {
        // (byte) -1 is the byte 0xFF. identity is converted through getUserPermission before
        // packing.
        byte[] packData = DLByteUtil.addUserWithoutId(address2DevId(address), idStr, DLByteUtil.getUserPermission(identity), (byte) -1, validTimeStr);
        mBLEClient.write(packData);
    }

    public void removeVerification(String address, int roleType, int verificationId) {

        // Only the low 8 bits of the id are kept, so 300 becomes 44. The middle byte is always
        // zero.
        byte[] userIDShort = {DLByteUtil.getRemoveType(roleType), 0x00, (byte) (verificationId & 0xFF)};
        byte[] packData = DLByteUtil.removeUser(address2DevId(address), userIDShort);
        mBLEClient.write(packData);
    }

    /**
     * 设置语言
     *
     * @param deviceMac
     * @param language
     */
    public void setLang(String deviceMac, byte language) {
        byte[] packData = DLByteUtil.dlSetting(address2DevId(deviceMac), (byte) 1, language);
        mBLEClient.write(packData);
    }

    /**
     * 设置音量
     *
     * @param deviceMac
     * @param volume
     */
    public void setVolume(String deviceMac, byte volume) {
        LogUtil.e("设置音量");
        byte[] packData = DLByteUtil.dlSetting(address2DevId(deviceMac), (byte) 3, volume);
        mBLEClient.write(packData);
    }

    /**
     * 截取设备id
     *
     * @param address
     * @return
     */
    public byte[] address2DevId(String address) {
        // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", and substring(4) keeps "CCDDEEFF". A null
        // address throws at replace, and fewer than four characters left throws at substring.
        String mac = address.replace(":", "");
        LogUtil.e("设备id=========" + mac.substring(4));
        return ByteUtil.hexStringToByte(mac.substring(4));
    }
}

/*
 * Manages one GATT connection to a BLE device and exchanges frames over a single characteristic of
 * service 0xFFC0. connectGatt starts a chain driven by the platform callback. A successful connect
 * requests a 512-byte MTU, the MTU result triggers service discovery, and discovery enables
 * notifications and reports findService. Each notification is AES-decrypted with a key derived
 * from Constant.pinCode, then either handed whole to an outer callback or parsed by
 * handleResponse, which logs, updates the local database and passes the payload to a per-command
 * callback registered through write. write and setNotify need isConnected, which only the
 * connection callback sets.
 */
package com.alnofen.zhiting.utils.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.app.main.framework.baseutil.LogUtil;
import com.app.main.framework.baseutil.TimeFormatUtil;
import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.baseutil.toast.ToastUtil;
import com.app.main.framework.baseview.BaseApplication;
import com.app.main.framework.config.Constant;
import com.alnofen.zhiting.db.DBManager;
import com.alnofen.zhiting.entity.door_lock.DLLogBean;
import com.alnofen.zhiting.utils.Md5Util;
import com.alnofen.zhiting.utils.StringUtil;
import com.alnofen.zhiting.utils.udp.ByteUtil;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BLE客户端
 *
 */

public class BLEClient {
    private static final String TAG = BLEClient.class.getSimpleName();
    // 服务使用16位UUID 0xFFC0（基于蓝牙基础UUID扩展为128位）
    private static final UUID UUID_SERVICE = UUID.fromString("0000ffc0-0000-1000-8000-00805f9b34fb");
    /**
     * Incoming notifications and outgoing writes both use this one characteristic: write sets its
     * value, and setNotify enables notifications on it.
     */
    private static final UUID UUID_CHAR_NOTIFY = UUID.fromString("0000ffc1-0000-1000-8000-00805f9b34fb");
    /**
     * Descriptor on the notify characteristic that setNotify writes ENABLE_NOTIFICATION_VALUE to;
     * this is the standard client characteristic configuration descriptor.
     */
    private static final UUID UUID_DESC_NOTIFY = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private Context mContext;
    private BluetoothDevice mBluetoothDevice;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Set true only on a successful connect and false on any other state change; getGattService
     * refuses to work while it is false.
     */
    private boolean isConnected = false;
    private OnBLECallback mBLECallback;
    private OnConnectedCallback mConnectedCallback;

    /**
     * Response callbacks keyed by command hex text. Entries are added by write and never removed,
     * so a later response with the same command byte reaches the same callback again. A second
     * write with the same key replaces the earlier callback.
     */
    private Map<String, OnBLECallback> callbackMap = new ConcurrentHashMap<>();
    private OnBLEOuterCallback mOnBLEOuterCallback;
    /**
     * When true, decrypted notifications go only to mOnBLEOuterCallback, bypassing handleResponse,
     * the database updates and callbackMap.
     */
    private boolean isOuterDeal; // 是否外部处理

    /**
     * Receives the command byte and the payload sliced out by handleResponse, not the whole frame.
     */
    public interface OnBLECallback {
        void callback(byte command, byte[] data);
    }

    public interface OnConnectedCallback {
        void connected(boolean isConnected);
        void findService();
    }

    /**
     * pinError fires when decryption yields null; callback receives the whole decrypted frame
     * while isOuterDeal is true.
     */
    public interface OnBLEOuterCallback{
        void callback(byte[] data);
        void pinError();
    }

    /**
     * With this constructor isOuterDeal is false and no outer callback is set, so responses are
     * parsed by handleResponse and a null decryption result is dropped with nothing reported.
     */
    public BLEClient(Context context, BluetoothDevice bluetoothDevice) {
        this.mContext = context;
        this.mBluetoothDevice = bluetoothDevice;
    }

    public BLEClient(Context context, BluetoothDevice bluetoothDevice,boolean isOuterDeal,OnBLEOuterCallback onBLEOuterCallback) {
        this.mContext = context;
        this.mBluetoothDevice = bluetoothDevice;
        this.isOuterDeal = isOuterDeal;
        this.mOnBLEOuterCallback = onBLEOuterCallback;
    }
    public BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BluetoothDevice device = gatt.getDevice();
            Log.i(TAG, String.format("onConnectionStateChange:%s,%s,%s,%s", device.getName(), device.getAddress(), status, newState));
            // newState 2 is BluetoothProfile.STATE_CONNECTED. A failure status or any other state
            // clears isConnected and closes the GATT, so connecting again needs a fresh
            // connectGatt call.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == 2) {
                    // 成功建立连接
                    isConnected = true;
                    // The negotiated MTU arrives in onMtuChanged, which continues the setup chain.
                    mBluetoothGatt.requestMtu(512);
                }else{
                    isConnected = false;
                    closeConn();
                }
            }else{
                    isConnected = false;
                    closeConn();
            }
            String s;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == 2) {
                    s = "与[%s]连接成功";
                } else {
                    s = "与[%s]连接断开";
                }
            } else {
                s = "与[%s]连接出错,错误码:" + status;
            }
            LogUtil.e(String.format(s, device));

            // On failure this runs after closeConn, so the listener sees false with mBluetoothGatt
            // already null.
            if(mConnectedCallback!=null){
                mConnectedCallback.connected(isConnected);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            // Discovery runs on both branches, so a refused MTU request does not stall setup; only
            // the log differs.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                gatt.discoverServices();
                LogUtil.e("onMtuChanged success MTU = " + mtu);
            } else {
                LogUtil.e("onMtuChanged fail");
                gatt.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothDevice device = gatt.getDevice();
            Log.i(TAG, String.format("onServicesDiscovered:%s,%s,%s", device.getName(), device.getAddress(), status));
            if (status == BluetoothGatt.GATT_SUCCESS) {
                StringBuilder sb = null;
                // Logs one block per service; sb is rebuilt for each service.
                for (BluetoothGattService gattService : gatt.getServices()) {
                    sb = new StringBuilder().append("UUIDs={\n");
                    sb.append("S=" + gattService.getUuid().toString());
                    for (BluetoothGattCharacteristic character : gattService.getCharacteristics()) {
                        sb.append(",\n").append("C=").append(character.getUuid());
                        for (BluetoothGattDescriptor descriptor : character.getDescriptors()) {
                            sb.append(",\n").append("D=").append(descriptor.getUuid());
                        }
                    }
                    sb.append("}");
                    Log.i(TAG, "onServicesDiscovered:" + sb.toString());
                    LogUtil.e("发现服务" + sb);
                }
                // Notifications are enabled before findService, so a listener that writes at once
                // can receive the reply. Nothing here runs when discovery fails.
                setNotify();
                if(mConnectedCallback!=null){
                    mConnectedCallback.findService();
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            UUID uuid = characteristic.getUuid();
            String value = new String(characteristic.getValue());
            Log.i(TAG, String.format("onCharacteristicRead:%s,%s,%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), uuid, value, status));
            LogUtil.e("读取Characteristic[" + uuid + "]:\n" + value);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            UUID uuid = characteristic.getUuid();
            Log.e(TAG , "字节字符串：" + Arrays.toString(characteristic.getValue()));
            String value = new String(characteristic.getValue());
            Log.i(TAG, String.format("onCharacteristicWrite:%s,%s,%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), uuid, value, status));
            LogUtil.e("写入Characteristic[" + uuid + "]:\n" + value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            UUID uuid = characteristic.getUuid();
            Log.e(TAG , "onCharacteristicChanged字节字符串：" + Arrays.toString(characteristic.getValue()));
            Log.e(TAG, "onCharacteristicChanged字节字符串十六："+ ByteUtil.bytesToHex(characteristic.getValue()));
            String value = new String(characteristic.getValue());
            Log.i(TAG, String.format("onCharacteristicChanged:%s,%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), uuid, value));
            LogUtil.e("BLEClient========通知Characteristic[" + uuid + "]:\n" + value);

            // 以PIN码派生AES密钥和IV解密通知数据
            String pinCode = Constant.pinCode;
            byte[] data = characteristic.getValue();
            LogUtil.e(TAG+"data========"+ByteUtil.bytesToHex(data));
            // Key K = MD5 of the PIN's hex-decoded bytes P, and IV = MD5 of K followed by P. Both
            // are 16 bytes, the AES block size, so K works as an AES-128 key.
            byte[] keyData = DLByteUtil.hex2Byte(pinCode);
            byte[] decryptData = Md5Util.getMD5(keyData);
            byte[] ivData = ByteUtil.byteMergerAll(decryptData, DLByteUtil.hex2Byte(pinCode));
            byte[] ivEncryptedData = Md5Util.getMD5(ivData);

            // A null result is reported as pinError only when an outer callback exists, and the
            // frame is then dropped in both modes. A non-null result is hex text, which is turned
            // back into bytes below.
            String result = DLByteUtil.decryptAES(data, decryptData, ivEncryptedData, "AES/CBC/PKCS7Padding", true);
            LogUtil.e(TAG+"result========"+result);
            if(result == null){
                if(mOnBLEOuterCallback!=null){
                    mOnBLEOuterCallback.pinError();
                }
                return;
            }
            byte[] resultData = ByteUtil.hexStringToByte(result);
            // The outer path gets the full decrypted frame, so the outer callback does its own
            // parsing.
            if(isOuterDeal){
                if(mOnBLEOuterCallback!=null){
                    mOnBLEOuterCallback.callback(resultData);
                }
            }else{
                handleResponse(resultData);
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            UUID uuid = descriptor.getUuid();
            String value = Arrays.toString(descriptor.getValue());
            Log.i(TAG, String.format("onDescriptorRead:%s,%s,%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), uuid, value, status));
            LogUtil.e("读取Descriptor[" + uuid + "]:\n" + value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            UUID uuid = descriptor.getUuid();
            String value = Arrays.toString(descriptor.getValue());
            Log.i(TAG, String.format("onDescriptorWrite:%s,%s,%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), uuid, value, status));
            LogUtil.e("写入Descriptor[" + uuid + "]:\n" + value);
        }
    };

    /**
     * Parses one decrypted frame. Byte 2 is a length that is only logged, byte 3 is the device
     * type and byte 4 is the command. The payload runs from byte 9 up to, but not including, the
     * last byte. After the per-command handling, the payload goes to any callback stored in
     * callbackMap under the command's hex text.
     */
    private void handleResponse(byte[] resultData) {
        Log.e(TAG , "handleResponse_resultData字节字符串："+ Arrays.toString(resultData));
        Log.e(TAG, "handleResponse_resultData字节字符串十六："+ ByteUtil.bytesToHex(resultData));
        // Ten bytes is the smallest frame for which the range 9..length-1 is valid. A 10-byte
        // frame yields an empty payload; a 14-byte frame yields bytes 9 to 12.
        if (resultData == null || resultData.length < 10) {
            LogUtil.e(TAG + "handleResponse========数据长度不足");
            return;
        }
        byte deviceType = resultData[3];
        // 命令码
        byte command = resultData[4];
        int packDataLen = ByteUtil.byte2Int(resultData[2]);
        Log.e(TAG , "packDataLen长度：" + packDataLen);
        byte[] packData = Arrays.copyOfRange(resultData, 9, resultData.length - 1);
        Log.e(TAG , "handleResponse_packData字节字符串："+ Arrays.toString(packData));
        Log.e(TAG, "handleResponse_packData字节字符串十六："+ ByteUtil.bytesToHex(packData));
        switch (command) {
            case 0x13:
                LogUtil.e("handleResponse========远程设置门锁");
                if (packData.length > 0) {
                    LogUtil.e("handleResponse========远程设置门锁结果：" + packData[0]);
                }
                break;
            case 0x14:
                LogUtil.e("handleResponse========远程设置常开");
                if (packData.length > 0) {
                    LogUtil.e("handleResponse========远程设置常开结果：" + packData[0]);
                }
                break;
            // 查询门锁状态
            case 0x21:
                LogUtil.e("handleResponse========门锁状态查询");
                break;
            // 设置系统时间
            case 0x26:
                LogUtil.e("handleResponse========设置系统时间");
                if (packData.length > 0) {
                    LogUtil.e("handleResponse========设置系统时间结果：" + packData[0]);
                }
                break;
            // 存储状态查询
            case 0x27:
                LogUtil.e("handleResponse========存储状态查询");
                break;
            // 查询电池电量
            case 0x22:
                LogUtil.e("handleResponse========门锁电量查询");
                if (packData.length > 0) {
                    LogUtil.e("handleResponse========门锁电量查询结果：" + ByteUtil.byte2Int(packData[0]) + "%");
                }
                break;
            // A payload longer than 28 bytes is treated as the all-types reply and split into
            // blocks at 16 and 32; otherwise it is one type's block. A 48-byte payload gives
            // blocks 0..15, 16..31 and 32..47. At 29 to 31 bytes, copyOfRange pads the second
            // block with zero bytes and the third is empty, which registeredId skips.
            case 0x28:
                // 已注册ID查询全部16 + 16 + 16
                if(packData.length>28){
                    LogUtil.e("handleResponse========用户已注册编号查询全部");
                    byte[] registerData = Arrays.copyOfRange(packData, 0, 16);
                    byte[] registerData1 = Arrays.copyOfRange(packData, 16, 32);
                    byte[] registerData2 = Arrays.copyOfRange(packData, Math.min(32, packData.length), packData.length);
                    registeredId(registerData);
                    registeredId(registerData1);
                    registeredId(registerData2);
                }else{
                    // 已注册ID查询指定类型
                    LogUtil.e("handleResponse========用户已注册编号查询指定类型");
                    registeredId(packData);
                }
                break;
            // 远程不带编号增加用户
            case 0x15:
                LogUtil.e("handleResponse========远程不带编号增加用户");
                if (packData.length > 1) {
                    LogUtil.e("handleResponse========添加结果：" + packData[0]+ "---用户编号----"+packData[1]);
                }
                break;
            // 注册用户上报
            case 0x0D:
                LogUtil.e("handleResponse========注册用户上报");
                break;
            //  删除用户上报
            case 0x0E:
                LogUtil.e("handleResponse========删除用户上报");
                // Payload bytes 2 and 0 are passed as unsigned ints to remove one stored
                // verification record for this lock's MAC address.
                if (packData.length > 2) {
                    int dlRemove1 = ByteUtil.byte2Int(packData[2]);
                    DBManager.getInstance(BaseApplication.getContext()).removeDLVerificationById(dlRemove1,ByteUtil.byte2Int(packData[0]),mBluetoothDevice.getAddress());
                }
                break;
            // 按区段删除用户上报
            case 0x0F:
                LogUtil.e("handleResponse========按区段删除用户上报");
                // Bytes 1 and 3 bound the removed range, and byte 0 is passed alongside; all are
                // scoped to this device's address.
                if (packData.length > 3) {
                    int dlRemoveId = ByteUtil.byte2Int(packData[1]);
                    int dlRemoveId2 = ByteUtil.byte2Int(packData[3]);
                    DBManager.getInstance(BaseApplication.getContext()).removeDLVerificationByIdInterval(dlRemoveId,dlRemoveId2,ByteUtil.byte2Int(packData[0]),mBluetoothDevice.getAddress());
                }
                break;
            // 远程删除用户
            case 0x11:
                LogUtil.e("handleResponse========远程删除用户");
                if (packData.length > 0) {
                    LogUtil.e("handleResponse========远程删除用户结果：" + packData[0]);
                }
                break;
            // 日志上报
            case 0x04:
            case 0x05:
            case 0x06:
            case 0x07:
            case 0x08:
            case 0x0A: {
                LogUtil.e("handleResponse========" + StringUtil.getLogType(command));
                // The log tag defaults to the phone's current time. For device type 0x0C it is
                // replaced by frame bytes 5 to 11 as hex.
                String tag = TimeFormatUtil.getFormatString(System.currentTimeMillis(), "yyMMddHHmmss");
                if(deviceType == 0x0C){
                    byte[] bytes = Arrays.copyOfRange(resultData, 5, 12);
                    tag = ByteUtil.bytesToHex(bytes);
                }
                byte newCommand = command;
                // Kind-0x08 logs whose second payload byte lies in 0x55..0x59 are stored as 0x09.
                // These are positive byte values, so the signed comparison is exact.
                if (newCommand == 0x08 && packData.length > 1 && (packData[1]>=0X55 && packData[1]<=0X59)) {
                    // 蓝牙用户名存储
                    newCommand = 0x09;
                }
                DLLogBean dlLogBean = new DLLogBean(mBluetoothDevice.getAddress(), newCommand, packData, tag);
                // The database insert is handed to UiUtil.starThread; the bean is built
                // beforehand, so the runnable only captures finished data.
                UiUtil.starThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("handleResponse========" + dlLogBean.getDeviceId());
                        DBManager.getInstance(BaseApplication.getContext()).insertDLLog(dlLogBean);
                    }
                });
                break;
            }
            default:
                break;
        }
        // Runs for every command, including those reaching the default branch, so registered
        // callbacks also receive commands with no case above.
        LogUtil.e("command十六进制："+ ByteUtil.byte2HexStr(command));
        OnBLECallback onBLECallback = callbackMap.get(ByteUtil.byte2HexStr(command));
        if (onBLECallback != null) {
            onBLECallback.callback(command, packData);
        }
    }

    /**
     * Byte 0 selects the type label, bytes 1 and 2 are skipped, and the ByteUtil.byte2Binary texts
     * of the later bytes are joined. Each '1' at string position i is logged as registered number
     * i+1; if the text begins "0110", numbers 2 and 3 are reported. Blocks under 3 bytes are
     * ignored.
     */
    private void registeredId(byte[] packData) {
        Log.e(TAG , "registeredId_data字节字符串："+ Arrays.toString(packData));
        Log.e(TAG, "registeredId_data字节字符串十六："+ ByteUtil.bytesToHex(packData));
        if (packData.length < 3) {
            return;
        }
        String str = DLValUtil.getIDTypeStr(packData[0]);
        // 第一个字节为类型，从第四个字节起为各编号的注册状态位
        byte[] registerData = Arrays.copyOfRange(packData, 3, packData.length);
        Log.e(TAG , "registeredId字节字符串："+ Arrays.toString(packData));
        Log.e(TAG, "registeredId字节字符串十六："+ ByteUtil.bytesToHex(packData));
        StringBuilder sb = new StringBuilder();
        for(int i = 0 ; i < registerData.length; i++){
            sb.append(ByteUtil.byte2Binary(registerData[i]));
        }
        String registerId = sb.toString();
        Log.e(TAG , "registeredId字符："+ registerId);
        LogUtil.e("总长度====================" + registerId.length() );
        // 查询ID遍历结果
        if(!TextUtils.isEmpty(registerId)){
            for (int i = 0; i < registerId.length(); i++) {
                // 循环遍历字符串
                if (registerId.charAt(i) == '1') {
                    // 记录1的位置
                    LogUtil.e("当前位置====================" + i);
                    LogUtil.e(str + "已注册编号===========" + (i + 1));     // 编号从1开始
                }
            }
        }
    }


    /**
     * Does nothing without a device. The listener is stored before connecting, so the first state
     * change can reach it; autoConnect false asks for a direct connection.
     */
    public void connectGatt(OnConnectedCallback onConnectedCallback) {
        if (mBluetoothDevice != null) {
            LogUtil.e(TAG + "=======创建连接");
            this.mConnectedCallback = onConnectedCallback;
            mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mBluetoothGattCallback);
        }
    }

    /**
     * 设置Notify
     */
    public void setNotify() {
        // Called from onServicesDiscovered; if the service is missing, nothing happens.
        // setCharacteristicNotification only routes changes to the local callback, and the
        // descriptor write is what asks the device to send notifications.
        BluetoothGattService gattService = getGattService(UUID_SERVICE);
        if (gattService != null) {
            BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(UUID_CHAR_NOTIFY);
            mBluetoothGatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID_DESC_NOTIFY);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
            LogUtil.e("setNotify=======success");
        }
    }

    /**
     * 获取BluetoothGattService
     *
     * @param uuid
     * @return
     */
    private BluetoothGattService getGattService(UUID uuid) {
        // Shows a toast and returns null when not connected, so write drops its data with only the
        // toast as a sign.
        if (!isConnected || mBluetoothGatt == null) {
            ToastUtil.show("没有连接");
            return null;
        }
        BluetoothGattService gattService = mBluetoothGatt.getService(uuid);
        if (gattService == null) {
            UiUtil.runInMainThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        return gattService;
    }

    /**
     * 发送数据
     *
     * @param data
     */
    public void write(byte[] data) {
        write("", data);
    }

    /**
     * Without a callback nothing is registered, so the reply still passes through handleResponse
     * but reaches no per-command listener.
     */
    public void write(String command, byte[] data) {
        write(command, data, null);
    }

    /**
     * 写数据
     *
     * @param command
     * @param data
     */
    public void write(String command, byte[] data, OnBLECallback onBLECallback) {
        BluetoothGattService gattService = getGattService(UUID_SERVICE);
        LogUtil.e("BLEClient写获取服务=========");
        if (gattService != null) {
            LogUtil.e("BLEClient写获取服务=========成功");
            BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(UUID_CHAR_NOTIFY);
            characteristic.setValue(data);
            // Registration happens before the write, so a quick reply cannot arrive ahead of its
            // callback. An empty command or a null callback skips registration; the data is
            // written as given.
            if (!TextUtils.isEmpty(command) && onBLECallback != null) {
                callbackMap.put(command, onBLECallback);
            }
            mBluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * 断开连接
     */
    public void closeConn() {
        // Disconnects and releases the GATT, then nulls the field, so a repeated call does nothing
        // and getGattService reports not connected.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }
}

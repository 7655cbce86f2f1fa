/*
 * Connects a web page in a WebView to one Bluetooth door lock and to the local database.
 * handleJsMsg decodes a JSON request and usually records its callback id under the function or
 * method name. It then either answers from the database through UiUtil.starThread or writes a
 * command to the lock through DLWriteUtil. Lock frames come back through callback into
 * handleResponse, which updates stored logs and verifications and answers the pending callback.
 * Every reply passes through mergeJs and runOnMainUi as a zhiting.callBack call. After a
 * connection the replies chain: time set, then power, then registered ids, then logs.
 */
package com.alnofen.zhiting.utils.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.app.main.framework.baseutil.DateUtil;
import com.app.main.framework.baseutil.LogUtil;
import com.app.main.framework.baseutil.SpUtil;
import com.app.main.framework.baseutil.TimeFormatUtil;
import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.baseutil.toast.ToastUtil;
import com.app.main.framework.baseview.BaseApplication;
import com.app.main.framework.config.Constant;
import com.google.gson.Gson;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.activity.DeviceDetailActivity;
import com.alnofen.zhiting.db.DBManager;
import com.alnofen.zhiting.entity.MessageBean;
import com.alnofen.zhiting.entity.door_lock.DLAddSonDeviceBean;
import com.alnofen.zhiting.entity.door_lock.DLAddSonDeviceListBean;
import com.alnofen.zhiting.entity.door_lock.DLDeviceBean;
import com.alnofen.zhiting.entity.door_lock.DLDeviceListBean;
import com.alnofen.zhiting.entity.door_lock.DLInfoBean;
import com.alnofen.zhiting.entity.door_lock.DLLogPackBean;
import com.alnofen.zhiting.entity.door_lock.DLLogResponseBean;
import com.alnofen.zhiting.entity.door_lock.DLResponseBean;
import com.alnofen.zhiting.entity.door_lock.DLUserBean;
import com.alnofen.zhiting.entity.door_lock.DLUserListBean;
import com.alnofen.zhiting.entity.door_lock.DLVerificationBean;
import com.alnofen.zhiting.entity.door_lock.DLVerificationListBean;
import com.alnofen.zhiting.entity.door_lock.IdBean;
import com.alnofen.zhiting.entity.door_lock.JsDLBean;
import com.alnofen.zhiting.entity.door_lock.JsDLDataBean;
import com.alnofen.zhiting.entity.door_lock.JsDLParamsBean;
import com.alnofen.zhiting.entity.door_lock.LogsBean;
import com.alnofen.zhiting.entity.door_lock.PowerBean;
import com.alnofen.zhiting.entity.door_lock.StatusBean;
import com.alnofen.zhiting.entity.home.DeviceMultipleBean;
import com.alnofen.zhiting.utils.BluetoothUtil;
import com.alnofen.zhiting.utils.CollectionUtil;
import com.alnofen.zhiting.utils.StringUtil;
import com.alnofen.zhiting.utils.udp.ByteUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the BLE client's connection and data callbacks and the bond-state receiver callback,
 * so one instance holds the connection, the request bookkeeping and the page replies for the lock
 * whose address is mBtMac.
 */
public class JsDLHelper implements BLEClient.OnConnectedCallback, BLEClient.OnBLEOuterCallback
        , BtReceiver.Callback {

    /**
     * Status codes placed in every DLResponseBean reply; 0 is success and 1 failure.
     */
    public static final int PERFORM_SUCCESS = 0;
    public static final int PERFORM_FAILED = 1;
    /**
     * These names are the values the page sends in func or params.method, and they are also the
     * keys of callbackIdMap.
     */
    public static final String getBluetoothState = "getBluetoothState";
    public static final String connectBluetoothDevice = "connectBluetoothDevice";
    public static final String getBluetoothDevices = "getBluetoothDevices";
    public static final String savePhoto = "savePhoto";
    public static final String getLockLogsRealtime = "getLockLogsRealtime";
    public static final int online = 0;
    public static final int offline = 1;
    public static final String getBluetoothSupportDevices = "getBluetoothSupportDevices";
    public static final String associateBleDevice = "associateBleDevice";
    public static final String sendMessageByBluetooth = "sendMessageByBluetooth";
    private static final String TAG = JsDLHelper.class.getSimpleName();
    public static final String addLockUser = "addLockUser";
    public static final String delLockUser = "delLockUser";
    public static final String editLockUser = "editLockUser";
    public static final String getLockUserInfo = "getLockUserInfo";
    public static final String getLockUsers = "getLockUsers";
    public static final String getLockVerifications = "getLockVerifications";
    public static final String getLockLogs = "getLockLogs";
    public static final String bindLockVerification = "bindLockVerification";
    public static final String addLockVerification = "addLockVerification";
    public static final String getLockSettingInfo = "getLockSettingInfo";
    public static final String getLockPowerAndName = "getLockPowerAndName";
    public static final String deleteLockVerification = "deleteLockVerification";
    public static final String pinConnect = "pinConnect";
    public static final String editLockVerification = "editLockVerification";
    public static final String unbindVerification = "unbindVerification";
    public static final String connectLockByPinCode = "connectLockByPinCode";
    public static final String editLockSettingInfo = "editLockSettingInfo";
    public static final String getLockUnbindCount = "getLockUnbindCount";
    public static final String setCurLogId = "setCurLogId";
    public static final String getLockPower = "getLockPower";

    private WebView mWebView;
    /**
     * Request code for the system enable-Bluetooth screen opened in initBt.
     */
    public static final int REQUEST_BLUETOOTH_ENABLE = 1;
    /**
     * Maps a function or method name to the callback id of its latest request. A newer request
     * with the same name replaces the id, so replies go to the newest caller. Entries are never
     * removed, and the map is synchronized because the runnables passed to UiUtil.starThread read
     * it.
     */
    private Map<String, String> callbackIdMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Request data keyed by callback id, parked for add and delete verification until the lock
     * replies; mergeJs drops the entry when that callback is answered.
     */
    private Map<String, JsDLDataBean> mDataMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Addresses already seen in the current scan, cleared when a new scan starts, so each device
     * is listed once.
     */
    private HashSet<String> macSet = new HashSet();


    private BluetoothScanCallback mBluetoothScanCallback;
    private CountDownTimer mCountDownTimer;
    /**
     * Scan length in seconds once handleJsMsg has set it from the request; scanDevice multiplies
     * it by 1000 for the timer.
     */
    private long scanTime = 15 * 1000;
    /**
     * Devices found in the current scan, sent to the page when the scan timer finishes.
     */
    private List<DLDeviceBean> mDLDevices = new ArrayList<>();
    private DeviceDetailActivity mDLWebActivity;

    /**
     * Scanned BluetoothDevice objects that connectBtDevice searches by address.
     */
    private List<BluetoothDevice> mBluetoothDevices = new ArrayList<>();
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Address of the lock this helper serves: bonded devices are matched against it, most database
     * queries are scoped by it, and change() replaces it when a bond completes.
     */
    private String mBtMac;
    /**
     * Address of the bonded device last checked by getBtDevData.
     */
    private String mAddress;
    private BluetoothDevice mBluetoothDevice;
    private BLEClient mBLEClient;
    private DLWriteUtil mDLWriteUtil;
    /**
     * Set in connected(); decides whether requests connect first or send at once.
     */
    private boolean mIsConnected;
    /**
     * Verifications reported by the lock in the latest registered-id reply, compared with the
     * database in dealVerification.
     */
    private List<DLVerificationBean> verificationList = new ArrayList<>();
    private DeviceMultipleBean mDeviceMultipleBean;
    /**
     * While isCheckPin is true, findService uses mPin instead of the stored pin, and the next
     * time-set reply is answered to the pinConnect callback.
     */
    private String mPin;
    private boolean isCheckPin = false;
    private BtReceiver mBtReceiver;

    /**
     * Takes the lock address from bean when one is given; without it mBtMac stays null and
     * getBtDevData finds no device until change() sets one. The receiver created here is
     * unregistered in release.
     */
    public JsDLHelper(DeviceDetailActivity dlWebActivity, WebView webView, DeviceMultipleBean bean) {
        mDLWebActivity = dlWebActivity;
        mWebView = webView;
        mDeviceMultipleBean = bean;
        if (bean != null) {
            mBtMac = bean.getBtMac();
        }
        mBluetoothScanCallback = new BluetoothScanCallback();
        mBtReceiver = new BtReceiver(dlWebActivity,this);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Stops the scan only when a scan timer is still held, then closes the lock connection and
     * unregisters the bond receiver.
     */
    public void release() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            BluetoothUtil.stopScanBluetooth(mBluetoothScanCallback);
        }
        if (mBLEClient != null) {
            mBLEClient.closeConn();
        }
        if (mBtReceiver != null) {
            mDLWebActivity.unregisterReceiver(mBtReceiver);
        }
    }

    /**
     * Starts a one-shot timer for the scan that handleJsMsg has just begun. scanTime seconds times
     * 1000 gives milliseconds, so 10 gives a 10000 ms timer ticking each second. Any previous
     * timer is cancelled first so only one finish fires; on finish the scan stops and the
     * collected devices are sent.
     */
    private void scanDevice() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
            mCountDownTimer = new CountDownTimer(scanTime * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    LogUtil.e("initCountDownTimer=" + l / 1000);
                }

                @Override
                public void onFinish() {
                    LogUtil.e("initCountDownTimer=onFinish=");
                    BluetoothUtil.stopScanBluetooth(mBluetoothScanCallback);

                    responseDevice();

                }
            };
        mCountDownTimer.start();
    }

    /**
     * Sends every device gathered in mDLDevices as a success reply to the latest
     * getBluetoothDevices callback, even when the list is empty.
     */
    private void responseDevice() {
        DLDeviceListBean deviceListBean = new DLDeviceListBean(mDLDevices);
        DLResponseBean<DLDeviceListBean> responseBean = new DLResponseBean<>(PERFORM_SUCCESS);
        responseBean.setData(deviceListBean);
        String s = new Gson().toJson(responseBean);
        String callbackId = callbackIdMap.get(getBluetoothDevices);
        if (callbackId != null) {
            mergeJs(callbackId, s,false);
        }
    }

    /**
     * If Bluetooth is off, opens the system enable screen with REQUEST_BLUETOOTH_ENABLE; otherwise
     * goes straight on to connecting through getBtDevData.
     */
    private void initBt() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            mDLWebActivity.startActivityForResult(enableBtIntent, REQUEST_BLUETOOTH_ENABLE);
        } else {

            getBtDevData();
        }
    }

    /**
     * 获取蓝牙数据
     */
    public void getBtDevData() {
        // A missing or disabled adapter is reported as disconnected to the getBluetoothState
        // callback. Otherwise the bonded devices are searched for the address equal to mBtMac. The
        // first match opens a new BLEClient and DLWriteUtil and starts the GATT connection, whose
        // outcome arrives in connected(); if a client already exists, connectBluetoothDevice is
        // answered with success at once. With no bonded match nothing is sent.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            responseConnectStatus(false);
            return;
        }
        Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice device : devices) {
            // Overwritten for every bonded device, so after the loop it holds the match or the
            // last address checked.
            mAddress = device.getAddress();
            if (mAddress != null && mBtMac != null && mAddress.equals(mBtMac)) {

                mBluetoothDevice = device;
                if (mBLEClient == null) {
                    LogUtil.e("客户端为空");
                    mBLEClient = new BLEClient(mDLWebActivity, mBluetoothDevice, true, this);
                    mDLWriteUtil = new DLWriteUtil(mBLEClient);
                    mBLEClient.connectGatt(this);
                } else {
                    LogUtil.e("客户端不为空");
                    connectBtStatus(PERFORM_SUCCESS);
                }
                break;
            }
        }
    }

    /**
     * Entry point for page requests: func picks the action. For sendMessageByBluetooth the
     * callback is stored under params.method instead, so replies look it up by method name. A
     * request with a null func is dropped without reply, and unmatched func or method values do
     * nothing.
     */
    public void handleJsMsg(String json) {
        LogUtil.e("handleJsMsg===================json长度：" + json.length());

        JsDLBean bean = new Gson().fromJson(json, JsDLBean.class);
        String func = bean.getFunc();
        JsDLParamsBean paramsBean = bean.getParams();
        JsDLDataBean dataBean = paramsBean.getData();
        if (func == null) {
            return;
        }
        if (func.equals(getBluetoothDevices)) {
            callbackIdMap.put(getBluetoothDevices, bean.getCallbackID());
            // Both device lists and macSet are cleared so results from an earlier scan are not
            // sent again.
            mBluetoothDevices.clear();
            mDLDevices.clear();
            BluetoothUtil.startScanBluetooth(mBluetoothScanCallback);
            // Must be read before scanDevice, which builds its timer from scanTime.
            scanTime = paramsBean.getSecond();
            LogUtil.e("蓝牙扫描秒数===========" + scanTime);
            macSet.clear();
            scanDevice();

        } else if (func.equals(connectBluetoothDevice)) {

            LogUtil.e("connectBluetoothDevice===============" + mIsConnected);
            // While connected no new connection is made and this request gets no reply.
            if (!mIsConnected) {
                LogUtil.e("connectBluetoothDevice===============");
                callbackIdMap.put(connectBluetoothDevice, bean.getCallbackID());
                String iid = paramsBean.getIid();
                connectBtDevice(iid);
            }

        } else if (func.equals(getBluetoothState)) {
            callbackIdMap.put(getBluetoothState, bean.getCallbackID());
            // When already connected the answer is immediate; otherwise getBtDevData attempts the
            // connection and the answer comes from its adapter check or from connected().
            if (mIsConnected) {
                responseConnectStatus(true);
            } else {
                getBtDevData();
            }

        } else if (func.equals(savePhoto)) {
            mDLWebActivity.writeStorageTask();
        } else if (func.equals(getLockLogsRealtime)) {
            // Only registers the callback; responseLog later pushes each new log frame to it.
            callbackIdMap.put(getLockLogsRealtime, bean.getCallbackID());
        } else if (func.equals(getBluetoothSupportDevices)) {
            callbackIdMap.put(getBluetoothSupportDevices, bean.getCallbackID());
            getPersonDevice();
        } else if (func.equals(associateBleDevice)) {
            callbackIdMap.put(associateBleDevice, bean.getCallbackID());
            String uuid = paramsBean.getUuid();
            String iid = paramsBean.getIid();
            String model = paramsBean.getModel();
            String plugin_id = paramsBean.getPlugin_id();
            String gateway_id = paramsBean.getGateway_id();

            // Each field is taken from params when present, otherwise from params.data.
            mDLWebActivity.associateGateway(uuid == null ? dataBean.getUuid() : uuid,
                    iid == null ? dataBean.getIid() : iid,
                    model == null ? dataBean.getModel() : model,
                    plugin_id == null ? dataBean.getPlugin_id() : plugin_id,
                    gateway_id == null ? dataBean.getGateway_id() : gateway_id);


        } else if (func.equals(sendMessageByBluetooth)) {
            String method = paramsBean.getMethod();
            // Keyed by method rather than func, so each lock command has its own reply slot.
            callbackIdMap.put(method, bean.getCallbackID());
            String iid = dataBean.getIid();
            // A missing id becomes -1.
            long id = dataBean.getId() == null ? -1 : dataBean.getId();
            switch (method) {
                case addLockUser:
                    // Users are created for the current lock address mBtMac.
                    addUser(mBtMac, dataBean.getUsername(), dataBean.getRole_type());
                    break;

                case delLockUser:
                    removeUserById(id,dataBean.getIid());

                    break;
                case editLockUser:
                    editUser(dataBean.getName(), id);
                    break;
                case getLockUserInfo:
                    getUserDetail(id);
                    break;
                case getLockUsers:
                    getUserList(mBtMac);
                    break;
                case getLockVerifications:
                    // A missing role type defaults to 0.
                    int roleType = dataBean.getRole_type() != null ? dataBean.getRole_type() : 0;
                    getLockVerification(roleType);
                    break;
                case getLockLogs:
                    // Missing start or end times become 0 and are passed to the database query as
                    // such.
                    long startTime = dataBean.getStart_at() == null ? 0 : dataBean.getStart_at();
                    long endTime = dataBean.getEnd_at() == null ? 0 : dataBean.getEnd_at();
                    getLogList(dataBean.getEvent_types(), startTime,
                            endTime, dataBean.getSize(), dataBean.getIndex());
                    break;
                case setCurLogId:
                    // No reply is sent; the saved id is returned with every later getLockLogs
                    // reply.
                    SpUtil.put("key_door_log_id", dataBean.getCur_log_id());
                    break;
                case bindLockVerification:
                    bindVerification(dataBean);
                    break;
                case editLockVerification:
                    editVerification(dataBean);
                    break;
                case addLockVerification:
                    // Parked under its callback id until the lock answers with function 0x15,
                    // where responseAddVerification reads it back.
                    mDataMap.put(bean.getCallbackID(), dataBean);
                    mDLWriteUtil.addVerification(iid, dataBean.getPassword(), dataBean.getValid_time(), dataBean.getRole_type());

                    break;
                case getLockSettingInfo:
                    // The lock answers with function 0x21, which responseLockInfo sends to this
                    // callback.
                    mDLWriteUtil.getSettingInfo(mBtMac);
                    break;
                case deleteLockVerification:
                    // Parked until the lock answers with function 0x11, which reads the number id
                    // and type from it.
                    mDataMap.put(bean.getCallbackID(), dataBean);
                    mDLWriteUtil.removeVerification(iid, dataBean.getNumber_type(), dataBean.getNumber_id());
                    break;
                case pinConnect:
                    // The flag is set before anything is sent so that findService and
                    // responseSetTime treat the coming time set as a pin check. Thread.sleep then
                    // blocks the calling thread for 500 ms before the connection state is read.
                    isCheckPin = true;
                    mPin = dataBean.getPin();

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Connected: the time-set command carries the pin directly. Otherwise the
                    // connection is started and findService sends the time set with mPin.
                    if (mIsConnected) {
                        mDLWriteUtil.setDLTime(iid, mPin);
                    } else {
                        getBtDevData();
                    }

                    break;
                case unbindVerification:
                    unbindVerification(dataBean.getUser_id(), dataBean.getNumber_type(), dataBean.getNumber_id());
                    break;

                case editLockSettingInfo:
                    // set_type 1 sends language byte 1 when data is 1 and 0 otherwise. set_type 3
                    // maps data 1, 2 and 3 to volume bytes 0x01 to 0x03, and anything else, such
                    // as 0 or 5, to 0x04. Other set types send nothing. The lock's 0x13 reply
                    // answers this callback.
                    int set_type = dataBean.getSet_type() == null ? 0 : dataBean.getSet_type();
                    if (set_type == 1) {
                        int data = dataBean.getData() == null ? 0 : dataBean.getData();
                        mDLWriteUtil.setLang(iid, (byte) (data == 1 ? 1 : 0));
                    } else if (set_type == 3) {
                        int data = dataBean.getData() == null ? 0 : dataBean.getData();
                        byte content;
                        if (data == 1) {
                            content = 0x01;
                        } else if (data == 2) {
                            content = 0x02;
                        } else if (data == 3) {
                            content = 0x03;
                        } else {
                            content = 0x04;
                        }
                        mDLWriteUtil.setVolume(iid, content);
                    }
                    break;
                case connectLockByPinCode:
                    // Stored under pinConnect because responseSetTime answers that key. This path
                    // does not connect first, so it needs mDLWriteUtil, which exists only after
                    // getBtDevData has opened a client.
                    callbackIdMap.put(pinConnect, bean.getCallbackID());
                    isCheckPin = true;
                    String pin = dataBean.getPin();
                    mDLWriteUtil.setDLTime(iid, pin);

                    break;
                case getLockPower:
                // Both names send the same power query; responsePower chooses which callback to
                // answer.
                case getLockPowerAndName:
                    mDLWriteUtil.getPower(mBtMac);
                    break;
            }
        }

    }

    private void connectBtDevice(String iid) {
        // An empty iid is ignored. With scan results, the entry whose address equals iid is
        // chosen. Bond state 12 is BluetoothDevice.BOND_BONDED, so a bonded device goes straight
        // to getBtDevData; otherwise createBond starts pairing and change() continues when the
        // bond broadcast arrives. getBtDevData matches mBtMac, not iid. If no entry matches
        // nothing happens; with no scan results getBtDevData is tried directly.
        LogUtil.e("connectBtDevice=========" + iid);

        if (TextUtils.isEmpty(iid)) {
            return;
        }


        if (CollectionUtil.isNotEmpty(mBluetoothDevices)) {
            LogUtil.e("添加设备==mBluetoothDevices不为空");

            for (BluetoothDevice device : mBluetoothDevices) {
                String mac = device.getAddress();
                if (!TextUtils.isEmpty(mac) && mac.equals(iid)) {
                    mBluetoothDevice = device;
                    if (device.getBondState() == 12) {
                        LogUtil.e("已经配对");
                        getBtDevData();
                    } else {
                        LogUtil.e("未配对");
                        device.createBond();
                    }

                    break;

                }
            }
        } else {
            LogUtil.e("设备详情==m");

            getBtDevData();
        }


    }




    /**
     * Called by BLEClient with the GATT result. Both the connect and the state callbacks are
     * answered. On failure the client is dropped so the next getBtDevData builds a fresh one, and
     * mIsConnected is updated only after the replies.
     */
    @Override
    public void connected(final boolean connected) {
        LogUtil.e("连接结果=================" + connected);
        connectBtStatus(connected ? PERFORM_SUCCESS : PERFORM_FAILED);
        responseConnectStatus(connected);
        if (!connected) {
            mBLEClient = null;
        }
        mIsConnected = connected;

    }

    /**
     * Runs when services are found. A connected lock gets its clock set 400 ms later with a pin:
     * mPin during a pin check, otherwise the value responseSetTime stored in SpUtil under the
     * device address. With no pin nothing is sent, and the chain of power and id queries does not
     * start.
     */
    @Override
    public void findService() {

        if (mIsConnected) {
            String pin = isCheckPin ? mPin : SpUtil.get(mBluetoothDevice.getAddress());
            LogUtil.e("connected pin码：" + (TextUtils.isEmpty(pin) ? "" : "***"));


            if (!TextUtils.isEmpty(pin)) {
                String finalPin = pin;
                UiUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("设置系统时间");
                        mDLWriteUtil.setDLTime(mBluetoothDevice.getAddress(), finalPin);
                    }
                }, 400);
            }
        }
    }

    /**
     * Status 0 means connected and 1 not, inside a reply whose own status is always success. It is
     * sent with noFire true to the getBluetoothState callback, and nothing goes out until the page
     * has asked for the state.
     */
    public void responseConnectStatus(boolean connected) {
        StatusBean statusBean = new StatusBean();
        statusBean.setStatus(connected ? 0 : 1);
        DLResponseBean<StatusBean> responseBean = new DLResponseBean<>(PERFORM_SUCCESS);
        responseBean.setData(statusBean);
        String s = new Gson().toJson(responseBean);
        String callbackId = callbackIdMap.get(getBluetoothState);
        if (callbackId != null) {
            mergeJs(callbackId, s,true);
        }
    }

    @Override
    public void pinError() {

    }

    @Override
    public void callback(byte[] resultData) {
        handleResponse(resultData);
    }

    /**
     * Frame layout as read here: byte 2 is a length that is only logged, byte 3 the frame type,
     * byte 4 the function, and the payload runs from byte 9 up to but not including the last byte.
     * For a 12-byte frame packData is bytes 9 and 10. Frames shorter than 10 bytes make
     * copyOfRange throw. Functions not listed below are only logged.
     */
    private void handleResponse(byte[] resultData) {
        Log.e(TAG, "handleResponse_resultData字节字符串：" + Arrays.toString(resultData));
        Log.e(TAG, "handleResponse_resultData字节字符串十六：" + ByteUtil.bytesToHex(resultData));
        byte frameType = resultData[3];
        byte function = resultData[4];
        byte packDataLen = resultData[2];
        int int2byte = ByteUtil.byte2Int(packDataLen);
        Log.e(TAG, "packDataLen长度：" + int2byte);

        byte[] packData = Arrays.copyOfRange(resultData, 9, (resultData.length - 1));
        Log.e(TAG, "handleResponse_packData字节字符串：" + Arrays.toString(packData));
        Log.e(TAG, "handleResponse_packData字节字符串十六：" + ByteUtil.bytesToHex(packData));


        if (function == 0x21) {
            //获取门锁状态
            LogUtil.e("handleResponse========门锁状态查询");
            responseLockInfo(packData);

        } else if (function == 0x04 || function == 0x05 || function == 0x06 || function == 0x08 || function == 0x07
                || function == 0x0a || function == 0x0d || function == 0x0e) {
            // Event reports from the lock: each is stored as a log and pushed to a realtime
            // listener, and 0x0e also removes the deleted verification.
            LogUtil.e("handleResponse========" + StringUtil.getLogType(function));
            // The time defaults to now. A frame of type 0x0c carries its own time in bytes 5 to
            // 11, taken as hex text, and its payload then starts at byte 11.
            String dateStr = TimeFormatUtil.getFormatString(System.currentTimeMillis(), "yyMMddHHmmss");
            if (frameType == 0x0c) {
                byte[] time = Arrays.copyOfRange(resultData, 5, 12);
                packData = Arrays.copyOfRange(resultData, 11, resultData.length - 1);
                dateStr = ByteUtil.bytesToHex(time);
            }
            // -1 marks a frame that is not a verification event, so the name lookup below is
            // skipped.
            int number_type = -1;
            byte number_id = -1;
            byte logType = function;
            if (function == 0x08) {

                // For 0x08 the payload starts with the verification type and the number id; the
                // type is mapped to the number type used by the database lookup.
                byte verification_type = packData[0];
                number_id = packData[1];
                number_type = DLByteUtil.getRoleType(verification_type);
                // numbers 0x55..0x59 are logged as type 0x09
                if (number_id >= ByteUtil.int2byte(0x55) && number_id <= ByteUtil.int2byte(0x59)) {
                    logType = 0x09;
                }

            }
            DLLogResponseBean logResponseBean = DLValUtil.getDLLogResponseBean(logType, packData, dateStr, mBtMac);

            // The row id returned by the insert becomes the log id sent to the page.
            long dlLogId = DBManager.getInstance(BaseApplication.getContext()).insertDoorLockLog(logResponseBean);
            if (function == 0x08 && number_type != -1) {
                //获取姓名
                DLVerificationBean dlVerificationBean = DBManager.getInstance(BaseApplication.getContext())
                        .getDLVerification(ByteUtil.byte2Int(number_id),number_type,mBtMac);

                // The user name is found in two steps, from verification to user id and then to
                // user, and stays unset if either lookup fails.
                if (dlVerificationBean != null) {
                    LogUtil.e("查到验证方式====="+dlVerificationBean.getUser_id());

                    DLUserBean userById = DBManager.getInstance(BaseApplication.getContext()).getUserByIdWithoutV(dlVerificationBean.getUser_id(), mBtMac);
                    if (userById != null) {
                        LogUtil.e("查到用户=====");
                        logResponseBean.setUsername(userById.getName());
                    }
                }
            }

            logResponseBean.setId(dlLogId);
            // The time is divided by 1000 only for the reply, after the row was stored unchanged.
            logResponseBean.setTime(logResponseBean.getTime() / 1000);
            responseLog(logResponseBean);
            // 14 is 0x0e: payload byte 0 is the type and byte 2 the number, and that verification
            // is removed from the database after the log is sent.
            if (function == 14) {
                LogUtil.e("handleResponse========删除用户上报");
                int number = ByteUtil.byte2Int(packData[2]);
                DBManager.getInstance(BaseApplication.getContext()).removeDLVerificationById(
                        number, ByteUtil.byte2Int(packData[0]), mBtMac);
            }

            //设置常开
        } else if (function == 0x14) {
            LogUtil.e("handleResponse========远程设置常开");
            // Only logged; no callback is answered.
            byte result = packData[0];
            LogUtil.e("handleResponse========远程设置常开结果：" + result);
            //添加验证方式
        } else if (function == 0x15) {
            responseAddVerification(packData);
            //远程设置门锁
        } else if (function == 0x13) {
            LogUtil.e("handleResponse========远程设置门锁");
            byte result = packData[0];
            LogUtil.e("handleResponse========远程设置门锁结果：" + result);
            // Answers the pending editLockSettingInfo request; result 0 is success.
            responseStatus(callbackIdMap.get(editLockSettingInfo), result);
            //获取验证方式
        } else if (function == 0x28) {
            // A first byte of 0xfe skips parsing and leaves verificationList as it was
            // (responsePower empties it before asking), but dealVerification still runs and
            // reconciles the database with that list.
            if (packData[0] != (byte) 0xfe) {
                verificationList.clear();
                // A payload longer than 28 bytes holds several types in three blocks, bytes 0 to
                // 15, 16 to 31 and 32 to the end, each parsed by registeredId; a shorter payload
                // is one block for one type.
                if (packData.length > 28) {
                    LogUtil.e("handleResponse========用户已注册编号查询全部");
                    byte[] registeredId1 = Arrays.copyOfRange(packData, 0, 16);
                    byte[] registeredId2 = Arrays.copyOfRange(packData, 16, 32);
                    byte[] registeredId3 = Arrays.copyOfRange(packData, 32, (packData.length));
                    registeredId(registeredId1);
                    registeredId(registeredId2);
                    registeredId(registeredId3);
                } else {
                    LogUtil.e("handleResponse========用户已注册编号查询指定类型");
                    registeredId(packData);
                }

            }
            dealVerification();

        } else if (function == 0x11) {
            LogUtil.e("handleResponse========远程删除用户");
            byte result = packData[0];
            LogUtil.e("handleResponse========远程删除用户结果：" + result);
            // Only a zero result is handled; for any other value the page gets no reply.
            if (result == 0x00) {
                String unBindCallbackId = callbackIdMap.get(deleteLockVerification);
                // The pending request is found through the deleteLockVerification callback id, and
                // its number id and type say what was removed; missing values become -1.
                JsDLDataBean dataBean = mDataMap.get(unBindCallbackId);
                int number_id = dataBean.getNumber_id() == null ? -1 : dataBean.getNumber_id();
                int number_type = dataBean.getNumber_type() == null ? -1 : dataBean.getNumber_type();
                LogUtil.e("删除用户numberId========="+number_id);

                LogUtil.e("删除用户numberType========="+number_type);

                // When DLValUtil.getRoleTypeDel returns 2, the user stored with this number type
                // and id is removed as well.
                int roleTypeDel = DLValUtil.getRoleTypeDel(number_type, number_id);

                if (roleTypeDel == 2) {
                    LogUtil.e("删除用户");
                    DBManager.getInstance(BaseApplication.getContext()).removeDLUserByNumberIDType(
                            number_type,
                            number_id,
                            dataBean.getIid());
                }

                String dateStr = TimeFormatUtil.getFormatString(System.currentTimeMillis(), "yyMMddHHmmss");
                // The log payload is built as type, 0, id and stored as event 14, the same event
                // code as a lock-side deletion report.
                byte[] bytes = {ByteUtil.int2byte(number_type), 0x00, ByteUtil.int2byte(number_id)};
                LogUtil.e("删除的验证方式==========="+Arrays.toString(bytes));

                DLLogResponseBean logResponseBean = DLValUtil.getDLLogResponseBean((byte) 14, bytes, dateStr, mBtMac);
                DBManager.getInstance(BaseApplication.getContext()).insertDoorLockLog(logResponseBean);

                // The reply goes out before the verification row is removed; mergeJs also drops
                // the parked request data.
                responseStatus(callbackIdMap.get(deleteLockVerification), packData[0]);

                DBManager.getInstance(BaseApplication.getContext()).removeDLVerificationById(
                        number_id,
                        number_type, mBtMac);
            }


        } else if (function == 0x22) {
            LogUtil.e("handleResponse========门锁电量查询");
            // The first payload byte, read unsigned, is the power percentage.
            int power = ByteUtil.byte2Int(packData[0]);
            LogUtil.e("handleResponse========门锁电量查询结果：" + power + "%");
            responsePower(power);

        } else if (function == 0x0f) {
            LogUtil.e("handleResponse========按区段删除用户上报");
            // Range deletion: byte 0 is the type, bytes 1 and 3 the first and last number; the
            // matching rows are removed for this lock and the page gets no reply.
            int deleteUserNumberIdStart = ByteUtil.byte2Int(packData[1]);
            int deleteUserNumberIdEnd = ByteUtil.byte2Int(packData[3]);
            int verificationRoleType = ByteUtil.byte2Int(packData[0]);
            DBManager.getInstance(BaseApplication.getContext()).removeDLVerificationByIdInterval(
                    deleteUserNumberIdStart, deleteUserNumberIdEnd, verificationRoleType,mBtMac);

        } else if (function == 0x26) {
            LogUtil.e("handleResponse========设置系统时间");
            byte result = packData[0];
            LogUtil.e("handleResponse========设置系统时间结果：" + result);
            // The result byte drives the next step of the connect chain and any pending pin check.
            responseSetTime(result);

        } else if (function == 0x27) {
            // Only logged; no reply is sent.
            LogUtil.e("handleResponse========存储状态查询");
        }
    }

    /**
     * Pushes one new log with noFire true, and only while a getLockLogsRealtime callback is
     * registered; otherwise the log exists only in the database.
     */
    private void responseLog(DLLogResponseBean logResponseBean) {
        if (logResponseBean == null) {
            return;
        }
        if (callbackIdMap.containsKey(getLockLogsRealtime)) {
            DLResponseBean<DLLogPackBean> resBean = new DLResponseBean<>(PERFORM_SUCCESS);
            DLLogPackBean logPackBean = new DLLogPackBean(logResponseBean);
            resBean.setData(logPackBean);
            String json = new Gson().toJson(resBean);
            String callbackId = callbackIdMap.get(getLockLogsRealtime);
            if (callbackId != null) {
                mergeJs(callbackId, json,true);
            }
        }
    }

    /**
     * Answers getLockSettingInfo: 0xfe in byte 0 is failure, and the info bean takes payload bytes
     * 1 and 3 as unsigned values even then.
     */
    private void responseLockInfo(byte[] packData) {
        int status = (packData[0] == (byte) 0xfe) ? PERFORM_FAILED : PERFORM_SUCCESS;
        DLResponseBean<DLInfoBean> responseBean = new DLResponseBean<>(status);
        DLInfoBean dlInfoBean = new DLInfoBean(ByteUtil.byte2Int(packData[1]),
                ByteUtil.byte2Int(packData[3]));
        responseBean.setData(dlInfoBean);
        String json = new Gson().toJson(responseBean);
        mergeJs(callbackIdMap.get(getLockSettingInfo), json,false);
    }


    /**
     * Schedules the log query 300 ms later, then makes the stored verifications for mBtMac match
     * verificationList. An empty lock list clears them all, and an empty store takes the whole
     * list. Otherwise insertLocal adds what the lock has and the store lacks, and removeLocal
     * drops what the lock no longer has.
     */
    private void dealVerification() {
        UiUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("获取日志");

                mDLWriteUtil.getLog();
                
            }
        }, 300);
        LogUtil.e("dealVerification =======开始"+mBtMac);

        List<DLVerificationBean> list = DBManager.getInstance(BaseApplication.getContext()).getDLVerificationByDLId(mBtMac);
        LogUtil.e("dealVerification大小 ======="+list.size());

        if (CollectionUtil.isEmpty(verificationList)) {
            LogUtil.e("dealVerification =======清空本地");

            DBManager.getInstance(BaseApplication.getContext()).removeDLVerificationByDLId(mBtMac);
        } else {
            if(CollectionUtil.isEmpty(list)){
                LogUtil.e("dealVerification =======插入本地");

                for (DLVerificationBean dlVerificationBean : verificationList) {
                    DBManager.getInstance(BaseApplication.getContext()).insertDLVerification(dlVerificationBean);
                }
            }else{
                LogUtil.e("dealVerification =======清空/插入本地");

                insertLocal(list);
                removeLocal(list);
            }

        }
        LogUtil.e("dealVerification =======结束");
    }

    /**
     * Inserts each lock entry that has no stored entry with the same number id and type.
     */
    private void insertLocal(List<DLVerificationBean> list) {
        for (DLVerificationBean dlVerificationBean : verificationList) {
            boolean b = containVerification(list, dlVerificationBean);
            if(!b){
                LogUtil.e("在本地不存在");
                DBManager.getInstance(BaseApplication.getContext()).insertDLVerification(dlVerificationBean);
            }else{
                LogUtil.e("在本地存在");
            }
        }
    }

    /**
     * Removes each stored entry that the lock's list does not contain.
     */
    private void removeLocal(List<DLVerificationBean> list) {
        for (DLVerificationBean dlVerificationBean : list) {
            boolean b = containVerification(verificationList, dlVerificationBean);
            if(!b){
                LogUtil.e("在门锁不存在");
                DBManager.getInstance(BaseApplication.getContext()).removeDLVerificationById(dlVerificationBean.getNumber_id(), dlVerificationBean.getNumber_type(), mBtMac);
            }else{
                LogUtil.e("在门锁存在");
            }
        }
    }

    /**
     * Entries match on number id and number type only; name, user and role are ignored.
     */
    private boolean containVerification(List<DLVerificationBean> list, DLVerificationBean bean) {
        for (DLVerificationBean dlVerificationBean :list ) {
            if(dlVerificationBean.getNumber_id() == bean.getNumber_id()
                    && dlVerificationBean.getNumber_type() == bean.getNumber_type() ){
                return true;
            }
        }
        return false;
    }

    /**
     * Block layout: byte 0 is the verification type, bytes 1 and 2 are skipped, and each later
     * byte is expanded by ByteUtil.byte2Binary into one bit string. Each '1' at string position i
     * records number i for this lock, named with the type string plus i; a string 0101 adds
     * numbers 1 and 3. Results are appended to verificationList, which the caller clears
     * beforehand.
     */
    private void registeredId(byte[] bytes) {
        Log.e(TAG, "registeredId_data字节字符串：" + Arrays.toString(bytes));
        Log.e(TAG, "registeredId_data字节字符串十六：" + ByteUtil.bytesToHex(bytes));
        int number_type = DLValUtil.getNumberType(bytes[0]);

        byte[] registeredId = Arrays.copyOfRange(bytes, 3, (bytes.length));
        Log.e(TAG, "registeredId字节字符串：" + Arrays.toString(bytes));
        Log.e(TAG, "registeredId字节字符串十六：" + ByteUtil.bytesToHex(bytes));
        StringBuilder builder = new StringBuilder();
        for (int num = 0; num < registeredId.length; num++) {
            builder.append(ByteUtil.byte2Binary(registeredId[num]));
        }
        String s = builder.toString();
        Log.e(TAG, "registeredId字符：" + s);
        LogUtil.e("总长度===================="+s.length());
        if (!TextUtils.isEmpty(s)) {
            for (int index = 0; index < s.length(); index++) {
                if (s.charAt(index) == '1') {
                    String idTypeStr = DLValUtil.getIDTypeStr(bytes[0]);
                    LogUtil.e("当前位置===================="+index);

                    LogUtil.e(idTypeStr + "已注册编号===========" + (index + 1));
                    DLVerificationBean verificationBean = new DLVerificationBean();
                    verificationBean.setNumber_id(index);
                    verificationBean.setRole_type(DLValUtil.getRoleType(bytes[0],index));
                    verificationBean.setNumber_name(idTypeStr + index);
                    verificationBean.setNumber_type(number_type);
                    verificationBean.setDl_id(mBtMac);
                    verificationBean.setCreate_time(System.currentTimeMillis()/1000);
                    verificationList.add(verificationBean);
                }
            }
        }
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    /**
     * Changes the name sent with power replies; ignored when no device bean was given.
     */
    public void setDeviceName(String name) {
        if (mDeviceMultipleBean != null) {
            mDeviceMultipleBean.setName(name);
        }
    }

    /**
     * Answers getLockPowerAndName whenever that key has ever been registered, otherwise
     * getLockPower. Then it empties verificationList and asks the lock for its registered ids 300
     * ms later; the lock's 0x28 reply runs the verification sync.
     */
    private void responsePower(int power) {
        PowerBean powerBean = new PowerBean(power);
        powerBean.setName(mDeviceMultipleBean.getName());
        DLResponseBean<PowerBean> dlResponseBean = new DLResponseBean<>(PERFORM_SUCCESS);
        dlResponseBean.setData(powerBean);
        String json = new Gson().toJson(dlResponseBean);
        String callbackId = callbackIdMap.get(getLockPower);
        String name = callbackId;
        if (callbackIdMap.containsKey(getLockPowerAndName)) {
            name = callbackIdMap.get(getLockPowerAndName);
        }
        mergeJs(name, json,false);
        verificationList.clear();
        UiUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("获取所有已注册ID");
                mDLWriteUtil.getRegisteredId(mBtMac);

            }
        }, 300);
    }

    /**
     * A successful time set leads to a power query 300 ms later, which continues the connect
     * chain. During a pin check, success stores Constant.pinCode under the device address, the key
     * findService reads on later connections. The flag is reset either way and the pinConnect
     * callback is answered.
     */
    private void responseSetTime(byte result) {
        if (result == (byte) 0x00) {
            UiUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("获取系统电量");
                    mDLWriteUtil.getPower(mBtMac);
                }
            }, 300);

        }
        if (isCheckPin) {
            int status = PERFORM_FAILED;
            if (result == 0x00) {
                SpUtil.put(mBluetoothDevice.getAddress(), Constant.pinCode);
                status = PERFORM_SUCCESS;
            }
            isCheckPin = false;
            DLResponseBean<MessageBean> responseBean = new DLResponseBean<>(status);

            String json = new Gson().toJson(responseBean);
            mergeJs(callbackIdMap.get(pinConnect), json,false);
        }

    }

    /**
     * Turns a lock result byte into a reply: 0 is success and any other value failure.
     */
    private void responseStatus(String callbackId, byte result) {
        int status = (result == 0x00) ? PERFORM_SUCCESS : PERFORM_FAILED;
        DLResponseBean<MessageBean> responseBean = new DLResponseBean<>(status);
        String json = new Gson().toJson(responseBean);
        mergeJs(callbackId, json,false);
    }

    /**
     * Sends verificationList to the getLockVerifications callback; a 0xfe result sends nothing.
     */
    private void responseLockVerifications(byte result) {
        int status = (result == (byte) 0xfe) ? PERFORM_FAILED : PERFORM_SUCCESS;
        DLResponseBean<DLVerificationListBean> responseBean = new DLResponseBean<>(status);
        if (status == PERFORM_SUCCESS) {
            responseBean.setData(new DLVerificationListBean(verificationList));
            String json = new Gson().toJson(responseBean);
            mergeJs(callbackIdMap.get(getLockVerifications), json,false);
        }
    }

    /**
     * Lock reply to addLockVerification: 0xfe in byte 0 is failure, otherwise byte 2 is the new
     * number id. The parked request, found through the stored callback id, fills a verification of
     * number type 1, named from type 2's string plus the unsigned id. Role type 2 also creates a
     * user from number_name, links it and keeps the password.
     */
    private void responseAddVerification(byte[] packData) {
        boolean isFail = (packData[0] == (byte) 0xfe);
        DLResponseBean<IdBean> dlResponseBean = new DLResponseBean<>();
        if (!isFail) {
            IdBean idBean = new IdBean();
            byte number_id = packData[2];
            idBean.setNumber_id(number_id);
            dlResponseBean.setData(idBean);

            String macApi = callbackIdMap.get(addLockVerification);
            JsDLDataBean dataBean = mDataMap.get(macApi);
            if (dataBean != null) {
                LogUtil.e("插入数据到本地=============");
                LogUtil.e("插入数据到本地============="+dataBean.toString());
                String verificationName = DLValUtil.getIDTypeStr((byte) 2) + ByteUtil.byte2Int(packData[2]);
                DLVerificationBean verificationBean = new DLVerificationBean();
                verificationBean.setNumber_id(packData[2]);
                verificationBean.setUser_id(dataBean.getId());
                verificationBean.setNumber_name(verificationName);
                verificationBean.setRole_type(dataBean.getRole_type());
                verificationBean.setDl_id(dataBean.getIid());
                verificationBean.setNumber_type(1);

                if (dataBean.getRole_type() == 2) {
                    DLUserBean userBean = new DLUserBean(2,
                            dataBean.getNumber_name(),
                            dataBean.getIid());
                    long userId = DBManager.getInstance(BaseApplication.getContext())
                            .insertDLUser(userBean);
                    verificationBean.setPassword(dataBean.getPassword());
                    verificationBean.setUser_id(userId);
                }

                // valid_time is read as SSSSSS EEEEEE hhmm HHMM (start date, end date, start time,
                // end time), giving start SSSSSShhmm00 and end EEEEEEHHMM00, stored in seconds.
                String validTime = dataBean.getValid_time();
                if (!TextUtils.isEmpty(validTime)) {
                    String startTime = validTime.substring(0, 6) + validTime.substring(12, 16) + "00";
                    String endTime = validTime.substring(6, 12) + validTime.substring(16) + "00";
                    long startMillisecond = DateUtil.getMillisecond(startTime, "yyMMddHHmmss");
                    long endMillisecond = DateUtil.getMillisecond(endTime, "yyMMddHHmmss");
                    verificationBean.setStart_time(startMillisecond / 1000);
                    verificationBean.setEnd_time(endMillisecond / 1000);
                    verificationBean.setValid_time(validTime);
                }
                verificationBean.setCreate_time(System.currentTimeMillis()/1000);
                LogUtil.e("插入数据到本地============="+verificationBean.toString());
                long l = DBManager.getInstance(BaseApplication.getContext()).insertDLVerification(verificationBean);
                // On a successful insert, payload byte 0 is overwritten with 1 and the payload is
                // logged as event 13; a failed insert answers failure.
                if (l > -1) {
                    LogUtil.e("插入数据到本地=============成功");
                    String dateStr = TimeFormatUtil.getFormatString(System.currentTimeMillis(), "yyMMddHHmmss");
                    packData[0] = 0x01;
                    DLLogResponseBean logResponseBean = DLValUtil.getDLLogResponseBean((byte) 13, packData, dateStr, mBtMac);
                    DBManager.getInstance(BaseApplication.getContext()).insertDoorLockLog(logResponseBean);
                    dlResponseBean.setStatus(PERFORM_SUCCESS);
                } else {
                    LogUtil.e("插入数据到本地=============失败");

                    dlResponseBean.setStatus(PERFORM_FAILED);
                }


            }
        } else {
            dlResponseBean.setStatus(PERFORM_FAILED);
        }
        String json = new Gson().toJson(dlResponseBean);
        mergeJs(callbackIdMap.get(addLockVerification), json,false);
    }

    /**
     * Builds the zhiting.callBack call with both arguments JSON-quoted and removes any parked
     * request data under that callback id. A null callback id sends nothing, so replies for
     * requests the page never made are dropped.
     */
    private void mergeJs(String path, String jsonResult, boolean noFire) {
        if (path == null) {
            return;
        }
        mDataMap.remove(path);
        String newJs = "zhiting.callBack(" + toJsString(path) + "," + toJsString(jsonResult) + ")";
        LogUtil.e(path + "===============" + newJs);
        runOnMainUi(newJs, noFire);
    }

    private static String toJsString(String value) {
        return new Gson().toJson(value == null ? "" : value).replace("%", "\\u0025");
    }

    /**
     * All three values are required; success means the database update changed at least one row.
     */
    private void unbindVerification(Integer user_id, Integer number_type, Integer number_id) {
        UiUtil.starThread(new Runnable() {
            @Override
            public void run() {
                DLResponseBean<MessageBean> responseBean = new DLResponseBean<>();
                if (user_id != null && number_type != null && number_id != null) {
                    int result = DBManager.getInstance(BaseApplication.getContext()).updateDLVerificationUserId(user_id
                            , number_type, number_id, mBtMac);
                    responseBean.setStatus(result > 0 ? PERFORM_SUCCESS : PERFORM_FAILED);
                } else {
                    responseBean.setStatus(PERFORM_FAILED);
                }

                String json = new Gson().toJson(responseBean);
                String macApi = callbackIdMap.get(unbindVerification);
                mergeJs(macApi, json,false);
            }
        });
    }

    /**
     * A missing number id or type becomes -1, and both reach the database as strings; success
     * needs at least one updated row.
     */
    private void editVerification(JsDLDataBean jsDLDataBean) {
        String iid = jsDLDataBean.getIid();
        int number_type = jsDLDataBean.getNumber_type() == null ? -1 : jsDLDataBean.getNumber_type();
        String name = jsDLDataBean.getName();
        int number_id = jsDLDataBean.getNumber_id() == null ? -1 : jsDLDataBean.getNumber_id();
        UiUtil.starThread(new Runnable() {
            @Override
            public void run() {
                int result = DBManager.getInstance(BaseApplication.getContext())
                        .updateVerificationName(name,
                                String.valueOf(number_id),
                                String.valueOf(number_type),
                                iid);
                int status = result > 0 ? PERFORM_SUCCESS : PERFORM_FAILED;
                DLResponseBean<MessageBean> responseBean = new DLResponseBean<>(status);
                String json = new Gson().toJson(responseBean);
                String macApi = callbackIdMap.get(editLockVerification);
                mergeJs(macApi, json,false);
            }
        });
    }

    /**
     * Moves the given verifications to user_id. Success needs every one updated, so 2 of 3 is
     * failure. An empty or missing list sends no reply.
     */
    private void bindVerification(JsDLDataBean jsDLDataBean) {
        String iid = jsDLDataBean.getIid();
        long user_id = jsDLDataBean.getUser_id() == null ? -1 : jsDLDataBean.getUser_id();
        List<DLVerificationBean> verifications = jsDLDataBean.getVerifications();

        if (CollectionUtil.isNotEmpty(verifications)) {
            UiUtil.starThread(new Runnable() {
                @Override
                public void run() {
                    int status = PERFORM_FAILED;
                    int count = DBManager.getInstance(BaseApplication.getContext())
                            .updateVerification(user_id, verifications, iid);
                    if (count == verifications.size()) {
                        status = PERFORM_SUCCESS;
                    }
                    DLResponseBean<MessageBean> responseBean = new DLResponseBean<>(status);
                    String json = new Gson().toJson(responseBean);
                    String macApi = callbackIdMap.get(bindLockVerification);
                    mergeJs(macApi, json,false);
                }
            });
        }
    }

    /**
     * Success when at least one row was renamed.
     */
    private void editUser(String name, long id) {
        UiUtil.starThread(new Runnable() {
            @Override
            public void run() {
                int status = PERFORM_FAILED;
                int result = DBManager.getInstance(BaseApplication.getContext()).updateDLUserName(name,
                        id);
                if (result > 0) {
                    status = PERFORM_SUCCESS;
                }
                DLResponseBean<MessageBean> responseBean = new DLResponseBean<>(status);
                String json = new Gson().toJson(responseBean);
                String macApi = callbackIdMap.get(editLockUser);
                if (macApi != null) {
                    mergeJs(macApi, json,false);
                }
            }
        });

    }

    /**
     * When the id is not found for this lock, the reply is failure with no data.
     */
    private void getUserDetail(long userId) {
        UiUtil.starThread(new Runnable() {
            @Override
            public void run() {
                DLUserBean dlUserBean = DBManager.getInstance(BaseApplication.getContext()).getUserById(userId, mBtMac);
                int status = PERFORM_FAILED;
                if (dlUserBean != null) {
                    status = PERFORM_SUCCESS;
                }
                DLResponseBean<DLUserBean> responseBean = new DLResponseBean<>(status);
                if (dlUserBean != null) {
                    responseBean.setData(dlUserBean);
                }
                String json = new Gson().toJson(responseBean);
                String macApi = callbackIdMap.get(getLockUserInfo);
                if (macApi != null) {
                    mergeJs(macApi, json,false);
                }
            }
        });
    }

    /**
     * The returned row id becomes the new user's id in the reply; a value of -1 or below means the
     * insert failed.
     */
    private void addUser(String iid, String username, int role_type) {
        UiUtil.starThread(new Runnable() {
            @Override
            public void run() {
                DLUserBean userBean = new DLUserBean(role_type, username, iid);
                long userId = DBManager.getInstance(BaseApplication.getContext()).insertDLUser(userBean);
                DLResponseBean<IdBean> responseBean = new DLResponseBean<>();
                if (userId > -1) {
                    responseBean.setStatus(PERFORM_SUCCESS);
                    IdBean idBean = new IdBean(userId);
                    responseBean.setData(idBean);
                } else {
                    responseBean.setStatus(PERFORM_FAILED);
                }
                String json = new Gson().toJson(responseBean);
                String macApi = callbackIdMap.get(addLockUser);
                if (macApi != null) {
                    mergeJs(macApi, json,false);
                }
            }
        });
    }

    /**
     * Always success, with whatever list the database returns for this lock; -1 is passed as the
     * second filter.
     */
    private void getUserList(String btMac) {
        UiUtil.starThread(new Runnable() {
            @Override
            public void run() {
                List<DLUserBean> list = DBManager.getInstance(BaseApplication.getContext())
                        .getDLUserList(btMac,-1);


                DLResponseBean<DLUserListBean> responseBean = new DLResponseBean<>(PERFORM_SUCCESS);
                DLUserListBean _menu_list = new DLUserListBean(list);
                responseBean.setData(_menu_list);
                String json = new Gson().toJson(responseBean);
                String macApi = callbackIdMap.get(getLockUsers);
                if (macApi != null) {
                    mergeJs(macApi, json,false);
                }
            }
        });
    }


    /**
     * Always success, carrying the stored verifications of this role type for the current lock.
     */
    private void getLockVerification(int roleType) {
        UiUtil.starThread(new Runnable() {
            @Override
            public void run() {
                List<DLVerificationBean> list = DBManager.getInstance(BaseApplication.getContext())
                        .getDLVerification(roleType,mBtMac);
                DLResponseBean<DLVerificationListBean> responseBean = new DLResponseBean<>(PERFORM_SUCCESS);
                DLVerificationListBean dlVerificationListBean = new DLVerificationListBean(list);
                responseBean.setData(dlVerificationListBean);
                String json = new Gson().toJson(responseBean);
                String macApi = callbackIdMap.get(getLockVerifications);
                mergeJs(macApi, json,false);
            }
        });
    }

    /**
     * Pages stored logs for this lock by event types, time range, size and index; the reply also
     * carries the current log id saved by setCurLogId.
     */
    private void getLogList(List<Integer> eventTypes, long startTime, long endTime, int size, int index) {

        UiUtil.starThread(new Runnable() {
            @Override
            public void run() {
                List<DLLogResponseBean> responseBeans = DBManager.getInstance(BaseApplication.getContext()).
                        getDoorLockLogList(eventTypes, startTime, endTime,
                                size, index,mBtMac);
                DLResponseBean<LogsBean> responseBean = new DLResponseBean<>(PERFORM_SUCCESS);
                LogsBean logsBean = new LogsBean(responseBeans, SpUtil.getInt("key_door_log_id"));
                responseBean.setData(logsBean);
                String json = new Gson().toJson(responseBean);
                String macApi = callbackIdMap.get(getLockLogs);
                if (macApi != null) {
                    mergeJs(macApi, json,false);
                }
            }
        });
    }


    /**
     * Success when at least one row was deleted.
     */
    private void removeUserById(long id, String iid) {
        UiUtil.starThread(new Runnable() {
            @Override
            public void run() {
                int status = PERFORM_FAILED;
                int result = DBManager.getInstance(BaseApplication.getContext()).removeDLUserById(id,iid);
                if (result > 0) {
                    status = PERFORM_SUCCESS;
                }
                DLResponseBean<StatusBean> responseBean = new DLResponseBean<>(status);
                String json = new Gson().toJson(responseBean);
                String macApi = callbackIdMap.get(delLockUser);
                mergeJs(macApi, json,false);
            }
        });
    }



    /**
     * Answers the associateBleDevice callback with the given status and message.
     */
    public void responseAssociate(int status, String msg) {
        DLResponseBean<MessageBean> responseBean = new DLResponseBean<>(status);
        responseBean.setData(new MessageBean(msg));
        String json = new Gson().toJson(responseBean);
        String macApi = callbackIdMap.get(associateBleDevice);
        mergeJs(macApi, json,false);
    }

    /**
     * The area id is the current home's area id when positive, otherwise its id. Each device is
     * listed with its Bluetooth address as both first and last field; an empty query still answers
     * success with an empty list.
     */
    private void getPersonDevice() {
        UiUtil.starThread(new Runnable() {
            @Override
            public void run() {
                long areaId = Constant.CurrentHome.getArea_id() > 0 ? Constant.CurrentHome.getArea_id() : Constant.CurrentHome.getId();
                List<DeviceMultipleBean> list = DBManager.getInstance(BaseApplication.getContext()).queryDeviceListByAreaId(areaId, true);
                List<DLAddSonDeviceBean> listBeans = new ArrayList<>();
                if (CollectionUtil.isNotEmpty(list)){
                    for(DeviceMultipleBean bean : list){
                        DLAddSonDeviceBean addSonDeviceBean = new DLAddSonDeviceBean(bean.getBtMac(),
                                bean.getName(),
                                bean.getModel(),
                                bean.getBtMac());
                        listBeans.add(addSonDeviceBean);
                    }

                }

                DLAddSonDeviceListBean addSonDeviceListBean = new DLAddSonDeviceListBean(listBeans);
                DLResponseBean<DLAddSonDeviceListBean> responseBean = new DLResponseBean<>(PERFORM_SUCCESS);
                responseBean.setData(addSonDeviceListBean);
                String json = new Gson().toJson(responseBean);
                String macApi = callbackIdMap.get(getBluetoothSupportDevices);
                mergeJs(macApi, json,false);
            }
        });
    }

    /**
     * The handler receives the saved file path in msg.obj, and the text after the last slash is
     * the image title, for example c.png from /a/b/c.png. A failed MediaStore insert is only
     * printed, and the scan broadcast and success toast still follow.
     */
    public void savePhoto() {

       UiUtil.saveViewBitmap(mWebView, new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String path = (String) msg.obj;
                String[] split = path.split("/");
                String fileName = split[split.length - 1];
                try {
                    MediaStore.Images.Media.insertImage(mDLWebActivity.getApplicationContext().getContentResolver(),
                            path, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // 通知图库更新
                mDLWebActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                ToastUtil.show(mDLWebActivity.getResources().getString(R.string.mine_save_success));


            }
        });
    }

    /**
     * Sends single and batch results through one filter; a scan failure is only passed on to the
     * superclass.
     */
    private class BluetoothScanCallback extends ScanCallback {
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onLeScan(result);
            }

        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onLeScan(result);

        }

        /**
         * Keeps a device only if it is not bonded, has a name accepted by
         * BluetoothUtil.isSupportBlueTooth and has not been seen in this scan. It is then added to
         * the connect list, and its advertisement is parsed into mDLDevices.
         */
        private void onLeScan(ScanResult result) {
            if (result != null) {
                BluetoothDevice device = result.getDevice();
                if (device != null) {
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        //已配对 不显示
                        return;
                    }
                    String name = device.getName();
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                    if (!BluetoothUtil.isSupportBlueTooth(name)) {
                        return;
                    }
                    String address = device.getAddress();
                    if (macSet.contains(address)) {
                        return;
                    } else {
                        macSet.add(address);
                    }
                    mBluetoothDevices.add(device);
                    byte[] scanRecord = result.getScanRecord().getBytes();
                    addDevices(device, scanRecord);
                }
            }
        }
    }

    /**
     * Splits the scan record, as hex text, into BLE advertising structures: a length byte, a type
     * byte, then length minus one data bytes. Then it builds a device entry whose pin comes from
     * the first manufacturer-specific structure.
     */
    private String addDevices(BluetoothDevice device, byte[] scanRecord) {
        String encodeStr = ByteUtil.bytesToHex(scanRecord);
        boolean hasPin = false;
        List<AdvertiseBean> mAdvertises = new ArrayList<>();
        String reason = "";
        while (true) {
            // A missing or zero length ends parsing, which also stops at the zero padding after
            // the last structure.
            String length = encodeStr.length() >= 2 ? encodeStr.substring(0, 2) : "00";
            if (length.equals("00")) {
                break;
            }

            int lenDec = Integer.parseInt(length, 16); // adv 段长度
            // A structure spans its length byte plus len bytes, that is (len+1)*2 hex characters:
            // for 020106, len 2 gives 6 characters, type 01 and data 06.
            int lenStr = (lenDec + 1) * 2; //截取前几位拼接字符串
            // A truncated structure stops parsing.
            if (lenStr > encodeStr.length()) {
                break;
            }
            String code = encodeStr.substring(0, lenStr);

            reason = reason + code;
            encodeStr = encodeStr.substring(lenStr, encodeStr.length());


            String type = code.substring(2, 4).toUpperCase();
            String advertData = code.substring(4, lenStr).toUpperCase();

            AdvertiseBean advertise = new AdvertiseBean(lenDec, "0x" + type, "0x" + advertData);
            mAdvertises.add(advertise);
            LogUtil.e("mAdvertises==============" + mAdvertises.toString());
        }

        LogUtil.e("onLeScan=========" + reason);

        //添加设备
        DLDeviceBean dlDeviceBean = new DLDeviceBean();
        dlDeviceBean.setIid(device.getAddress());
        // The display name is the device name followed by its address.
        dlDeviceBean.setName(device.getName()+ device.getAddress());
        dlDeviceBean.setModel(device.getName());


        // Type 0xFF, manufacturer-specific data, carries the pairing information.
        AdvertiseBean pinAdvertise = null;
        for (AdvertiseBean advert : mAdvertises) {
            if (advert.getType().equalsIgnoreCase("0xFF")) {
                pinAdvertise = advert;
                break;
            }
        }
        String pin = "";
        // In its data hex, characters 6 and 7 equal to 01 mean the lock has a pin. The value
        // StringUtil.hex2Tex reads from characters 12 and 13 is the pin length n in bytes, and the
        // 2n characters from 14 hold the pin, turned into decimal text; a length of 02 takes
        // characters 14 to 17. The guard requires that many characters; otherwise with_pin is
        // false and the pin empty.
        if (pinAdvertise != null && pinAdvertise.getData().length() >= 14
                && pinAdvertise.getData().length() >= 14 + StringUtil.hex2Tex(pinAdvertise.getData().substring(12, 14)) * 2) {
            String adData = pinAdvertise.getData();
            LogUtil.e("adData=============" + adData);
            String s = adData.substring(12, 14);
            LogUtil.e("长度：" + s);

            String advertisePin = adData.substring(14, StringUtil.hex2Tex(s) * 2 + 14);
            String pinStatus = adData.substring(6, 8);
            hasPin = pinStatus != null && pinStatus.equals("01");
            LogUtil.e("配对码：" + advertisePin);
            pin = StringUtil.hexToTen(advertisePin);
            LogUtil.e("配对码：十进制============" + pin);
        }

        dlDeviceBean.setWith_pin(hasPin);
        dlDeviceBean.setPair(pin);
        mDLDevices.add(dlDeviceBean);
        // Returns the parsed part of the record.
        return reason;
    }

    /**
     * Bond broadcast from BtReceiver. A dropped bond answers connect failure. A completed bond
     * answers connect success at once. Through UiUtil.starThread it then stores the device for the
     * current home if its address is new, makes it this helper's lock and connects through
     * getBtDevData. Bonding in progress and other actions are ignored.
     */
    @Override
    public void change(Intent intent) {

        Log.e("******", "change");
        String action = intent.getAction();
        final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            switch (device.getBondState()) {
                case BluetoothDevice.BOND_NONE:
                    Log.e("******", "取消配对");
                    connectBtStatus(PERFORM_FAILED);
                    break;
                case BluetoothDevice.BOND_BONDING:
                    Log.e("******", "配对中");
                    break;
                case BluetoothDevice.BOND_BONDED:
                    Log.e("******", "配对成功");
                    UiUtil.starThread(new Runnable() {
                        @Override
                        public void run() {
                            DeviceMultipleBean deviceMultipleBean = new DeviceMultipleBean();
                            deviceMultipleBean.setName(device.getName());
                            deviceMultipleBean.setModel(device.getName());
                            deviceMultipleBean.setBtType(1);
                            deviceMultipleBean.setBtMac(device.getAddress());
                            LogUtil.e("change插入设备：" + deviceMultipleBean.getName());
                            if (DBManager.getInstance(BaseApplication.getContext()).getDeviceMultipleBeanByMac(device.getAddress()) == null)
                                DBManager.getInstance(BaseApplication.getContext()).insertDevice(deviceMultipleBean, Constant.CurrentHome.getLocalId());
                            mBtMac = device.getAddress();

                            getBtDevData();
                        }
                    });
                    connectBtStatus(PERFORM_SUCCESS);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Answers connectBluetoothDevice only after the page has sent that request.
     */
    private void connectBtStatus(int status) {
        DLResponseBean<MessageBean> responseBean = new DLResponseBean<>(status);
        String json = new Gson().toJson(responseBean);
        String macApi = callbackIdMap.get(connectBluetoothDevice);
        LogUtil.e("connectBluetoothDevice==========" + json);
        if (macApi != null) {
            mergeJs(macApi, json,false);
        }
    }

    /**
     * Same as passing noFire false.
     */
    public void runOnMainUi(String js) {
        runOnMainUi(js, false);
    }

    /**
     * Drops the final character, the closing parenthesis, and appends the noFire flag, so
     * zhiting.callBack(a,b) becomes zhiting.callBack(a,b,true). Loading is posted to the main
     * thread, where WebView calls belong, and is skipped when the WebView is null.
     */
    public void runOnMainUi(String js, boolean noFire) {
        if (TextUtils.isEmpty(js)) {
            return;
        }
        String newJs = js.substring(0, js.length() - 1) + ((noFire) ? (",true)") : ",false)");
        LogUtil.e("最终js:" + newJs);
        UiUtil.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:" + newJs);
                }
            }
        });
    }
}

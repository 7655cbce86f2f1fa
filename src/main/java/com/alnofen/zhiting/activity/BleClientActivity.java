/*
 * A Bluetooth device screen. It reads a BluetoothDevice and its raw scan record from the launching
 * intent and splits the record into AdvertiseBean entries. A pairing code comes from one of those
 * entries, and bonding is requested if the device is not bonded. BtReceiver reports bond and
 * pairing events back through change(). That callback enters the PIN on a pairing request and
 * saves the device to the local database once bonded. Each button writes a command frame, built by
 * DLByteUtil around devId, through the BLEClient.
 */
package com.alnofen.zhiting.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.main.framework.baseutil.LogUtil;
import com.app.main.framework.baseutil.TimeFormatUtil;
import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.baseutil.toast.ToastUtil;
import com.app.main.framework.baseview.BaseApplication;
import com.app.main.framework.config.Constant;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.db.DBManager;
import com.alnofen.zhiting.entity.home.DeviceMultipleBean;
import com.alnofen.zhiting.utils.CollectionUtil;
import com.alnofen.zhiting.utils.ble.AdvertiseBean;
import com.alnofen.zhiting.utils.ble.BLEClient;
import com.alnofen.zhiting.utils.ble.BtReceiver;
import com.alnofen.zhiting.utils.ble.DLByteUtil;
import com.alnofen.zhiting.utils.udp.ByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BtReceiver.Callback so that pairing and bond broadcasts arrive in change().
 */
public class BleClientActivity extends AppCompatActivity implements BtReceiver.Callback{
    private static final String TAG = BleClientActivity.class.getSimpleName();
    private boolean isConnected = false;
    private BluetoothDevice mBluetoothDevice;
    private BLEClient mBLEClient;
    private Button btnCreate;
    private TextView tvPin;
    private TextView tvRec;
    /**
     * Filled by parseBleADData with one entry per advertising structure found in the scan record.
     */
    private List<AdvertiseBean> mAdvertises = new ArrayList<>();
    private byte[] mBtdScanRecord;
    private TextView tvStatus;
    /**
     * Set in onCreate from the advertising data; change() sends it as the PIN.
     */
    private String matchCode;
    private BtReceiver mBtReceiver;

    private Button btnStorage;
    private Button btnSend;
    private Button btnRemove;
    private Button btnBattery;
    private Button btnDL;
    private Button btnLanguage;
    private Button btnRegistered;
    private Button btnVolume;
    private Button btnOpen;
    private Button btnLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_client);

        // Raw advertising bytes that the launching screen put under the key "btn_scan_record".
        mBtdScanRecord = getIntent().getByteArrayExtra("btn_scan_record");
        mBluetoothDevice = (BluetoothDevice) getIntent().getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        mBLEClient = new BLEClient(this, mBluetoothDevice);

        // 创建GATT服务
        btnCreate = (Button) findViewById(R.id.btnCreate);

        // 指令
        btnSend = findViewById(R.id.btnSend);
        btnRemove = findViewById(R.id.btnRemove);
        btnBattery = findViewById(R.id.btnBattery);
        btnStorage = findViewById(R.id.btnStorage);
        btnDL = findViewById(R.id.btnDL);
        btnRegistered = findViewById(R.id.btnRegistered);
        btnLanguage = findViewById(R.id.btnLanguage);
        btnVolume = findViewById(R.id.btnVolume);
        btnOpen = findViewById(R.id.btnOpen);
        btnLog = findViewById(R.id.btnLog);

        // 配对码展示
        tvPin = (TextView) findViewById(R.id.tvPin);
        tvRec = (TextView) findViewById(R.id.tvRec);
        tvStatus = findViewById(R.id.tvStatus);

        // 解析广播码
        parseBleADData(mBtdScanRecord);
        LogUtil.e("" + ByteUtil.bytesToHex(new byte[]{}));

        String address = "";
        if (mBluetoothDevice != null) {
            address = mBluetoothDevice.getAddress();
            // The MAC text without colons has 12 hex digits. Dropping the first 4 leaves 8 digits,
            // so devId holds the last 4 bytes of the address.
            devId = ByteUtil.hexStringToByte(address.replace(":", "").substring(4));
        }

        if (CollectionUtil.isNotEmpty(mAdvertises)) {
            AdvertiseBean advertiseBean = null;
            // Takes the first entry whose type matches, if any.
            for (AdvertiseBean advertiseBean1 : mAdvertises) {
                if (advertiseBean1.getType().equalsIgnoreCase("")) {
                    advertiseBean = advertiseBean1;
                    break;
                }
            }

            if (advertiseBean != null) {
                String data = advertiseBean.getData();
                // data is the entry's payload in hex, so characters 12 to 14 are its seventh byte,
                // read here as a byte count. For example, "03" makes the code the next 6 hex
                // characters, from 14 to 20.
                String lenth = data.substring(12, 14);
                LogUtil.e("" + lenth);
                String code = data.substring(14, 14 + hex2Tex(lenth) * 2);
                LogUtil.e("" + code);
                // Each code byte becomes its decimal value, and the values are joined without
                // padding; for example "0A0B" gives "1011".
                matchCode = hexToTen(code);
                LogUtil.e("配对码：十进制============" + matchCode);
                tvPin.setText("address:" + address + "" + matchCode);

                // 广播接收者
                mBtReceiver = new BtReceiver(this, this);

                // Bonding is requested only when the device is not already bonded; the outcome
                // arrives later in change().
                if (mBluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                    LogUtil.e("");
                    mBluetoothDevice.createBond();// 发送配对请求, 由 BtReceiver 处理
                }
            }
        }

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBLEClient.connectGatt(null);
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current time is formatted, turned into bytes and wrapped with devId into a
                // set-time frame.
                String formatString = TimeFormatUtil.getFormatString(System.currentTimeMillis(),
                        "");
                LogUtil.e("系统当前时间：" + formatString);
                byte[] bytes1 = DLByteUtil.hex2Byte(formatString);
                byte[] bytes = DLByteUtil.setSystemTime(devId, bytes1);
                mBLEClient.write("", bytes, null);
            }
        });
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] bytes1 = new byte[]{};
                // The user frame gets an empty byte array as its user data.
                byte[] bytes = DLByteUtil.removeUser(devId, bytes1);
                mBLEClient.write("", bytes, null);
            }
        });
        btnBattery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] bytes = DLByteUtil.getBattery(devId);
                mBLEClient.write("", bytes, null);
            }
        });
        btnStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte bx = 0;
                byte[] bytes = DLByteUtil.getStorageStatus(devId, bx);
                mBLEClient.write("", bytes, null);
            }
        });
        btnDL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte bx = 1;
                byte[] bytes = DLByteUtil.getDLStatus(devId, bx);
                mBLEClient.write("", bytes, null);
            }
        });
        btnRegistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte bx = 0;
                byte[] bytes = DLByteUtil.getRegisteredID(devId, bx);
                mBLEClient.write("", bytes, null);
            }
        });
        btnLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte btnSetLanguage = 1;  // 语言
                byte languageId = 1;
                byte[] bytes = DLByteUtil.dlSetting(devId, btnSetLanguage, languageId);
                mBLEClient.write("", bytes, null);
            }
        });

        // Builds the same dlSetting frame as the language button; only the setting selector
        // differs.
        btnVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte btnSetLanguage = 3;  // 音量
                byte languageId = 1;
                byte[] bytes = DLByteUtil.dlSetting(devId, btnSetLanguage, languageId);
                mBLEClient.write("", bytes, null);
            }
        });

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] bytes = DLByteUtil.dlSetNormalOpen(devId);
                mBLEClient.write("", bytes, null);
            }
        });

        btnLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] bytes1 = DLByteUtil.dlLog();
                mBLEClient.write("", bytes1, null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the BLE connection when the screen goes away.
        mBLEClient.closeConn();
    }

    /**
     * 十六进制字符串按字节累加为十进制
     */
    private int hex2Tex(String s) {
        int count = 0;
        for (int i = 0; i < s.length(); i += 2) {
            count += Integer.parseInt(s.substring(i, i + 2), 16);
        }
        return count;
    }

    /**
     * Turns each hex byte into its decimal value and joins them; for example "010F" gives "115".
     */
    private String hexToTen(String hex) {
        String numStr = "";
        for (int i = 0; i < hex.length(); i += 2) {
            int v = Integer.parseInt(hex.substring(i, i + 2), 16);
            numStr += v;
        }
        return numStr;
    }

    /**
     * 解析广播码
     *
     * @param advData
     */
    private String parseBleADData(byte[] advData) {
        String byteToStr = ByteUtil.bytesToHex(advData);
        mAdvertises.clear();
        String data = "";
        while (true) {
            // Fewer than two hex characters left counts the same as a zero length and ends the
            // loop.
            String head = byteToStr.length() >= 2 ? byteToStr.substring(0, 2) : "00";
            if (head.equals("00")) {
                break;
            }
            int len = Integer.parseInt(head, 16);
            int loc_2, loc_1;
            // Counts the length byte itself, then doubles the total for hex characters; for
            // example, head "05" covers 6 bytes, which is 12 characters.
            loc_2 = len + 1;
            loc_1 = loc_2 * 2;
            if (loc_1 > byteToStr.length()) {
                break;
            }
            String tempStr = byteToStr.substring(0, loc_1);
            data = data + tempStr;
            byteToStr = byteToStr.substring(loc_1, byteToStr.length());
            // The type is the structure's second byte and the data is everything after it, both
            // uppercased.
            mAdvertises.add(new AdvertiseBean(len, "" + tempStr.substring(2, 4).toUpperCase(), "" + tempStr.substring(4, tempStr.length()).toUpperCase()));
            LogUtil.e("mAdvertises==============" + mAdvertises.toString());
        }
        LogUtil.e("" + data);
        return data;
    }

    /**
     * Returns early on a destroyed activity; otherwise the toast is posted to the UI thread, so it
     * can be called from any thread.
     */
    private void logTv(final String msg) {
        if (isDestroyed()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BleClientActivity.this, msg, Toast.LENGTH_SHORT).show();
                LogUtil.e("logTv=======" + msg);
            }
        });
    }

    /**
     * Empty until onCreate derives it from the device address; frames built before then carry an
     * empty id.
     */
    byte[] devId = {};

    /**
     * 注销配对广播接收者
     */
    private void abortBroadcast() {
        unregisterReceiver(mBtReceiver);
    }


    @Override
    public void change(Intent intent) {
        Log.e("******", "change");
        String action = intent.getAction();
        BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            // Reads the bond state of the device in the intent, but the database record below is
            // built from mBluetoothDevice.
            switch (btDevice.getBondState()) {
                case BluetoothDevice.BOND_NONE:
                    Log.e("******", "");
                    tvStatus.setText("状态：取消配对");
                    break;
                case BluetoothDevice.BOND_BONDING:
                    Log.e("******", "");
                    tvStatus.setText("状态：配对中");
                    break;
                case BluetoothDevice.BOND_BONDED:
                    Log.e("******", "");
                    tvStatus.setText("状态：配对成功");
                    // 存储广播设备到数据库
                    UiUtil.starThread(new Runnable() {
                        @Override
                        public void run() {
                            DeviceMultipleBean multpleBean = new DeviceMultipleBean();
                            multpleBean.setName(mBluetoothDevice.getName());
                            multpleBean.setBtType(1);
                            multpleBean.setBtMac(mBluetoothDevice.getAddress());
                            DBManager.getInstance(BaseApplication.getContext()).insertDevice(multpleBean, Constant.CurrentHome.getLocalId());
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            Log.e("******", "ACTION_PAIRING_REQUEST");
            try {
                // The receiver is unregistered while the PIN is set, and the finally block
                // registers it again. This also happens after the early return or an exception.
                abortBroadcast();
                LogUtil.e("" + matchCode);
                // A code equal to "000000" skips setPin.
                if (!matchCode.equals("000000")) {
                    // The decimal code string goes to setPin as the bytes of its characters.
                    boolean changePinResult = btDevice.setPin(matchCode.getBytes());
                    Log.e("******", "ACTION_PAIRING_REQUEST==" + changePinResult);
                    if (!changePinResult) {
                        ToastUtil.show("");
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                registerReceiver(mBtReceiver, mBtReceiver.getIntentFilter());
            }
        }
        else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // Only logs the new connection state, with 0 used when the extra is missing.
            Log.i(TAG, "CONN_STATE: " + intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0));
        }
    }
}

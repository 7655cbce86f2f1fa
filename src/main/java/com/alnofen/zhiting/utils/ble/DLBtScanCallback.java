/*
 * Receives BLE scan results, filters them by a device name prefix and by a shared set of already
 * seen MAC addresses, and reports each new device to a ScanListener twice: first the raw
 * BluetoothDevice, then a DLDeviceBean built from its advertisement. Batch and single results both
 * go through onLeScan. onLeScan adds the address to ConfigNetworkWebActivity.macSet before any
 * listener call, so a device is reported once for as long as that static set keeps its address.
 * addDevices walks the advertising bytes as length-type-value records, picks the 0xFF record and
 * reads a PIN flag and a pairing code from fixed offsets in it.
 */
package com.alnofen.zhiting.utils.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;

import com.app.main.framework.baseutil.LogUtil;
import com.alnofen.zhiting.activity.ConfigNetworkWebActivity;
import com.alnofen.zhiting.entity.door_lock.DLDeviceBean;
import com.alnofen.zhiting.utils.StringUtil;
import com.alnofen.zhiting.utils.udp.ByteUtil;

import java.util.ArrayList;
import java.util.List;

public class DLBtScanCallback extends ScanCallback {
    private ScanListener mScanListener;
    /**
     * Empty means no name filter; a non-empty mode must be a prefix of the advertised device name.
     */
    private String mMode = "";

    public DLBtScanCallback(ScanListener scanListener, String mode) {
        mScanListener = scanListener;
        // A null mode is kept as the empty string, so it turns the filter off instead of failing
        // later in startsWith.
        if (mode != null) {
            mMode = mode;
        }
    }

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

    private void onLeScan(ScanResult result) {
        if (result == null) {
            return;
        }
        BluetoothDevice device = result.getDevice();
        if (device == null) {
            return;
        }
        String name = device.getName();
        // Devices without a name are dropped, so the prefix check and setName/setModel always get
        // a non-empty name.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (!TextUtils.isEmpty(mMode) && !name.startsWith(mMode)) {
            return;
        }
        String address = device.getAddress();
        // Deduplicates across every instance of this callback, because macSet is a static set held
        // by ConfigNetworkWebActivity; nothing here removes addresses from it.
        if (ConfigNetworkWebActivity.macSet.contains(address)) {
            return;
        }
        ConfigNetworkWebActivity.macSet.add(address);
        if (mScanListener != null) {
            mScanListener.originalDevice(device);
        }

        ScanRecord record = result.getScanRecord();
        // 广播数据：len type value
        byte[] adv_data = record.getBytes();
        addDevices(device, adv_data);
    }

    /**
     * Works on the hex text of the record, two characters per byte. Each pass reads one length
     * byte L and takes (L + 1) * 2 characters, covering the length byte and the L bytes after it.
     * For example "020106" has L = 2 and tempIndex 6, giving an AdvertiseBean with type "0x01" and
     * data "0x06". A length of 00, or fewer than two characters left, ends the loop and builds the
     * bean; a length that overruns the remaining text clears it, so the next pass ends.
     */
    private String addDevices(BluetoothDevice device, byte[] srcs) {
        String merge_srcs = ByteUtil.bytesToHex(srcs);
        List<AdvertiseBean> list = new ArrayList<>();
        String origin_data = "";
        while (true) {
            // 长度
            String type = merge_srcs.length() >= 2 ? merge_srcs.substring(0, 2) : "00";
            if (type.equals("00")) {
                LogUtil.e("onLeScan=========" + origin_data);
                DLDeviceBean bean = new DLDeviceBean();
                bean.setIid(device.getAddress());
                bean.setName(device.getName());
                bean.setModel(device.getName());
                AdvertiseBean advertiseBean = null;
                for (AdvertiseBean ad : list) {
                    if (ad.getType().equalsIgnoreCase("0xFF")) {
                        advertiseBean = ad;
                        break;
                    }
                }

                String pair = "";
                boolean with_pin = false;
                // Offsets count in the data string, which starts with "0x", so characters 12-13
                // are value byte 5 (counting from 0) and the code starts at value byte 6. Its byte
                // count is the value hex2Tex reads from byte 5. The length test keeps both
                // substrings in range.
                if (advertiseBean != null && advertiseBean.getData().length() >= 14
                        && advertiseBean.getData().length() >= 14 + StringUtil.hex2Tex(advertiseBean.getData().substring(12, 14)) * 2) {
                    String adData = advertiseBean.getData();
                    LogUtil.e("adData=============" + adData);
                    String length = adData.substring(12, 14);//长度
                    LogUtil.e("长度：" + length);
                    pair = adData.substring(14, 14 + StringUtil.hex2Tex(length) * 2);
                    // Characters 6-7 are value byte 2; only the exact text 01 sets with_pin.
                    String w = adData.substring(6, 8);//是否带PIN
                    if (w != null && w.equals("01")) {
                        with_pin = true;
                    }
                    LogUtil.e("配对码：" + pair);
                    pair = StringUtil.hexToTen(pair);
                    LogUtil.e("配对码：十进制============" + pair);
                }
                bean.setWith_pin(with_pin);
                bean.setPair(pair);
                // A code of 000000 after decimal conversion suppresses transDevice, although
                // originalDevice has already been called for this address.
                if (mScanListener != null && !"000000".equals(pair)) {
                    mScanListener.transDevice(bean);
                }
                break;
            } else {
                int intType = Integer.parseInt(type, 16);
                int tempIndex = (intType + 1) * 2;
                if (tempIndex > merge_srcs.length()) {
                    merge_srcs = "";
                    continue;
                }

                String temp = merge_srcs.substring(0, tempIndex);
                origin_data += temp;

                merge_srcs = merge_srcs.substring(tempIndex, merge_srcs.length());

                AdvertiseBean advertise = new AdvertiseBean(intType, "0x" + temp.substring(2, 4).toUpperCase(), "0x" + temp.substring(4, temp.length()).toUpperCase());

                list.add(advertise);
                LogUtil.e("mAdvertises==============" + list.toString());
            }
        }
        // The parsed records joined back together as hex text.
        return origin_data;
    }

    public interface ScanListener {
        void originalDevice(BluetoothDevice device);

        void transDevice(DLDeviceBean bean);
    }
}

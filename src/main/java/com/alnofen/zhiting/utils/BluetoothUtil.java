/*
 * Starts and stops a BLE scan on the default adapter's scanner, with results going to the given
 * callback. It also checks whether an advertised name belongs to a supported lock. When the
 * scanner is null, as it is while Bluetooth is off, both scan calls do nothing.
 */
package com.alnofen.zhiting.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;

/**
 * BLE scanning for the door locks.
 */
public class BluetoothUtil {
    /** Name prefix of the supported door locks (models "ZT-…"). */
    private static final String LOCK_NAME_PREFIX = "ZT-";

    /**
     * To end this scan, pass the same callback object to stopScanBluetooth.
     */
    public static void startScanBluetooth(ScanCallback callback) {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner != null) scanner.startScan(callback);
    }

    public static void stopScanBluetooth(ScanCallback callback) {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(callback);
    }

    public static boolean isSupportBlueTooth(String name) {
        return name != null && name.startsWith(LOCK_NAME_PREFIX);
    }
}

// Stand-in for WifiUtils (io.github.thanosfisherman.wifiutils, not served by the registry): the Wi-Fi scan, on Android's WifiManager.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

public final class WifiUtils implements WifiConnectorBuilder, WifiConnectorBuilder.WifiUtilsBuilder {
    private final Context context;
    private final WifiManager wifiManager;
    private ScanResultsListener scanResultsListener;

    private WifiUtils(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtilsBuilder withContext(Context context) {
        return new WifiUtils(context);
    }

    @Override
    public WifiConnectorBuilder scanWifi(ScanResultsListener scanResultsListener) {
        this.scanResultsListener = scanResultsListener;
        return this;
    }

    /** Scans and hands the results over once the system reports them, or at once when it refuses to scan. */
    @Override
    public void start() {
        // The scan starts with Wi-Fi left as it is, unlike WifiUtils, whose start turns Wi-Fi on
        // before it scans.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                context.unregisterReceiver(this);
                deliver();
            }
        };
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (!wifiManager.startScan()) {
            context.unregisterReceiver(receiver);
            deliver();
        }
    }

    private void deliver() {
        if (scanResultsListener != null) scanResultsListener.onScanResults(wifiManager.getScanResults());
    }
}

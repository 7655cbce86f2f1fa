// Stand-in for WifiUtils' ScanResultsListener (io.github.thanosfisherman.wifiutils, not served by the registry).
package com.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;

import java.util.List;

public interface ScanResultsListener {
    void onScanResults(List<ScanResult> scanResults);
}

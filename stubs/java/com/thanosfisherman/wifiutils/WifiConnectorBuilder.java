// Stand-in for WifiUtils' WifiConnectorBuilder (io.github.thanosfisherman.wifiutils, not served by the registry).
package com.thanosfisherman.wifiutils;

import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

public interface WifiConnectorBuilder {
    void start();

    interface WifiUtilsBuilder {
        WifiConnectorBuilder scanWifi(ScanResultsListener scanResultsListener);
    }
}

/*
 * Uses WifiManager and ConnectivityManager, both taken from the application context, to read the
 * current Wi-Fi, check connectivity and join a network by SSID and password. connect adds and
 * enables a configuration, then waits for a network-state broadcast whose current SSID equals the
 * target before notifying the listener. Only one pending connect is tracked: a new call
 * unregisters the previous receiver, so the earlier listener never gets an answer.
 */
package com.alnofen.zhiting.utils.confignetwork;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alnofen.zhiting.receiver.WifiReceiver;

/**
 * The phone's Wi-Fi state and joining a network, on Android's WifiManager and ConnectivityManager.
 */
public class WifiUtil {
    private final Context context;
    private final WifiManager wifiManager;
    private WifiReceiver connectReceiver;

    public WifiUtil(Context context) {
        // Keeping the application context means the receivers registered by connect do not hold a
        // calling activity.
        this.context = context.getApplicationContext();
        wifiManager = wifiManager(this.context);
    }

    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static ConnectivityManager connectivityManager(Context context) {
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public WifiInfo getCurrentWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public boolean isConnectWifi() {
        NetworkInfo info = connectivityManager(context).getActiveNetworkInfo();
        // Only an active Wi-Fi connection counts, so mobile data returns false even while Wi-Fi is
        // switched on.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The SSID the phone is on, without Android's surrounding quotes ("" when none). */
    public static String getWifiSSID(Context context) {
        WifiInfo info = wifiManager(context).getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        // Android reports the SSID in double quotes, so "\"Home\"" gives Home. The length check
        // keeps a lone quote character from reaching substring(1, 0), which would throw.
        return ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    /** Whether the active network has been validated as reaching the internet. */
    public static boolean isNetworkOnline(Context context) {
        ConnectivityManager cm = connectivityManager(context);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * Joins a WPA network; onConnected once the phone is on it, onConnectFail when the system
     * refuses the configuration. A connection that never comes is the caller's timeout.
     */
    public void connect(String ssid, String pwd, IConnectListener listener) {
        if (connectReceiver != null) context.unregisterReceiver(connectReceiver);
        connectReceiver = null;
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID and key in quotes to mark them as text rather than
        // hex.
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + pwd + "\"";
        int netId = wifiManager.addNetwork(config);
        // addNetwork returns -1 when the system refuses the configuration, and enableNetwork with
        // true also disables the other configured networks.
        if (netId == -1 || !wifiManager.enableNetwork(netId, true)) {
            listener.onConnectFail();
            return;
        }
        connectReceiver = new WifiReceiver(info -> {
            // A broadcast comes for every state change, so this checks the SSID that is actually
            // current. The receiver stays registered until that SSID matches.
            if (info != null && ssid != null && ssid.equals(getWifiSSID(context))) {
                context.unregisterReceiver(connectReceiver);
                connectReceiver = null;
                listener.onConnected();
            }
        });
        context.registerReceiver(connectReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    public interface IConnectListener {
        void onConnected();

        void onConnectFail();
    }
}

/*
 * Forwards each matching broadcast intent unchanged to the callback, which reads the intent's
 * action to tell bond, pairing and connection-state events apart.
 */
package com.alnofen.zhiting.utils.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Bond, pairing and connection broadcasts for a Callback; registers itself on the given context.
 */
public class BtReceiver extends BroadcastReceiver {
    private final Callback callback;

    public interface Callback {
        void change(Intent intent);
    }

    /**
     * The receiver registers itself here, so the caller must unregister it on the same context.
     * The callback is set before registering because broadcasts can arrive at once.
     */
    public BtReceiver(Context context, Callback callback) {
        this.callback = callback;
        context.registerReceiver(this, getIntentFilter());
    }

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.change(intent);
    }
}

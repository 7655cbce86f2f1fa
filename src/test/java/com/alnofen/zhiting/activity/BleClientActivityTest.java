/*
 * Drives BleClientActivity, the Bluetooth console for a single lock, in Robolectric. The activity
 * is built from an intent carrying the lock's advertisement bytes and its BluetoothDevice. The
 * first test clicks each console button and reads back the frames the StandInLock received. It
 * also checks the lock's stored language and volume, the logged battery result, and that
 * destroying the activity closes the GATT connection. The second test shows that an advertisement
 * without trailing zero padding still opens the console.
 */
package com.alnofen.zhiting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.StandInKt;
import com.app.main.framework.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInLock;

@RunWith(RobolectricTestRunner.class)
public class BleClientActivityTest {

    @Test
    public void eachButtonGetsTheLocksAnswerUnderThePinThePluginPageSet() throws Exception {
        // The shadow adapter starts disabled, so it is switched on before the activity looks for
        // Bluetooth.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInLock lock = new StandInLock("AA:BB:CC:DD:EE:02", "ZT-E3C3W1", "123456");
        // Sets the PIN the console uses to the lock's own PIN, as the plugin page would before
        // opening it.
        Constant.pinCode = "123456";
        ActivityController<BleClientActivity> controller = Robolectric.buildActivity(BleClientActivity.class, new Intent()
                .putExtra("btn_scan_record", lock.scanRecord()).putExtra(BluetoothDevice.EXTRA_DEVICE, lock.device)).setup();
        BleClientActivity a = controller.get();

        // btnCreate is tapped first to set up the console before any command button is pressed.
        StandInKt.click(a.findViewById(R.id.btnCreate));
        int[] buttons = {R.id.btnBattery, R.id.btnStorage, R.id.btnDL, R.id.btnRegistered, R.id.btnLanguage, R.id.btnVolume, R.id.btnOpen};
        for (int b : buttons) {
            a.findViewById(b).performClick();
            // Runs 100 ms of main-looper time after each click, so each exchange finishes before
            // the next one starts and received frames stay in click order.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        List<Integer> commands = new ArrayList<>();
        // Byte 4 of each frame is taken as the command; masking with 0xFF keeps bytes at or above
        // 0x80 positive, so they compare as ints.
        for (byte[] f : lock.received) commands.add(f[4] & 0xFF);
        // One expected byte per button in the array above, in click order; the language and volume
        // buttons both send 0x13.
        assertEquals(List.of(0x22, 0x27, 0x21, 0x28, 0x13, 0x13, 0x14), commands);
        assertEquals(1, lock.language);
        assertEquals(1, lock.volume);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.endsWith("门锁电量查询结果：80%")));
        controller.destroy();
        // Closing is checked on the first GATT the activity opened on the lock's device, after
        // destroy.
        assertTrue(shadowOf(shadowOf(lock.device).getBluetoothGatts().get(0)).isClosed());
    }

    @Test
    public void aLockWhoseAdvertisementEndsWithoutPaddingOpensTheConsole() {
        StandInLock lock = new StandInLock("AA:BB:CC:DD:EE:02", "ZT-E3C3W1", "123456");
        byte[] record = lock.scanRecord();
        // Counts back from the end over zero bytes: a record ending in 0x05, 0, 0 is cut just
        // after the 0x05.
        int end = record.length;
        while (record[end - 1] == 0) end--;
        BleClientActivity a = Robolectric.buildActivity(BleClientActivity.class, new Intent()
                .putExtra("btn_scan_record", Arrays.copyOf(record, end)).putExtra(BluetoothDevice.EXTRA_DEVICE, lock.device)).setup().get();
        // btnCreate is shown only if the activity parsed the shortened record and built its
        // console.
        assertTrue(a.findViewById(R.id.btnCreate).isShown());
    }
}

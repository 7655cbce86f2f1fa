/*
 * Sends the door-lock plugin page's bridge messages to DeviceDetailActivity and decodes the
 * answers. call() invokes the WebView's zhitingApp entry method with a func, a callback id and
 * params. It then runs the main looper until the activity loads a javascript:zhiting.callBack URL
 * for that id. The main test goes through scanning, pairing, PIN login, battery, users,
 * verifications, deletion and logs, and checks the StandInLock's state after each step. The second
 * test shows that a lock whose advertisement has no trailing zero padding is still found with its
 * PIN.
 */
package com.alnofen.zhiting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;

import com.alnofen.zhiting.StandInKt;
import com.alnofen.zhiting.db.DBManager;
import com.alnofen.zhiting.entity.home.DeviceMultipleBean;
import com.app.main.framework.config.Constant;
import com.app.main.framework.entity.HomeCompanyBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInLock;

@RunWith(RobolectricTestRunner.class)
public class DoorLockBridgeTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private StandInLock lock;
    private DeviceDetailActivity activity;
    private ShadowWebView web;
    /**
     * Counter for callback ids; each test gets a fresh instance, so ids start at cb1.
     */
    private int next;

    @Before
    public void setUp() {
        HomeCompanyBean home = new HomeCompanyBean();
        home.setId(1);
        home.setName("My Home");
        DBManager.getInstance(RuntimeEnvironment.getApplication()).insertCloudHomeCompany(home);
        // Home id 1 is stored locally and made current, so a paired lock is saved under area 1.
        Constant.CurrentHome = home;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        lock = new StandInLock(MAC, "ZT-E3C3W1", "123456");
        // The lock starts advertising so getBluetoothDevices can find it in a scan.
        lock.advertise();
        DeviceMultipleBean bean = new DeviceMultipleBean();
        bean.setName("Front door");
        bean.setBtType(1);
        bean.setBtMac(MAC);
        activity = Robolectric.buildActivity(DeviceDetailActivity.class,
                new Intent().putExtra("plugin_path", "file:///data/plugins/lock/index.html?x=1&ble=1").putExtra("bean", bean)).setup().get();
        web = shadowOf(activity.webView);
    }

    /** Gives the page's message to the bridge and returns the answer's JSON once zhiting.callBack(id, json, …) is called. */
    private JsonObject call(String func, String params) throws Exception {
        // A new id per call keeps an old answer from matching a later request.
        String id = "cb" + (++next);
        Object bridge = web.getJavascriptInterface("zhitingApp");
        // The bridge object's class is not known at compile time, so entry(String) is called by
        // reflection.
        bridge.getClass().getMethod("entry", String.class).invoke(bridge,
                "{\"func\":\"" + func + "\",\"callbackID\":\"" + id + "\",\"params\":" + params + "}");
        return answer(id);
    }

    private JsonObject answer(String id) throws Exception {
        String prefix = "javascript:zhiting.callBack(\"" + id + "\",";
        // Polls up to 400 times. When the main looper has nothing scheduled, it sleeps 2 ms so
        // background Bluetooth threads can post. Otherwise it runs the next task.
        for (int i = 0; i < 400 && (web.getLastLoadedUrl() == null || !web.getLastLoadedUrl().startsWith(prefix)); i++) {
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) Thread.sleep(2);
            else shadowOf(Looper.getMainLooper()).runToNextTask();
        }
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.startsWith(prefix));
        // The JSON argument runs from just after the prefix to the last comma, so the arguments
        // after it must contain no comma.
        String json = url.substring(prefix.length(), url.lastIndexOf(','));
        // The argument is a quoted JSON string holding JSON: the first parse unquotes it, and the
        // second builds the object.
        return JsonParser.parseString(JsonParser.parseString(json).getAsString()).getAsJsonObject();
    }

    /** Lets the lock's follow-up exchanges (battery, registered ids, logs) finish. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    private JsonObject send(String method, String data) throws Exception {
        // Every lock command goes through sendMessageByBluetooth, with the lock method name and
        // its data as params.
        return call("sendMessageByBluetooth", "{\"method\":\"" + method + "\",\"data\":" + data + "}");
    }

    @Test
    public void doorLockThroughThePluginPage() throws Exception {
        JsonObject found = call("getBluetoothDevices", "{\"second\":1}").getAsJsonObject("data").getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals(MAC, found.get("iid").getAsString());
        assertTrue(found.get("with_pin").getAsBoolean());
        // The scan result reports that the lock needs a PIN and passes that PIN as "pair".
        assertEquals("123456", found.get("pair").getAsString());

        Object bridge = web.getJavascriptInterface("zhitingApp");
        // Unlike call(), this sends the request without waiting, because lock.pair must run before
        // the answer can arrive.
        bridge.getClass().getMethod("entry", String.class).invoke(bridge,
                "{\"func\":\"connectBluetoothDevice\",\"callbackID\":\"connect\",\"params\":{\"iid\":\"" + MAC + "\"}}");
        lock.pair(activity);
        assertEquals(0, answer("connect").get("status").getAsInt());
        // Pairing saves the lock in the local database under area 1, the current home.
        StandInKt.idleUntil("the lock saved", 5000, 0, () -> DBManager.getInstance(activity).queryDeviceListByAreaId(1, true).size() == 1);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, call("getBluetoothState", "{}").getAsJsonObject("data").get("status").getAsInt());

        assertEquals(0, send("connectLockByPinCode", "{\"iid\":\"" + MAC + "\",\"pin\":\"123456\"}").get("status").getAsInt());
        settle();
        // PIN login leaves the lock with a 12-character time string, the same length as the one
        // passed to sendLog below.
        assertEquals(12, lock.time.length());
        assertEquals(80, send("getLockPower", "{\"iid\":\"" + MAC + "\"}").getAsJsonObject("data").get("power").getAsInt());
        settle();

        long user = send("addLockUser", "{\"iid\":\"" + MAC + "\",\"username\":\"Ann\",\"role_type\":1}").getAsJsonObject("data").get("id").getAsLong();
        assertEquals(0, send("editLockUser", "{\"iid\":\"" + MAC + "\",\"id\":" + user + ",\"name\":\"Anna\"}").get("status").getAsInt());
        assertEquals("Anna", send("getLockUsers", "{\"iid\":\"" + MAC + "\"}").getAsJsonObject("data").getAsJsonArray("users").get(0).getAsJsonObject().get("name").getAsString());

        JsonObject added = send("addLockVerification", "{\"iid\":\"" + MAC + "\",\"id\":" + user + ",\"password\":\"123456\",\"role_type\":1}");
        assertEquals(0, added.get("status").getAsInt());
        int number = added.getAsJsonObject("data").get("number_id").getAsInt();
        // The new verification's number_id is stored in the lock's ids[2] set.
        assertTrue(lock.ids[2].contains(number));
        assertEquals(0, send("editLockVerification", "{\"iid\":\"" + MAC + "\",\"number_type\":1,\"number_id\":" + number + ",\"name\":\"Keypad\"}").get("status").getAsInt());
        String list = send("getLockVerifications", "{\"iid\":\"" + MAC + "\"}").toString();
        assertTrue(list, list.contains("\"number_name\":\"Keypad\""));
        assertEquals(0, send("deleteLockVerification", "{\"iid\":\"" + MAC + "\",\"number_type\":1,\"number_id\":" + number + "}").get("status").getAsInt());
        // Deleting removes the id from the lock and the stored verification from the local
        // database.
        assertTrue(!lock.ids[2].contains(number) && DBManager.getInstance(activity).getDLVerification(number, 1, MAC) == null);
        assertEquals(0, send("delLockUser", "{\"iid\":\"" + MAC + "\",\"id\":" + user + "}").get("status").getAsInt());

        // The log sent with 0x08 must come back as event_type 1.
        lock.sendLog(0x08, 2, 5, "240515123000");
        String logs = "";
        // Logs reach the app asynchronously, so the query repeats up to 50 times until the entry
        // appears.
        for (int i = 0; i < 50 && !logs.contains("\"event_type\":1"); i++)
            logs = send("getLockLogs", "{\"iid\":\"" + MAC + "\",\"size\":10,\"index\":0}").toString();
        assertTrue(logs, logs.contains("\"event_type\":1,\"number_type\":2,\"number_id\":5"));
    }

    @Test
    public void thePluginPageFindsALockWhoseAdvertisementEndsWithoutPadding() throws Exception {
        StandInLock other = new StandInLock("AA:BB:CC:DD:EE:02", "ZT-E3C3W1", "654321");
        byte[] record = other.scanRecord();
        int end = record.length;
        while (record[end - 1] == 0) end--;
        // Only the trimmed record is put into the LE scanner's results, since this lock is never
        // told to advertise.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(other.device, ScanRecord.parseFromBytes(Arrays.copyOf(record, end)), -50, 0));
        JsonObject found = null;
        // Other devices may also be found, so the list is searched for this lock's MAC.
        for (JsonElement d : call("getBluetoothDevices", "{\"second\":1}").getAsJsonObject("data").getAsJsonArray("devices"))
            if (d.getAsJsonObject().get("iid").getAsString().equals(other.mac)) found = d.getAsJsonObject();
        assertTrue(found != null && found.get("with_pin").getAsBoolean());
        // The PIN read from the trimmed record is this lock's own, not the first lock's.
        assertEquals("654321", found.get("pair").getAsString());
    }
}

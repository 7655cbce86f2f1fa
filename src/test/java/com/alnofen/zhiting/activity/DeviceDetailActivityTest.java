/*
 * Opens DeviceDetailActivity through the home screen and directly, against the server run by the
 * StandIn rule, with home 1 in use. The first test covers light, plug and lock rows. It checks
 * each plugin's file URL and that the plugin was unpacked and its version saved. It then checks
 * that deleting the light removes it from the server and from the home list. The second test walks
 * the SA hub's maintenance, software and firmware-upgrade paths. It also checks that a device
 * whose plugin the server does not know shows the error view.
 */
package com.alnofen.zhiting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alnofen.zhiting.R;

import com.alnofen.zhiting.db.DBManager;
import com.alnofen.zhiting.entity.home.DeviceMultipleBean;
import com.alnofen.zhiting.StandIn;
import com.alnofen.zhiting.StandInKt;
import com.alnofen.zhiting.utils.HomeUtil;
import com.app.main.framework.baseutil.SpUtil;
import com.app.main.framework.config.Constant;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Before
    public void setUp() throws Exception {
        standIn.useHome(1);
        HomeUtil.isInLAN = false; // logged out on the SA's LAN, the home list opens only Bluetooth devices
    }

    /** The extras HomeItemFragment.toDeviceDetail passes. */
    private DeviceDetailActivity open(String pluginPath, DeviceMultipleBean bean) {
        // The activity reads the plugin path from "plugin_path" and the device from the serialized
        // "bean".
        return standIn.start(DeviceDetailActivity.class, new Intent().putExtra("plugin_path", pluginPath).putExtra("bean", bean));
    }

    private static View row(MainActivity main, String name) {
        // Returns null when no row carries the name, so callers can wait for a row both to appear
        // and to disappear.
        for (View r : StandInKt.homeRows(main, 1)) if (name.equals(((TextView) r.findViewById(R.id.tvName)).getText().toString())) return r;
        return null;
    }

    /** Taps the home screen's row and starts the detail it opens; returns it once its page loads. */
    private DeviceDetailActivity openRow(MainActivity main, String name) throws Exception {
        StandInKt.click(row(main, name));
        DeviceDetailActivity detail = standIn.startNext(main, DeviceDetailActivity.class);
        // The detail counts as loaded once its WebView has been given any URL.
        StandInKt.idleUntil("the page", 5000, 0, () -> shadowOf(detail.webView).getLastLoadedUrl() != null);
        return detail;
    }

    @Test
    public void devicesOpenedFromTheHomeList_getTheirPluginAndShowItsPage_andDeleteRemovesItFromTheSAAndTheList() throws Exception {
        DeviceMultipleBean lock = new DeviceMultipleBean(); // as JsDLHelper keeps a lock paired on this phone
        lock.setName("ZT-E3C3W1");
        lock.setModel("ZT-E3C3W1");
        lock.setBtType(1);
        lock.setBtMac("AA:BB:CC:DD:EE:01");
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        // The current home must be in the local database before the lock can be stored under its
        // local id. The home list then shows the locally paired lock next to the server's devices.
        db.insertCloudHomeCompany(Constant.CurrentHome);
        db.insertDevice(lock, Constant.CurrentHome.getLocalId());
        MainActivity main = standIn.start(MainActivity.class, null);
        // Server devices and the local lock reach the home list by different routes, so the test
        // waits until both are there.
        StandInKt.idleUntil("the rows", 5000, 0, () -> row(main, "Ceiling light") != null && row(main, "ZT-E3C3W1") != null);
        DeviceDetailActivity a = openRow(main, "Ceiling light");

        assertEquals("Ceiling light", a.tvName.getText().toString());
        // llSA is only for the hub; an ordinary device hides it.
        assertEquals(View.GONE, a.llSA.getVisibility());
        // Plugins are unpacked under the app's external Documents folder, in a folder per plugin
        // id.
        String dir = a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/plugins/";
        // The page URL for a server device carries device_id, iid, pluginId and the current home's
        // SA token as query parameters.
        assertEquals("file://" + dir + "demo.light/html/index.html?device_id=1&iid=light-0001&pluginId=demo.light&token=sa-token-home-alex",
                shadowOf(a.webView).getLastLoadedUrl());
        assertTrue(new File(dir + "demo.light/html/index.html").isFile());
        // SpUtil keeps the installed plugin's version under the plugin id as key.
        assertTrue(SpUtil.get("demo.light").contains("1.2.0"));
        assertTrue(shadowOf(openRow(main, "Desk plug").webView).getLastLoadedUrl().startsWith("file://" + dir + "demo.plug/html/index.html?device_id=2&iid=plug-0001"));
        // A Bluetooth lock's URL instead carries the URL-encoded MAC (":" becomes "%3A"), model,
        // name, plugin_id and ble=1.
        assertTrue(shadowOf(openRow(main, "ZT-E3C3W1").webView).getLastLoadedUrl().startsWith("file://" + dir
                + "demo.lock/html/index.html?mac=AA%3ABB%3ACC%3ADD%3AEE%3A01&model=ZT-E3C3W1&name=ZT-E3C3W1&plugin_id=demo.lock&ble=1"));

        StandInKt.click(a.tvDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInKt.idleUntil("the detail to close", 5000, 0, a::isFinishing);
        assertEquals(null, standIn.server.device("light-0001"));
        assertEquals(1, standIn.server.requests("DELETE", "/sa/api/devices/1").size());
        // The plug must remain, so the list was refreshed rather than cleared.
        StandInKt.idleUntil("the row gone", 5000, 0, () -> row(main, "Ceiling light") == null && row(main, "Desk plug") != null);
    }

    @Test
    public void saDevice_opensMaintenanceAndTheFirmwareUpgrade_andAnUnknownPluginShowsTheErrorView() throws Exception {
        // is_sa marks the bean as the hub, which gives the hub layout instead of a plugin page.
        DeviceMultipleBean sa = new Gson().fromJson("{\"id\":9,\"name\":\"Smart hub\",\"is_sa\":true}", DeviceMultipleBean.class);
        DeviceDetailActivity a = open("", sa);
        assertEquals(View.VISIBLE, a.llSA.getVisibility());
        assertEquals(View.GONE, a.llCommonDevice.getVisibility());
        assertEquals("Smart hub", a.tvSATitle.getText().toString());
        StandInKt.click(a.rlSoftWareUpgrade);
        // Software upgrade starts its screen with "type" 0.
        assertEquals(0, shadowOf(a).getNextStartedActivity().getIntExtra("type", 0));
        StandInKt.click(a.ivMaintain);
        assertEquals(MaintainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        StandInKt.click(a.rlFirmwareUpgrade);
        // The firmware row opens UpdateFirmwareDialog, and its tvUpdateFirmware button starts the
        // upgrade screen.
        StandInKt.click(a.getSupportFragmentManager().findFragmentByTag("UpdateFirmwareDialog").requireView().findViewById(R.id.tvUpdateFirmware));
        SoftwareUpgradeActivity upgrade = standIn.startNext(a, SoftwareUpgradeActivity.class);
        TextView version = upgrade.findViewById(R.id.tvVersion);
        // The upgrade screen fetches the current firmware version from the server before showing
        // it.
        StandInKt.idleUntil("the version", 5000, 0, () -> version.getText().toString().equals("Current version: 2.0.0"));
        assertEquals("Firmware upgrade", upgrade.tvTitleBarText.getText().toString());
        StandInKt.click(upgrade.findViewById(R.id.tvCheckUpdate));
        StandInKt.idleUntil("the offer", 5000, 0, () -> upgrade.getSupportFragmentManager().findFragmentByTag("CenterAlertDialog") != null);
        StandInKt.confirm(upgrade);
        // Confirming the offered update moves the server firmware to 2.1.0, and the screen reloads
        // the new version.
        StandInKt.idleUntil("the upgrade", 5000, 0, () -> version.getText().toString().equals("Current version: 2.1.0"));
        assertEquals("2.1.0", standIn.server.state.getAsJsonObject("sa_firmware").get("version").getAsString());

        DeviceMultipleBean gone = new Gson().fromJson("{\"id\":5,\"name\":\"Old lamp\",\"plugin_id\":\"acme.gone\"}", DeviceMultipleBean.class);
        DeviceDetailActivity b = open("", gone);
        // The plugin id is unknown to the server, so after one lookup the activity shows the error
        // view instead of the WebView.
        StandInKt.idleUntil("the error view", 5000, 0, () -> b.errorView.getVisibility() == View.VISIBLE);
        assertFalse(b.webView.getVisibility() == View.VISIBLE);
        assertEquals(1, standIn.server.requests("GET", "/sa/api/plugins/acme.gone").size());
    }
}

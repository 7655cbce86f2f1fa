package com.alnofen.zhiting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alnofen.zhiting.R;

import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.db.DBManager;
import com.alnofen.zhiting.entity.home.DeviceMultipleBean;
import com.alnofen.zhiting.StandInKt;
import com.app.main.framework.baseutil.SpUtil;
import com.app.main.framework.config.Constant;
import com.app.main.framework.config.HttpBaseUrl;
import com.app.main.framework.entity.HomeCompanyBean;
import com.app.main.framework.httputil.comfig.HttpConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
    private StandInServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        HomeCompanyBean home = new HomeCompanyBean();
        home.setId(1);
        home.setIs_bind_sa(true);
        home.setSa_user_token("sa-token-home-alex");
        Constant.CurrentHome = home;
        HttpBaseUrl.baseSCUrlApi = server.url() + "/api";
        HttpUrlConfig.baseSAUrl = server.url() + "/sa";
        HttpUrlConfig.apiSAUrl = HttpUrlConfig.baseSAUrl + "/api/";
        HttpConfig.clearHeader();
        HttpConfig.addHeader("sa-token-home-alex");
        HttpConfig.addAreaIdHeader("Area-ID", "1");
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        server.shutdown();
    }

    /** The extras HomeItemFragment.toDeviceDetail passes. */
    private ActivityController<DeviceDetailActivity> open(String pluginPath, DeviceMultipleBean bean) {
        Intent intent = new Intent().putExtra("plugin_path", pluginPath).putExtra("bean", bean);
        return Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup();
    }

    private static View row(MainActivity main, String name) {
        for (View r : StandInKt.homeRows(main, 1)) if (name.equals(((TextView) r.findViewById(R.id.tvName)).getText().toString())) return r;
        return null;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the home screen's row and starts the detail it opens; returns it once its page loads. */
    private DeviceDetailActivity openRow(MainActivity main, String name) throws Exception {
        StandInKt.click(row(main, name));
        ActivityController<DeviceDetailActivity> detail = Robolectric.buildActivity(DeviceDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        started.add(detail);
        await(() -> shadowOf(detail.get().webView).getLastLoadedUrl() != null);
        return detail.get();
    }

    @Test
    public void devicesOpenedFromTheHomeList_getTheirPluginAndShowItsPage_andDeleteRemovesItFromTheSAAndTheList() throws Exception {
        DeviceMultipleBean lock = new DeviceMultipleBean(); // as JsDLHelper keeps a lock paired on this phone
        lock.setName("ZT-E3C3W1");
        lock.setModel("ZT-E3C3W1");
        lock.setBtType(1);
        lock.setBtMac("AA:BB:CC:DD:EE:01");
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        db.insertCloudHomeCompany(Constant.CurrentHome);
        db.insertDevice(lock, Constant.CurrentHome.getLocalId());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(home);
        MainActivity main = home.get();
        await(() -> row(main, "Ceiling light") != null && row(main, "ZT-E3C3W1") != null);
        DeviceDetailActivity a = openRow(main, "Ceiling light");

        assertEquals("Ceiling light", a.tvName.getText().toString());
        assertEquals(View.GONE, a.llSA.getVisibility());
        String dir = a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/plugins/";
        assertEquals("file://" + dir + "demo.light/html/index.html?device_id=1&iid=light-0001&pluginId=demo.light&token=sa-token-home-alex",
                shadowOf(a.webView).getLastLoadedUrl());
        assertTrue(new File(dir + "demo.light/html/index.html").isFile());
        assertTrue(SpUtil.get("demo.light").contains("1.2.0"));
        assertTrue(shadowOf(openRow(main, "Desk plug").webView).getLastLoadedUrl().startsWith("file://" + dir + "demo.plug/html/index.html?device_id=2&iid=plug-0001"));
        assertTrue(shadowOf(openRow(main, "ZT-E3C3W1").webView).getLastLoadedUrl().startsWith("file://" + dir
                + "demo.lock/html/index.html?mac=AA%3ABB%3ACC%3ADD%3AEE%3A01&model=ZT-E3C3W1&name=ZT-E3C3W1&plugin_id=demo.lock&ble=1"));

        StandInKt.click(a.tvDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(a::isFinishing);
        assertEquals(null, server.device("light-0001"));
        assertEquals(1, server.requests("DELETE", "/sa/api/devices/1").size());
        await(() -> row(main, "Ceiling light") == null && row(main, "Desk plug") != null);
    }

    @Test
    public void saDevice_opensMaintenanceAndTheFirmwareUpgrade_andAnUnknownPluginShowsTheErrorView() throws Exception {
        DeviceMultipleBean sa = new Gson().fromJson("{\"id\":9,\"name\":\"Smart hub\",\"is_sa\":true}", DeviceMultipleBean.class);
        DeviceDetailActivity a = open("", sa).get();
        assertEquals(View.VISIBLE, a.llSA.getVisibility());
        assertEquals(View.GONE, a.llCommonDevice.getVisibility());
        assertEquals("Smart hub", a.tvSATitle.getText().toString());
        StandInKt.click(a.rlSoftWareUpgrade);
        assertEquals(0, shadowOf(a).getNextStartedActivity().getIntExtra("type", 0));
        StandInKt.click(a.ivMaintain);
        assertEquals(MaintainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        StandInKt.click(a.rlFirmwareUpgrade);
        StandInKt.click(a.getSupportFragmentManager().findFragmentByTag("UpdateFirmwareDialog").requireView().findViewById(R.id.tvUpdateFirmware));
        ActivityController<SoftwareUpgradeActivity> upgrade = Robolectric.buildActivity(SoftwareUpgradeActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        started.add(upgrade);
        TextView version = upgrade.get().findViewById(R.id.tvVersion);
        await(() -> version.getText().toString().equals("Current version: 2.0.0"));
        assertEquals("Firmware upgrade", upgrade.get().tvTitleBarText.getText().toString());
        StandInKt.click(upgrade.get().findViewById(R.id.tvCheckUpdate));
        await(() -> upgrade.get().getSupportFragmentManager().findFragmentByTag("CenterAlertDialog") != null);
        StandInKt.confirm(upgrade.get());
        await(() -> version.getText().toString().equals("Current version: 2.1.0"));
        assertEquals("2.1.0", server.state.getAsJsonObject("sa_firmware").get("version").getAsString());

        DeviceMultipleBean gone = new Gson().fromJson("{\"id\":5,\"name\":\"Old lamp\",\"plugin_id\":\"acme.gone\"}", DeviceMultipleBean.class);
        DeviceDetailActivity b = open("", gone).get();
        await(() -> b.errorView.getVisibility() == View.VISIBLE);
        assertFalse(b.webView.getVisibility() == View.VISIBLE);
        assertEquals(1, server.requests("GET", "/sa/api/plugins/acme.gone").size());
    }
}

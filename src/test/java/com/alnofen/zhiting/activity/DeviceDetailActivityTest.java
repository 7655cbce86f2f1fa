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
import com.alnofen.zhiting.entity.home.DeviceMultipleBean;
import com.alnofen.zhiting.StandInKt;
import com.app.main.framework.baseutil.SpUtil;
import com.app.main.framework.config.Constant;
import com.app.main.framework.entity.HomeCompanyBean;
import com.app.main.framework.httputil.comfig.HttpConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

    private DeviceMultipleBean device(String iid) {
        return new Gson().fromJson(server.device(iid), DeviceMultipleBean.class);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void deviceOpenedFromTheHomeList_showsItsPluginPage_andDeleteRemovesItFromTheSAAndTheList() throws Exception {
        SpUtil.put("demo.light", "{\"version\":\"1.2.0\"}");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(home);
        MainActivity main = home.get();
        await(() -> row(main, "Ceiling light") != null);
        row(main, "Ceiling light").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<DeviceDetailActivity> detail = Robolectric.buildActivity(DeviceDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        started.add(detail);
        DeviceDetailActivity a = detail.get();

        assertEquals("Ceiling light", a.tvName.getText().toString());
        assertEquals(View.GONE, a.llSA.getVisibility());
        String dir = a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/plugins/demo.light";
        assertEquals("file://" + dir + "/index.html?device_id=1&iid=light-0001&pluginId=demo.light&token=sa-token-home-alex",
                shadowOf(a.webView).getLastLoadedUrl());

        a.tvDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(a::isFinishing);
        assertEquals(null, server.device("light-0001"));
        assertEquals(1, server.requests("DELETE", "/sa/api/devices/1").size());
        await(() -> row(main, "Ceiling light") == null && row(main, "Desk plug") != null);
    }

    @Test
    public void saDevice_showsTheSAHeader_andMissingPluginShowsTheErrorView() {
        DeviceMultipleBean sa = new Gson().fromJson("{\"id\":9,\"name\":\"Smart hub\",\"is_sa\":true}", DeviceMultipleBean.class);
        DeviceDetailActivity a = open("", sa).get();
        assertEquals(View.VISIBLE, a.llSA.getVisibility());
        assertEquals(View.GONE, a.llCommonDevice.getVisibility());
        assertEquals("Smart hub", a.tvSATitle.getText().toString());
        a.rlSoftWareUpgrade.performClick();
        Intent upgrade = shadowOf(a).getNextStartedActivity();
        assertEquals(SoftwareUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(3, upgrade.getIntExtra("type", 0));

        DeviceDetailActivity b = open("", device("plug-0001")).get();
        assertEquals(View.VISIBLE, b.errorView.getVisibility());
        assertFalse(b.webView.getVisibility() == View.VISIBLE);
    }
}

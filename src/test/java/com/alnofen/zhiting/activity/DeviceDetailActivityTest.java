package com.alnofen.zhiting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.home.DeviceMultipleBean;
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

import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
    private StandInServer server;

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
        HttpConfig.addAreaIdHeader(HttpConfig.AREA_ID, "1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The extras HomeItemFragment.toDeviceDetail passes. */
    private ActivityController<DeviceDetailActivity> open(String pluginPath, DeviceMultipleBean bean) {
        Intent intent = new Intent().putExtra("plugin_path", pluginPath).putExtra("bean", bean);
        return Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup();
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
    public void openDevice_showsItsPluginPage_andDeleteRemovesItFromTheSA() throws Exception {
        DeviceDetailActivity a = open("file:///data/plugins/demo.light/index.html", device("light-0001")).get();

        assertEquals("Ceiling light", a.tvName.getText().toString());
        assertEquals(View.GONE, a.llSA.getVisibility());
        assertEquals("file:///data/plugins/demo.light/index.html?device_id=1&iid=light-0001&pluginId=demo.light&token=sa-token-home-alex",
                shadowOf(a.webView).getLastLoadedUrl());

        a.tvDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(a::isFinishing);
        assertEquals(null, server.device("light-0001"));
        assertEquals(1, server.requests("DELETE", "/sa/api/devices/1").size());
    }

    @Test
    public void saDevice_showsTheSAHeader_andMissingPluginShowsTheErrorView() {
        DeviceMultipleBean sa = new Gson().fromJson("{\"id\":9,\"name\":\"Smart hub\",\"is_sa\":true}", DeviceMultipleBean.class);
        DeviceDetailActivity a = open("", sa).get();
        assertEquals(View.VISIBLE, a.llSA.getVisibility());
        assertEquals(View.GONE, a.llCommonDevice.getVisibility());
        assertEquals("Smart hub", a.tvSATitle.getText().toString());

        DeviceDetailActivity b = open("", device("plug-0001")).get();
        assertEquals(View.VISIBLE, b.errorView.getVisibility());
        assertFalse(b.webView.getVisibility() == View.VISIBLE);
    }
}

/*
 * Shows one device of the home. For the SA, only the SA header is shown and no page is loaded. For
 * any other device, the plugin page is loaded in a WebView, with the device id, iid, plugin id and
 * SA token added to its URL. Without a path, the plugin is found and downloaded first: getPlugin
 * fills in a missing plugin id from the catalogue by model, downloadPlugin fetches the plugin and
 * sets pluginPath, and loadPage runs again. Each failure on this path ends in showError, whose
 * retry view calls loadPage anew.
 */
package com.alnofen.zhiting.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.activity.contract.DLWebContract;
import com.alnofen.zhiting.activity.presenter.DLWebPresenter;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.dialog.UpdateFirmwareDialog;
import com.alnofen.zhiting.entity.home.BTDeviceTypeBean;
import com.alnofen.zhiting.entity.home.DeviceMultipleBean;
import com.alnofen.zhiting.entity.mine.PluginsBean;
import com.alnofen.zhiting.entity.scene.PluginDetailBean;
import com.alnofen.zhiting.event.RefreshHomeEvent;
import com.alnofen.zhiting.fragment.DeviceCategoryFragment;
import com.alnofen.zhiting.fragment.model.DeviceCategoryFragmentModel;
import com.alnofen.zhiting.utils.HomeUtil;
import com.alnofen.zhiting.utils.StringUtil;
import com.alnofen.zhiting.utils.ble.JsDLHelper;
import com.alnofen.zhiting.widget.DrawableTextView;
import com.app.main.framework.baseutil.toast.ToastUtil;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.config.Constant;
import com.app.main.framework.gsonutils.GsonConverter;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * A device of the home: its plugin page (extra "plugin_path", the device in "bean"), or the SA header for the SA
 * itself. A door lock's page (btType 1) talks to the lock through JsDLHelper.
 */
public class DeviceDetailActivity extends MVPBaseActivity<DLWebContract.View, DLWebPresenter> implements DLWebContract.View {
    /**
     * Request code for the storage permission; onRequestPermissionsResult matches it.
     */
    private static final int REQUEST_STORAGE = 2;

    @BindView(R.id.ivSetting) ImageView ivSetting;
    @BindView(R.id.ivCover) ImageView ivCover;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.progressbar) ProgressBar progressbar;
    @BindView(R.id.llSA) ConstraintLayout llSA;
    @BindView(R.id.llCommonDevice) RelativeLayout llCommonDevice;
    @BindView(R.id.layout_error) View errorView;
    @BindView(R.id.rlSoftWareUpgrade) RelativeLayout rlSoftWareUpgrade;
    @BindView(R.id.rlFirmWareUpgrade) RelativeLayout rlFirmwareUpgrade;
    @BindView(R.id.rlHomeBridge) RelativeLayout rlHomeBridgeAuth;
    @BindView(R.id.ivAuth) ImageView ivAuth;
    @BindView(R.id.rlTitle) RelativeLayout rlTitle;
    @BindView(R.id.line) View line;
    @BindView(R.id.tvDelete) TextView tvDelete;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvProfession) TextView tvProfession;
    @BindView(R.id.rlSATitle) RelativeLayout rlSATitle;
    @BindView(R.id.ivSASetting) ImageView ivSASetting;
    @BindView(R.id.ivBg) ImageView ivBg;
    @BindView(R.id.ivMaintain) ImageView ivMaintain;
    @BindView(R.id.tvEntered) TextView tvEntered;
    @BindView(R.id.tvSATitle) TextView tvSATitle;
    @BindView(R.id.dtv_loading) DrawableTextView dtvLoading;

    private String pluginPath;
    private DeviceMultipleBean bean;
    private JsDLHelper jsDLHelper;
    /**
     * showError sets it and loadPage resets it. onPageFinished reads it, so a failed main frame
     * keeps the WebView hidden even though loading has finished.
     */
    private boolean loadFailed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    protected boolean isLoadTitleBar() {
        return false;
    }

    @Override
    protected void initIntent(Intent intent) {
        pluginPath = intent.getStringExtra("plugin_path");
        bean = (DeviceMultipleBean) intent.getSerializableExtra("bean");
    }

    @Override
    protected void initUI() {
        boolean isSA = bean != null && bean.isIs_sa();
        llSA.setVisibility(isSA ? View.VISIBLE : View.GONE);
        llCommonDevice.setVisibility(isSA ? View.GONE : View.VISIBLE);
        String name = bean == null ? "" : bean.getName();
        tvName.setText(name);
        tvSATitle.setText(name);
        // The SA screen stops here, with no WebView setup, no lock helper and no page load.
        if (isSA) return;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                // The bar is hidden once progress reaches 100.
                progressbar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                dtvLoading.setVisibility(View.GONE);
                webView.setVisibility(loadFailed ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only an error in the page itself shows the error view; a failing image or script
                // inside the page does not.
                if (request.isForMainFrame()) showError();
            }
        });
        // Only a btType 1 device gets the helper and the JavaScript bridge; for every other device
        // jsDLHelper stays null.
        if (bean != null && bean.getBtType() == 1) {
            jsDLHelper = new JsDLHelper(this, webView, bean);
            // The page calls window.zhitingApp.entry(json). Only methods marked
            // @JavascriptInterface are visible to it, and the WebView calls them on its own
            // thread, not the main thread.
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void entry(String json) {
                    jsDLHelper.handleJsMsg(json);
                }
            }, "zhitingApp");
        }
        loadPage();
    }

    /** The plugin page with the device's parameters; without a path the device's plugin is got first. */
    private void loadPage() {
        // Reset first, so a retry after an error starts with the error view hidden and the loading
        // view showing.
        loadFailed = false;
        errorView.setVisibility(View.GONE);
        dtvLoading.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(pluginPath)) {
            getPlugin();
            return;
        }
        // The parameters are joined with & when the path already has a query: ...index.html?x=1
        // becomes ...?x=1&device_id=7&iid=..., and without a query they start with ?. iid, plugin
        // id and token are URL-encoded; the numeric device id is not.
        webView.loadUrl(pluginPath + (pluginPath.contains("?") ? "&" : "?") + "device_id=" + bean.getId()
                + "&iid=" + Uri.encode(bean.getIid()) + "&pluginId=" + Uri.encode(bean.getPlugin_id())
                + "&token=" + Uri.encode(HomeUtil.getSaToken()));
    }

    /** As the add flow: a lock stored on this phone (no plugin id) finds its plugin in the catalogue by its model. */
    private void getPlugin() {
        // A device that already has a plugin id skips the catalogue lookup.
        if (!TextUtils.isEmpty(bean.getPlugin_id())) {
            downloadPlugin();
            return;
        }
        new DeviceCategoryFragmentModel().getDeviceInfoByModel(Collections.singletonList(new NameValuePair("model", bean.getModel())),
                new RequestDataCallback<BTDeviceTypeBean>() {
                    @Override
                    public void onSuccess(BTDeviceTypeBean obj) {
                        // The first device in the answer supplies the plugin id; an empty answer
                        // is treated as an error.
                        if (obj == null || obj.getDevices().isEmpty()) {
                            showError();
                            return;
                        }
                        bean.setPlugin_id(obj.getDevices().get(0).getModel_device().getPlugin_id());
                        downloadPlugin();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        showError();
                    }
                });
    }

    /** The plugin's detail from the SA, then its zip (as DeviceCategoryFragment), then its page: control, or a lock's page. */
    private void downloadPlugin() {
        // Plugins are unpacked under the app's own documents folder, one subfolder per plugin id.
        String folder = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/plugins/";
        new DeviceCategoryFragmentModel().getPluginDetail(bean.getPlugin_id(), new RequestDataCallback<PluginDetailBean>() {
            @Override
            public void onSuccess(PluginDetailBean obj) {
                PluginsBean plugin = obj == null ? null : obj.getPlugin();
                // A missing plugin, or a false return from DeviceCategoryFragment.downloadPlugin,
                // shows the error at once. Otherwise the outcome arrives through either the
                // success callback or showError.
                if (plugin == null || !DeviceCategoryFragment.downloadPlugin(plugin, folder, () -> {
                    pluginPath = "file://" + folder + plugin.getId() + "/" + (bean.getBtType() == 1 ? StringUtil.getDLProvisioningFormat(
                            bean.getBtMac(), bean.getModel(), bean.getName(), bean.getPlugin_id()) + Constant.BLE_PARAM : bean.getControl());
                    // pluginPath is now set, so this second loadPage goes straight to the WebView.
                    loadPage();
                }, DeviceDetailActivity.this::showError)) showError();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                showError();
            }
        });
    }

    private void showError() {
        // loadPage clears this flag on retry.
        loadFailed = true;
        dtvLoading.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /** Saves the page as a picture; before Android 10 this needs the storage permission. */
    public void writeStorageTask() {
        // From Android 10 (Q) the photo is saved directly. Below that, a missing grant asks for
        // permission first, and the photo is saved from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        } else {
            jsDLHelper.savePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal, or an empty result array, does nothing, so the photo is not saved.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            jsDLHelper.savePhoto();
        }
    }

    /** Adds the Bluetooth device to the SA through the gateway; the page gets the answer. */
    public void associateGateway(String uuid, String iid, String model, String pluginId, String gatewayId) {
        // The five values are sent as one JSON object posted to the device-list URL. The response
        // body is ignored; only success or failure goes back to the page.
        Map<String, String> body = new HashMap<>();
        body.put("uuid", uuid);
        body.put("iid", iid);
        body.put("model", model);
        body.put("plugin_id", pluginId);
        body.put("gateway_id", gatewayId);
        HTTPCaller.getInstance().post(Object.class, HttpUrlConfig.getDeviceList(), GsonConverter.getGson().toJson(body),
                new RequestDataCallback<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        jsDLHelper.responseAssociate(JsDLHelper.PERFORM_SUCCESS, "");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        jsDLHelper.responseAssociate(JsDLHelper.PERFORM_FAILED, errorMessage);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of the Bluetooth-enable request, a refusal included, asks the helper to read
        // Bluetooth data again; the result code is not checked.
        if (requestCode == JsDLHelper.REQUEST_BLUETOOTH_ENABLE && jsDLHelper != null) jsDLHelper.getBtDevData();
    }

    void onClickSetting() {
    }

    void onClick(View view) {
        // The checks are separate ifs; a view id matches at most one of them.
        if (view.getId() == R.id.tv_retry) loadPage();
        if (view.getId() == R.id.rlSoftWareUpgrade) switchToActivity(SoftwareUpgradeActivity.class);
        if (view.getId() == R.id.rlFirmWareUpgrade) UpdateFirmwareDialog.newInstance().show(this);
        if (view.getId() == R.id.ivMaintain) switchToActivity(MaintainActivity.class);
    }

    /** Deletes the device from the SA after confirmation; the home list is then refreshed. */
    void onClickDeleteDevice() {
        // The confirmation names the device; deletion starts only from the positive button.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.detail_delete_confirm, bean.getName()))
                .setNegativeButton(R.string.detail_cancel, null)
                .setPositiveButton(R.string.detail_delete, (dialog, which) -> deleteDevice())
                .show();
    }

    private void deleteDevice() {
        showLoadingDialogInAct(false);
        HTTPCaller.getInstance().delete(Object.class, HttpUrlConfig.getUrl("devices/" + bean.getId()), new RequestDataCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                dismissLoadingDialogInAct();
                // The event is posted before finish, so the home screen can reload its list
                // without this device.
                RefreshHomeEvent event = new RefreshHomeEvent();
                event.setRefreshList(true);
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                dismissLoadingDialogInAct();
                ToastUtil.show(errorMessage);
            }
        });
    }

    void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // jsDLHelper exists only for lock pages, hence the null check. It is released before
        // super.onDestroy tears the activity down.
        if (jsDLHelper != null) jsDLHelper.release();
        super.onDestroy();
    }
}

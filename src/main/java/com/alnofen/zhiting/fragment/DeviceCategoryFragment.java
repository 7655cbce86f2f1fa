/*
 * Shows a two-level list of device categories and opens the network-configuration page for the
 * device the user picks. The presenter loads the first-level types at start, and the first one is
 * selected automatically. Picking a first-level type requests its second-level types. Picking a
 * device there, or a device found through a Bluetooth scan event, requests the plugin detail. That
 * reply is checked against the locally unpacked plugin folder and the version saved in SpUtil: a
 * matching copy opens ConfigNetworkWebActivity at once, otherwise the plugin zip is downloaded,
 * unpacked and then opened. The fields mType, mDeviceTypeDeviceBean and isClickScanDevice carry
 * the chosen device from the click or scan callback through to that page.
 */
package com.alnofen.zhiting.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.main.framework.baseutil.LogUtil;
import com.app.main.framework.baseutil.SpUtil;
import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.baseutil.toast.ToastUtil;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.fileutil.BaseFileUtil;
import com.app.main.framework.gsonutils.GsonConverter;
import com.app.main.framework.httputil.DownloadFailListener;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.Header;
import com.app.main.framework.httputil.NameValuePair;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.activity.ConfigNetworkWebActivity;
import com.alnofen.zhiting.activity.ScanDevice2Activity;
import com.alnofen.zhiting.adapter.DeviceCategoryAdapter;
import com.alnofen.zhiting.adapter.DeviceFirstCategoryAdapter;
import com.alnofen.zhiting.adapter.DeviceSecondCategoryAdapter;
import com.alnofen.zhiting.dialog.TipDialog;
import com.alnofen.zhiting.entity.home.BTDeviceTypeBean;
import com.alnofen.zhiting.entity.home.BTDeviceTypeBean2;
import com.alnofen.zhiting.entity.home.DeviceTypeBean;
import com.alnofen.zhiting.entity.home.DeviceTypeDeviceBean;
import com.alnofen.zhiting.entity.home.DeviceTypeListBean;
import com.alnofen.zhiting.entity.mine.PluginsBean;
import com.alnofen.zhiting.entity.scene.PluginDetailBean;
import com.alnofen.zhiting.event.BTDeviceAddEvent;
import com.alnofen.zhiting.fragment.contract.DeviceCategoryFragmentContract;
import com.alnofen.zhiting.fragment.presenter.DeviceCategoryFragmentPresenter;
import com.alnofen.zhiting.utils.CollectionUtil;
import com.alnofen.zhiting.utils.HomeUtil;
import com.alnofen.zhiting.utils.StringUtil;
import com.alnofen.zhiting.utils.UserUtils;
import com.alnofen.zhiting.utils.ZipUtils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceCategoryFragment extends MVPBaseFragment<DeviceCategoryFragmentContract.View, DeviceCategoryFragmentPresenter>
        implements DeviceCategoryFragmentContract.View {

    @BindView(R.id.rvDeviceCategory)
    RecyclerView rvDeviceCategory;
    @BindView(R.id.rvDeviceSecondCategory)
    RecyclerView rvDeviceSecondCategory;

    private DeviceCategoryAdapter mDeviceCategoryAdapter;
    /**
     * Left-hand first-level list; its selection decides which second-level types are requested.
     */
    private DeviceFirstCategoryAdapter mDeviceFirstCategoryAdapter;

    /**
     * Right-hand second-level list; a device tapped in it starts the plugin lookup.
     */
    private DeviceSecondCategoryAdapter mDeviceSecondCategoryAdapter;
    /**
     * Device last chosen by tap or scan, read later by getPluginDetailSuccess and toConfigNetwork,
     * so it is set before getPluginDetail is requested.
     */
    private DeviceTypeDeviceBean mDeviceTypeDeviceBean;
    /**
     * Type passed to the config page under the key "type"; it is overwritten by the first-level
     * load, by a device tap and by a scan result.
     */
    private String mType;
    /**
     * True when the device came from a scan event and false when it was tapped in the list; when
     * true, toConfigNetwork adds joinAction=scan to the plugin path.
     */
    private boolean isClickScanDevice;

    /**
     * Registers this fragment with EventBus so that onEvent receives BTDeviceAddEvent posts.
     */
    @Override
    public boolean bindEventBus() {
        return true;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // First-level types are requested only when logged in or in the SA environment; the lists
        // are still built either way.
        if (UserUtils.isLogin() || HomeUtil.isSAEnvironment()) {
            mPresenter.getDeviceFirstType();
        }
        initRvDeviceCategory();
        initRvDeviceSecondCategory();
    }

    private void initRvDeviceCategory() {
        mDeviceCategoryAdapter = new DeviceCategoryAdapter();
        mDeviceFirstCategoryAdapter = new DeviceFirstCategoryAdapter();
        rvDeviceCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDeviceCategory.setAdapter(mDeviceFirstCategoryAdapter);
        // Single selection: every item's flag is cleared before the tapped one is marked, then the
        // whole list is redrawn.
        mDeviceCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceTypeBean deviceTypeBean = mDeviceCategoryAdapter.getItem(position);
            for (int i = 0; i < mDeviceCategoryAdapter.getData().size(); i++) {
                mDeviceCategoryAdapter.getData().get(i).setSelected(false);
            }
            deviceTypeBean.setSelected(true);
            mType = deviceTypeBean.getType();
            mDeviceCategoryAdapter.notifyDataSetChanged();
        });
        // Same single-selection pattern, then that type's second-level list is requested; unlike
        // the listener above, this one does not change mType.
        mDeviceFirstCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (DeviceTypeBean bean : mDeviceFirstCategoryAdapter.getData()) {
                bean.setSelected(false);
            }
            DeviceTypeBean deviceTypeBean = mDeviceFirstCategoryAdapter.getItem(position);
            deviceTypeBean.setSelected(true);
            mDeviceFirstCategoryAdapter.notifyDataSetChanged();
            getSecondType(deviceTypeBean.getType());
        });
    }

    /**
     * Sends the type as the single query pair type=<type>; the reply arrives in
     * getDeviceSecondTypeSuccess.
     */
    private void getSecondType(String type) {
        NameValuePair nameValuePair = new NameValuePair("type", type);
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(nameValuePair);
        mPresenter.getDeviceSecondType(pairs);
    }

    private void initRvDeviceSecondCategory() {
        mDeviceSecondCategoryAdapter = new DeviceSecondCategoryAdapter();
        rvDeviceSecondCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDeviceSecondCategory.setAdapter(mDeviceSecondCategoryAdapter);
        // The lambda's first parameter shadows the field, so this.mType is needed to store it.
        mDeviceSecondCategoryAdapter.setClickDeviceListener((mType, deviceBean) -> {
            this.mType = mType;
            if (HomeUtil.isSAEnvironment() || UserUtils.isLogin()) {
                isClickScanDevice = false;
                this.mDeviceTypeDeviceBean = deviceBean;
                // A device without a plugin id is ignored: no loading dialog is shown and no
                // request is made.
                if (!TextUtils.isEmpty(mDeviceTypeDeviceBean.getPlugin_id())) {
                    showLoadingDialogInAct();
                    mPresenter.getPluginDetail(mDeviceTypeDeviceBean.getPlugin_id());
                }
            } else {//没有登录的
                // Logged-out users only get a prompt, and only when the host is
                // ScanDevice2Activity; in any other activity the tap does nothing.
                if (getBaseActivity() instanceof ScanDevice2Activity) {
                    ((ScanDevice2Activity) getBaseActivity()).showAlertDialog();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmemt_device_category;
    }

    @Override
    public void getPluginDetailSuccess(PluginDetailBean pluginDetailBean) {
        if (pluginDetailBean != null) {
            PluginsBean pluginsBean = pluginDetailBean.getPlugin();
            if (pluginsBean != null) {//对比版本
                String pluginId = pluginsBean.getId();
                // Plugins live under the app's external documents dir in plugins/<pluginId>. The
                // id is rejected before any use if it would resolve outside that folder, for
                // example an id of ../x.
                String pluginsFolderPath = getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                        .getAbsolutePath() + "/plugins/";
                if (!isInsideFolder(pluginsFolderPath, pluginId)) {
                    dismissLoadingDialogInAct();
                    showErrorTips();
                    return;
                }
                String finalPluginFilePath = getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                        .getAbsolutePath() + "/plugins/" + pluginId;
                // Reads the plugin JSON that downloadPlugin saved under the plugin id; with
                // nothing saved, localVersion stays empty and the download path is taken.
                PluginsBean dbDevice = GsonConverter.getGson().fromJson(SpUtil.get(pluginId), PluginsBean.class);
                String localVersion = "";
                if (dbDevice != null) {
                    localVersion = dbDevice.getVersion();
                }
                String remoteVersion = pluginsBean.getVersion();
                //能找到插件
                if (mDeviceTypeDeviceBean != null && BaseFileUtil.isFileExist(finalPluginFilePath)) {
                    if (!TextUtils.isEmpty(localVersion) && !TextUtils.isEmpty(remoteVersion) && localVersion.equals(remoteVersion)) {
                        String pluginFilePath = "file://" + finalPluginFilePath + "/" + mDeviceTypeDeviceBean.getProvisioning();
                        toConfigNetwork(pluginFilePath, finalPluginFilePath, pluginId);
                        return;
                    }
                }
                //设备中没有插件
                if (!downloadPlugin(pluginsBean, pluginsFolderPath, () -> {
                    String pluginFilePath = "file://" + finalPluginFilePath + "/" + mDeviceTypeDeviceBean.getProvisioning();
                    toConfigNetwork(pluginFilePath, finalPluginFilePath, pluginId);
                }, () -> dismissLoadingDialogInAct())) {
                    dismissLoadingDialogInAct();
                    showErrorTips();
                }
            }
        }
    }

    /**
     * Downloads the plugin's zip into pluginsFolderPath, unzips it there (folder of the plugin's id), keeps the plugin
     * with its version in SpUtil and runs done; false, with nothing downloaded, when it has no zip inside the folder.
     */
    public static boolean downloadPlugin(PluginsBean pluginsBean, String pluginsFolderPath, Runnable done, DownloadFailListener failListener) {
        String pluginId = pluginsBean.getId();
        String download_url = pluginsBean.getDownload_url();
        if (TextUtils.isEmpty(download_url)) {
            return false;
        }
        // The extension is everything after the last dot, e.g. a URL ending in plugin.zip gives
        // zip; with no dot, lastIndexOf is -1, so the whole URL becomes the extension.
        String extension = download_url.substring(download_url.lastIndexOf(".") + 1);
        // Both the folder name and the zip name must stay inside pluginsFolderPath before anything
        // is deleted.
        if (!isInsideFolder(pluginsFolderPath, pluginId) || !isInsideFolder(pluginsFolderPath, pluginId + "." + extension)) {
            return false;
        }
        String finalPluginFilePath = pluginsFolderPath + pluginId;
        // The old folder and zip are removed first so the new unpack does not mix with a previous
        // version.
        BaseFileUtil.deleteFolderFile(finalPluginFilePath, true);
        String fileZipPath = finalPluginFilePath + "." + extension;
        BaseFileUtil.deleteFile(new File(fileZipPath));
        List<Header> headerList = new ArrayList<>();
        // Accept-Encoding identity asks the server for an uncompressed body; the SA token header
        // is sent with the request.
        headerList.add(new Header("Accept-Encoding", "identity"));
        headerList.add(new Header("smart-assistant-token", HomeUtil.getSaToken()));
        // The true return only means the checks passed and downloadFile was called; success or
        // failure is reported through done and failListener.
        HTTPCaller.getInstance().downloadFile(download_url, pluginsFolderPath, pluginId, headerList.toArray(new Header[headerList.size()]),
                UiUtil.getString(R.string.home_download_plugin_package_fail), new ProgressUIListener() {
                    @Override
                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                        LogUtil.e("进度：" + percent);
                        // Unpacking, saving and done run only on the progress callback where
                        // percent is exactly 1; earlier callbacks only log.
                        if (percent == 1) {
                            LogUtil.e("下载完成");
                            //解压
                            try {
                                ZipUtils.decompressFile(new File(fileZipPath), pluginsFolderPath, true);
                                // The bean, with its version, is stored under the plugin id only
                                // after a successful unzip; getPluginDetailSuccess compares
                                // against it on later picks.
                                String pluginsBeanStr = GsonConverter.getGson().toJson(pluginsBean);
                                SpUtil.put(pluginId, pluginsBeanStr);
                                done.run();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // An unzip error shows a toast and is reported through the same
                                // failListener as a download error.
                                ToastUtil.show(UiUtil.getString(R.string.unzip_file_exception));
                                failListener.downloadFailed();
                            }
                        }
                    }
                }, failListener);
        return true;
    }

    /**
     * Resolves both paths canonically, so .. and links are followed, then requires the target to
     * lie strictly below the folder. With folder /d/plugins/: p1 gives /d/plugins/p1 (true), ../p1
     * gives /d/p1 (false), and . gives the folder itself (false). Empty names and IO errors also
     * give false.
     */
    private static boolean isInsideFolder(String folder, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void toConfigNetwork(String pluginFilePath, String finalPluginFilePath, String pluginId) {
        // Flags are appended with & straight onto the path: haveSA is 1 in the SA environment and
        // 0 otherwise, and joinAction=scan is added only for scan-started adds.
        pluginFilePath += ("&haveSA=" + (HomeUtil.isSAEnvironment() ? 1 : 0));
        String newPluginFilePath;
        if (isClickScanDevice) {
            newPluginFilePath = pluginFilePath + "&joinAction=scan";
        } else {
            newPluginFilePath = pluginFilePath;
        }
        dismissLoadingDialogInAct();
        // The page receives the full URL, the plugin folder, the plugin id, the type and the
        // chosen device bean.
        Bundle bundle = new Bundle();
        bundle.putString("plugin_path", newPluginFilePath);
        bundle.putString("type", mType);
        bundle.putString("plugin_path_middle", finalPluginFilePath);
        LogUtil.e("pluginId================" + pluginId);
        bundle.putString("pluginId", pluginId);
        bundle.putSerializable("bean", mDeviceTypeDeviceBean);
        switchToActivity(ConfigNetworkWebActivity.class, bundle);
    }

    @Override
    public void getPluginDetailFail(int code, String msg) {
        // Closes the loading dialog that was opened before the request, then shows the generic
        // tip.
        dismissLoadingDialogInAct();
        showErrorTips();
    }

    private void showErrorTips() {
        TipDialog tipDialog = TipDialog.getInstance(getString(R.string.app_add_hint1),
                getString(R.string.app_add_hint2), "", "知道了", 3);
        // Both buttons only dismiss the dialog.
        tipDialog.setOperateListener(new TipDialog.OnOperateListener() {
            @Override
            public void onClickLeft() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickRight() {
                tipDialog.dismiss();
            }
        });
        tipDialog.show(DeviceCategoryFragment.this);
    }

    @Override
    public void getDeviceFirstTypeSuccess(DeviceTypeListBean bean) {
        if (bean != null) {
            List<DeviceTypeBean> deviceTypeBeanList = bean.getTypes();
            if (CollectionUtil.isNotEmpty(deviceTypeBeanList)) {
                // The first type is preselected and its second-level list requested, so the right
                // list fills without a tap. An empty or null list skips this step but is still
                // handed to the adapter.
                DeviceTypeBean deviceTypeBean = deviceTypeBeanList.get(0);
                deviceTypeBean.setSelected(true);
                mType = deviceTypeBean.getType();
                getSecondType(mType);
            }
            mDeviceFirstCategoryAdapter.setNewData(deviceTypeBeanList);
        }
    }

    @Override
    public void getDeviceFirstTypeFail(int code, String msg) {
        // The server message is shown as it is.
        ToastUtil.show(msg);
    }

    @Override
    public void getDeviceSecondTypeSuccess(DeviceTypeListBean bean) {
        if (bean != null) {
            List<DeviceTypeBean> deviceTypeBeanList = bean.getTypes();
            // Replaces the right list as a whole; a null bean leaves it unchanged.
            mDeviceSecondCategoryAdapter.setNewData(deviceTypeBeanList);
        }
    }

    @Override
    public void getDeviceSecondTypeFail(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void getDeviceInfoSuccess(BTDeviceTypeBean deviceTypeBean) {
        // Only the first returned device is used. Its type and model device drive the same plugin
        // flow as a list tap, but flagged as a scan.
        if (CollectionUtil.isNotEmpty(deviceTypeBean.getDevices())) {
            mType = deviceTypeBean.getDevices().get(0).getType().getType();
            if (HomeUtil.isSAEnvironment() || UserUtils.isLogin()) {
                isClickScanDevice = true;
                mDeviceTypeDeviceBean = deviceTypeBean.getDevices().get(0).getModel_device();
                // Without a plugin id, nothing further happens.
                if (!TextUtils.isEmpty(mDeviceTypeDeviceBean.getPlugin_id())) {
                    showLoadingDialogInAct();
                    mPresenter.getPluginDetail(mDeviceTypeDeviceBean.getPlugin_id());
                }
            } else {//没有登录的
                if (getBaseActivity() instanceof ScanDevice2Activity) {
                    ((ScanDevice2Activity) getBaseActivity()).showAlertDialog();
                }
            }
        }
    }

    @Override
    public void getDeviceInfoSuccess(BTDeviceTypeBean2 bean, String model) {
        // Looks the device up again by model, passing the base's type_pid after
        // StringUtil.general2String converts it.
        mPresenter.getDeviceInfoByModel("ZT-E3C3W1", StringUtil.general2String(bean.getBase().getType_pid(), getContext()));
    }

    @Override
    public void getDeviceInfoFail(int code, String msg) {
        // Shows the generic tip only.
        showErrorTips();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BTDeviceAddEvent event) {
        LogUtil.e("isBTScan : " + event.getModel() + " --- " + event.isGeneral());
        // General devices are looked up by MAC address using the whole event; other devices are
        // looked up by model with an empty second argument.
        if (event.isGeneral()) {
            mPresenter.getDeviceDetailByMacAddress(event);
        } else {
            mPresenter.getDeviceInfoByModel(event.getModel(), "");
        }
    }
}

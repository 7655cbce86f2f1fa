/*
 * Shows the saved Wi-Fi entries of one band, 2.4G or 5G as set by the fragment argument. The list
 * is loaded through the presenter and merged with locally cached decrypted entries, and the user
 * can add entries, delete them in edit mode or decrypt them. Decryption scans nearby networks and
 * tries each scanned SSID against every still-encrypted entry. Results go to a Handler that
 * updates the adapter and the cache. If no name works, a dialog asks for a name once and runs the
 * same routine. The band counts in Constant link the two tabs.
 */
package com.alnofen.zhiting.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseFragment
import com.app.main.framework.config.Constant
import com.thanosfisherman.wifiutils.WifiUtils
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.AddWifiActivity
import com.alnofen.zhiting.adapter.ConfigWifiListAdapter
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.dialog.EditBottomDialog
import com.alnofen.zhiting.entity.ConfigWifiBean
import com.alnofen.zhiting.event.RefreshWifiListEvent
import com.alnofen.zhiting.fragment.contract.ConfigWifiListContract
import com.alnofen.zhiting.fragment.presenter.ConfigWifiListPresenter
import com.alnofen.zhiting.utils.AESUtil
import com.alnofen.zhiting.utils.ConfigWifiCache
import com.alnofen.zhiting.utils.udp.ByteUtil
import com.alnofen.zhiting.widget.DrawableTextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 配置WIFI列表
 */
class ConfigWifiListFragment : MVPBaseFragment<ConfigWifiListContract.View, ConfigWifiListPresenter>(), ConfigWifiListContract.View {

    /**
     * The type codes are stored under KEY_TYPE and are also passed on as the "type" extra to
     * AddWifiActivity.
     */
    companion object {
        const val KEY_TYPE = "type"
        const val TYPE_2G = 1
        const val TYPE_5G = 2

        /**
         * Callers create the fragment here so that initArgument can read the band from KEY_TYPE;
         * initUI treats any value other than TYPE_2G as 5G.
         */
        @JvmStatic
        fun newInstance(type: Int): ConfigWifiListFragment {
            val fragment = ConfigWifiListFragment()
            val args = Bundle()
            args.putInt(KEY_TYPE, type)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * The views are bound by ButterKnife and declared nullable, so every use below goes through a
     * safe call.
     */
    @JvmField
    @BindView(R.id.rv_wifi)
    var rvWifi: RecyclerView? = null
    @JvmField
    @BindView(R.id.tv_add)
    var tvAdd: TextView? = null
    @JvmField
    @BindView(R.id.tv_decrypt)
    var tvDecrypt: DrawableTextView? = null
    @JvmField
    @BindView(R.id.llEmpty)
    var llEmpty: LinearLayout? = null
    @JvmField
    @BindView(R.id.tv_tips)
    var tvTips: TextView? = null
    @JvmField
    @BindView(R.id.tv_edit)
    var tvEdit: TextView? = null
    @JvmField
    @BindView(R.id.tv_delete)
    var tvDelete: TextView? = null
    @JvmField
    @BindView(R.id.tv_empty_tips)
    var tvEmptyTip: TextView? = null

    /**
     * Fixed from the arguments, this selects which list is fetched, which cache is merged and
     * which Constant counter is written.
     */
    private var currentType = TYPE_2G
    private var wifiListAdapter: ConfigWifiListAdapter? = null
    /**
     * This is toggled only by switchEdit. While it is true, item clicks change the selection
     * instead of opening the editor.
     */
    private var isEditMode = false
    /**
     * This is reset each time decryption starts from the button and set once a manual name has
     * been submitted, so the input dialog opens at most once per attempt.
     */
    private var isDecryptError = false

    /**
     * Receives three kinds of messages from decryptWifiList: 200 after at least one entry
     * decrypted, 404 when none did, and any other what value, which is the adapter index of a
     * just-decrypted entry carried in obj.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                200 -> {//解密成功
                    hideLoadingView()
                    // The button is disabled only when every entry is decrypted; for example, 3 of
                    // 3 disables it, while 2 of 3 leaves it enabled.
                    val count = getDecryptCount()
                    ToastUtil.show("解密成功${count}个WIFI信息")
                    if (count == wifiListAdapter?.itemCount) {
                        tvDecrypt?.isEnabled = false
                        tvDecrypt?.setLeftDrawableWithRes(requireActivity(), R.drawable.icon_decrypt_disable)
                    } else {
                        tvDecrypt?.isEnabled = true
                        tvDecrypt?.setLeftDrawableWithRes(requireActivity(), R.drawable.icon_decrypt)
                    }
                }
                404 -> {//解密失败
                    ToastUtil.show("解密失败")
                    hideLoadingView()
                    // Falls back to manual input; showInputWifiDialog returns at once if a manual
                    // name was already tried in this attempt.
                    showInputWifiDialog()
                }
                else -> {
                    hideLoadingView()
                    val bean = msg.obj as ConfigWifiBean
                    // The index locates the row to mark as decrypted with its new name, and the
                    // bean is then persisted on a worker thread.
                    wifiListAdapter?.decryptItem(msg.what, bean.wifiName)
                    UiUtil.starThread {
                        ConfigWifiCache.saveWifi(bean)
                    }
                }
            }
        }
    }

    override fun bindEventBus(): Boolean {
        return true
    }

    override fun initArgument(bundle: Bundle?) {
        super.initArgument(bundle)
        // A missing bundle and a missing key both fall back to TYPE_2G.
        currentType = bundle?.getInt(KEY_TYPE, TYPE_2G) ?: TYPE_2G
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_config_wifi_list
    }

    override fun initUI() {
        super.initUI()
        if (currentType == TYPE_2G) {
            tvTips?.text = getString(R.string.config_wifi_tips_2_4g)
            tvEmptyTip?.text = getString(R.string.config_wifi_tips_2_4g)
        } else {
            tvTips?.text = getString(R.string.config_wifi_tips_5g)
            tvEmptyTip?.text = getString(R.string.config_wifi_tips_5g)
        }
        rvWifi?.layoutManager = LinearLayoutManager(activity)
        wifiListAdapter = ConfigWifiListAdapter()
        rvWifi?.adapter = wifiListAdapter
        // In edit mode a click toggles selection; otherwise only decrypted entries open
        // AddWifiActivity with the bean and its own frequency, and encrypted ones ignore the
        // click.
        wifiListAdapter?.setOnWifiClickListener(object : ConfigWifiListAdapter.OnWifiClickListener {
            override fun onItemClick(pos: Int, item: ConfigWifiBean?) {
                if (isEditMode) {
                    wifiListAdapter?.toggleSelect(item)
                } else {
                    if (item != null && item.isDecrypt) {
                        val bundle = Bundle()
                        bundle.putSerializable("bean", item)
                        bundle.putInt("type", item.frequency)
                        switchToActivity(AddWifiActivity::class.java, bundle)
                    }
                }
            }
        })
        // The loading view stays until onGetWifiListSuccess or onGetWifiListError hides it.
        showLoadingView()
        loadData()
    }

    private fun loadData() {
        mPresenter?.getWifiList(currentType)
    }

    /**
     * Flips the mode and swaps the label, colour and adapter mode, hiding Add and showing Delete
     * while editing. onDeleteSuccess also calls it, which leaves edit mode because Delete is only
     * visible there.
     */
    private fun switchEdit() {
        isEditMode = !isEditMode
        val isEdit = isEditMode
        tvEdit?.text = if (isEdit) "取消" else "编辑"
        tvEdit?.setTextColor(ContextCompat.getColor(requireActivity(), if (isEditMode) R.color.color_grey else R.color.color_2da3f6))
        wifiListAdapter?.setEdit(isEditMode)
        tvAdd?.visibility = if (isEdit) View.GONE else View.VISIBLE
        tvDelete?.visibility = if (isEdit) View.VISIBLE else View.GONE
    }

    @OnClick(R.id.tv_add, R.id.tv_delete, R.id.tv_edit, R.id.tv_decrypt)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_delete -> {
                val selectList = wifiListAdapter?.selectList
                if (selectList != null && selectList.isEmpty()) {
                    ToastUtil.show("请选择要删除的WIFI信息")
                    return
                }
                showDeleteTip()
            }
            R.id.tv_edit -> {
                switchEdit()
            }
            R.id.tv_decrypt -> {
                startScanWifi()
            }
            R.id.tv_add -> {//判断保存wifi数量，超出后提示
                // At most 3 entries per band; with 3 already listed, this shows a toast and stops.
                if ((wifiListAdapter?.itemCount ?: 0) >= 3) {
                    ToastUtil.show("最多保存3条${if (currentType == TYPE_2G) "2.4G" else "5G"}WIFI信息")
                    return
                }
                //判断其他频段是否已经添加了配置
                if (currentType == TYPE_5G) {
                    // wifiCount holds the 2.4G count, which is written by the 2.4G tab's list load
                    // and reset in its onDestroy. Zero means no 2.4G entry is recorded, so the tip
                    // is shown first.
                    if (Constant.wifiCount == 0) {
                        showAdd5GTip()
                        return
                    }
                }
                val bundle = Bundle()
                bundle.putInt("type", currentType)
                switchToActivity(AddWifiActivity::class.java, bundle)
            }
        }
    }

    private fun showAdd5GTip() {
        // The confirm listener opens the editor for the current band (5G here), and the cancel
        // listener opens it for 2.4G.
        val dialog = CenterAlertDialog.newInstance(resources.getString(R.string.common_tips2),
                "目前大部分设备仅支持2.4GWIFI，建议先保存2.4GWIFI信息", "去保存2.4GWIFI", "仍要保存5GWIFI", false)
        dialog.setConfirmListener {
            val bundle = Bundle()
            bundle.putInt("type", currentType)
            switchToActivity(AddWifiActivity::class.java, bundle)
            dialog.dismiss()
        }
        dialog.setCancelListener {
            val bundle = Bundle()
            bundle.putInt("type", TYPE_2G)
            switchToActivity(AddWifiActivity::class.java, bundle)
            dialog.dismiss()
        }
        dialog.show(this)
    }

    @JvmField
    var COUNT_2G = 0
    @JvmField
    var COUNT_5G = 0

    override fun onGetWifiListSuccess(wifiList: MutableList<ConfigWifiBean>?) {
        hideLoadingView()
        if (currentType == TYPE_2G) {
            // The raw server count is recorded before merging, for the 5G tab's check in onClick.
            Constant.wifiCount = wifiList?.size ?: 0
        } else {
            Constant.wifi5GCount = wifiList?.size ?: 0
        }
        // The diff against the cache and the cache read run on a worker thread; only the adapter
        // update returns to the main thread.
        UiUtil.starThread{
            //与本地缓存已解析的对比，填充已解析的数据
            ConfigWifiCache.diffWifi(currentType, wifiList)
            val cacheWifi = ConfigWifiCache.getCacheWifi(currentType)
            UiUtil.runInMainThread{
                // The fragment may have been detached while the worker ran, so views and
                // requireActivity are skipped then.
                if (!isAdded) return@runInMainThread
                wifiListAdapter?.setNewData(cacheWifi)
                showEmpty()
                //判断是否可解密
                val count = getDecryptCount()
                // This is the same enable rule as the 200 message; an empty list gives 0 == 0,
                // which disables the button, and showEmpty hides it as well.
                if (count == wifiListAdapter?.itemCount) {
                    tvDecrypt?.isEnabled = false
                    tvDecrypt?.setLeftDrawableWithRes(requireActivity(), R.drawable.icon_decrypt_disable)
                } else {
                    tvDecrypt?.isEnabled = true
                    tvDecrypt?.setLeftDrawableWithRes(requireActivity(), R.drawable.icon_decrypt)
                }
            }
        }
    }

    private fun showEmpty() {
        // A null adapter does not compare equal to 0, so it falls into the list-visible branch.
        if (wifiListAdapter?.itemCount == 0) {
            llEmpty?.visibility = View.VISIBLE
            rvWifi?.visibility = View.GONE
            tvTips?.visibility = View.GONE
            tvEdit?.visibility = View.GONE
            tvDecrypt?.visibility = View.GONE
        } else {
            llEmpty?.visibility = View.GONE
            rvWifi?.visibility = View.VISIBLE
            tvTips?.visibility = View.VISIBLE
            tvEdit?.visibility = View.VISIBLE
            tvDecrypt?.visibility = View.VISIBLE
        }
    }

    override fun onGetWifiListError(errorCode: Int, msg: String?) {
        hideLoadingView()
        ToastUtil.show(msg)
        // The empty state follows whatever the adapter already holds, since an error leaves its
        // data unchanged.
        showEmpty()
    }

    override fun onDeleteSuccess() {
        ToastUtil.show("删除成功")
        // loadData is asynchronous, so showEmpty here checks the old content, and the refreshed
        // list arrives later through onGetWifiListSuccess.
        loadData()
        switchEdit()
        showEmpty()
    }

    override fun onDeleteError(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }

    private fun showDeleteTip() {
        val dialog = CenterAlertDialog.newInstance(getString(R.string.common_tips2),
                "确认删除选中wifi信息吗？", "取消", "确定")
        dialog.setConfirmListener {
            dialog.dismiss()
            val list = ArrayList<Long>()
            wifiListAdapter?.selectList?.forEach {
                // Only entries with an ssid_hash contribute ids, so the presenter can receive an
                // empty list.
                if (!it.ssid_hash.isNullOrBlank()) {//只删除有ssid_hash的记录
                    list.add(it.id)
                }
            }
            mPresenter?.deleteWifi(list)
        }
        dialog.show(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the 2.4G tab clears its counter, so after it is destroyed the 5G tab's add check
        // sees zero.
        if (currentType == TYPE_2G) {
            Constant.wifiCount = 0
        }
    }

    /**
     * 解密wifi信息
     */
    private fun decryptWifi(ssidHash: String?, ssid: String?, pwd: String?): String? {
        // The AES key is the SHA-256 of ssidHash followed by the SSID; in Kotlin string
        // concatenation a null part becomes the text "null". Any exception is logged and yields
        // null, which callers treat as failure.
        return try {
            val bytes = ByteUtil.getSha256Bytes(ssidHash + ssid)
            val wifiPwd = AESUtil.decryptWifi(pwd, bytes)
            wifiPwd
        } catch (e: Exception) {
            LogUtil.e(e)
            null
        }
    }

    /**
     * 开始扫描wifi
     */
    private fun startScanWifi() {
        isDecryptError = false
        showLoadingView()
        // Collects the SSID of every scan result and runs decryption on those names inside the
        // scan callback.
        WifiUtils.withContext(requireActivity()).scanWifi {
            //这里获取SSID，解密其明文密码
            val wifiNameList = ArrayList<String>()
            it.forEach {
                wifiNameList.add(it.SSID)
            }
            decryptWifiList(wifiNameList)
        }.start()
    }

    /**
     * 解密WIFI信息
     * 每次要判断是否有相同的wifi名称，去更新列表的数据
     */
    private fun decryptWifiList(wifiList: List<String>?) {
        var isDecryptSuccess = false
        // Tries each name against every still-encrypted entry. An entry that decrypts is marked at
        // once, so later names skip it; for example, with names A and B, if A opens entry 1, then
        // B only tries entry 0.
        wifiList?.forEach { wifiName ->
            wifiListAdapter?.data?.forEachIndexed { index, configWifiBean ->
                if (!configWifiBean.isDecrypt) {
                    val ssidHash = configWifiBean.ssid_hash
                    val pwdEncrypt = configWifiBean.password_encrypt
                    val pwd = decryptWifi(ssidHash, wifiName, pwdEncrypt)
                    // A blank result counts as failure just like null.
                    if (!pwd.isNullOrBlank()) {
                        isDecryptSuccess = true
                        configWifiBean.wifiName = wifiName
                        configWifiBean.isDecrypt = true
                        val message = Message()
                        message.obj = configWifiBean
                        message.what = index
                        handler.sendMessage(message)
                    }
                }
            }
        }
        // The summary message is posted after all per-entry messages on the same handler, so the
        // toast counts entries already marked.
        if (!isDecryptSuccess) {
            handler.sendEmptyMessage(404)
        } else {
            handler.sendEmptyMessage(200)
        }
    }

    /**
     * 获取已解密数量
     */
    private fun getDecryptCount(): Int {
        // Counts the entries flagged as decrypted in the adapter's data; a null adapter gives 0.
        var count = 0
        wifiListAdapter?.data?.forEach {
            if (it.isDecrypt) {
                count++
            }
        }
        return count
    }

    /**
     * 展示手动输入弹窗
     */
    private fun showInputWifiDialog() {
        if (isDecryptError) { //只提示输入一次
            return
        }
        val dialog = EditBottomDialog.newInstance(UiUtil.getString(R.string.input_wifi_title), UiUtil.getString(R.string.input_wifi_tip), "", 5)
        dialog.setClickSaveListener { content ->
            isDecryptError = true
            showLoadingView()
            val wifiNameList = ArrayList<String>()
            wifiNameList.add(content)
            decryptWifiList(wifiNameList)
            dialog.dismiss()
        }.show(this)
    }

    /**
     * 刷新wifi列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshWifiList(e: RefreshWifiListEvent) {
        // Reloads the current band's list on the main thread whenever a RefreshWifiListEvent is
        // posted.
        loadData()
    }

}

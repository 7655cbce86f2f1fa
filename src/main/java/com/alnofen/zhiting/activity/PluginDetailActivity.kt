package com.alnofen.zhiting.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.main.framework.CommonFragmentPagerAdapter
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.google.android.material.tabs.TabLayout
import com.lihang.ShadowLayout
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.PluginDetailContract
import com.alnofen.zhiting.activity.presenter.PluginDetailPresenter
import com.alnofen.zhiting.entity.mine.OperatePluginBean
import com.alnofen.zhiting.entity.mine.PluginsBean
import com.alnofen.zhiting.entity.scene.PluginDetailBean
import com.alnofen.zhiting.fragment.PluginAccountFragment
import com.alnofen.zhiting.fragment.PluginDetailFragment
import com.alnofen.zhiting.fragment.PluginDeviceFragment
import com.alnofen.zhiting.request.AddOrUpdatePluginRequest
import com.alnofen.zhiting.widget.RingProgressBar

/** A plugin's detail (extra "id"): add, update, delete and restart it; pages for its update log, devices and accounts. */
class PluginDetailActivity : MVPBaseActivity<PluginDetailContract.View, PluginDetailPresenter>(), PluginDetailContract.View {
    @JvmField var tvName: TextView? = null
    @JvmField var tvBrand: TextView? = null
    @JvmField var tvVersion: TextView? = null
    @JvmField var tvDesc: TextView? = null
    @JvmField var tvControlDevices: TextView? = null
    @JvmField var tvUpdate: TextView? = null
    @JvmField var tvAdd: TextView? = null
    @JvmField var tvDel: TextView? = null
    @JvmField var tvRestart: TextView? = null
    @JvmField var ringProgressBar: RingProgressBar? = null
    @JvmField var tvUpdateDate: TextView? = null
    @JvmField var tvStatus: TextView? = null
    @JvmField var llOperate: LinearLayout? = null
    @JvmField var divider: View? = null
    @JvmField var mShadowLayout: ShadowLayout? = null
    @JvmField var tabPlugin: TabLayout? = null
    @JvmField var viewPager: ViewPager? = null

    private var id: String? = null
    private var plugin: PluginsBean? = null

    override fun getLayoutId(): Int = R.layout.activity_plugin_detail

    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        id = intent?.getStringExtra("id")
    }

    override fun initUI() {
        super.initUI()
        setTitleStr(R.string.plugin_detail)
    }

    override fun initData() {
        super.initData()
        mPresenter?.getPluginDetail(id)
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.tvAdd, R.id.tvUpdate -> {
                setInstalling(true)
                mPresenter?.addOrUpdatePlugins(AddOrUpdatePluginRequest(arrayListOf(plugin?.id ?: "")), plugin?.brand)
            }
            R.id.tvDel -> mPresenter?.removePlugin(id)
            R.id.tvRestart -> mPresenter?.restartPlugin(id)
        }
    }

    private fun setInstalling(installing: Boolean) {
        ringProgressBar?.visibility = if (installing) View.VISIBLE else View.GONE
        llOperate?.visibility = if (installing) View.GONE else View.VISIBLE
    }

    override fun getPluginDetailSuccess(pluginDetailBean: PluginDetailBean?) {
        val p = pluginDetailBean?.plugin ?: return
        plugin = p
        tvName?.text = p.name
        tvBrand?.text = p.brand
        tvVersion?.text = p.version
        tvDesc?.text = p.info
        val devices = p.support_device?.let { (it.general_devices?.size ?: 0) + (it.specific_device?.size ?: 0) } ?: 0
        tvControlDevices?.text = getString(R.string.plugin_support_devices, devices)
        tvStatus?.setText(if (!p.is_added) R.string.plugin_not_added else if (p.is_newest) R.string.plugin_newest else R.string.plugin_has_update)
        tvAdd?.visibility = if (p.is_added) View.GONE else View.VISIBLE
        tvUpdate?.visibility = if (p.is_added && !p.is_newest) View.VISIBLE else View.GONE
        tvDel?.visibility = if (p.is_added) View.VISIBLE else View.GONE
        tvRestart?.visibility = tvDel?.visibility ?: View.GONE
        setInstalling(false)
        supportFragmentManager.run { beginTransaction().apply { fragments.forEach { remove(it) } }.commitNow() }
        viewPager?.offscreenPageLimit = 2
        viewPager?.adapter = CommonFragmentPagerAdapter(supportFragmentManager,
            listOf(PluginDetailFragment.newInstance(pluginDetailBean), PluginDeviceFragment.newInstance(pluginDetailBean), PluginAccountFragment.newInstance(p)),
            listOf(UiUtil.getString(R.string.plugin_tab_detail), UiUtil.getString(R.string.plugin_tab_devices), UiUtil.getString(R.string.plugin_tab_accounts)))
        tabPlugin?.setupWithViewPager(viewPager)
    }

    override fun addOrUpdatePluginsSuccess(operatePluginBean: OperatePluginBean?) {
        mPresenter?.getPluginDetail(id)
    }

    override fun removePluginSuccess() {
        mPresenter?.getPluginDetail(id)
    }

    override fun restartPluginSuccess() {
        ToastUtil.show(R.string.plugin_restarted)
    }

    override fun requestFail(errorCode: Int, msg: String?) {
        setInstalling(false)
        ToastUtil.show(msg)
    }
}

/*
 * Lists the devices a plugin supports in two sections, general devices and specific devices, each
 * a RecyclerView under its own header layout. The PluginDetailBean comes in through the arguments
 * as in newInstance. initUI fills both adapters and hides any section whose list is null or empty.
 * When both lists are empty, every section is hidden and tvEmpty is shown instead.
 */
package com.alnofen.zhiting.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.app.main.framework.baseview.BaseFragment
import com.alnofen.zhiting.R
import com.alnofen.zhiting.adapter.SupportCommonAdapter
import com.alnofen.zhiting.adapter.SupportedDeviceAdapter
import com.alnofen.zhiting.entity.scene.PluginDetailBean

class PluginDeviceFragment : BaseFragment() {

    private var pluginDetail: PluginDetailBean? = null

    @JvmField
    @BindView(R.id.rvCommon)
    var rvCommon: RecyclerView? = null

    @JvmField
    @BindView(R.id.llCommon)
    var llCommon: LinearLayout? = null

    @JvmField
    @BindView(R.id.rvDevice)
    var rvDevice: RecyclerView? = null

    @JvmField
    @BindView(R.id.llDevice)
    var llDevice: LinearLayout? = null

    private var supportCommonAdapter: SupportCommonAdapter? = null
    private var supportedDeviceAdapter: SupportedDeviceAdapter? = null

    @JvmField
    @BindView(R.id.tvEmpty)
    var tvEmpty: TextView? = null

    override fun initArgument(bundle: Bundle?) {
        super.initArgument(bundle)
        // Reads the key that newInstance writes; without it pluginDetail is null and both lists
        // count as empty.
        pluginDetail = arguments?.getSerializable("bean") as PluginDetailBean?
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_plugin_device
    }

    override fun initUI() {
        super.initUI()

        supportCommonAdapter = SupportCommonAdapter()
        rvCommon?.adapter = supportCommonAdapter
        rvCommon?.layoutManager = LinearLayoutManager(activity)
        supportedDeviceAdapter = SupportedDeviceAdapter()
        rvDevice?.adapter = supportedDeviceAdapter
        rvDevice?.layoutManager = LinearLayoutManager(activity)
        // Nested scrolling is off for both lists, so they take no part in nested scrolling with an
        // enclosing scrolling parent.
        rvCommon?.isNestedScrollingEnabled = false
        rvDevice?.isNestedScrollingEnabled = false

        // Emptiness is taken from the bean's lists, not from the adapters; a null plugin,
        // support_device or list counts as empty.
        var isCommonEmpty = pluginDetail?.plugin?.support_device?.general_devices.isNullOrEmpty()
        var isDeviceEmpty = pluginDetail?.plugin?.support_device?.specific_device.isNullOrEmpty()

        supportCommonAdapter?.setNewData(pluginDetail?.plugin?.support_device?.general_devices)
        // For example, two general devices and no specific ones show the general list and its
        // header and hide the specific list and its header.
        rvCommon?.visibility = if (isCommonEmpty) View.GONE else View.VISIBLE
        llCommon?.visibility = if (isCommonEmpty) View.GONE else View.VISIBLE

        supportedDeviceAdapter?.setNewData(pluginDetail?.plugin?.support_device?.specific_device)
        rvDevice?.visibility = if (isDeviceEmpty) View.GONE else View.VISIBLE
        llDevice?.visibility = if (isDeviceEmpty) View.GONE else View.VISIBLE

        // This is the only place tvEmpty is made visible; if either list has items, the code
        // leaves tvEmpty as it is.
        if (isCommonEmpty && isDeviceEmpty) {
            rvDevice?.visibility = View.GONE
            llCommon?.visibility = View.GONE
            llDevice?.visibility = View.GONE
            rvCommon?.visibility = View.GONE
            tvEmpty?.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(bean: PluginDetailBean?): PluginDeviceFragment {
            val fragment = PluginDeviceFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }
}

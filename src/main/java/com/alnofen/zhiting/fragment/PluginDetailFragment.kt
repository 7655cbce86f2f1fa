/*
 * Shows one plugin's details: its version, update log and description, all read from a
 * PluginDetailBean passed in through the fragment arguments. newInstance stores the bean under
 * "bean", and initArgument reads it back before initUI fills the views.
 */
package com.alnofen.zhiting.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.app.main.framework.baseview.BaseFragment
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.scene.PluginDetailBean

class PluginDetailFragment : BaseFragment() {

    private var pluginDetail: PluginDetailBean? = null

    @JvmField
    @BindView(R.id.tvVersion)
    var tvVersion: TextView? = null

    @JvmField
    @BindView(R.id.tvUpdateNote)
    var tvUpdateNote: TextView? = null

    @JvmField
    @BindView(R.id.tvLabel)
    var tvLabel: TextView? = null

    @JvmField
    @BindView(R.id.tvDesc)
    var tvDesc: TextView? = null

    override fun initArgument(bundle: Bundle?) {
        super.initArgument(bundle)
        // Reads the key that newInstance writes; with no bean, pluginDetail stays null.
        pluginDetail = arguments?.getSerializable("bean") as PluginDetailBean?
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_plugin_detail
    }

    override fun initUI() {
        super.initUI()

        // For version 1.2 this reads 版本v1.2.
        tvVersion?.text = "版本v${pluginDetail?.plugin?.version}"

        tvUpdateNote?.text = pluginDetail?.plugin?.update_log
        tvUpdateNote?.visibility = if(pluginDetail?.plugin?.update_log.isNullOrBlank().not()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The version and label follow the update log: both are hidden when the log is null or
        // blank, even if a version exists.
        tvVersion?.visibility = if(pluginDetail?.plugin?.update_log.isNullOrBlank().not()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tvLabel?.visibility = if(pluginDetail?.plugin?.update_log.isNullOrBlank().not()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        tvDesc?.text = pluginDetail?.plugin?.info
    }

    companion object {
        fun newInstance(bean: PluginDetailBean?): PluginDetailFragment {
            val fragment = PluginDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }
}

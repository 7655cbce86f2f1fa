package com.alnofen.zhiting.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.SoftwareUpgradeContract
import com.alnofen.zhiting.activity.presenter.SoftwareUpgradePresenter
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.entity.SoftwareVersionBean
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity

/**
 * The SA's software version, or its firmware's with "type" 3 (UpdateFirmwareDialog); checks for a newer one and upgrades to it.
 */
class SoftwareUpgradeActivity : MVPBaseActivity<SoftwareUpgradeContract.View, SoftwareUpgradePresenter>(), SoftwareUpgradeContract.View {
    @BindView(R.id.ivTitleBarMore) @JvmField var ivTitleBarMore: ImageView? = null
    @BindView(R.id.tvTitleBarText) @JvmField var tvTitleBarText: TextView? = null
    @BindView(R.id.tvVersion) @JvmField var tvVersion: TextView? = null

    override fun getLayoutId() = R.layout.activity_software_upgrade

    override fun isLoadTitleBar() = false

    override fun initUI() {
        mPresenter?.firmware = intent.getIntExtra("type", 0) == 3
        tvTitleBarText?.setText(if (mPresenter?.firmware == true) R.string.detail_firmware_upgrade else R.string.sa_software_upgrade)
        ivTitleBarMore?.visibility = View.GONE
    }

    override fun initData() {
        mPresenter?.getVersion(false)
    }

    @OnClick(R.id.ivTitleBarLeft, R.id.tvCheckUpdate)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivTitleBarLeft -> finish()
            R.id.tvCheckUpdate -> mPresenter?.getVersion(true)
        }
    }

    override fun getVersionSuccess(bean: SoftwareVersionBean, check: Boolean) {
        tvVersion?.text = getString(R.string.sa_current_version, bean.version)
        if (!check) return
        val latest = bean.latest_version
        if (latest.isNullOrEmpty() || latest == bean.version) {
            ToastUtil.show(getString(R.string.sa_latest_version))
            return
        }
        val dialog = CenterAlertDialog.newInstance(tvTitleBarText?.text.toString(), getString(R.string.sa_new_version, latest),
            getString(R.string.sa_cancel), getString(R.string.sa_upgrade))
        dialog.setConfirmListener {
            dialog.dismiss()
            mPresenter?.upgrade(latest)
        }
        dialog.show(this)
    }

    override fun upgradeSuccess(version: String?) {
        tvVersion?.text = getString(R.string.sa_current_version, version)
        ToastUtil.show(getString(R.string.sa_upgrade_success))
    }

    override fun requestFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }
}

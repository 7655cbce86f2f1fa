package com.alnofen.zhiting.activity

import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.entity.HomeCompanyBean
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.ReceiveDeviceContract
import com.alnofen.zhiting.activity.presenter.ReceiveDevicePresenter
import com.alnofen.zhiting.entity.WifiBean
import com.alnofen.zhiting.event.StepEvent
import com.alnofen.zhiting.fragment.SelectHomeFragment
import com.alnofen.zhiting.fragment.ShareQRCodeFragment
import com.alnofen.zhiting.widget.StepView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receive devices in two steps: pick the home (SelectHomeFragment, step 0), then show its receive QR
 * code (ShareQRCodeFragment, step 1), with the StepView above them. The steps switch on StepEvent;
 * the picked home arrives as a HomeCompanyBean event.
 */
class ReceiveDeviceActivity : MVPBaseActivity<ReceiveDeviceContract.View, ReceiveDevicePresenter>(), ReceiveDeviceContract.View {
    var currentWifi: WifiBean? = null
    var currentHome: HomeCompanyBean? = null

    override fun getLayoutId() = R.layout.activity_receive_device

    override fun bindEventBus() = true

    override fun initUI() {
        super.initUI()
        setTitleCenter(getString(R.string.transfer_receive_title))
        findViewById<StepView>(R.id.step_view).setStepTitle(1, getString(R.string.transfer_step_qr_code))
        onStep(StepEvent(0))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStep(event: StepEvent) {
        val fragment = if (event.step == 1) ShareQRCodeFragment.getInstance() else SelectHomeFragment.getInstance()
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        findViewById<StepView>(R.id.step_view).setCurrentStep(event.step)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHome(home: HomeCompanyBean) {
        currentHome = home
    }
}

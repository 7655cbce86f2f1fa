/*
 * Lists device transfer logs for the current home in one of two directions chosen by the "type"
 * argument. It also offers a button that opens either ReceiveDeviceActivity or CaptureNewActivity.
 * getInstance stores the type in the arguments; initUI reads it, sets the texts and the opposite
 * action, then asks the presenter for logs unless no home is selected. Results arrive in
 * getTransferDeviceSuccess, which fills DeviceTransferExpandAdapter with every log expanded and
 * toggles the empty view, or in getTransferDeviceFail, which only shows a toast.
 */
package com.alnofen.zhiting.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseFragment
import com.app.main.framework.config.Constant
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.CaptureNewActivity
import com.alnofen.zhiting.activity.ReceiveDeviceActivity
import com.alnofen.zhiting.adapter.DeviceTransferExpandAdapter
import com.alnofen.zhiting.entity.DeviceTransferInfo
import com.alnofen.zhiting.fragment.contract.TransferContract
import com.alnofen.zhiting.fragment.presenter.TransferPresenter
import com.alnofen.zhiting.utils.HomeUtil

/**
 * 转移设备Fragment
 */
class TransferItemFragment : MVPBaseFragment<TransferContract.View, TransferPresenter>(),
    TransferContract.View {
    @BindView(R.id.tv_receiving)
    @JvmField
    var tvReceiving: TextView? = null

    @BindView(R.id.tv_hint1)
    @JvmField
    var tvHint1: TextView? = null

    @BindView(R.id.rv_history)
    @JvmField
    var rvHistory: RecyclerView? = null

    @BindView(R.id.ll_no_login)
    @JvmField
    var llNoLogin: View? = null

    @BindView(R.id.llEmpty)
    @JvmField
    var llEmpty: View? = null

    private var deviceInfo: DeviceTransferInfo? = null
    private val deviceAdapter by lazy { DeviceTransferExpandAdapter() }

    /**
     * 0转出设备,1转入设备
     */
    var type = 0
    /**
     * This is initialized while type is still 0, so it starts at 0; initUI overwrites it with the
     * opposite direction before it is sent to the presenter.
     */
    var action = type


    companion object {
        fun getInstance(type: Int): TransferItemFragment {
            val fragment = TransferItemFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_receiving_device
    }

    override fun initUI() {
        // Missing arguments or a missing key give 0, the transfer-out mode.
        type = arguments?.getInt("type") ?: 0
        tvReceiving?.setOnClickListener {
            if (type == 0) startActivity(
                Intent(
                    context,
                    ReceiveDeviceActivity::class.java
                )
            ) else startActivity(
                Intent(
                    context,
                    CaptureNewActivity::class.java
                )
            )
        }

        tvHint1?.text = if (type == 0) getText(R.string.device_transfer_hint8) else getText(R.string.device_transfer_hint13)
        // The button text is chosen here, and action is set as a side effect: type 0 sends action
        // 1, and any other type sends action 0.
        tvReceiving?.text = if (type == 0) {
            action = 1
            getText(R.string.device_transfer_hint10)
        } else {
            action = 0
            getText(R.string.device_transfer_hint12)
        }

        // The adapter receives the mode before the RecyclerView is attached to it.
        deviceAdapter.type = type
        initRv()
        // Without a home id above zero, the not-logged-in view is shown, no request is made and
        // the list stays empty.
        if (!HomeUtil.isHomeIdThanZero()) {
            llNoLogin?.visibility = View.VISIBLE
            return
        }
        // A home bound to an SA is queried by its area_id, any other home by its own id.
        if (Constant.CurrentHome?.isIs_bind_sa!!) {
            mPresenter?.getTransferDevice(action, Constant.CurrentHome?.area_id.toString())
        } else {
            mPresenter?.getTransferDevice(action, Constant.CurrentHome?.id.toString())
        }
    }

    private fun initRv() {
        rvHistory?.layoutManager = LinearLayoutManager(mActivity)
        rvHistory?.adapter = deviceAdapter
    }

    override fun getTransferDeviceSuccess(infos: DeviceTransferInfo?) {
        // Every log is marked expanded before it reaches the adapter, so each group starts open.
        infos?.logs?.forEach {
            it.isExpend = true
        }
        deviceInfo = infos
        deviceAdapter.setNewData(deviceInfo?.logs)
        // The empty view is shown by default and hidden only when the log list is non-null and
        // non-empty.
        llEmpty?.visibility = View.VISIBLE
        if (deviceInfo?.logs != null && !deviceInfo?.logs?.isEmpty()!!) {
            llEmpty?.visibility = View.GONE
        }

    }

    /**
     * A failure leaves the current list and views unchanged apart from the toast.
     */
    override fun getTransferDeviceFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }


}

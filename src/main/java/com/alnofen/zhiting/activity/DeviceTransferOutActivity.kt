/*
 * Lists the devices that can be transferred to the area described by a TransferCodeCheck, lets the
 * user pick them, sends one transfer request, and tracks each device's progress. initUI reads the
 * intent extras, registers a WebSocket listener and asks the presenter for the device list; the
 * presenter answers through the TransferOutContract.View callbacks. On confirm, unchecked rows are
 * removed, a TransferDeviceReq is built from the checked rows and filled with target data; if it
 * has no Wi-Fi list, the user's Wi-Fi list is fetched first. WebSocket "device_transfer" events
 * add progress logs to rows, and the adapter's transferResult callback counts successes. Back
 * navigation asks for confirmation and may cancel the submitted tasks.
 */
package com.alnofen.zhiting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseutil.SpUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.config.Constant
import com.app.main.framework.config.HttpBaseUrl
import com.app.main.framework.entity.Socks5AuthBean
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.httputil.GoProxyUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.TransferOutContract
import com.alnofen.zhiting.activity.presenter.TransferOutPresenter
import com.alnofen.zhiting.adapter.TransferOutAdapter
import com.alnofen.zhiting.dialog.TipDialog
import com.alnofen.zhiting.dialog.TransferTipsDialog
import com.alnofen.zhiting.entity.Level1Data
import com.alnofen.zhiting.entity.Level2Data
import com.alnofen.zhiting.entity.TransferOutData
import com.alnofen.zhiting.entity.TransferResult
import com.alnofen.zhiting.entity.UsersWifiResp
import com.alnofen.zhiting.entity.mine.TransferCodeCheck
import com.alnofen.zhiting.entity.ws_request.Device
import com.alnofen.zhiting.entity.ws_request.SocketConfig
import com.alnofen.zhiting.entity.ws_request.TransferDeviceReq
import com.alnofen.zhiting.entity.ws_response.EventResponseBean
import com.alnofen.zhiting.entity.ws_response.TransferLogsInfo
import com.alnofen.zhiting.entity.ws_response.WSBaseResponseBean
import com.alnofen.zhiting.utils.CollectionUtil
import com.alnofen.zhiting.utils.CustomItemDecoration
import com.alnofen.zhiting.websocket.IWebSocketListener
import com.alnofen.zhiting.websocket.WSocketManager
import okhttp3.Response
import okhttp3.WebSocket

/**
 * 向家转移/转移至副属家 传递转移设备
 */
class DeviceTransferOutActivity : MVPBaseActivity<TransferOutContract.View, TransferOutPresenter>(), TransferOutContract.View {

    @JvmField
    @BindView(R.id.ivTitleBarLeft)
    var ivTitleBarLeft: View? = null

    @JvmField
    @BindView(R.id.tv_name)
    var tvName: TextView? = null

    @JvmField
    @BindView(R.id.tv_device_num)
    var tvDeviceNum: TextView? = null

    @JvmField
    @BindView(R.id.tv_receiving)
    var receiving: TextView? = null

    @JvmField
    @BindView(R.id.rv_device)
    var rvDevice: RecyclerView? = null

    @JvmField
    @BindView(R.id.llEmpty)
    var llEmpty: View? = null

    @JvmField
    @BindView(R.id.llTips)
    var llTips: View? = null

    @JvmField
    @BindView(R.id.tv_refresh)
    var tvRefresh: View? = null

    @JvmField
    @BindView(R.id.tv_tips)
    var tvTips: TextView? = null

    /**
     * Created on first use. The adapter calls transferResult with a success flag and a row
     * position. A success is counted only the first time its iid is seen, because successIds
     * guards against repeats. The iid is removed from transferIds in every case, so transferIds
     * ends up holding only rows still waiting for a result.
     */
    private val transferAdapter: TransferOutAdapter by lazy {
        TransferOutAdapter().apply {
            transferResult = { isSuccess, position ->
                if (isSuccess && !successIds.contains(data[position].iid)) {
                    successNum ++
                    successIds.add(data[position].iid)
                    tvDeviceNum?.text = getString(R.string.device_transfer_hint6, successNum, selectNum)
                }
                transferIds.remove(data[position].iid)
            }
        }
    }

    /**
     * Kept as a field because getUsersWifiSuccess fills in the Wi-Fi list and submits this same
     * request after an asynchronous fetch.
     */
    var transferDeviceReq: TransferDeviceReq? = null
    /**
     * Last list returned by getTransferDevice. dealTransferStatus walks this list and uses its
     * indexes to refresh adapter rows.
     */
    private var devices: TransferOutData? = null
    /**
     * One entry per successful submit. onBackPressed cancels every entry when the user confirms
     * leaving during a transfer.
     */
    private val taskIds: MutableList<String> = ArrayList()

    /**
     * Read from the "code_data" extra. Supplies the target SA, area and recipient fields copied in
     * initConfig.
     */
    private var transferCodeCheck: TransferCodeCheck? = null
    /**
     * Read from the "phone_data_wifi" extra. It is absent when the single-argument launch is used.
     */
    private var usersWifiResp: UsersWifiResp? = null

    //选中个数
    internal var selectNum = 0
    //转移成功个数
    internal var successNum = 0
    //设备总个数
    private var totalNum = 0
    //需要处理的id
    internal val transferIds: MutableList<String> = ArrayList()
    //需要处理成功的id
    internal val successIds: MutableList<String> = ArrayList()

    /**
     * Shown on back press while a transfer is running and ids are still pending.
     */
    private val tipDialog: TipDialog by lazy { TipDialog.getInstance(getString(R.string.device_transfer_hint17), getString(R.string.str_cancel), getString(R.string.str_ok))  }
    /**
     * Shown on back press before any transfer, when the list is not empty.
     */
    private val tipDialog2 : TipDialog by lazy { TipDialog.getInstance(getString(R.string.device_transfer_hint25), getString(R.string.str_cancel), getString(R.string.str_ok)) }

    /**
     * Held so onDestroy can unregister the same instance from the shared WSocketManager.
     */
    private var mWebSocketListener: IWebSocketListener? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_transfer_out_device
    }

    override fun isLoadTitleBar(): Boolean = false

    override fun initData() {
        super.initData()
    }

    override fun initUI() {
        ivTitleBarLeft?.setOnClickListener { onBackPressed() }

        // These keys match those written by both launch methods.
        transferCodeCheck = intent.getSerializableExtra("code_data") as TransferCodeCheck?
        usersWifiResp = intent.getSerializableExtra("phone_data_wifi") as UsersWifiResp?

        //没有相关传递数据则直接显示去添设备
        if(transferCodeCheck == null){
            // Returning here skips the WebSocket, list setup and device loading, so only the tips
            // view is active.
            llTips?.visibility = View.VISIBLE
            return
        }

        // An area_type of 1 selects the hint5 wording. Any other value, or null, selects hint5_2.
        if (transferCodeCheck?.area_type == 1L) {
            tvName?.text = getString(R.string.device_transfer_hint5, transferCodeCheck?.area_name)
        } else {
            tvName?.text = getString(R.string.device_transfer_hint5_2, transferCodeCheck?.area_name)
        }
        tvDeviceNum?.text = getString(R.string.device_transfer_hint6, 0, 0)

        // Registered before the list is requested, so online and transfer events can update rows
        // once data arrives.
        initWebSocket()

        rvDevice?.layoutManager = LinearLayoutManager(this)
        rvDevice?.adapter = transferAdapter
        rvDevice?.addItemDecoration(CustomItemDecoration(this, 1, 0, 0, UiUtil.dip2px(15)))
        (rvDevice?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        // The clicked row is cast to Level1Data. A failed cast gives null, and the let blocks
        // below then do nothing.
        transferAdapter.setOnItemChildClickListener { _, view, position ->
            val device = transferAdapter.data[position] as? Level1Data
            when (view.id) {
                R.id.rb_bt -> { //全选
                    device?.let {
                        // Only rows that are online and not outmoded can be toggled. Sub-devices
                        // always take the parent's new state, and the counts are then rebuilt.
                        if (it.is_online && !it.outmoded) {
                            it.isChecked = !it.isChecked
                            it.sub_devices?.forEach { subDevice ->
                                subDevice.isChecked = it.isChecked
                            }
                            transferAdapter.notifyItemChanged(position)
                            initSelectState()
                        }
                    }
                }
                R.id.tv_retry ->{ //重试
                    device?.let {
                        // Clearing the logs makes getSleDevice send log_id 0 for this retry,
                        // because log_id comes from the last log entry. The iid is added back to
                        // transferIds only if it is not already there, and the request holds just
                        // this device and its sub-devices.
                        it.transferLogsInfo.clear()
                        if (!transferIds.contains(it.iid)) {
                            transferIds.add(it.iid)
                        }
                        transferDeviceReq = TransferDeviceReq()
                        val list: MutableList<Device> = ArrayList()
                        list.add(getSleDevice(it, null, true))
                        it.sub_devices?.forEach { subDevice ->
                            list.add(getSleDevice(it, subDevice, false))
                        }
                        transferDeviceReq?.devices = list
                        sendTransferDevice(transferDeviceReq)
                    }


                }
            }
        }
        // Does nothing when nothing is selected. Otherwise it builds a list of checked parent
        // names and their sub-device names, each followed by "<br>", and passes it to the
        // confirmation text.
        receiving?.setOnClickListener {
            if (selectNum <= 0) {
                return@setOnClickListener
            }
            val selectDevices = StringBuilder()
            selectDevices.append("<br>")
            transferAdapter.data.forEach {
                if (it.isChecked) {
                    selectDevices.append(it.name).append("<br>")
                    it.sub_devices?.forEach { subDevice ->
                        selectDevices.append(subDevice.name).append("<br>")
                    }
                }
            }
            val transferTipsDialog = TransferTipsDialog.getInstance(getString(R.string.common_tips2), getString(R.string.device_transfer_tips1), getString(R.string.device_transfer_tips2, selectDevices.toString(), transferCodeCheck?.area_name!!))
            // Unchecked rows are pruned before onSubmit runs, so the adapter data left afterwards
            // is exactly the batch being transferred.
            transferTipsDialog.clickConfirm = {
                initTransferViewState()
                onSubmit()
                transferTipsDialog.dismiss()
            }
            transferTipsDialog.show(this)
        }
        tvRefresh?.setOnClickListener {
            // Reloads the list from the presenter. The result arrives in getTransferDeviceSuccess
            // or getTransferDeviceFail.
            mPresenter?.getTransferDevice()
        }

        mPresenter?.getTransferDevice()
    }

    /**
     * Removes every unchecked row, resets the success count and shows progress as 0 of selectNum.
     * selectNum itself is left unchanged. Example: if two parents are checked and one has 2
     * sub-devices, selectNum stays 4 and the text is built with (0, 4).
     */
    internal fun initTransferViewState() {
        val listOf: MutableList<Level1Data> = ArrayList()
        transferAdapter.data.forEach {
            if (!it.isChecked) {
                listOf.add(it)
            }
        }
        transferAdapter.data.removeAll(listOf)
        transferAdapter.notifyDataSetChanged()
        successNum = 0
        tvDeviceNum?.text = getString(R.string.device_transfer_hint6, 0, selectNum)
    }

    /**
     *  构建选中所有设备子设备信息
     */
    private fun initSelectState() {
        selectNum = 0
        totalNum = 0
        transferAdapter.data.forEach {
            if (it.isChecked) {
                selectNum ++
                if (CollectionUtil.isNotEmpty(it.sub_devices)) {
                    selectNum += it.sub_devices?.size ?: 0
                }
            }
            totalNum ++
            if (CollectionUtil.isNotEmpty(it.sub_devices)) {
                totalNum += it.sub_devices?.size ?: 0
            }
        }
        // The hint6_1 text takes only selectNum. The two-number hint6 text is used once a transfer
        // starts.
        tvDeviceNum?.text = getString(R.string.device_transfer_hint6_1, selectNum)
    }

    /**
     * Every checked parent is added followed by its sub-devices, all in one shared list. Only
     * parent iids go into transferIds, so pending tracking works per row.
     */
    internal fun onSubmit() {
        transferDeviceReq = TransferDeviceReq()
        val list: MutableList<Device> = ArrayList()
        transferAdapter.data.forEach {
            if (it.isChecked) {
                list.add(getSleDevice(it, null, true))
                it.sub_devices?.forEach { subDevice ->
                    list.add(getSleDevice(it, subDevice, false))
                }
                transferDeviceReq?.devices = list
                transferIds.add(it.iid)
            }
        }
        sendTransferDevice(transferDeviceReq)
    }

    /**
     * The request must be non-null because of the !!. initConfig returns true when the request has
     * no Wi-Fi list; the list is then fetched for sc_user_id and submitted later in
     * getUsersWifiSuccess. Otherwise the request is sent to setTransferDevice as JSON right away.
     */
    private fun sendTransferDevice(transferDeviceReq: TransferDeviceReq?){
        if (initConfig(transferDeviceReq!!)) {
            mPresenter?.getUsersWifi(transferCodeCheck?.sc_user_id.toString())
        } else {
            mPresenter?.setTransferDevice(Gson().toJson(transferDeviceReq))
        }
    }

    /**
     * Copies the target fields from transferCodeCheck. Each !! requires the source field to be
     * non-null, and a null raises a NullPointerException. The Wi-Fi list is copied only when
     * usersWifiResp supplied one.
     */
    private fun initConfig(transferDeviceReq:TransferDeviceReq): Boolean {
        transferDeviceReq.target_sa_id = transferCodeCheck?.sa_id!!
        transferDeviceReq.target_area_id = transferCodeCheck?.area_id!!
        transferDeviceReq.target_area_name = transferCodeCheck?.area_name!!
        transferDeviceReq.target_sa_token = transferCodeCheck?.target_sa_token!!
        transferDeviceReq.target_area_type = transferCodeCheck?.area_type?.toInt()!!
        transferDeviceReq.is_target_cloud_sa = transferCodeCheck?.is_cloud_sa!!
        transferDeviceReq.recipient = transferCodeCheck?.recipient!!
        usersWifiResp?.wifi_list?.let {
            transferDeviceReq.wifi_list = it
        }
        transferDeviceReq.sc_server = HttpBaseUrl.baseSCHost
        transferDeviceReq.sa_cloud_server = HttpBaseUrl.baseVirtualSAHost
        // Runs only for a target that is not a cloud SA, and only when stored SOCKS5 credentials
        // exist. The stored JSON is parsed into Socks5AuthBean and attached as socket_config with
        // the GoProxyUtil.SOCKETS5 server.
        if (!transferCodeCheck?.is_cloud_sa!!) {
            val sock5AuthJson = SpUtil.get("socks5AuthKey")
            if (!TextUtils.isEmpty(sock5AuthJson)) {
                val config = SocketConfig()
                config.server = GoProxyUtil.SOCKETS5
                val bean = GsonConverter.getGson().fromJson(sock5AuthJson, Socks5AuthBean::class.java)
                config.username = bean?.user!!
                config.password = bean?.password!!
                transferDeviceReq.socket_config = config
            }
        }
        // True means the Wi-Fi list must be fetched before submitting. This covers both a null
        // list and an empty one.
        return transferDeviceReq.wifi_list == null || transferDeviceReq.wifi_list!!.isEmpty()
    }

    /**
     * Turns either a top-level row or one of its sub-devices into a request Device. For a parent,
     * parent_iid is empty; for a child, parent_iid is the parent's iid. If isParent is false and
     * l2 is null, only log_id is set.
     */
    private fun getSleDevice(l1: Level1Data, l2: Level2Data?, isParent: Boolean): Device {
        val device = Device()
        if (isParent) {
            device.id = l1.id.toInt()
            device.iid = l1.iid
            device.name = l1.name
            device.parent_iid = ""
            device.model = l1.model
            device.plugin_id = l1.plugin_id
            device.device_type = l1.type
        } else {
            if (l2 != null) {
                device.id = l2.id.toInt()
                device.iid = l2.iid
                device.name = l2.name
                device.parent_iid = l1.iid
                device.model = l2.model
                device.plugin_id = l2.plugin_id
                device.device_type = l2.type
            }
        }
        // Parent and children share the parent row's last log_id, or 0 when the parent has no logs
        // yet.
        device.log_id = if (CollectionUtil.isEmpty(l1.transferLogsInfo)) 0 else l1.transferLogsInfo.last().log_id
        return device
    }


    /**
     * ==================WebSocket相关
     */
    private fun initWebSocket() {
        // The listener clears Constant.requestMap each time the socket opens. Every text frame is
        // passed to handleMessage.
        mWebSocketListener = object : IWebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                Constant.requestMap.clear()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                handleMessage(text)
            }
        }
        // Adds this screen's listener to the shared manager. The matching removal happens in
        // onDestroy.
        WSocketManager.getInstance().addWebSocketListener(mWebSocketListener!!)
    }

    private fun handleMessage(message: String) {
        LogUtil.e("${TAG}WebSocket --- 结果:$message")
        if (message.isNotEmpty()) {
            // The message is first parsed with an untyped payload, only to read type and
            // event_type. Once the event kind is known, it is parsed again with the matching
            // payload class.
            val baseResponseBean: WSBaseResponseBean<*>? = GsonConverter.getGson().fromJson<WSBaseResponseBean<*>>(message, object : TypeToken<WSBaseResponseBean<*>?>() {}.type)
            if (baseResponseBean == null) {
                return
            }
            val type = baseResponseBean.type
            val eventType = baseResponseBean.event_type
            baseResponseBean.id.toString()
            if (type == null) {
                return
            }
            // Continues only for "event" messages with a non-blank event_type other than
            // "message_center". All comparisons ignore case.
            if (type.equals("event", ignoreCase = true) && !eventType.isNullOrBlank() && !eventType.equals("message_center", ignoreCase = true)) {
                val responseBean: WSBaseResponseBean<EventResponseBean>? = GsonConverter.getGson().fromJson<WSBaseResponseBean<EventResponseBean>>(message,
                        object : TypeToken<WSBaseResponseBean<EventResponseBean?>?>() {}.type)
                val eventResponseBean = responseBean?.data

                if (eventType.equals("attribute_change", ignoreCase = true)) {  //属性变化
                    dealAttrInfo(eventResponseBean)
                } else if (eventType.equals("online_status", ignoreCase = true)) { //上下线状态变化
                    dealOnLineStatus(eventResponseBean)
                } else if (eventType.equals("device_transfer", ignoreCase = true)) { //转移进度变化
                    // Transfer progress has a different payload, so the message is parsed a third
                    // time as TransferLogsInfo.
                    val deviceBean: WSBaseResponseBean<TransferLogsInfo>? = GsonConverter.getGson().fromJson<WSBaseResponseBean<TransferLogsInfo>>(message, object : TypeToken<WSBaseResponseBean<TransferLogsInfo?>?>() {}.type)
                    dealTransferStatus(deviceBean?.data)
                }
            }
        }
    }

    private fun dealAttrInfo(eventResponseBean: EventResponseBean?) {
    }

    /**
     * Finds rows whose iid matches the event and acts only when the online flag actually changes.
     * A device going offline is unchecked together with its sub-devices. The row is redrawn only
     * while no transfer is running.
     */
    private fun dealOnLineStatus(eventResponseBean: EventResponseBean?) {
        transferAdapter.data.forEachIndexed { index, level1Data ->
            if (level1Data.iid == eventResponseBean?.iid) {
                if (level1Data.is_online != eventResponseBean.isOnline) {
                    level1Data.is_online = eventResponseBean.isOnline
                    if (!level1Data.is_online) {
                        level1Data.isChecked = false
                        level1Data.sub_devices?.forEach {
                            it.isChecked = false
                        }
                    }
                    if (!transferAdapter.isTransferring  ) {
                        transferAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     *  处理转移状态
     */
    private fun dealTransferStatus(logsInfo: TransferLogsInfo?) {
        devices?.devices?.forEachIndexed { index, level1Data ->
            if (logsInfo != null && level1Data.iid == logsInfo.iid) {
                if (level1Data.transferLogsInfo.contains(logsInfo)) return@forEachIndexed
                var isContails = false
                level1Data.transferLogsInfo.forEach {
                    if (it.step == logsInfo.step && it.log_id == logsInfo.log_id) {
                        isContails = true
                        it.status = logsInfo.status
                    }
                }
                if (!isContails) {
                    level1Data.transferLogsInfo.add(logsInfo)
                }
                transferAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Replaces the adapter data with the new list. When the list is empty, the empty view is
     * shown; otherwise the selection counters are rebuilt from the new rows.
     */
    override fun getTransferDeviceSuccess(transferOutData: TransferOutData?) {
        devices = transferOutData
        transferAdapter.setNewData(transferOutData?.devices)
        if (transferAdapter.data.isEmpty()) {
            llEmpty?.visibility = View.VISIBLE
        } else {
            llEmpty?.visibility = View.GONE
            initSelectState()
        }
    }

    override fun getTransferDeviceFail(errorCode: Int, msg: String) {
        ToastUtil.show(msg)
        // Only error code 5021 switches to the tips view with hint23. Every other failure just
        // shows the toast.
        if (errorCode == 5021) { //异常
            llTips?.visibility = View.VISIBLE
            tvTips?.text = getString(R.string.device_transfer_hint23)
        }
    }

    /**
     * Called after the request is accepted. Marking the adapter as transferring also stops
     * dealOnLineStatus from redrawing rows. The refresh and receive buttons are hidden, and
     * task_id must be non-null because of the !!.
     */
    override fun setTransferDeviceSuccess(transferOutData: TransferResult?) {
        //转移中 不能老刷新
        transferAdapter.isTransferring(true)
        tvRefresh?.visibility = View.GONE
        taskIds.add(transferOutData?.task_id!!)
        receiving?.visibility = View.GONE
    }

    /**
     * The receive button is shown again so the user can resubmit.
     */
    override fun setTransferDeviceFail(errorCode: Int, msg: String) {
        ToastUtil.show(msg)
        receiving?.visibility = View.VISIBLE
    }

    override fun cancelTransferDeviceSuccess() {
    }

    override fun cancelTransferDeviceFail(errorCode: Int, msg: String) {
        ToastUtil.show(msg)
    }

    /**
     * Completes the path started in sendTransferDevice. The fetched Wi-Fi list, which must be
     * non-null, is set on the pending request before it is submitted.
     */
    override fun getUsersWifiSuccess(usersWifiResp: UsersWifiResp?) {
        transferDeviceReq?.wifi_list = usersWifiResp?.wifi_list!!
        mPresenter?.setTransferDevice(Gson().toJson(transferDeviceReq))
    }

    /**
     * The pending request is not submitted on this path.
     */
    override fun getUsersWifiFail(errorCode: Int, msg: String?) {
        hideLoadingView()
        ToastUtil.show(msg)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so events for this screen stop once it is destroyed.
        mWebSocketListener?.let { WSocketManager.getInstance().removeWebSocketListener(it) }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Three cases. Before any transfer with rows listed, confirmation comes from tipDialog2.
        // During a transfer with ids still pending, tipDialog confirms and cancels the tasks.
        // Otherwise the screen closes normally.
        if (!transferAdapter.isTransferring) {
            if (transferAdapter.data.isNotEmpty()) {
                tipDialog2.setOperateListener(object : TipDialog.OnOperateListener{
                    override fun onClickLeft() {
                        tipDialog2.dismiss()
                    }

                    override fun onClickRight() {
                        tipDialog2.dismiss()
                        finish()
                    }
                })
                tipDialog2.show(this)
            } else {
                super.onBackPressed()
            }
        } else if (transferIds.isNotEmpty()) {
            tipDialog.setOperateListener(object : TipDialog.OnOperateListener{
                override fun onClickLeft() {
                    tipDialog.dismiss()
                }

                override fun onClickRight() {
                    // Every task id recorded by setTransferDeviceSuccess is cancelled before the
                    // screen finishes. Results arrive in cancelTransferDeviceSuccess or
                    // cancelTransferDeviceFail.
                    taskIds.forEach {
                        mPresenter?.cancelTransferDevice(it)
                    }
                    tipDialog.dismiss()
                    finish()
                }
            })
            tipDialog.show(this)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * @param context
         * @param codeCheck 传递数据集合
         */
        @JvmStatic
        fun launch(context: Activity, codeCheck: TransferCodeCheck) {
            // Leaves out the Wi-Fi extra. usersWifiResp is then null, initConfig returns true, and
            // the Wi-Fi list is fetched before submitting.
            val intent = Intent(context, DeviceTransferOutActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("code_data", codeCheck)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launch(context: Activity,codeCheck: TransferCodeCheck?, usersWifiResp: UsersWifiResp?){
            // Both extras may be null. A null codeCheck makes initUI show only the tips view.
            val intent = Intent(context, DeviceTransferOutActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("code_data", codeCheck)
            bundle.putSerializable("phone_data_wifi", usersWifiResp)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows one tab of the home device list and keeps its rows live from WebSocket traffic. A
 * DeviceDataEvent rebuilds mDeviceList for this tab according to mPosition, and refreshData hands
 * that list to a grid adapter and a linear adapter that are both kept current. After each refresh,
 * setDeviceStatus either sends one get_instances request per device or marks every device offline.
 * Requests are recorded in the shared Constant.requestMap under their id. handleMessage later
 * matches responses against that map and applies attribute and online-status broadcasts to the
 * matching row by index. Taps either open a device's detail page, preferring a locally cached
 * plugin, or toggle its switch by sending set_attributes.
 */
package com.alnofen.zhiting.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseutil.SpUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.BaseApplication
import com.app.main.framework.baseview.BasePermissionsFragment
import com.app.main.framework.baseview.MVPBaseFragment
import com.app.main.framework.config.Constant
import com.app.main.framework.entity.WSRequest
import com.app.main.framework.event.TempChannelFailEvent
import com.app.main.framework.gsonutils.GsonConverter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.CommonDeviceSetActivity
import com.alnofen.zhiting.activity.DeviceDetailActivity
import com.alnofen.zhiting.activity.ScanDevice2Activity
import com.alnofen.zhiting.adapter.HomeDeviceAdapter
import com.alnofen.zhiting.db.DBManager
import com.alnofen.zhiting.entity.home.DeviceMultipleBean
import com.alnofen.zhiting.entity.mine.LocationBean
import com.alnofen.zhiting.entity.mine.PluginsBean
import com.alnofen.zhiting.entity.ws_request.AttrRequestBean
import com.alnofen.zhiting.entity.ws_request.WSDeviceRequest
import com.alnofen.zhiting.entity.ws_response.AttributesBean
import com.alnofen.zhiting.entity.ws_response.EventResponseBean
import com.alnofen.zhiting.entity.ws_response.ServicesBean
import com.alnofen.zhiting.entity.ws_response.WSBaseResponseBean
import com.alnofen.zhiting.entity.ws_response.WSDeviceResponseBean
import com.alnofen.zhiting.event.ChangeLayoutModeEvent
import com.alnofen.zhiting.event.CommonDeviceDataEvent
import com.alnofen.zhiting.event.CommonNoDataEvent
import com.alnofen.zhiting.event.DeviceDataEvent
import com.alnofen.zhiting.event.OfflineEvent
import com.alnofen.zhiting.event.RefreshHomeEvent
import com.alnofen.zhiting.fragment.contract.HomeItemFragmentContract
import com.alnofen.zhiting.fragment.presenter.HomeItemFragmentPresenter
import com.alnofen.zhiting.utils.CollectionUtil
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.SpacesItemDecoration
import com.alnofen.zhiting.utils.StringUtil
import com.alnofen.zhiting.utils.diffutil.DeviceDiffCallback
import com.alnofen.zhiting.websocket.IWebSocketListener
import com.alnofen.zhiting.websocket.WSocketManager
import okhttp3.Response
import okhttp3.WebSocket
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class HomeItemFragment : MVPBaseFragment<HomeItemFragmentContract.View, HomeItemFragmentPresenter>()
    , HomeItemFragmentContract.View {

    @BindView(R.id.recyclerView)
    @JvmField
    var recyclerView: RecyclerView? = null

    @BindView(R.id.ivTips)
    @JvmField
    var ivTips: ImageView? = null

    @BindView(R.id.tvTips)
    @JvmField
    var tvTips: TextView? = null

    @BindView(R.id.tvAdd)
    @JvmField
    var tvAdd: TextView? = null

    @BindView(R.id.tvRetry)
    @JvmField
    var tvRetry: TextView? = null

    @BindView(R.id.llEmpty)
    @JvmField
    var llEmpty: LinearLayout? = null

    @BindView(R.id.scrollView)
    @JvmField
    var scrollView: NestedScrollView? = null

    /**
     * Rows of this tab in display order; it stays null until the first DeviceDataEvent arrives.
     * Its indices are used directly as adapter positions by the WebSocket handlers, because
     * refreshData gives the adapters this same list.
     */
    private var mDeviceList: MutableList<DeviceMultipleBean>? = null

    /**
     * All devices handed to CommonDeviceSetActivity together with mDeviceList. Tab 0 fills it from
     * the event's device list, tab 1 from the database query, and other tabs from the event.
     */
    private var allDevicesData = mutableListOf<DeviceMultipleBean>()

    /**
     * Both adapters are updated on every change, whichever one is attached, so switching layout
     * shows current state without reloading.
     */
    private var homeDeviceAdapter: HomeDeviceAdapter? = null
    private var homeDeviceLinerAdapter: HomeDeviceAdapter? = null
    /**
     * Tab index that selects the filtering in onMessageEvent(DeviceDataEvent). 0 takes devices
     * flagged isCommon, 1 takes all event devices plus database devices, and anything higher
     * filters by location.
     */
    private var mPosition = 0
    /**
     * Last device chosen in selectDevice; getUrlPath and toDeviceDetail read it afterwards, so it
     * must be set before them.
     */
    private var mDeviceMultipleBean: DeviceMultipleBean? = null
    private var mWebSocketListener: IWebSocketListener? = null
    /**
     * True for the single-column list and false for the two-column grid; the click listeners read
     * it to pick which adapter the tapped position belongs to.
     */
    private var isLinearMode = false
    private var spacesItemDecoration: SpacesItemDecoration? = null
    private var isRefresh = false
    /**
     * Location this tab filters by when mPosition > 1, compared against each device's location_id
     * or department_id.
     */
    var locationBean: LocationBean? = null

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_POS = "key_pos"

        /**
         * Stores the location and tab index in the arguments bundle; initUI reads them back, so
         * fragments created any other way default to tab 0 with no location.
         */
        fun getInstance(bean: LocationBean?, pos: Int): HomeItemFragment {
            val f = HomeItemFragment()
            val b = Bundle()
            b.putSerializable(KEY_TITLE, bean)
            b.putInt(KEY_POS, pos)
            f.arguments = b
            return f
        }
    }

    /**
     * Returns a copy of the tab's rows, so callers cannot change mDeviceList through it. An empty
     * list is returned when there is no data.
     */
    fun getDeviceList(): List<DeviceMultipleBean> {
        var list = mutableListOf<DeviceMultipleBean>()
        mDeviceList?.let {
            if (!it.isNullOrEmpty()) {
                list.addAll(it)
                // A leading row whose btType is 1 is left out of the copy; only the first element
                // is checked.
                if (list.isNotEmpty() && list[0].btType == 1) {
                    list.removeAt(0)
                }
            }
        }
        return list
    }

    /**
     * Delayed 300 ms, presumably so that a pending adapter update is applied before scrolling to
     * the top.
     */
    fun listGoBackTop() {
        recyclerView?.postDelayed({ recyclerView?.smoothScrollToPosition(0) }, 300)
    }

    fun setmPosition(mPosition: Int) {
        this.mPosition = mPosition
    }

    /**
     * The mode must be read before initRv, because initRv calls setRvMode with it. The adapters
     * are built here while mDeviceList is still null, and later data arrives through setNewData or
     * diffs.
     */
    override fun initUI() {
        isLinearMode = SpUtil.getBoolean("key_home_rv_mode")
        initRv()
        initWebSocket()
        // A missing argument falls back to tab 0.
        mPosition = arguments?.getInt(KEY_POS)?:0
        locationBean = arguments?.getSerializable(KEY_TITLE) as LocationBean?
        val animator = recyclerView?.itemAnimator as SimpleItemAnimator?
        animator?.supportsChangeAnimations = false
        // Keeps up to 10 off-screen rows bound, in addition to disabling change animations above,
        // so partial notifyItemChanged updates do not flash.
        recyclerView?.setItemViewCacheSize(10)
    }

    /**
     * The listener is registered with the WSocketManager singleton and must be removed in
     * onDestroy. Otherwise the manager would keep calling into a destroyed fragment.
     */
    private fun initWebSocket() {
        mWebSocketListener = object : IWebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                // A new connection empties the pending-request map, so responses to requests sent
                // on an earlier connection are ignored by handleMessage.
                Constant.requestMap.clear()
            }

            // handleMessage runs on the socket's callback thread; any parse or lookup exception is
            // logged so one bad frame does not break the listener.
            override fun onMessage(webSocket: WebSocket, text: String) {
                try {
                    handleMessage(text)
                } catch (e: Exception) {
                    LogUtil.e(e)
                }
            }
        }
        WSocketManager.getInstance().addWebSocketListener(mWebSocketListener)
    }

    /**
     * 解析返回消息
     * @param message
     */
    private fun handleMessage(message: String) {
        if (message.isNullOrEmpty())
            return
        // Parsed first with a wildcard payload only to read type, event_type and id. The message
        // is parsed again below with the concrete payload type once the kind of message is known.
        val bean: WSBaseResponseBean<*>? = GsonConverter.getGson().fromJson(
            message, object : TypeToken<WSBaseResponseBean<*>>() {}.type)
        if (null == bean) {
            return
        }
        val type: String? = bean.type
        if (null == type) {
            return
        }
        var eventType: String? = bean.event_type
        // Request ids are stored in the map as strings, so the response id is converted the same
        // way before lookup.
        var id: String = bean.id.toString()
        if (type.equals("response")) { //是返回数据
            var success: Boolean = bean.success
            // Responses whose id was not registered, whether by this tab or by another one that
            // shares Constant.requestMap, are ignored.
            if (Constant.requestMap.containsKey(id)) {
                var wsRequest: WSRequest<*>? = Constant.requestMap.get(id)
                if (success) {
                    val beanResponseBean: WSBaseResponseBean<WSDeviceResponseBean>? =
                        GsonConverter.getGson().fromJson(
                            message, object : TypeToken<WSBaseResponseBean<WSDeviceResponseBean>>() {}.type
                        )
                    var deviceResponseBean: WSDeviceResponseBean? = beanResponseBean?.data
                    if (null != deviceResponseBean) {
                        if (wsRequest != null) {
                            // Finds the row whose iid matches the iid of the get_instances request
                            // that produced this response. The row's online flag and instances are
                            // then updated from the reply.
                            if (!mDeviceList.isNullOrEmpty()) {
                                for (i in 0 until mDeviceList?.size!!) {
                                    var deviceMultipleBean: DeviceMultipleBean? =
                                        mDeviceList?.get(i)
                                    if (deviceMultipleBean == null) {
                                        continue
                                    }
                                    var iid = deviceMultipleBean.iid
                                    // Requests without data yield an empty iid, which fails the
                                    // blank check below and matches no row.
                                    var reqIid = if (wsRequest.data == null) "" else
                                        (wsRequest.data as? WSDeviceRequest)?.iid
                                    if (!iid.isNullOrBlank() && !reqIid.isNullOrBlank()) {
                                        if (iid.equals(reqIid)) {
                                            deviceMultipleBean.isOnline = deviceResponseBean.isIs_online
                                            var deviceInstances =
                                                deviceMultipleBean.device_instances
                                            if (deviceInstances != null) {
                                                deviceInstances.instances =
                                                    deviceResponseBean.instances
                                            }
                                            // Copies the loop index into a val so the main-thread
                                            // lambda captures a fixed position.
                                            val finalI = i
                                            // Adapter changes must happen on the main thread.
                                            // Turning off hide-offline here lets rows show their
                                            // real online state once a status reply has arrived,
                                            // since refreshData turns it on.
                                            UiUtil.runInMainThread {
                                                var i = 901
                                                homeDeviceAdapter?.let {
                                                    it.setHideOffline(false)
                                                    if (!it.data.isNullOrEmpty()) {
                                                        if (finalI < it.data.size) {
                                                            it.data.get(finalI)
                                                                .setDevice_instances(deviceInstances)
                                                            // Passes a non-null payload so the adapter can
                                                            // rebind only part of the row instead of redrawing
                                                            // it fully.
                                                            it.notifyItemChanged(
                                                                finalI,
                                                                i
                                                            )
                                                        }
                                                    }
                                                }
                                                homeDeviceLinerAdapter?.let {
                                                    if (finalI < homeDeviceAdapter?.data?.size!! ) {
                                                        it.setHideOffline(false)
                                                        if (!it.data.isNullOrEmpty()) {
                                                            it.data.get(finalI)
                                                                .setDevice_instances(deviceInstances)
                                                            it.notifyItemChanged(
                                                                finalI,
                                                                i
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                            // Only the first row with a matching iid is updated.
                                            break
                                        }
                                    } else {
                                        continue
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // On failure only set_attributes errors are shown to the user; failed
                    // get_instances replies are dropped silently.
                    var bean = bean.error
                    if (bean != null && wsRequest != null && wsRequest.service != null) {
                        if (wsRequest.service!!.equals("set_attributes")) { //属性更改
                            ToastUtil.show(bean.message)
                        }
                    }
                }
            }
        } else if (type.equals("event", true)) { //事件广播
            // Broadcasts with a blank event type or of type message_center are not handled by this
            // tab.
            if (!eventType.isNullOrBlank()
                && !eventType.equals("message_center", true)) {
                val beanResponseBean: WSBaseResponseBean<EventResponseBean>? =
                    GsonConverter.getGson().fromJson(
                        message, object : TypeToken<WSBaseResponseBean<EventResponseBean>>() {}.type
                    )
                val eventResponseBean: EventResponseBean? = beanResponseBean?.data
                if (eventType .equals("attribute_change",true)) { //属性变化广播
                    dealAttrInfo(eventResponseBean)
                } else if (eventType.equals("online_status",true)) { //在线状态变化广播
                    dealOnLineStatus(eventResponseBean)
                }
            }
        }
    }


    /**
     * Applies an attribute_change broadcast. It looks for the first non-SA row with the same iid,
     * walks that row's instances, services and attributes for the same aid, and copies the new
     * value into it. For example, an event with iid "x", aid 3 and val "on" changes attribute 3 of
     * the row whose iid is "x", and only that row is rebound.
     */
    private fun dealAttrInfo(eventResponseBean: EventResponseBean?) {
        if (mDeviceList.isNullOrEmpty()) return
        for (k in 0 until mDeviceList?.size!!) {
            var item: DeviceMultipleBean? = mDeviceList?.get(k)
            // A broadcast without attr matches nothing, so each iteration skips.
            val attr = eventResponseBean?.attr ?: continue
            var iid: String? = attr.iid
            var ide: String? = item?.iid
            if (item == null) continue
            if (item.isIs_sa) continue
            if (ide.isNullOrBlank() || iid.isNullOrBlank() || !ide.equals(iid)) continue
            val instances = item.device_instances?.instances
            if (instances.isNullOrEmpty()) continue
            for (instancesBean in instances) {
                var services: List<ServicesBean>? = instancesBean.services
                if (CollectionUtil.isNotEmpty(services)) {
                    for (servicesBean in services!!) {
                        val attributes = servicesBean.attributes
                        if (CollectionUtil.isNotEmpty(attributes)) {
                            for (attributesBean in attributes!!) {
                                // Match on aid within the row that has the same iid; the new value
                                // is written into the model here, on the socket thread, before the
                                // UI update.
                                if (attributesBean.aid == attr.aid) {
                                    attributesBean.`val` = attr.`val`
                                    val k_ = k
                                    // Position k_ is checked against each adapter's size because
                                    // the adapter data may have been replaced since the loop
                                    // started.
                                    UiUtil.runInMainThread {
                                        val i = 901
                                        homeDeviceAdapter?.let {
                                            if (!it.data.isNullOrEmpty() && k_ < it.data.size) {
                                                var deviceMultipleBean = it.data.get(k_)
                                                deviceMultipleBean.setAttributes(attr)
                                                it.notifyItemChanged(k_, i)
                                            }
                                        }
                                        homeDeviceLinerAdapter?.let {
                                            if (!it.data.isNullOrEmpty() && k_ < it.data.size) {
                                                var deviceMultipleBean = it.data.get(k_)
                                                deviceMultipleBean.setAttributes(attr)
                                                it.notifyItemChanged(k_, i)
                                            }
                                        }
                                    }
                                    // Returns after the first matching attribute, so one broadcast
                                    // updates at most one attribute of one row.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the online flag of the first row whose iid equals the broadcast iid and rebinds that
     * row with the partial-update payload in both adapters. An empty iid matches nothing.
     */
    private fun dealOnLineStatus(eventResponseBean: EventResponseBean?) {
        var iid = eventResponseBean?.iid
        var online = eventResponseBean?.isOnline
        if (!mDeviceList.isNullOrEmpty()) {
            var size = mDeviceList!!.size
            for (k in 0 until size) {
                var item: DeviceMultipleBean? = mDeviceList?.get(k)
                var ide: String? = item?.iid
                if (!iid.isNullOrEmpty() && ide == iid) {
                    item?.isOnline = online!!
                    homeDeviceAdapter?.notifyItemChanged(k, 901)
                    homeDeviceLinerAdapter?.notifyItemChanged(k, 901)
                    break
                }
            }
        }
    }

    /**
     * On tab 0 the add button opens the common-device settings. On other tabs it needs the
     * fine-location permission before it opens the device scan for the current home.
     */
    @OnClick(R.id.tvAdd)
    fun onClickAdd() {
        if (mPosition == 0) {
            startActivity(Intent(activity, CommonDeviceSetActivity::class.java))
            // Posted as sticky so that CommonDeviceSetActivity receives the lists even though it
            // subscribes after this post.
            EventBus.getDefault().postSticky(CommonDeviceDataEvent(mDeviceList, allDevicesData))
        } else {
            checkFineLocationTask(
                object : BasePermissionsFragment.OnPermissionListener {
                    override fun onSuccess() {
                        val b = Bundle().apply {
                            putLong(
                                "id",
                                Constant.CurrentHome?.localId ?: -1
                            )
                        }
                        switchToActivity(ScanDevice2Activity::class.java, b)
                    }
                })
        }
    }

    /**
     * Builds the spacing used only in grid mode, with 7 dp on every side. It then creates the grid
     * adapter (false) and the linear adapter (true) over the same list, with shared click
     * listeners, and attaches the one that matches the saved mode.
     */
    private fun initRv() {
        val rvItemDecorationMap = HashMap<String, Int>()
        rvItemDecorationMap["left_space"] =
            UiUtil.getDimens(R.dimen.dp_7)
        rvItemDecorationMap["top_space"] =
            UiUtil.getDimens(R.dimen.dp_7)
        rvItemDecorationMap["right_space"] =
            UiUtil.getDimens(R.dimen.dp_7)
        rvItemDecorationMap["bottom_space"] =
            UiUtil.getDimens(R.dimen.dp_7)
        spacesItemDecoration = SpacesItemDecoration(rvItemDecorationMap)
        homeDeviceAdapter = HomeDeviceAdapter(mDeviceList, false)
        homeDeviceLinerAdapter = HomeDeviceAdapter(mDeviceList, true)
        val listener = MyOnItemClickListener()
        val childListener = MyOnItemChildClickListener()
        homeDeviceAdapter?.setOnItemClickListener(listener)
        homeDeviceLinerAdapter?.setOnItemClickListener(listener)
        homeDeviceAdapter?.setOnItemChildClickListener(childListener)
        homeDeviceLinerAdapter?.setOnItemChildClickListener(childListener)
        setRvMode(isLinearMode)
    }

     /**
      * SA devices open the detail page without a plugin path. Other devices use local plugin files
      * only when a cached version of their plugin is recorded; otherwise both paths are empty.
      */
     fun selectDevice(data: DeviceMultipleBean) {
        this.mDeviceMultipleBean = data
        if (data.isIs_sa) {
            toDeviceDetail("", "")
        } else {
            LogUtil.e("插件：" + data.plugin_id)
            // An empty version means no PluginsBean with a version was found for this plugin id.
            var versionCache = checkCachePlugin(data.plugin_id)
            if (versionCache.isNotEmpty()) {
                val rootPath: String = getRootPath(data.plugin_id)
                var urlPath = getUrlPath(data.plugin_id)
                toDeviceDetail(urlPath, rootPath)
            } else {
                toDeviceDetail("","")
            }
        }
    }

    /**
     * 控制开关
     * @param data
     */
    /** Takes the next id of the process-wide counter; tabs take ids on their own worker threads. */
    private fun nextSendId() = synchronized(Constant::class.java) { ++Constant.mSendId }

    /**
     * Builds a set_attributes request that flips the row's current attribute. A string "on" or a
     * numeric 1.0 becomes "off", and anything else becomes "on". For example, val 0.0 sends "on",
     * and val "off" also sends "on".
     */
    private fun switchButton(data: DeviceMultipleBean?) {
        val sendId = nextSendId()
        val request: WSRequest<Any> = WSRequest()
        request.id = sendId
        request.domain = data?.plugin_id
        request.service = "set_attributes"
        var attributesBean = AttributesBean()
        var attributes = data?.attributes
        if (data != null && attributes != null) {
            attributesBean.iid = data.iid
            attributesBean.aid = attributes.aid
            var value = attributes.`val`
            var valueStr = ""
            var valueDouble = 0.0
            // The value may arrive as a string or as a number from Gson; other types leave both
            // holders at their defaults, so the request turns the switch on.
            if (value is String) {
                valueStr = attributes.`val` as String
            } else if (value is Double) {
                valueDouble = value
            }
            if (valueStr == "on" || valueDouble == 1.0) { //开
                attributesBean.`val` = "off"
            } else {
                attributesBean.`val` = "on"
            }
        }
        LogUtil.e("控制1开关：" + attributesBean.aid)
        // No request is sent when the aid is 0, which is also what happens when the row has no
        // attributes.
        if (attributesBean.aid == 0) return
        val list = arrayListOf<AttributesBean>()
        list.add(attributesBean)
        var attrRequestBean = AttrRequestBean(list)
        request.data = attrRequestBean
        var msg: String = Gson().toJson(request)
        LogUtil.e("控制开关：" + msg)
        // Registered before sending so that a failure reply can be matched by id in handleMessage
        // and shown as a toast.
        Constant.requestMap[sendId.toString()] = request
        // The socket send is done off the main thread.
        UiUtil.starThread {
            WSocketManager.getInstance().sendMessage(msg)
        }
    }

    /**
     * Chooses between three layouts. An error with a valid token shows a "network busy" screen
     * with retry, an invalid token shows its own screen without retry, and otherwise the empty
     * state or the list is shown according to isEmpty.
     */
    private fun setNullView(isEmpty: Boolean, isError: Boolean) {
        LogUtil.e("是否可见：" + isEmpty + " 是否错误：" + isError)
        // The invalid-token check takes priority, so an error with an invalid token falls through
        // to the next branch.
        if (isError && !HomeUtil.tokenIsInvalid) {
            recyclerView?.visibility = View.GONE
            scrollView?.visibility = View.VISIBLE
            tvAdd?.visibility = View.GONE
            tvRetry?.visibility = View.VISIBLE
            ivTips?.setImageResource(R.drawable.icon_home_empty)
            tvTips?.text = UiUtil.getString(R.string.home_network_busy)
            tvTips?.visibility = View.VISIBLE
        } else if (HomeUtil.tokenIsInvalid) {
            recyclerView?.visibility = View.GONE
            scrollView?.visibility = View.VISIBLE
            tvAdd?.visibility = View.GONE
            ivTips?.setImageResource(R.drawable.icon_invalid_token)
            tvTips?.text = UiUtil.getString(R.string.home_invalid_token)
            tvTips?.visibility = View.VISIBLE
            tvRetry?.visibility = View.GONE
            LogUtil.e(TAG + "setNullView1")
        } else {
            scrollView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
            recyclerView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
            tvTips?.text = UiUtil.getString(R.string.home_no_device)
            tvTips?.visibility = View.GONE
            tvRetry?.visibility = View.GONE
            ivTips?.setImageResource(R.drawable.icon_home_empty)
            LogUtil.e(TAG + "setNullView2=" + isEmpty + " mPosition = " + mPosition)
            LogUtil.e(TAG + "setNullView3=" + HomeFragment.addDeviceP)
            if (isEmpty) {
                if (mPosition == 0) {
                    tvAdd?.text = resources.getString(R.string.mine_home_add_conmond_device)
                }
                tvAdd?.visibility =
                    if (!HomeFragment.addDeviceP) View.GONE else View.VISIBLE
            }
        }
        // Runs on every call so the empty area is resized even when it is not shown.
        setEmptyViewHeight()
    }

    /**
     * Stretches the empty area from its current top to 50 dp above the bottom of the screen. For
     * example, a 2000 px screen with the area at y 400 and 50 dp equal to 150 px gives a height of
     * 1450 px.
     */
    private fun setEmptyViewHeight() {
        var location = IntArray(2)
        llEmpty?.getLocationOnScreen(location)
        var y = location[1] //获取当前y坐标
        val screenHeight = UiUtil.getScreenHeight()
        val dip2px = UiUtil.dip2px(50)
        val layoutParams = llEmpty?.layoutParams
        if (layoutParams != null) {
            // The result depends on where the view currently sits on screen, so calling it before
            // layout yields a different height.
            layoutParams.height = screenHeight - y - dip2px
        }
        llEmpty?.layoutParams = layoutParams
    }

    /**
     * Handles taps on whole rows for both adapters and resolves the item from whichever adapter
     * matches the current mode.
     */
    private inner class MyOnItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            var item: DeviceMultipleBean?
            var deviceAdapter: HomeDeviceAdapter?
            if (isLinearMode) {
                deviceAdapter = homeDeviceLinerAdapter
                item = deviceAdapter?.getItem(position)
            } else {
                deviceAdapter = homeDeviceAdapter
                item = deviceAdapter?.getItem(position)
            }
            // When not logged in in an SA environment, only rows with btType 1 react to taps.
            if (HomeUtil.notLoginAndSAEnvironment() && (item == null || item.btType != 1)) return
            val type: Int? = item?.itemType
            // Item type 1 is a device row and type 2 is the add tile that refreshData appends.
            if (type == 1) {
                selectDevice(item!!)
            } else if (type == 2) {
                if (mPosition == 0) {
                    val intent = Intent(activity, CommonDeviceSetActivity::class.java)
                    startActivity(intent)
                    EventBus.getDefault()
                        .postSticky(CommonDeviceDataEvent(mDeviceList, allDevicesData))
                } else {
                    val b = Bundle().apply {
                        putLong(
                            "id",
                            Constant.CurrentHome?.localId ?: -1
                        )
                    }
                    switchToActivity(ScanDevice2Activity::class.java, b)
                }
            }
        }
    }

    /**
     * Only the switch icon is handled. It sends the toggle, then plays press feedback on the row
     * container: a ripple background, pressed after 100 ms, released 300 ms later, and then the
     * plain background again.
     */
    private inner class MyOnItemChildClickListener : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>?,
            view: View,
            position: Int
        ) {
            if (view.id == R.id.ivSwitch) {
                var item: DeviceMultipleBean?
                if (isLinearMode) {
                    item = homeDeviceLinerAdapter?.getItem(position)
                } else {
                    item = homeDeviceAdapter?.getItem(position)
                }
                switchButton(item)
                var clContainerView: View? = null
                adapter?.let {
                    // The container is looked up in the currently attached recyclerView; it can be
                    // null if the row is not on screen.
                    clContainerView = it.getViewByPosition(recyclerView, position, R.id.clParent)
                }
                clContainerView?.setBackgroundResource(R.drawable.shape_white_c10_ripple)
                view.postDelayed({
                    clContainerView?.isPressed = true
                    view.postDelayed({
                        clContainerView?.isPressed = false
                        clContainerView?.setBackgroundResource(R.drawable.shape_white_c10)
                    },300)
                },100)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragmemt_home_item2
    }

    override fun bindEventBus(): Boolean {
        return true
    }

    /**
     * Rebuilds the tab from the broadcast device data. New list instances are created each time,
     * so earlier references, such as the one captured in a sticky CommonDeviceDataEvent, are not
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeviceDataEvent) {
        if (!isAdded) {
            return
        }
        mDeviceList = mutableListOf()
        allDevicesData = mutableListOf()
        if (mPosition == 0) {
            allDevicesData.addAll(event.devices!!)
            // Tab 0 prefers the explicit common-device list and otherwise falls back to devices
            // flagged isCommon. It shows the empty view when neither is available.
            if (CollectionUtil.isNotEmpty(event.commonDevicesData)) {
                mDeviceList?.addAll(event.commonDevicesData!!)
                refreshData(mDeviceList, event.isError)
            } else if (!event.devices.isNullOrEmpty()) {
                for (deviceMultipleBean in event.devices!!) {
                    if (deviceMultipleBean.isCommon) {
                        mDeviceList?.add(deviceMultipleBean)
                    }
                }
                refreshData(mDeviceList, event.isError)
            } else {
                setNullView(true, event.isError)
            }
            // Posted on every update of tab 0, whatever the result.
            EventBus.getDefault().post(CommonNoDataEvent(false))
        } else if (mPosition == 1) {
            // Tab 1 starts from all event devices, and findPersonDevice then adds the database
            // devices in front of them.
            mDeviceList?.addAll(event.devices!!)
            findPersonDevice(event.isError)
        } else {
            if (event.devices != null && !event.devices.isNullOrEmpty()) {
                allDevicesData.addAll(event.devices!!)
                if (mPosition > 1) {
                    for (deviceMultipleBean in event.devices!!) {
                        // AREA_TYPE 2 groups devices by department; any other value groups them by
                        // location.
                        val locationId =
                            if (Constant.AREA_TYPE == 2) deviceMultipleBean.department_id else deviceMultipleBean.location_id
                        if (locationId == locationBean?.locationId) {
                            mDeviceList?.add(deviceMultipleBean)
                        }
                    }
                    // Sorted using DeviceMultipleBean's own ordering before display.
                    mDeviceList?.sort()
                    refreshData(mDeviceList, event.isError)
                }
            } else {
                setNullView(true, event.isError)
            }
        }
        LogUtil.e("onMessageEvent=" + GsonConverter.getGson().toJson(mDeviceList))
    }

    /**
     * 查询个人设备
     * */
    private fun findPersonDevice(isError: Boolean) {
        // The database query runs on a worker thread, and the list changes and view updates run
        // back on the main thread.
        UiUtil.starThread{
            if (Constant.CurrentHome == null) return@starThread
            // The home's area_id is used when it is positive; otherwise its id is used, and -1
            // when both are missing.
            val areaId: Long? = if ((Constant.CurrentHome?.area_id ?: 0L) > 0L) {
                Constant.CurrentHome?.area_id
            } else {
                Constant.CurrentHome?.id
            }
            val currentId = areaId ?: -1L
            LogUtil.e("当前家庭id=========$currentId")
            val currentDevices: MutableList<DeviceMultipleBean>? = DBManager.getInstance(
                BaseApplication.getContext()
            ).queryDeviceListByAreaId(currentId, true)
            UiUtil.runInMainThread {
                if (currentDevices!=null){
                    for (deviceMultipleBean in currentDevices) {
                        LogUtil.e("findPersonDevice=============" + deviceMultipleBean.name)
                        deviceMultipleBean.itemType = 1
                        // Each database device is inserted at index 0, so they end up in front of
                        // the event devices in reverse query order. For example, a query result of
                        // [A, B] gives [B, A, ...].
                        allDevicesData.add(0, deviceMultipleBean)
                        mDeviceList?.add(0, deviceMultipleBean)
                    }
                }
                // The check uses mDeviceList, which also holds the event devices, so the tab can
                // show rows even when the query returns none.
                if (CollectionUtil.isNotEmpty(mDeviceList)) {
                    refreshData(mDeviceList, isError)
                } else {
                    setNullView(true, isError)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TempChannelFailEvent?) {
        if (!isAdded) return
    }

    /**
     * 更改列表和宫格展示切换
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeLayoutModeEvent) {
        if (!isAdded) return
        // The new mode is stored so the click listeners resolve positions against the adapter that
        // is now attached.
        isLinearMode = event.isLinear
        setRvMode(isLinearMode)
    }
    /**
     * Marks every row of both adapters offline and redraws them fully.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OfflineEvent?) {
        if (!isAdded) return
        if (homeDeviceAdapter != null) {
            homeDeviceAdapter?.data?.let {
                for (multipleBean in it) {
                    multipleBean.isOnline = false
                }
            }
        }
        if (homeDeviceLinerAdapter != null) {
            homeDeviceLinerAdapter?.data?.let {
                for (multipleBean in it) {
                    multipleBean.isOnline = false
                }
            }
        }
        homeDeviceAdapter?.notifyDataSetChanged()
        homeDeviceLinerAdapter?.notifyDataSetChanged()
    }

    /**
     * Swaps the layout manager and adapter. The spacing decoration is applied only to the
     * two-column grid and removed for the list.
     */
    private fun setRvMode(isLinearMode: Boolean) {
        recyclerView?.layoutManager = if (isLinearMode) LinearLayoutManager(
            activity
        ) else GridLayoutManager(activity, 2)
        recyclerView?.adapter = if (isLinearMode) homeDeviceLinerAdapter else homeDeviceAdapter
        if (isLinearMode) {
            spacesItemDecoration?.let { recyclerView?.removeItemDecoration(it) }
            homeDeviceLinerAdapter?.notifyDataSetChanged()
        } else {
            spacesItemDecoration?.let { recyclerView?.addItemDecoration(it) }
            homeDeviceAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 刷新数据
     * */
    private fun refreshData(mDeviceList: MutableList<DeviceMultipleBean>?, isError: Boolean) {
        // Hide-offline is turned on for every refresh; a successful get_instances reply in
        // handleMessage turns it off again.
        homeDeviceAdapter?.setHideOffline(true)
        homeDeviceLinerAdapter?.setHideOffline(true)
        if (!mDeviceList.isNullOrEmpty()) {
            setNullView(false, false)
            // When adding is allowed, an add tile (item type 2) is appended unless one is already
            // in the list. A repeated refresh of the same list therefore does not add a second
            // tile.
            if (HomeFragment.addDeviceP) {
                var isType2: Boolean = false
                for (deviceMultipleBean in mDeviceList) {
                    if (deviceMultipleBean.itemType == 2) {
                        isType2 = true
                    }
                }
                if (!isType2) mDeviceList.add(
                    DeviceMultipleBean(
                        2
                    )
                )
            }
            // tag records each row's index, add tile included.
            for (i in 0 until mDeviceList.size) {
                mDeviceList[i].tag = i
            }
            // The first data goes in directly; later data is diffed against what the adapters hold
            // so that only changed rows are rebound.
            if (homeDeviceAdapter != null && homeDeviceAdapter!!.data.isNullOrEmpty()) {
                LogUtil.e("原来没有数据==========")
                homeDeviceAdapter?.setNewData(mDeviceList)
                homeDeviceLinerAdapter?.setNewData(mDeviceList)
            } else {
                LogUtil.e("原来有数据==========")
                val callback = DeviceDiffCallback(mDeviceList)
                homeDeviceAdapter?.setNewDiffData(callback)
                homeDeviceLinerAdapter?.setNewDiffData(callback)
            }
            // Status queries are sent only after the adapters hold the new list, so replies can be
            // mapped to valid positions.
            setDeviceStatus()
        } else {
            setNullView(true, isError)
        }
    }

    /**
     * A current home with a positive area_id or id gets live status through initDeviceStatus.
     * Without one, every row is marked offline, and only the adapter that is shown is redrawn.
     */
    private fun setDeviceStatus() {
        var currentHome = Constant.CurrentHome
        if (currentHome != null) {
            if (currentHome.area_id > 0) {
                initDeviceStatus()
                return
            } else if (currentHome.id > 0) {
                initDeviceStatus()
                return
            }
        }
        if (homeDeviceAdapter != null && homeDeviceLinerAdapter != null) {
            if (!mDeviceList.isNullOrEmpty()) {
                for (item in mDeviceList!!) {
                    item.isOnline = false
                }
                if (isLinearMode) {
                    homeDeviceLinerAdapter?.notifyDataSetChanged()
                } else {
                    homeDeviceAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Copies the rows before the worker thread starts, so the loop is not affected when a later
     * DeviceDataEvent replaces mDeviceList. The lock covers only that copy, because the loop
     * itself runs on another thread.
     */
    @Synchronized
    private fun initDeviceStatus() {
        if (mDeviceList.isNullOrEmpty()) {
            return
        }
        val list: MutableList<DeviceMultipleBean> = mutableListOf()
        list.addAll(mDeviceList!!)
        UiUtil.starThread(Runnable {
            for (deviceMultipleBean in list) {
                // SA devices and rows without an iid get no status request.
                if (deviceMultipleBean.isIs_sa) {
                    continue
                }
                var iid = deviceMultipleBean.iid
                if (iid.isNullOrBlank()) continue
                val sendId = nextSendId()
                val request: WSRequest<Any> = WSRequest()
                request.id = sendId
                request.domain = deviceMultipleBean.plugin_id
                request.service = "get_instances"
                request.data = WSDeviceRequest(deviceMultipleBean.iid)
                var msg: String = GsonConverter.getGson().toJson(request)
                // Each request is registered before it is sent, so the reply finds its entry when
                // handleMessage checks the map.
                Constant.requestMap[sendId.toString()] = request
                WSocketManager.getInstance().sendMessage(msg)
            }
        })
    }


    /**
     * 检查缓存插件版本
     * @param pluginId
     * @return
     */
    private fun checkCachePlugin(pluginId: String?): String {
        var version = ""
        // Plugin metadata is stored as JSON under the plugin id; a missing entry or one without a
        // version gives an empty string.
        var s: String? = SpUtil.get(pluginId)
        var bean: PluginsBean? = GsonConverter.getGson().fromJson(s, PluginsBean::class.java)
        if (bean != null) {
            if (bean.getVersion() != null) {
                version = bean.getVersion()!!
            }
        }
        LogUtil.e("缓存版本：$version")
        return version
    }

    /**
     * Builds <external documents dir>/plugins/<pluginId>. StringBuilder writes a missing directory
     * or id as the text "null".
     */
    private fun getPluginFilePath(pluginId: String?): String? {
        val stringBuilder = StringBuilder()
        stringBuilder.append(getContext()?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath)
        stringBuilder.append("/plugins/")
        stringBuilder.append(pluginId)
        return stringBuilder.toString()
    }

    /**
     * 获取根目录
     * @param pluginId
     * @return
     */
    private fun getRootPath(pluginId: String?): String {
        return "file://" + getPluginFilePath(pluginId) +"/"
    }

    /**
     * 获取插件路径
     * @param pluginId
     * @return
     */
    private fun getUrlPath(pluginId: String?): String? {
        // The default entry point is the device's control path inside the plugin folder. Devices
        // with btType 1 instead get a path built by StringUtil from their BLE fields, followed by
        // Constant.BLE_PARAM.
        val url: String? = "file://" + getPluginFilePath(pluginId) + "/" + mDeviceMultipleBean?.control
        var file_url: String = ""
        if (mDeviceMultipleBean != null && mDeviceMultipleBean!!.btType == 1) {
            file_url = "file://" + getPluginFilePath(pluginId) + "/" +
                    StringUtil.getDLProvisioningFormat(mDeviceMultipleBean!!.btMac,
                        mDeviceMultipleBean!!.model,
                        mDeviceMultipleBean!!.name,
                        mDeviceMultipleBean!!.plugin_id) +
                    Constant.BLE_PARAM
            return file_url
        }
        return url
    }

    /**
     * 进入详情页
     * @param urlPath
     * @param rootPath
     */
    private fun toDeviceDetail(urlPath: String?, rootPath: String?) {
        LogUtil.e("================路径：" + urlPath)
        // Posted to the main thread because it dismisses the loading dialog and starts an
        // activity. The detail page receives the plugin path and the selected device.
        UiUtil.runInMainThread {
            dismissLoadingDialogInAct()
            val bundle = Bundle()
            bundle.putString("plugin_path", urlPath)
            bundle.putSerializable("bean", mDeviceMultipleBean)
            val intent = Intent(mActivity, DeviceDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * The listener is removed before the base cleanup so no more socket callbacks reach this
     * fragment once it is destroyed.
     */
    override fun onDestroy() {
        if (mWebSocketListener != null) {
            WSocketManager.getInstance().removeWebSocketListener(mWebSocketListener)
        }
        super.onDestroy()
    }

    @OnClick(R.id.tvRetry)
    fun onClickRetry() {
        isRefresh = true
        // The reload request is posted only when a current home exists, and asks the receiver to
        // refresh the list with a loading indicator.
        if (Constant.CurrentHome != null) {
            val event = RefreshHomeEvent()
            event.isRefreshList = true
            event.isShowLoading = true
            EventBus.getDefault().post(event)
        }
    }
}

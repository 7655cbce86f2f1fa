/*
 * Shows one message-center tab as a paged list loaded through the presenter, with new rows added
 * from web-socket pushes. initUI wires the list and refresh layout, registers a web-socket
 * listener that onDestroy removes again, and reads the tab bean from the arguments; initData then
 * loads the first page. The msgId field is the paging cursor: 0 asks for the first page, which
 * replaces the list, and any other value is the id of the last row, whose page is appended. The
 * result callbacks switch between the list, an empty-data view and a connection-failure view.
 * EventBus events mark rows read or stop the refresh animation.
 */
package com.alnofen.zhiting.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import butterknife.BindView

import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseutil.NetworkUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseFragment
import com.app.main.framework.config.Constant
import com.app.main.framework.event.TempChannelFailEvent
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.imageutil.GlideUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.MessageCenterMessageDetailActivity
import com.alnofen.zhiting.adapter.MessageAdapter
import com.alnofen.zhiting.config.HttpUrlConfig
import com.alnofen.zhiting.entity.mine.MessageCenterBean
import com.alnofen.zhiting.entity.mine.MessageCenterBeans
import com.alnofen.zhiting.entity.mine.MessageCenterTabBean
import com.alnofen.zhiting.entity.ws_response.WSBaseResponseBean
import com.alnofen.zhiting.entity.ws_response.WSMessageCenterResponseBean
import com.alnofen.zhiting.event.MessagesStatusEvent
import com.alnofen.zhiting.fragment.contract.MessageCenterItemFragmentContract
import com.alnofen.zhiting.fragment.presenter.MessageCenterItemFragmentPresenter
import com.alnofen.zhiting.utils.CollectionUtil
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.UserUtils
import com.alnofen.zhiting.websocket.IWebSocketListener
import com.alnofen.zhiting.websocket.WSocketManager

import com.google.gson.reflect.TypeToken

import okhttp3.WebSocket

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Refresh and load-more callbacks come from SmartRefreshLayout through this class; load-more stays
 * off until a request finishes through setFinish.
 */
class MessageCenterItemFragment : MVPBaseFragment<MessageCenterItemFragmentContract.View,
        MessageCenterItemFragmentPresenter>(), MessageCenterItemFragmentContract.View,
    OnRefreshLoadMoreListener {
    companion object {
        private const val KEY_TITLE: String = "key_title"
        /**
         * The tab bean goes into the arguments, so initUI reads it from there; a null tab bean
         * makes getData send no request.
         */
        fun getInstance(messageCenterTabBean: MessageCenterTabBean?): MessageCenterItemFragment {
            val fragment = MessageCenterItemFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_TITLE, messageCenterTabBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    @JvmField
    @BindView(R.id.scrollView)
    var scrollView: NestedScrollView? = null
    @JvmField
    @BindView(R.id.ivTips)
    var ivTips: ImageView? = null
    @JvmField
    @BindView(R.id.tvTips)
    var tvTips: TextView? = null

    @JvmField
    @BindView(R.id.llEmpty)
    var llEmpty: LinearLayout? = null

    @JvmField
    @BindView(R.id.recyclerView)
    var recyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    private val mMessageAdapter by lazy {
        MessageAdapter()
    }

    private var messageCenterTabBean: MessageCenterTabBean? = null
    /**
     * A value set here before initUI is replaced there by the value from the arguments.
     */
    fun setMessageCenterTabBean(messageCenterTabBean: MessageCenterTabBean?) {
        this.messageCenterTabBean = messageCenterTabBean
    }

    /**
     * Kept so that onDestroy can remove the same listener instance from WSocketManager.
     */
    private var mWebSocketListener: IWebSocketListener? = null

    /**
     * Paging cursor passed to getMessagesList: 0 for the first page, otherwise the id of the last
     * loaded row.
     */
    private var msgId = 0
    override fun getLayoutId(): Int {
        return R.layout.fragmemt_message_center_item
    }

    override fun initUI() {
        initRv()
        initWebSocket()
        // The listener is already registered at this point, so a push handled before this line
        // sees a null tab bean.
        messageCenterTabBean = arguments?.getSerializable(KEY_TITLE) as MessageCenterTabBean?
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableAutoLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        val itemAnimator = recyclerView?.itemAnimator as SimpleItemAnimator?
        if (itemAnimator != null) {
            itemAnimator.supportsChangeAnimations = false
        }
    }

    override fun initData() {
        super.initData()
        // Only this first load asks for a loading dialog; refresh, load-more and refreshAllMessage
        // pass false.
        getData(true)
    }

    private fun initRv() {
        // Opens the detail screen with the message id and marks the row read in the adapter right
        // away, without waiting for any server reply.
        mMessageAdapter.setOnItemClickListener { adapter, view, position ->
            val bean: MessageCenterBean? = mMessageAdapter.data[position]
            val bundle = Bundle()
            if (bean != null) {
                bundle.putInt("id", bean.id)
                switchToActivity(MessageCenterMessageDetailActivity::class.java, bundle)
                mMessageAdapter.data[position].is_read = true
                mMessageAdapter.notifyItemChanged(position)
            }
        }
        val itemAnimator = recyclerView?.itemAnimator as SimpleItemAnimator?
        if (itemAnimator != null) {
            itemAnimator.supportsChangeAnimations = false
        }
        // The same item-animator setting is applied again in initUI. With change animations off,
        // notifyItemChanged redraws a row in place.
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = mMessageAdapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting the cursor makes getMessagesListSuccess replace the list rather than append to
        // it.
        msgId = 0
        getData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        var messageCenterBean: MessageCenterBean? = null
        // On an empty list the cursor stays 0, so the request is treated as a first page. With
        // rows 30, 25 and 20 it becomes 20.
        if (mMessageAdapter.data.size > 0) {
            messageCenterBean = mMessageAdapter.data[mMessageAdapter.data.size - 1]
        }
        msgId = messageCenterBean?.id ?: 0
        getData(false)
    }

    private fun initWebSocket() {
        mWebSocketListener = object : IWebSocketListener() {
            override fun onMessage(webSocket: WebSocket, msg: String) {
                handleMessage(msg)
            }
        }
        WSocketManager.getInstance().addWebSocketListener(mWebSocketListener)
    }

    /**
     * The JSON is parsed twice: first as a generic bean to read type and event_type, then as a
     * typed bean only for message-center events.
     */
    private fun handleMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        //转成实体对象
        val bean: WSBaseResponseBean<*>? = GsonConverter.getGson().fromJson<WSBaseResponseBean<*>?>(
            message,
            object : TypeToken<WSBaseResponseBean<*>?>() {}.type
        )
        if (bean == null) {
            return
        }
        //先判断该消息的类型
        val type: String? = bean.type
        val event_type: String? = bean.event_type
        if (type == null) {
            //WS返回消息异常
            return
        }
        // Only "event" messages whose event_type is "message_center" are handled; case is ignored
        // and all other messages are dropped silently.
        if (type.equals("event", ignoreCase = true)) {
            //消息中心
            try {
                if (!TextUtils.isEmpty(event_type) && event_type.equals(
                        "message_center",
                        ignoreCase = true
                    )
                ) {
                    val bean: WSBaseResponseBean<WSMessageCenterResponseBean>? =
                        GsonConverter.getGson().fromJson(
                            message,
                            object : TypeToken<WSBaseResponseBean<WSMessageCenterResponseBean?>?>() {}.type
                        )
                    if (bean == null) {
                        return
                    }
                    val data: WSMessageCenterResponseBean? = bean.data
                    data?.let {
                        var messageCenterBean: MessageCenterBean? = it.message
                        messageCenterBean?.let {
                            // tab type 0 shows all messages, other tabs only their own type
                            if (messageCenterTabBean?.type != 0 && it.type != messageCenterTabBean?.type) {
                                return
                            }
                            // Drops a pushed message whose id is not above the top row's id (none
                            // in an empty list). New messages go in at index 0 and paging reads
                            // from the last row, so the top row holds the highest id.
                            if ((mMessageAdapter?.data?.getOrNull(0)?.id ?: 0) >= it.id) {
                                // With a top row of id 40, pushed ids 40 or 35 reach here and are
                                // only logged, while id 41 is inserted.
                                LogUtil.e(
                                    TAG,
                                    "收到WS消息 已经存在该数据了，不做重复添加,$it"
                                )
                                return
                            }
                            var logUrl: String =
                                HttpUrlConfig.baseUrlByEnvironment + "/" + messageCenterBean?.logo_url
                            logUrl =
                                if (logUrl.startsWith("http")) logUrl else "https://" + logUrl
                            it.logo_url = logUrl
                            mMessageAdapter?.addData(0, it)
                        }
                    }
                }
            } catch (e: Exception) {
                // Parse or cast failures in the typed pass are printed and the push is skipped;
                // they do not reach the caller.
                e.printStackTrace()
            }
        }
    }


    /**
     * With no network, or with a logged-out user whose current home is missing, not bound to an
     * SA, or outside the SA environment, it shows the connection-failure view and sends nothing.
     * Otherwise it requests the page at msgId for this tab's type.
     */
    private fun getData(isShowDialog: Boolean) {
        if (NetworkUtil.isNetworkAvailable()) {
            if (!UserUtils.isLogin()) {
                if (Constant.CurrentHome == null) {
                    setConnectErrorNullView()
                    return
                }
                if (!(Constant.CurrentHome?.isIs_bind_sa ?: false)
                    || !HomeUtil.isSAEnvironment) {
                    setConnectErrorNullView()
                    return
                }
            }
            messageCenterTabBean?.run {
                val type = this.type
                mPresenter?.getMessagesList(msgId, type, isShowDialog)
            }
            // The list is shown before the reply arrives; the result callbacks switch to the empty
            // view if needed.
            setEmptyDataView(false)
        } else {
            setConnectErrorNullView()
        }
    }


    /**
     * setFinish(false) enables load-more, so it must be turned off again after that call; the
     * order of these two steps matters.
     */
    private fun setConnectErrorNullView() {
        recyclerView?.visibility = View.GONE
        scrollView?.visibility = View.VISIBLE
        GlideUtil.load(R.drawable.icon_connect_empty).into(ivTips)

        tvTips?.setText(R.string.home_connect_fail)
        setFinish(false)

        refreshLayout?.setEnableLoadMore(false)
        setEmptyViewHeight()
    }

    /**
     * 显示数据为空 UI
     *
     * @param visibility true 显示 false 不显示
     */
    private fun setEmptyDataView(visibility: Boolean) {
        scrollView?.visibility = if (visibility) View.VISIBLE else View.GONE
        recyclerView?.visibility = if (!visibility) View.VISIBLE else View.GONE
        if (!visibility) {
            return
        }
        GlideUtil.load(R.drawable.icon_message_empty).into(ivTips)
        tvTips?.setText(R.string.no_data)
        setFinish(true)
        refreshLayout?.setEnableLoadMore(false)

        setEmptyViewHeight()

    }

    /**
     * The empty area is stretched to the screen bottom minus 50dp. For example, on a 2000px screen
     * with the area's top at 400px and 50dp equal to 150px, its height becomes 1450px.
     */
    private fun setEmptyViewHeight() {
        val location = IntArray(2);
        llEmpty?.getLocationOnScreen(location)
        val y2 = location[1]
        val screenHeight = UiUtil.getScreenHeight()

        val dip2px: Int = UiUtil.dip2px(50)
        val layoutParams = llEmpty?.layoutParams
        layoutParams?.height = screenHeight - y2 - dip2px
        llEmpty?.layoutParams = layoutParams
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TempChannelFailEvent) {
        refreshLayout?.finishRefresh()
    }

    override fun bindEventBus(): Boolean {
        return true
    }

    /**
     * A null or empty reply with cursor 0 shows the empty view; with any other cursor it only
     * marks load-more as having no more data. A non-empty first page replaces the list, turns on
     * load-more and scrolls to the top, and a later page is appended.
     */
    override fun getMessagesListSuccess(messageCenterBeans: MessageCenterBeans?) {
        setFinish(true)
        if (messageCenterBeans == null) {
            if (msgId == 0) {
                setEmptyDataView(true)
                return
            }
            refreshLayout?.finishLoadMoreWithNoMoreData()
            return
        }
        if (!CollectionUtil.isNotEmpty(messageCenterBeans.messages)) {
            if (msgId == 0) {
                setEmptyDataView(true)
                return
            }
            refreshLayout?.finishLoadMoreWithNoMoreData()
            return
        }
        setEmptyDataView(false)
        if (msgId == 0) {
            refreshLayout?.setEnableLoadMore(true)
            mMessageAdapter.setNewData(messageCenterBeans.messages)
            recyclerView?.smoothScrollToPosition(0)
        } else {
            if (messageCenterBeans != null && messageCenterBeans.messages != null) {
                mMessageAdapter.addData(messageCenterBeans.messages)
                mMessageAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Every failure ends the refresh and load-more animations as failed and shows the message in a
     * toast.
     */
    override fun getMessagesListFailed(code: Int, msg: String?) {
        setFinish(false)
        ToastUtil.show(msg)
        // Only these four codes swap in the connection-failure view; for other codes the current
        // list stays.
        if (code == 5003 || code == 5012 || code == 5026 || code == 5031) {
            setConnectErrorNullView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMessagesStatus(messagesStatusEvent: MessagesStatusEvent) {
        // This local value hides the msgId paging field for the rest of the method.
        val msgId: Int? = messagesStatusEvent.msgId
        val data = mMessageAdapter.getData()
        if (data?.isEmpty() == true) {
            return
        }
        val size = data?.size
        if (size != null) {
            for (i in 0 until size) {
                // id 0 marks every message as read
                if (msgId == 0) {
                    mMessageAdapter.data[i].is_read = true
                } else {
                    val id = data[i]?.id
                    if (msgId != null && id == msgId) {
                        mMessageAdapter.data[i].is_read = true
                        break
                    }
                }
            }
        }
        mMessageAdapter?.notifyDataSetChanged()
    }

    /**
     * 刷新状态
     */
    private fun setFinish(isSuc: Boolean) {
        refreshLayout?.finishRefresh(isSuc)
        refreshLayout?.finishLoadMore(isSuc)
        refreshLayout?.setEnableLoadMore(true)
    }

    /**
     * Removing the listener stops pushes from reaching this fragment after it is destroyed.
     */
    override fun onDestroy() {
        if (mWebSocketListener != null) {
            WSocketManager.getInstance().removeWebSocketListener(mWebSocketListener)
        }
        super.onDestroy()
    }

    /**
     * 重新手动刷新数据
     */
    fun refreshAllMessage() {
        msgId = 0
        mMessageAdapter?.setNewData(ArrayList())
        getData(false)
    }
}

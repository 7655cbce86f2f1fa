/*
 * Shows a message centre screen: a ViewPager of three message-list fragments driven by a TabLayout
 * with custom tab views, plus a dropdown for switching the current home. On setup, initIntent
 * picks the starting tab and initData loads the home list from the database before building the
 * tabs and pages. EventBus links the screen to the rest of the app: a HomeSelectedEvent refreshes
 * every page, choosing a home posts a HomeEvent, and a successful mark-all-read posts a
 * MessagesStatusEvent. The presenter reports the mark-all-read result back through the contract's
 * success and fail callbacks.
 */
package com.alnofen.zhiting.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.config.Constant
import com.app.main.framework.entity.HomeCompanyBean
import com.google.android.material.tabs.TabLayout
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.MessageCenterContract
import com.alnofen.zhiting.activity.presenter.MessageCenterPresenter
import com.alnofen.zhiting.adapter.MessageCenterFragmentPagerAdapter
import com.alnofen.zhiting.db.DBManager
import com.alnofen.zhiting.entity.mine.MessageCenterTabBean
import com.alnofen.zhiting.event.HomeEvent
import com.alnofen.zhiting.event.HomeSelectedEvent
import com.alnofen.zhiting.event.MessagesStatusEvent
import com.alnofen.zhiting.fragment.MessageCenterItemFragment
import com.alnofen.zhiting.popup.SelectHomePopupWindow
import com.alnofen.zhiting.utils.CollectionUtil
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.UserUtils

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageCenterActivity : MVPBaseActivity<MessageCenterContract.View, MessageCenterPresenter>(),
    MessageCenterContract.View {

    @JvmField
    @BindView(R.id.vpContent)
    var vpContent: ViewPager? = null

    @JvmField
    @BindView(R.id.tabLayout)
    var tabLayout: TabLayout? = null

    @JvmField
    @BindView(R.id.tvMyHome)
    var tvMyHome: TextView? = null

    @JvmField
    @BindView(R.id.ivMyHome)
    var ivMyHome: ImageView? = null
    /**
     * Set in initData from currentActivity and only read there to obtain the DBManager instance.
     */
    private var mContext: WeakReference<Context?>? = null
    private var dbManager: DBManager? = null

    companion object {
        /**
         * Lives in the companion object, so the last list loaded by any instance is shared by all
         * instances and survives this activity.
         */
        var mHomeList: List<HomeCompanyBean> = ArrayList()
    }

    /**
     * Kept in tab order: index i is the page for titles[i], so it lines up with the adapter's
     * titles.
     */
    private val fragments: MutableList<MessageCenterItemFragment> = ArrayList()
    /**
     * Tab index to show first, then updated by setSelectTab to the tab last selected.
     */
    private var currentItem = 0

    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        // A missing intent or extra gives 0, the "全部" tab.
        currentItem = intent?.getIntExtra("key_index", 0) ?: 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_center
    }

    override fun initData() {
        super.initData()
        mContext = WeakReference(currentActivity)
        dbManager = DBManager.getInstance(mContext!!.get())
        dbManager?.let {
            // Replaces the shared home list only when a DBManager was obtained; otherwise the
            // previous list stays in place.
            mHomeList =
                it.queryHomeCompanyList()
        }
        Constant.CurrentHome?.let {
            tvMyHome?.text = it.name
        }
        initTabLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeSelectedEvent) {
        if (tvMyHome != null) {
            // A null current home shows an empty name rather than keeping the old one.
            tvMyHome!!.text = Constant.CurrentHome?.name ?: ""
        }
        refreshAllData()
    }

    private fun refreshAllData(){
        if(fragments.size > 0){
            for (fragment in fragments) {
                fragment.refreshAllMessage()
            }
        }
    }

    override fun isLoadTitleBar(): Boolean {
        return false
    }

    override fun bindEventBus(): Boolean {
        return true
    }

    @OnClick(R.id.ivBack, R.id.tvAllRead, R.id.llMyHome, R.id.ivSetting)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackPressed()
            // The result arrives asynchronously through updateMessagesStatusSuccess or
            // updateMessagesStatusFail.
            R.id.tvAllRead -> mPresenter?.updateMessagesStatus()
            R.id.llMyHome -> showSelectHomeDialog()
            R.id.ivSetting -> {
                switchToActivity(MessageSettingActivity::class.java)
            }
        }
    }

    /**
     * 这部分初始化TabLayout和ViewPager
     */
    private fun initTabLayout() {
        val titles: MutableList<MessageCenterTabBean> = ArrayList()
        titles.add(MessageCenterTabBean(0, "全部"))
        titles.add(MessageCenterTabBean(1, "告警/提醒"))
        titles.add(MessageCenterTabBean(2, "家庭/公司"))
        try {
            initFragment(titles)
            val adapter = MessageCenterFragmentPagerAdapter(
                supportFragmentManager,
                fragments, titles
            )
            // Keeps all three pages alive, so switching tabs does not recreate fragments and each
            // can still be refreshed by refreshAllData.
            vpContent?.offscreenPageLimit = titles.size
            vpContent?.adapter = adapter
            // Passing false for autoRefresh stops the tabs from being rebuilt when the adapter
            // changes, which would drop the custom views set below.
            tabLayout?.setupWithViewPager(vpContent, false)

            //自定义tab界面
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setSelectTab(tab.position, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    setSelectTab(tab.position, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // Must run after setupWithViewPager, because getTabAt only returns tabs once they have
            // been created from the adapter.
            setCustomTabIcons(titles)
            // An index past the last tab falls back to tab 1; for example, key_index 5 with three
            // titles selects "告警/提醒".
            val selectTab = if (currentItem < titles.size) currentItem else 1
            currentItem = selectTab
            setSelectTab(selectTab, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initFragment(titles: List<MessageCenterTabBean>) {
        try {
            // Grows, shrinks or reuses the fragment list to match titles. On the first call the
            // list is empty, so three titles add three new fragments.
            if (titles.size > fragments.size) {
                for (i in fragments.size until titles.size) {
                    fragments.add(MessageCenterItemFragment.getInstance(titles[i]))
                }
            } else {
                //相等或更小是页签变少了
                if (titles.size < fragments.size) {
                    val deleteData: MutableList<MessageCenterItemFragment> = ArrayList()
                    for (i in titles.size until fragments.size) {
                        deleteData.add(fragments[i])
                    }
                    // Removes the surplus trailing fragments by identity before the remaining ones
                    // are re-bound to their titles.
                    fragments.removeAll(deleteData.toSet())
                    deleteData.clear()
                    //初始状态就加载了fragments，这里更新fragment中的页签数据
                    for (i in titles.indices) {
                        fragments[i].setMessageCenterTabBean(titles[i])
                    }
                } else {
                    //初始状态就加载了fragments，这里更新fragment中的页签数据
                    for (i in titles.indices) {
                        fragments[i].setMessageCenterTabBean(titles[i])
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * tablayout  设置自定义的view
     */
    private fun setCustomTabIcons(data: List<MessageCenterTabBean>) {
        val size = data.size
        for (i in 0 until size) {
            val relativeLayout =
                UiUtil.inflate(R.layout.item_tablayout) as RelativeLayout
            val textView = relativeLayout
                .findViewById<TextView>(R.id.tvText)
            textView.text = data[i].name
            // A null tab at index i is skipped, and that tab keeps its default view.
            val tableTab = tabLayout?.getTabAt(i)
            tableTab?.customView = relativeLayout
        }
    }

    private fun setSelectTab(position: Int, isSelect: Boolean) {
        if (tabLayout == null) return
        if (tabLayout!!.tabCount <= 0) return
        val tableTab = tabLayout!!.getTabAt(position)
        // Tabs without a custom view are ignored, so calls made before setCustomTabIcons do
        // nothing.
        if (tableTab == null || tableTab.customView == null) return
        val relativeLayout = tableTab.customView as RelativeLayout?
        val textView = relativeLayout!!.findViewById<TextView>(R.id.tvText)
        if (isSelect) {
            // select() on an already selected tab fires onTabReselected, which is empty, so this
            // call does not loop back into setSelectTab.
            tabLayout?.getTabAt(position)?.select()
            currentItem = position
            val indicator = relativeLayout.findViewById<View>(R.id.indicator)
            indicator.visibility = View.VISIBLE
            textView.setTextColor(UiUtil.getColor(R.color.appPurple))
        } else {
            relativeLayout.findViewById<View>(R.id.indicator).visibility = View.INVISIBLE
            textView.setTextColor(UiUtil.getColor(R.color.color_94a5be))
        }
    }

    //选择家庭弹窗
    private fun showSelectHomeDialog() {
        if (CollectionUtil.isNotEmpty(mHomeList)) {
            var home: HomeCompanyBean
            for (i in mHomeList.indices) {
                home = mHomeList[i]
                // A home is marked selected when its local id matches the current home, or when
                // both have the same area id and that id is positive.
                home.isSelected =
                    (home.getLocalId() == Constant.CurrentHome?.getLocalId() || (home.getArea_id() > 0
                            && home.getArea_id() == Constant.CurrentHome?.getArea_id()))
            }
        }
        // Shows the up arrow while the popup is open; the dismiss listener at the end switches it
        // back to the down arrow.
        ivMyHome?.setImageResource(R.drawable.icon_drop_up)
        val window = SelectHomePopupWindow(this, mHomeList)
        window.setHomeManageViewVisibility(false)
        window.setClickItemListener(object : SelectHomePopupWindow.OnClickItemListener {
            override fun onItem(bean: HomeCompanyBean?) {
                // Clears the LAN flag before the HomeEvent is posted; the event carries the chosen
                // bean and the login state.
                HomeUtil.isInLAN = false
                if (bean?.getLocalId() != Constant.CurrentHome?.getLocalId()) {
                    LogUtil.e("清除数据")
                }
                EventBus.getDefault()
                    .post(HomeEvent(false, UserUtils.isLogin(), bean))
                window.dismiss()
            }

            override fun onManageClick() {
            }
        })
        window.setOnDismissListener { ivMyHome?.setImageResource(R.drawable.icon_drop_down) }
        window.showAsDropDown(tvMyHome)
    }

    override fun updateMessagesStatusSuccess() {
        // Lets subscribers elsewhere react to all messages being marked read.
        EventBus.getDefault().post(MessagesStatusEvent(0))
    }

    override fun updateMessagesStatusFail(errorCode: Int, msg: String?) {
        // Shows the presenter's message; errorCode is not used here.
        ToastUtil.show(msg)
    }
}

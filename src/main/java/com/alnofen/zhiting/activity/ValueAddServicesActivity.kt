/*
 * Shows the SMS or email value-added service quota for the current home and lets the user switch
 * between the two and claim the service. initIntent picks the starting type, initUI crops one
 * background image into the status-bar and toolbar image views, and initData resolves the home id
 * and either shows the login prompt or asks the presenter for quota data. Presenter callbacks pass
 * the data to initInfoData, which fills in the counts and calls refreshType to choose one of four
 * layout states. mMessageType and mHomeId are shared by every request, and statusBarHeight links
 * the two background crops.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.app.main.framework.baseutil.NetworkUtil
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.config.Constant
import com.google.android.material.appbar.AppBarLayout
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.ValueAddServicesContract
import com.alnofen.zhiting.activity.presenter.ValueAddServicesPresenter
import com.alnofen.zhiting.bean.ValueAddServicesInfoBean
import com.alnofen.zhiting.event.GetValueAddServicesEvent
import com.alnofen.zhiting.event.LogoutEvent
import com.alnofen.zhiting.utils.HomeUtil
import com.alnofen.zhiting.utils.StringUtil
import com.alnofen.zhiting.utils.UserUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.abs

/**
 * description ：增值服务
 */
class ValueAddServicesActivity : MVPBaseActivity<ValueAddServicesContract.View, ValueAddServicesPresenter>(),
    ValueAddServicesContract.View {

    /**
     * Its scroll offset decides whether the title shows the fixed service name or the home name.
     */
    @JvmField
    @BindView(R.id.app_bar)
    var appBar: AppBarLayout? = null

    @JvmField
    @BindView(R.id.ivBack)
    var ivBack: ImageView? = null

    @JvmField
    @BindView(R.id.tvTitle)
    var tvTitle: TextView? = null

    @JvmField
    @BindView(R.id.tvMessageService)
    var tvMessageService: TextView? = null

    @JvmField
    @BindView(R.id.tvEmailService)
    var tvEmailService: TextView? = null

    @JvmField
    @BindView(R.id.tvTipsDay)
    var tvTipsDay: TextView? = null

    @JvmField
    @BindView(R.id.tvCountDay)
    var tvCountDay: TextView? = null

    @JvmField
    @BindView(R.id.ivContent)
    var ivContent: ImageView? = null

    @JvmField
    @BindView(R.id.tvDayCount)
    var tvDayCount: TextView? = null

    @JvmField
    @BindView(R.id.tvDaySendLimit)
    var tvDaySendLimit: TextView? = null

    @JvmField
    @BindView(R.id.viewLine)
    var viewLine: View? = null

    @JvmField
    @BindView(R.id.tvTipsMonth)
    var tvTipsMonth: TextView? = null

    @JvmField
    @BindView(R.id.tvCountMonth)
    var tvCountMonth: TextView? = null

    @JvmField
    @BindView(R.id.tvMonthCount)
    var tvMonthCount: TextView? = null

    @JvmField
    @BindView(R.id.tvMonthSendLimit)
    var tvMonthSendLimit: TextView? = null

    @JvmField
    @BindView(R.id.tvMyHome)
    var tvMyHome: TextView? = null

    /**
     * The claim button, visible only in layout state 4.
     */
    @JvmField
    @BindView(R.id.tvFreeLimitTime)
    var tvFreeLimitTime: View? = null

    @JvmField
    @BindView(R.id.ivStatusBarBg)
    var ivStatusBarBg: ImageView? = null

    @JvmField
    @BindView(R.id.ivToolbarBg)
    var ivToolbarBg: ImageView? = null

    @JvmField
    @BindView(R.id.tvNoLogin)
    var tvNoLogin: TextView? = null

    @JvmField
    @BindView(R.id.ivNoLogin)
    var ivNoLogin: View? = null

    @JvmField
    @BindView(R.id.tvNoConnect)
    var tvNoConnect: TextView? = null

    @JvmField
    @BindView(R.id.ivNoConnect)
    var ivNoConnect: View? = null

    @JvmField
    @BindView(R.id.ivFreeLimitTime)
    var ivFreeLimitTime: View? = null

    @JvmField
    @BindView(R.id.tvDayLimit)
    var tvDayLimit: TextView? = null

    @JvmField
    @BindView(R.id.tvMonthLimit)
    var tvMonthLimit: TextView? = null

    /**
     * 状态栏背景的高度
     */
    private var statusBarHeight = 0

    /**
     * toolbar背景的高度
     */
    private var toolbarHeight = 0

    /**
     * 家ID
     */
    private var mHomeId = 0L

    /**
     * type:  1短信、2邮件
     */
    private var mMessageType = 1

    /**
     * 标题是否显示在toolbar标题栏:0显示在我的家上面，1显示在toolbar标题栏
     */
    private var currentType = 0

    /**
     * 是否设置状态栏，true已设置，false未设置
     */
    override fun isSetStateBar(): Boolean {
        // Returns false; the status-bar area is covered by ivStatusBarBg, which initUI sizes to
        // the status-bar height.
        return false
    }

    /**
     * 是否加载标题栏
     */
    override fun isLoadTitleBar(): Boolean {
        return false
    }

    override fun bindEventBus(): Boolean {
        return true
    }

    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        intent?.let {
            // A missing extra falls back to 1 (SMS); any other value is stored as given.
            mMessageType = it.getIntExtra("type", 1)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_value_add_services
    }

    override fun initUI() {
        super.initUI()
        setTitleStr(R.string.value_add_services)
        // Set before layout so the global-layout callback below reads the final height.
        ivStatusBarBg?.layoutParams?.height = UiUtil.getStateBarHeight()
        ivStatusBarBg?.also {
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The toolbar crop uses this value as its top offset, so it must be set before
                    // the toolbar's listener runs.
                    statusBarHeight = it.height
                    // The drawable is only checked for non-null here; drawableToBitmap decodes the
                    // resource again itself.
                    getDrawable(R.drawable.icon_mine_bg)?.also { _ ->
                        var bitmap = drawableToBitmap(it.width, it.height)
                        it.setImageBitmap(bitmap)
                    }
                    // Removed after the first pass so the bitmap is built only once.
                    ivStatusBarBg?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
        }
        ivToolbarBg?.also {
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    toolbarHeight = it.height
                    getDrawable(R.drawable.icon_mine_bg)?.also { _ ->
                        var bitmap = drawableToBitmap(it.width, it.height, top = statusBarHeight)
                        it.setImageBitmap(bitmap)
                    }
                    ivToolbarBg?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * 将背景图片截取并缩放成指定宽高的bitmap图片
     *
     * @param vw 要显示的ImageView的宽
     * @param vh 要显示的ImageView的高
     * @param left 在背景图片中截取的起始横坐标
     * @param top 在背景图片中截取的起始纵坐标
     *
     * @return 缩放成指定宽高的bitmap图片
     */
    private fun drawableToBitmap(vw: Int, vh: Int, left: Int = 0, top: Int = 0): Bitmap {
        // Decodes the full resource on every call; vw and vh must be positive, because
        // Bitmap.createBitmap rejects zero sizes.
        val drawable: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_mine_bg)

        // The source width is the whole image width, so the image is scaled to fill the view
        // width.
        val scaleW: Int = drawable.width + left
        // The source height keeps the view's aspect ratio. Example: image width 1080, status bar
        // 1080x80 gives 1080/13.5 = 80, so the rect is 0..80; a 1080x150 toolbar with top 80 gives
        // 150 + 80 = 230, so the rect is 80..230 and continues straight on from the status-bar
        // strip.
        val scaleH: Int = (drawable.width.toDouble() / (vw.toDouble() * 1.0 / vh)).toInt() + top

        val bitmap = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scales the source rectangle to cover the whole target bitmap.
        canvas.drawBitmap(drawable, Rect(left, top, scaleW, scaleH), Rect(0, 0, vw, vh), null)
        return bitmap
    }

    override fun initListener() {
        super.initListener()
        // Tapping the tab that is already selected does nothing; otherwise the tab highlight is
        // switched and data for the new type is fetched.
        tvMessageService?.setOnClickListener {
            if (mMessageType == 1) {
                return@setOnClickListener
            }
            showServiceData(1)
            refreshData(1)
        }

        tvEmailService?.setOnClickListener {
            if (mMessageType == 2) {
                return@setOnClickListener
            }
            showServiceData(2)
            refreshData(2)
        }

        // Claims the service for the current home and type; on success the presenter calls
        // getValueAddServicesSuccess.
        tvFreeLimitTime?.setOnClickListener {
            //点击领取
            mPresenter?.getValueAddServices(mHomeId, mMessageType)
        }
        ivBack?.setOnClickListener {
            finish()
        }
        // An offset of 0 means fully expanded and shows the service name. When abs(offset) reaches
        // totalScrollRange the bar is collapsed and the home name is shown. In between, the title
        // switches once tvMyHome's bottom passes under the toolbar; for example, a bottom of 400
        // and a toolbar height of 150 switch at an offset of -250. currentType keeps the text from
        // being reset on every offset callback.
        appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                if (currentType != 0) {
                    currentType = 0
                    tvTitle?.text = "增值服务"
                } //标题显示在AppBar上
            } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                if (currentType != 1) {
                    currentType = 1
                    tvTitle?.text = tvMyHome?.text
                } //标题显示在Toolbar上
            } else if (tvMyHome != null && tvMyHome!!.bottom > 0 && ivToolbarBg != null && ivToolbarBg!!.height > 0) {
                if (abs(verticalOffset) >= (tvMyHome!!.bottom - ivToolbarBg!!.height)) {
                    if (currentType != 1) {
                        currentType = 1
                        tvTitle?.text = tvMyHome?.text
                    } //标题显示在Toolbar上
                } else {
                    if (currentType != 0) {
                        currentType = 0
                        tvTitle?.text = "增值服务"
                    } //标题显示在AppBar上
                }
            }
        })

    }

    /**
     * 显示增值服务详情
     * Type = 1, 表示短信
     * Type = 2, 表示邮箱
     */
    private fun showServiceData(type: Int) {
        // Stores the type and sets the selected state for each view; ivContent is selected only
        // for SMS.
        mMessageType = type
        tvMessageService?.isSelected = type == 1
        tvEmailService?.isSelected = type == 2
        ivContent?.isSelected = type == 1
    }

    private fun initInfoData(info: ValueAddServicesInfoBean?) {
        // No data or a service that hasn't been claimed shows the claim state instead of counts.
        if (info == null || !info.is_receive) {
            //增值没有领取
            refreshType(4)
            return
        }

        // Blue while below the limit, red once it is reached; a negative limit counts as unlimited
        // and stays blue. Example: day_sent 5 with limit 5 turns red.
        tvDayCount?.setTextColor(if (info.limit_quota_day < 0 || info.day_sent < info.limit_quota_day) UiUtil.getColor(R.color.color_008df0) else Color.RED)
        tvMonthCount?.setTextColor(if (info.limit_quota_month < 0 || info.month_sent < info.limit_quota_month) UiUtil.getColor(R.color.color_008df0) else Color.RED)
        tvDayCount?.text = info.day_sent.toString()
        tvMonthCount?.text = info.month_sent.toString()
        // The unit word is 封 for email and 条 for SMS.
        tvCountDay?.text = if (mMessageType == 2) "封" else "条"
        tvCountMonth?.text = if (mMessageType == 2) "封" else "条"
        // Only a limit of exactly -1 is shown as none.
        tvDaySendLimit?.text = if (info.limit_quota_day==-1) "每日发送上限：无"  else "每日发送上限：${info.limit_quota_day}${if (mMessageType == 2) "封" else "条"}"
        tvMonthSendLimit?.text = if (info.limit_quota_month==-1) "每月发送上限：无"  else "每月发送上限：${info.limit_quota_month}${if (mMessageType == 2) "封" else "条"}"
        // info is passed on so refreshType can show the limit-reached tips.
        refreshType(1, info)
    }

    override fun initData() {
        super.initData()
        showServiceData(mMessageType)
        Constant.CurrentHome?.also {
            tvMyHome?.text = it.name
            // When the home id is 0, area_id is used as the home id.
            mHomeId = if (it.id == 0L) it.area_id else it.id
        }
        // When logged out, no request is sent and the login prompt is shown.
        if (!UserUtils.isLogin()) {//未登录
            refreshType(2)
        } else {
            refreshData(mMessageType)
        }
        tvNoLogin?.also {
            // The range 6 to 9 spans the three characters 去登录, which get the accent colour.
            it.text = StringUtil.setTextSpan(
                "账号未登录 去登录",
                UiUtil.getColor(R.color.color_008df0),
                6,
                9,
                null
            )
        }
        tvNoLogin?.setOnClickListener {
            switchToActivity(LoginActivity::class.java)
        }
    }

    private fun refreshData(type: Int) {
        // The type is stored even when logged out, so a later claim uses it.
        mMessageType = type
        if (UserUtils.isLogin()) {
            mPresenter?.getValueAddServicesInfo(mHomeId, mMessageType, false)
        }
    }

    /**
     * 刷新布局显示
     * type：布局类型 1用户信息，2登录，3无网络，4未领取
     *
     * @param info 增值服务信息
     */
    private fun refreshType(type: Int, info: ValueAddServicesInfoBean? = null) {
        // The requested state can be overridden: logged out always becomes 2, and no network
        // becomes 3.
        var type = type
        if (!UserUtils.isLogin()) { //账号未登录
            type = 2
        } else if (!NetworkUtil.isNetworkAvailable()) { //无网络
            type = 3
        } else {
            if (!UserUtils.isLogin()) {
                if (Constant.CurrentHome != null) {
                    if (!(Constant.CurrentHome.isIs_bind_sa && HomeUtil.isSAEnvironment())) {
                        //未绑定SA或不在SA环境，按无网络处理
                        type = 3
                    }
                } else {
                    //没有当前家庭，按无网络处理
                    type = 3
                }
            }
        }

        // State 1 shows the whole quota group.
        tvDayCount?.visibility = if (type == 1) View.VISIBLE else View.GONE
        // The daily limit tip needs info, a non-negative limit and sent >= limit; for example, 10
        // sent with a limit of 10 shows it, and a limit of -1 hides it.
        tvDayLimit?.visibility = if (type == 1 && info != null && info.day_sent >= info.limit_quota_day && info.limit_quota_day>=0)  View.VISIBLE else View.GONE
        tvCountDay?.visibility = if (type == 1) View.VISIBLE else View.GONE
        tvMonthCount?.visibility = if (type == 1) View.VISIBLE else View.GONE
        tvMonthLimit?.visibility = if (type == 1 && info!= null &&  info.month_sent>=info.limit_quota_month && info.limit_quota_month>=0)  View.VISIBLE else View.GONE
        tvCountMonth?.visibility = if (type == 1) View.VISIBLE else View.GONE
        tvTipsDay?.visibility = if (type == 1) View.VISIBLE else View.GONE
        tvTipsMonth?.visibility = if (type == 1) View.VISIBLE else View.GONE
        viewLine?.visibility = if (type == 1) View.VISIBLE else View.GONE
        tvMonthSendLimit?.visibility = if (type == 1) View.VISIBLE else View.GONE
        tvDaySendLimit?.visibility = if (type == 1) View.VISIBLE else View.GONE

        // State 2 shows the login prompt.
        ivNoLogin?.visibility = if (type == 2) View.VISIBLE else View.GONE
        tvNoLogin?.visibility = if (type == 2) View.VISIBLE else View.GONE

        // State 3 shows the no-network views.
        tvNoConnect?.visibility = if (type == 3) View.VISIBLE else View.GONE
        ivNoConnect?.visibility = if (type == 3) View.VISIBLE else View.GONE

        // State 4 shows the claim views.
        tvFreeLimitTime?.visibility = if (type == 4) View.VISIBLE else View.GONE
        ivFreeLimitTime?.visibility = if (type == 4) View.VISIBLE else View.GONE
    }


    @OnClick(2131297704)
    fun onViewClicked(view: View) {
        when (view.id) {

        }
    }

    override fun requestFail(errorCode: Int, msg: String?) {
        // Only shows the message; the layout state is left unchanged.
        ToastUtil.show(msg)
    }

    override fun getValueAddServicesSuccess(info: ValueAddServicesInfoBean?) {
        // Notifies other subscribers that the service was claimed, then reloads the quota for the
        // same home and type.
        EventBus.getDefault().post(GetValueAddServicesEvent())
        mPresenter?.getValueAddServicesInfo(mHomeId, mMessageType, true)
    }

    override fun getValueAddServicesInfoSuccess(info: ValueAddServicesInfoBean?) {
        // Quota data goes through initInfoData, which also covers a null or unclaimed result.
        initInfoData(info)
    }

    override fun valueAddServicesUnclaimed() {
        //未领取
        refreshType(4)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LogoutEvent) {
        // If a user is still logged in, the type is reset to SMS and the data is reloaded;
        // otherwise the login prompt is shown.
        if (UserUtils.isLogin()) {
            mMessageType = 1
            mPresenter?.getValueAddServicesInfo(mHomeId, mMessageType, true)
        } else {
            refreshType(2)
        }
    }
}

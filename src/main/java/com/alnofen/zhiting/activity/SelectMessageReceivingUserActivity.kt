/*
 * Lets the user choose which home members receive a scene notification by SMS, email or in-app
 * message, plus an optional delay, and returns the choice as a SceneTaskEntity. initIntent reads
 * the channel type and an optional existing task. initUI sets the title and the delay label from
 * that task, and initData asks the presenter for the member list. getMemberInfoListSuccess
 * preselects members already in the task and fills mData, the list shown by the adapter; clicks
 * then toggle selected flags and refreshSelectStatus updates the counter, the select-all icon and
 * the Next button. Next builds a new task and either opens SceneDetailActivity or posts it on
 * EventBus.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.config.Constant
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.SelectMessageReceivingUserContract
import com.alnofen.zhiting.activity.presenter.SelectMessageReceivingUserPresenter
import com.alnofen.zhiting.adapter.SceneSelectMemberAdapter
import com.alnofen.zhiting.bean.MemberInfo
import com.alnofen.zhiting.bean.MemberInfoListBean
import com.alnofen.zhiting.dialog.TimingBottomDialog
import com.alnofen.zhiting.entity.scene.SceneTaskEntity
import com.alnofen.zhiting.utils.TimeUtil

import org.greenrobot.eventbus.EventBus

/**
 * @Description:选择消息接收人
 */
class SelectMessageReceivingUserActivity : MVPBaseActivity<SelectMessageReceivingUserContract.View, SelectMessageReceivingUserPresenter>(), SelectMessageReceivingUserContract.View {
    @JvmField
    @BindView(R.id.tvDelay)
    var tvDelay: TextView? = null
    @JvmField
    @BindView(R.id.rvMember)
    var rvMember: RecyclerView? = null
    @JvmField
    @BindView(R.id.tvNext)
    var tvNext: TextView? = null
    @JvmField
    @BindView(R.id.tvSelectCount)
    var tvSelectCount: TextView? = null
    @JvmField
    @BindView(R.id.ivSelectedAll)
    var ivSelectedAll: ImageView? = null
    private val mMemberAdapter: SceneSelectMemberAdapter by lazy { SceneSelectMemberAdapter() }
    private var mBean: SceneTaskEntity? = null
    private var mHomeId: Long = 0
    private var mTitle = ""
    /**
     * Zero means no valid channel was passed; initIntent then shows a toast and finishes the
     * screen.
     */
    private var mType = 0//1:短信,2:邮件,3:应用
    /**
     * Total delay in seconds, taken from the incoming task or from the timing dialog, and copied
     * into the task built on Next.
     */
    private var delaySeconds: Int = 0          //延时时间
    /**
     * Delay as an hh:mm:ss string used to preset the dialog; while empty, the dialog opens without
     * a preset time.
     */
    private var delaySecondsStr: String = ""

    /**
     * The listener converts the picked time to seconds, e.g. 1 h 2 min 3 s gives 3600 + 120 + 3 =
     * 3723.
     */
    private val timingBottomDialog: TimingBottomDialog by lazy {
        TimingBottomDialog(UiUtil.getString(R.string.scene_delay)).apply {
            setTimeSelectListener { hora, min, second, formatTime ->
                delaySecondsStr = formatTime
                tvDelay?.text = String.format(resources.getString(R.string.scene_delay_after), formatTime)
                delaySeconds = hora * 3600 + min * 60 + second
                dismiss()
            }
        }
    }

    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        mType = intent?.getIntExtra("type", 0) ?: 0
        // If the extra is not a SceneTaskEntity, the cast throws and is swallowed, so mBean stays
        // null and delaySeconds stays 0.
        val serializable = intent?.getSerializableExtra("bean")
        if (serializable != null) {
            try {
                mBean = serializable as SceneTaskEntity?
                delaySeconds = mBean?.delay_seconds?:0
            } catch (e: Exception) {
            }
        }
        if (mType == 0) {
            ToastUtil.show("传入数据出错")
            finish()
        }
    }

    override fun initUI() {
        super.initUI()
        // The title embeds the channel name for the type; any other type yields an empty name.
        mTitle = getString(
            R.string.select_message_receiving_user,
            when (mType) {
                1 -> "短信"
                2 -> "邮件"
                3 -> "应用"
                else -> ""
            }
        )
        setTitleStr(mTitle)
        initRV()
        // Splits the stored delay into hh:mm:ss for the dialog preset, e.g. 3725 s gives 1 h, 2
        // min, 5 s and "01:02:05". A zero delay leaves the label and string unchanged.
        mBean?.apply {
                val seconds = delay_seconds
                val hour: Int = seconds / 3600
                val min: Int = seconds % 3600 / 60
                val second: Int = seconds % 60
            if (seconds>0){
                 val time = TimeUtil.seconds2String(delay_seconds)
                 tvDelay?.text = String.format(resources.getString(R.string.scene_delay_after), time)
                 delaySecondsStr = "${if (hour > 9) hour else "0$hour"}:${if (min > 9) min else "0$min"}:${if (second > 9) second else "0$second"}"
             }
        }
    }

    private fun initRV() {
        rvMember?.layoutManager = LinearLayoutManager(this)
        rvMember?.adapter = mMemberAdapter
        mMemberAdapter.setOnItemClickListener { adapter, view, position ->
            if (view.id == R.id.viewContent) {
                mData[position].selected = mMemberAdapter.getItem(position)?.selected == false
                mMemberAdapter.notifyItemChanged(position)
                refreshSelectStatus()
            }
        }
    }

    /**
     * 刷新选中状态
     */
    private fun refreshSelectStatus() {
        tvSelectCount?.text = "已选：${mMemberAdapter.getSelectedMembersId().size}人"
        ivSelectedAll?.apply {
            isSelected = mMemberAdapter.getSelectedMembersId().run {
                // The select-all icon is lit only when at least one member is selected and the
                // count equals the adapter's canSelectedMembersCount.
                size > 0 && size == mMemberAdapter.canSelectedMembersCount
            }
        }
        tvNext?.isEnabled = mMemberAdapter.getSelectedMembersId().run {
            size > 0
        }
        // Next is enabled and fully opaque only with at least one selection, otherwise it is
        // disabled at half alpha.
        tvNext?.alpha = if (mMemberAdapter.getSelectedMembersId().size > 0) 1f else 0.5f
    }

    private val mData: MutableList<MemberInfo> by lazy { ArrayList<MemberInfo>() }
    override fun initData() {
        super.initData()
        Constant.CurrentHome?.run {
            // When the current home's id is 0, its area_id is used instead.
            mHomeId = if (id == 0L) {
                area_id
            } else {
                id
            }
        }
        // The result arrives through getMemberInfoListSuccess or getMemberInfoListFail.
        mPresenter?.getMemberInfoList(mHomeId, mType)
    }

    @OnClick(R.id.tvNext, R.id.viewDelayed)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvNext -> run {
                val members = mMemberAdapter.getSelectedMembersId()
                if (members.isNullOrEmpty()) {
                    ToastUtil.show("请$mTitle")
                    return
                }
                // Maps this screen's channel to the task type: SMS 1 becomes 6, email 2 becomes 7,
                // app 3 becomes 5.
                val type = when (mType) {
                    1 -> 6//短信
                    2 -> 7//邮件
                    3 -> 5//应用
                    else -> 0
                }
                var bean = SceneTaskEntity(type)
                bean.members = mMemberAdapter.getSelectedMembersId()
                bean.delay_seconds = delaySeconds
                // With no incoming task, or one whose id is 0 or less, the new task is handed to
                // SceneDetailActivity under "task_bean"; otherwise it is posted on the default
                // EventBus.
                if (mBean == null || (mBean?.id ?: 0) <= 0) {
                    val bundle = Bundle()
                    bundle.putSerializable("task_bean", bean)
                    switchToActivity(SceneDetailActivity::class.java, bundle)
                } else {
                    EventBus.getDefault().post(bean)
                }
                finish()
            }

            R.id.viewDelayed -> {
                // Avoids showing the dialog twice, and presets it with the last chosen delay when
                // there is one.
                if (!timingBottomDialog.isShowing) {
                    if (!TextUtils.isEmpty(delaySecondsStr)) {
                        timingBottomDialog.setSelectTime(delaySecondsStr)
                    }
                    timingBottomDialog.show(this)
                }
            }
            else -> {
            }
        }
    }

    @OnClick(R.id.ivSelectedAll, R.id.tvSelectAll)
    fun onClickedSelectedAll(view: View) {
        // Toggles every eligible member to the opposite of the icon's current state. Members are
        // forced to unselected when a non-app member is not bound, an SMS member has no phone, or
        // an email member has no email.
        if (mData.isNullOrEmpty()) return
        mData.forEachIndexed { index, memberInfo ->
            if (memberInfo.message_type != 3) {
                if (!memberInfo.is_bind) {
                    mData[index].selected = false
                    return@forEachIndexed
                }
            }
            when (memberInfo.message_type) {
                1 -> {
                    if (memberInfo.phone.isNullOrEmpty()) {
                        mData[index].selected = false
                        return@forEachIndexed
                    }
                }
                2 -> {
                    if (memberInfo.email.isNullOrEmpty()) {
                        mData[index].selected = false
                        return@forEachIndexed
                    }
                }
            }
            // If the icon is not selected, this selects the member; if it is selected, this clears
            // the member.
            mData[index].selected = ivSelectedAll?.isSelected == false
        }
        mMemberAdapter.notifyDataSetChanged()
        refreshSelectStatus()
    }

    override fun getMemberInfoListSuccess(data: MemberInfoListBean?) {
        data?.let { memberInfoListBean ->
            memberInfoListBean.data.forEach {
                // A member starts selected only if its user_id is in the incoming task's members;
                // a null task or empty list gives false.
                it.selected = mBean?.
                members?.run {
                    if (this.isNullOrEmpty()) {
                        false
                    } else {
                        checkContainUserId(this, it.user_id)
                    }
                } ?: false
                mData.add(it)
            }
        }
        mMemberAdapter.setNewData(mData)
        refreshSelectStatus()
    }

    /**
     * Linear scan that returns true on the first equal id and false for an empty list.
     */
    private fun checkContainUserId(members: ArrayList<Int>, userId: Int): Boolean {
        members.forEach {
            if (it == userId) {
                return true
            }
        }
        return false

    }

    override fun getMemberInfoListFail(errorCode: Int, msg: String?) {
        // Shows the message passed with the failure.
        ToastUtil.show(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_message_receiving_user
    }
}

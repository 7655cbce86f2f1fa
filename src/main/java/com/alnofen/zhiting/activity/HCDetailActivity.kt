/*
 * Shows one home or company from the serialized HomeCompanyBean passed as the "bean" extra, then
 * asks the presenter for its details and its member list. The presenter answers through
 * getDetailSuccess, getMembersSuccess, quitSuccess and requestFail. The name is shown from the
 * extra at once and overwritten when the details arrive. Quitting goes through RemoveHCDialog: its
 * checkbox decides whether the local database copy is also deleted once the server confirms, after
 * which the screen asks listeners to refresh homes and closes.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.HCDetailContract
import com.alnofen.zhiting.activity.presenter.HCDetailPresenter
import com.alnofen.zhiting.adapter.HCMemberAdapter
import com.alnofen.zhiting.db.DBManager
import com.alnofen.zhiting.dialog.RemoveHCDialog
import com.alnofen.zhiting.entity.mine.HomeDetailBean
import com.alnofen.zhiting.entity.mine.MembersBean
import com.alnofen.zhiting.event.RefreshHomeEvent
import com.alnofen.zhiting.utils.UserUtils
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.entity.HomeCompanyBean
import org.greenrobot.eventbus.EventBus

/**
 * A home's (or company's) detail: its name, rooms count and members from its SA; quitting it.
 */
class HCDetailActivity : MVPBaseActivity<HCDetailContract.View, HCDetailPresenter>(), HCDetailContract.View {
    @BindView(R.id.rvMember) @JvmField var rvMember: RecyclerView? = null
    @BindView(R.id.tvName) @JvmField var tvName: TextView? = null
    @BindView(R.id.tvRoom) @JvmField var tvRoom: TextView? = null
    @BindView(R.id.tvQuit) @JvmField var tvQuit: TextView? = null
    @BindView(R.id.rlCode) @JvmField var rlCode: RelativeLayout? = null
    @BindView(R.id.tvMember) @JvmField var tvMember: TextView? = null
    @BindView(R.id.llMember) @JvmField var llMember: LinearLayout? = null
    @BindView(R.id.llTips) @JvmField var llTips: LinearLayout? = null
    @BindView(R.id.rlName) @JvmField var rlName: RelativeLayout? = null
    @BindView(R.id.rlRoom) @JvmField var rlRoom: RelativeLayout? = null
    @BindView(R.id.rlInvalid) @JvmField var rlInvalid: RelativeLayout? = null
    @BindView(R.id.tvTips) @JvmField var tvTips: TextView? = null
    @BindView(R.id.ivGo) @JvmField var ivGo: ImageView? = null
    @BindView(R.id.llHome) @JvmField var llHome: LinearLayout? = null
    @BindView(R.id.rlVerificationCode) @JvmField var rlVerificationCode: RelativeLayout? = null
    @BindView(R.id.tvRoomNote) @JvmField var tvRoomNote: TextView? = null
    @BindView(R.id.tvNameNote) @JvmField var tvNameNote: TextView? = null

    private var home: HomeCompanyBean? = null
    private val memberAdapter = HCMemberAdapter()
    private var removeDialog: RemoveHCDialog? = null
    /**
     * Set from the dialog's checkbox at confirm time and read only in quitSuccess, so the choice
     * is kept until the asynchronous quit answer arrives.
     */
    private var removeLocal = false

    override fun getLayoutId() = R.layout.activity_hc_detail

    override fun initIntent(intent: Intent?) {
        // Stays null when the extra is missing; later requests then fall back to id 0 and user_id
        // 0.
        home = intent?.getSerializableExtra("bean") as HomeCompanyBean?
    }

    override fun initUI() {
        setTitleStr(home?.name)
        tvName?.text = home?.name
        // area_type 2 relabels the room count row as departments; getDetailSuccess uses the same
        // test to pick which count to show.
        if (home?.area_type == 2) tvRoomNote?.setText(R.string.hc_department)
        rvMember?.layoutManager = LinearLayoutManager(this)
        rvMember?.adapter = memberAdapter
        // The login prompt row shows only for a user who is not logged in; onClickTips opens
        // LoginActivity from it.
        llTips?.visibility = if (UserUtils.isLogin()) View.GONE else View.VISIBLE
    }

    override fun initData() {
        mPresenter?.getDetail(home?.id ?: 0)
        mPresenter?.getMembers()
    }

    override fun getDetailSuccess(data: HomeDetailBean?) {
        tvName?.text = data?.name
        // The elvis binds only to the else branch. area_type 2 shows department_count as it is;
        // otherwise location_count is shown, or 0 when data or that count is null. For example,
        // area_type 1 with location_count 5 shows 5.
        tvRoom?.text = (if (data?.area_type == 2) data.department_count else data?.location_count ?: 0).toString()
    }

    override fun getMembersSuccess(data: MembersBean?) {
        memberAdapter.setNewData(data?.users)
        // The header is the member label followed by the count in parentheses, e.g. " (3)" for
        // three users and " (0)" for a null list.
        tvMember?.text = getString(R.string.hc_member) + " (" + (data?.users?.size ?: 0) + ")"
    }

    override fun quitSuccess() {
        removeDialog?.dismiss()
        if (removeLocal) home?.let { DBManager.getInstance(this).removeFamilyByCloudId(it.id) }
        ToastUtil.show(getString(R.string.hc_quit_success))
        // The refresh event is posted before finish so subscribers can reload homes after this
        // screen closes.
        EventBus.getDefault().post(RefreshHomeEvent(true))
        finish()
    }

    override fun requestFail(errorCode: Int, msg: String?) {
        // Error code 5012 is not toasted; it reveals the rlInvalid row instead, while any other
        // failure just shows its message.
        if (errorCode == 5012) rlInvalid?.visibility = View.VISIBLE else ToastUtil.show(msg)
    }

    fun onClickQuit() {
        removeDialog = RemoveHCDialog.getInstance(getString(R.string.hc_quit_tips)).apply {
            setOperateListener(object : RemoveHCDialog.OperateListener {
                override fun onConfirm(isSel: Boolean) {
                    removeLocal = isSel
                    // Quit is requested with the bean's user_id, not its id. The dialog stays open
                    // until quitSuccess dismisses it.
                    mPresenter?.quit(home?.user_id ?: 0)
                }

                override fun onSpanClick() {}
            })
            show(this@HCDetailActivity)
        }
    }

    fun onClickTips() {
        switchToActivity(LoginActivity::class.java)
    }

    fun onClickCode() {}

    fun onClickName() {}

    fun onClickRoom() {}

    fun onClickVerificationCode() {}
}

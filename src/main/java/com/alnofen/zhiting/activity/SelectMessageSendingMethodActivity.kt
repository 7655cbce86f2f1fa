/*
 * Lets the user choose how a scene task message is sent: SMS (type 1), email (type 2) or in-app
 * (type 3). The task entity for each channel comes from intent extras. After data setup, and again
 * on every GetValueAddServicesEvent, the presenter is asked for the SMS and email service status,
 * and its callbacks update each row's tip, text colour, "get" link and arrow. A tap then either
 * opens ValueAddServicesActivity with that type, while the row's "get" link is visible, or hands
 * the matching entity to SelectMessageReceivingUserActivity. Any SceneTaskEntity posted on the
 * EventBus closes this screen.
 */
package com.alnofen.zhiting.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.config.Constant
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.SelectMessageSendingMethodContract
import com.alnofen.zhiting.activity.presenter.SelectMessageSendingMethodPresenter
import com.alnofen.zhiting.bean.ValueAddServicesInfoBean
import com.alnofen.zhiting.entity.scene.SceneTaskEntity
import com.alnofen.zhiting.event.GetValueAddServicesEvent
import com.alnofen.zhiting.utils.UserUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectMessageSendingMethodActivity : MVPBaseActivity<SelectMessageSendingMethodContract.View, SelectMessageSendingMethodPresenter>()
  ,SelectMessageSendingMethodContract.View{

  @BindView(R.id.tvMsgTips)
  @JvmField
  var tvMsgTips: TextView? = null

  @BindView(R.id.tvToGetMsg)
  @JvmField
  var tvToGetMsg: TextView? = null

  @BindView(R.id.tvSendMsg)
  @JvmField
  var tvSendMsg: TextView? = null

  @BindView(R.id.ivSendMsgRightArrow)
  @JvmField
  var ivSendMsgRightArrow: View? = null

  @BindView(R.id.tvEmailTips)
  @JvmField
  var tvEmailTips: TextView? = null

  @BindView(R.id.tvToGetEmail)
  @JvmField
  var tvToGetEmail: TextView? = null

  @BindView(R.id.tvSendEmail)
  @JvmField
  var tvSendEmail: TextView? = null

  @BindView(R.id.ivEmailRightArrow)
  @JvmField
  var ivEmailRightArrow: View? = null

  /**
   * Stays 0 when there is no current home; set once in initData and reused by the event handler.
   */
  private var mHomeId: Long = 0L

  private var appBean: SceneTaskEntity? = null
  private var emailBean: SceneTaskEntity? = null
  private var messageBean: SceneTaskEntity? = null
  override fun initUI() {
    super.initUI()
    setTitleStr(R.string.select_message_sending_method)
  }

  override fun initIntent(intent: Intent?) {
    super.initIntent(intent)
    // The casts are to nullable types, so a missing extra leaves the field null, and that null is
    // later passed on unchanged as the "bean" extra.
    appBean = intent?.getSerializableExtra("bean_app") as SceneTaskEntity?
    messageBean = intent?.getSerializableExtra("bean_message") as SceneTaskEntity?
    emailBean = intent?.getSerializableExtra("bean_email") as SceneTaskEntity?
  }

  override fun initData() {
    super.initData()
    if (Constant.CurrentHome != null) {
      // A home whose id is 0 falls back to its area_id, e.g. id 0 and area_id 7 give mHomeId 7.
      mHomeId = if (Constant.CurrentHome!!.id == 0L) Constant.CurrentHome!!.area_id else Constant.CurrentHome!!.id
    }

    //已登录，或没有当前家庭，或当前家庭已绑定SA时才请求服务数据
    if (UserUtils.isLogin() || Constant.CurrentHome == null || Constant.CurrentHome!!.isIs_bind_sa()) {
      //发送短信
      mPresenter?.getValueAddServicesInfo(mHomeId, 1)
      //发送邮件
      mPresenter?.getValueAddServicesInfo(mHomeId, 2)
    }
  }

  @OnClick(R.id.viewSendMessage, R.id.viewSendEmail, R.id.viewSendApp)
  fun onViewClicked(view: View) {
    // The visibility of each "get" link acts as the service-claimed flag; it is set only by the
    // presenter callbacks, so before any response it keeps the layout's initial value.
    when (view.id) {
      R.id.viewSendMessage -> {
        if (tvToGetMsg?.visibility == View.VISIBLE){
          val bundle = Bundle()
          bundle.putInt("type", 1)
          switchToActivity(ValueAddServicesActivity::class.java, bundle)
        }else{
          //发送短信
          goSelectMessageReceivingUserActivity(1)
        }
      }
      R.id.viewSendEmail -> {
        if (tvToGetEmail?.visibility == View.VISIBLE){
          val bundle = Bundle()
          bundle.putInt("type", 2)
          switchToActivity(ValueAddServicesActivity::class.java, bundle)
        }else{
          //发送邮件
          goSelectMessageReceivingUserActivity(2)
        }
      }
      // The in-app channel has no service check and always goes straight to recipient selection.
      R.id.viewSendApp -> {
        //发送APP信息
        goSelectMessageReceivingUserActivity(3)
      }
    }
  }

  /**
   * 跳到选择信息接收用户界面
   */
  private fun goSelectMessageReceivingUserActivity(type: Int) {
    val bundle = Bundle()
    bundle.putInt("type", type)
    // Only 1, 2 and 3 are passed in from onViewClicked, so the null branch is not reached from
    // this screen.
    bundle.putSerializable("bean", when(type){
      1-> messageBean
      2-> emailBean
      3-> appBean
      else-> null
    })
    switchToActivity(SelectMessageReceivingUserActivity::class.java, bundle)
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_select_message_sending_method
  }

  override fun bindEventBus(): Boolean {
    return true
  }

  /**
   * Repeats the same guarded SMS and email requests so both rows are refreshed whenever this event
   * is posted, reusing the mHomeId computed in initData.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onGetValueAddServicesEvent(event: GetValueAddServicesEvent) {
    //已登录，或没有当前家庭，或当前家庭已绑定SA时才请求服务数据
    if (UserUtils.isLogin() || Constant.CurrentHome == null || Constant.CurrentHome!!.isIs_bind_sa()) {
      //发送短信
      mPresenter?.getValueAddServicesInfo(mHomeId, 1)
      //发送邮件
      mPresenter?.getValueAddServicesInfo(mHomeId, 2)
    }
  }

  /**
   * Any SceneTaskEntity posted on the bus finishes the screen, whatever its contents.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: SceneTaskEntity) {
    finish()
  }

  /**
   * Only shows the message; both rows keep whatever state they had before the failed request.
   */
  override fun requestFail(errorCode: Int, msg: String?) {
    ToastUtil.show(msg)
  }

  override fun getValueAddServicesInfoSuccess(
      messageType: Int,
      info: ValueAddServicesInfoBean?
  ) {
    // A null info leaves both rows unchanged; valueAddServicesUnclaimed covers the unclaimed case
    // separately.
    if (info != null){
      if (messageType == 1){
          tvMsgTips?.text = if (info.is_receive) "可发送到用户云端账号手机号" else "请先领取开通短信服务"
          // The dimmed colour is the same RGB with an alpha prefix of 0x59, roughly 35% opacity,
          // marking the row as not yet usable.
          tvSendMsg?.setTextColor(Color.parseColor(if (info.is_receive) "#3F4663" else "#593F4663"))
          tvToGetMsg?.visibility = if (info.is_receive) View.GONE else View.VISIBLE
          ivSendMsgRightArrow?.visibility = if (info.is_receive) View.VISIBLE else View.GONE
      }else if (messageType == 2){
        tvEmailTips?.text = if (info.is_receive) "可发送到用户绑定的邮箱" else "请先领取开通邮件服务"
        tvSendEmail?.setTextColor(Color.parseColor(if (info.is_receive) "#3F4663" else "#593F4663"))
        tvToGetEmail?.visibility = if (info.is_receive) View.GONE else View.VISIBLE
        ivEmailRightArrow?.visibility = if (info.is_receive) View.VISIBLE else View.GONE
      }
    }
  }

  /**
   * Puts a row into the same state as the not-received branch of getValueAddServicesInfoSuccess,
   * so a later tap opens ValueAddServicesActivity instead of recipient selection.
   */
  override fun valueAddServicesUnclaimed(messageType: Int) {
    if (messageType == 1){
      tvMsgTips?.text = "请先领取开通短信服务"
      tvSendMsg?.setTextColor(Color.parseColor("#593F4663"))
      tvToGetMsg?.visibility = View.VISIBLE
      ivSendMsgRightArrow?.visibility = View.GONE
    }else if (messageType == 2){
      tvEmailTips?.text = "请先领取开通邮件服务"
      tvSendEmail?.setTextColor(Color.parseColor("#593F4663"))
      tvToGetEmail?.visibility = View.VISIBLE
      ivEmailRightArrow?.visibility = View.GONE
    }
  }
}

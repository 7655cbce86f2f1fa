/*
 * Shows a non-cancelable dialog that walks through connecting to an entered Wi-Fi network and then
 * checking it, with one icon and label per stage. The stage comes from the arguments set by
 * getInstance, is applied once in initView, and can be changed later by calling setCurrentStep,
 * which resets every view to a baseline before styling the chosen stage. The connecting and
 * checking stages spin an icon with a rotation animation that is rebuilt on each entry. Button
 * taps are only forwarded to the OnOperateListener; the dialog does not change its own stage or
 * dismiss itself.
 */
package com.alnofen.zhiting.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.dialog.CommonBaseDialog
import com.alnofen.zhiting.R

class CheckWifiDialog : CommonBaseDialog() {

    @JvmField
    @BindView(R.id.tvNext)
    var tvNext: TextView? = null

    @JvmField
    @BindView(R.id.tvReInput)
    var tvReInput: TextView? = null

    @JvmField
    @BindView(R.id.tvSkip)
    var tvSkip: TextView? = null

    @JvmField
    @BindView(R.id.ivConnect)
    var ivConnect: ImageView? = null

    @JvmField
    @BindView(R.id.tvConnect)
    var tvConnect: TextView? = null

    @JvmField
    @BindView(R.id.tvCheck)
    var tvCheck: TextView? = null

    @JvmField
    @BindView(R.id.ivCheck)
    var ivCheck: ImageView? = null

    @JvmField
    @BindView(R.id.llBtn)
    var llBtn: LinearLayout? = null

    @JvmField
    @BindView(R.id.tvTips)
    var tvTips: TextView? = null

    /**
     * Rebuilt by initAnimation on each animated stage and cancelled on every stage change.
     */
    private var loadingAnimation: RotateAnimation? = null   //等待动画

    /**
     * Holds one of the STEP_ constants.
     */
    private var currentStep = 0
    /**
     * Value 2 selects the 5G prompt; any other value selects the 2.4G prompt.
     */
    private var currentType = 1
    private var operateListener: OnOperateListener? = null
    override fun obtainWidth(): Int {
        // Uses 85% of the screen width, e.g. 1080 px gives 918 px.
        return (UiUtil.getScreenWidth() * 0.85).toInt()
    }

    override fun obtainHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun obtainGravity(): Int {
        return Gravity.CENTER
    }

    override fun initArgs(arguments: Bundle?) {
        // A missing step falls back to 0, which is STEP_CONNECTING.
        currentStep = arguments?.getInt(KEY_STEP) ?: 0
        // getInstance(step) never stores KEY_TYPE, so it gets the default 1 and the 2.4G prompt.
        currentType = arguments?.getInt(KEY_TYPE, 1) ?: 1
    }

    override fun initView(view: View) {
        // Both taps outside and the back key are blocked, so the user can only leave through the
        // listener's actions.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        tvTips?.text = if(currentType==2) "请确认当前WIFI信息为5GWIFI" else "请确认当前WIFI信息为2.4GWIFI"
        // Applies the stage from the arguments now that the views are bound.
        setCurrentStep(currentStep)
    }

    @OnClick(R.id.tvSkip, R.id.tvNext, R.id.tvReInput)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvSkip -> operateListener?.onSkip()
            R.id.tvReInput -> operateListener?.onReInput()
            R.id.tvNext -> operateListener?.onNext()
        }
    }

    /**
     * Reading resources here needs the dialog to be attached to a context. Before the views are
     * bound, the safe calls skip the view updates and only the stage is stored. A step that
     * matches no constant leaves the baseline below unchanged.
     */
    fun setCurrentStep(step: Int) {
        currentStep = step
        // Stops the previous spinner before detaching it, so a spin cannot carry over into a stage
        // that shows a static icon.
        loadingAnimation?.cancel()
        ivConnect?.animation = null
        ivCheck?.animation = null
        // Baseline for every stage: check icon hidden, skip and re-input row shown, next button
        // hidden, default connect label and muted check label.
        ivCheck?.visibility = View.GONE
        tvReInput?.visibility = View.VISIBLE
        llBtn?.visibility = View.VISIBLE
        tvNext?.visibility = View.GONE
        tvConnect?.text = "连接输入的WIFI"
        tvCheck?.setTextColor(resources.getColor(R.color.color_A9ABB7))
        when (step) {
            STEP_CONNECTING -> {
                initAnimation()
                ivConnect?.setImageResource(R.drawable.icon_refresh_gray)
                ivConnect?.animation = loadingAnimation
            }
            STEP_CONNECT_FAIL -> {
                ivConnect?.setImageResource(R.drawable.icon_error_red)
                tvConnect?.text = "请确认WIFI信息正确"
                tvCheck?.setTextColor(0x80A9ABB7.toInt())
            }
            STEP_CHECK -> {
                initAnimation()
                ivConnect?.setImageResource(R.drawable.icon_select_ok)
                ivCheck?.visibility = View.VISIBLE
                ivCheck?.setImageResource(R.drawable.icon_refresh_gray)
                ivCheck?.animation = loadingAnimation
            }
            STEP_CHECK_FAIl -> {
                ivConnect?.setImageResource(R.drawable.icon_select_ok)
                ivCheck?.visibility = View.VISIBLE
                ivCheck?.setImageResource(R.drawable.icon_error_red)
            }
            STEP_CHECK_SUCCESS -> {
                ivConnect?.setImageResource(R.drawable.icon_select_ok)
                ivCheck?.setImageResource(R.drawable.icon_select_ok)
                // Only the success stage swaps the skip and re-input row for a single save button,
                // whose tap still reaches onNext.
                ivCheck?.visibility = View.VISIBLE
                llBtn?.visibility = View.GONE
                tvNext?.visibility = View.VISIBLE
                tvNext?.text = "保存"
            }

        }
    }



    private fun initAnimation() {
        // Makes one linear, endless full turn about the icon's centre every 300 ms.
        loadingAnimation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply { interpolator = LinearInterpolator() }.apply { duration = 300 }
            .apply { repeatCount = Animation.INFINITE }
    }

    fun setOperateListener(operateListener: OnOperateListener?) {
        this.operateListener = operateListener
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_check_wifi
    }

    interface OnOperateListener {
        fun onSkip()
        fun onNext()
        fun onReInput()
    }

    companion object {
        const val STEP_CONNECTING = 0
        const val STEP_CONNECT_FAIL = 1
        const val STEP_CHECK = 2
        const val STEP_CHECK_FAIl = 3
        const val STEP_CHECK_SUCCESS = 4

        const val KEY_STEP = "KEY_STEP"
        const val KEY_TYPE = "KEY_TYPE"

        /**
         * Leaves KEY_TYPE unset, so the dialog shows the 2.4G prompt.
         */
        fun getInstance(step: Int): CheckWifiDialog {
            val dialog = CheckWifiDialog()
            val bundle = Bundle()
            bundle.putInt(KEY_STEP, step)
            dialog.arguments = bundle
            return dialog
        }

        fun getInstance(step: Int,type:Int): CheckWifiDialog
        {
            val dialog = CheckWifiDialog()
            val bundle = Bundle()
            bundle.putInt(KEY_STEP, step)
            bundle.putInt(KEY_TYPE,type)
            dialog.arguments = bundle
            return dialog
        }
    }
}

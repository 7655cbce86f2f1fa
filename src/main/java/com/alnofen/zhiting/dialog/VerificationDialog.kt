/*
 * Security captcha dialog: shows a captcha image the caller sets through setImg and collects a
 * code typed into a CustomEditTextView. The caller wires imgRefreshEvent to fetch a new image,
 * editTextEvent to react when input completes, and confirmEvent to receive the final code.
 * editResult tracks the latest text and drives whether tvConfirm is enabled, and dismiss clears
 * the input and hides the keyboard.
 */
package com.alnofen.zhiting.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import butterknife.BindView

import com.app.main.framework.baseutil.KeyboardHelper
import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.dialog.CommonBaseDialog
import com.alnofen.zhiting.R
import com.alnofen.zhiting.widget.CustomEditTextView

/**
 * 安全验证码弹窗
 * */
class VerificationDialog : CommonBaseDialog() {

    @JvmField
    @BindView(R.id.iv_img)
    var ivImg: ImageView? = null

    @JvmField
    @BindView(R.id.iv_refresh)
    var ivRefresh: ImageView? = null

    @JvmField
    @BindView(R.id.cetv)
    var cetv: CustomEditTextView? = null

    @JvmField
    @BindView(R.id.tvConfirm)
    var tvConfirm: Button? = null

    @JvmField
    @BindView(R.id.tvCancel)
    var tvCancel: View? = null

    override fun getLayoutResource(): Int {
        return R.layout.dialog_security_verification
    }

    override fun initArgs(arguments: Bundle?) {

    }


    override fun obtainWidth(): Int {
        return dp2px(300f)
    }

    override fun obtainHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun obtainGravity(): Int {
        return Gravity.CENTER
    }

    /**
     *点击事件
     * */
    override fun initView(view: View) {
        ivRefresh?.setOnClickListener {
            // Clearing the input after asking for a new image keeps an answer typed for the old
            // captcha from being submitted.
            imgRefreshEvent?.let { it() }
            // 请求数据后，将输入框输入的清空
            cetv?.clearText()
        }
        tvConfirm?.setOnClickListener {
            // Confirm passes the last text to confirmEvent but does not dismiss; nothing is sent
            // while editResult is null.
            editResult?.let { result ->
                confirmEvent?.let { it(result) }
            }
        }
        tvCancel?.setOnClickListener {
            dismiss()
        }
        cetv!!.setInputCompleteListener(object : CustomEditTextView.OnInputCompleteListener {
            override fun onTextChange(view: View, text: String) {
                LogUtil.e("输入中：$text")
                editResult = text
                // Rechecks the enable rule on every keystroke, so deleting a digit disables
                // confirm again.
                initConfirm()
            }

            override fun onComplete(view: View, text: String) {

                editResult = text
                editTextEvent?.let { it(text) }
                // Completion enables confirm directly, without the length check initConfirm
                // applies.
                tvConfirm?.isEnabled = true
            }
        })
        // Sets the starting state: with editResult still null the button stays disabled.
        initConfirm()
    }


    /**
     * Disabled unless the text has exactly four characters: "12" leaves it off, "1234" turns it
     * on.
     */
    private fun initConfirm() {
        tvConfirm?.isEnabled = false
        editResult?.run {
            tvConfirm?.isEnabled = length == 4
        }
    }


    /**
     * 图形验证码
     * @param captchaBase64  base64转化成图片设置
     * */
    public fun setImg(captchaBase64: String?) {
        // 初始的时候是不是无图片，有对应的默认背景
        ivImg?.setImageResource(R.drawable.icon_about_logo)
        // The placeholder set above stays only when the string is null; a failed decode sets a
        // null bitmap.
        captchaBase64?.run {
            ivImg?.setImageBitmap(stringToBitmap(this))
        }
    }


    /**
     * Clears the code and hides the keyboard before closing, so nothing is carried into the next
     * showing.
     */
    override fun dismiss() {
        cetv?.let {
            it.clearText()
            KeyboardHelper.hideKeyboard(it)
        }
        super.dismiss()
    }

    /**
     * base64转成bitmap
     */
    private fun stringToBitmap(string: String): Bitmap? {
        try {
            // Expects a comma before the Base64 payload and decodes only the part after the first
            // comma; with no comma, split[1] throws, the catch logs it and null is returned.
            val split = string.split(",")
            val bitmapArray = Base64.decode(split[1], Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // 图片刷新事件
    public var imgRefreshEvent: (() -> Unit)? = null

    // 输入框输入完成时的回调
    public var editTextEvent: ((String) -> Unit)? = null

    // 最终结果回调
    public var confirmEvent: ((String) -> Unit)? = null

    /**
     * Latest text from the input, updated on each change and on completion.
     */
    var editResult: String? = null

    /**
     * Returns false so the dialog is not cancelable; tvCancel and dismiss() are the ways this
     * class closes it.
     */
    override fun getCancelable(): Boolean {
        return false
    }
}

/*
 * Shows a fixed 300dp-wide, centred, non-cancelable dialog with a message, cancel and confirm
 * buttons and an optional title. The constructor strings are applied in initView to the views
 * bound by @BindView. Each one replaces the layout's text only when it is non-null, and the title
 * becomes visible only when tips is given. Clicking either button dismisses the dialog. Only
 * confirm calls onConfirm, always with true.
 */
package com.alnofen.zhiting.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.app.main.framework.dialog.CommonBaseDialog
import com.alnofen.zhiting.R

/**
 * 公用dialog
 * @property content String
 * @property leftBt String
 * @property rightBt String
 */
class MyDialog(
    var content: String? = null,
    var leftBt: String? = null,
    var rightBt: String? = null,
    var tips: String? = null
) : CommonBaseDialog(), View.OnClickListener {

    /**
     * Three-argument form that leaves tips null, so the title keeps the layout's visibility.
     */
    constructor(
        content: String? = null,
        leftBt: String? = null,
        rightBt: String? = null
    ) : this(content, leftBt, rightBt, null)

    @JvmField
    @BindView(R.id.tvCancel)
    var tvCancel: TextView? = null

    @JvmField
    @BindView(R.id.tvConfirm)
    var tvConfirm: TextView? = null

    @JvmField
    @BindView(R.id.tvContent)
    var tvContent: TextView? = null

    @JvmField
    @BindView(R.id.tvTitle)
    var tvTitle: TextView? = null

    /**
     * Set by the caller before the user clicks. It is never called with false, and cancel does not
     * call it.
     */
    var onConfirm: ((isConfirm: Boolean) -> Unit)? = null


    /**
     * Returning false keeps a back press or an outside touch from closing the dialog, leaving the
     * buttons as the only way out.
     */
    override fun getCancelable(): Boolean {
        return false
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

    override fun getLayoutResource(): Int {
        return R.layout.dialog_common
    }


    /**
     * Both buttons share this listener. Only tvConfirm triggers the callback, but both dismiss.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.tvConfirm){
            onConfirm?.invoke(true)
        }
        dismiss()
    }

    override fun initView(view: View) {
        // The bound views are dereferenced with !!, so initView must run after binding or it
        // throws.
        tvCancel!!.setOnClickListener(this)
        tvConfirm!!.setOnClickListener(this)
        content?.let {
            tvContent!!.text = it
        }
        leftBt?.let {
            tvCancel!!.text = it
        }
        rightBt?.let {
            tvConfirm!!.text = it
        }

        tips?.let {
            tvTitle!!.text = it
            tvTitle!!.visibility = View.VISIBLE
        }
    }


}

/*
 * Single-button version of the common dialog: a 300dp-wide, centred, non-cancelable dialog with a
 * message, a confirm button and an optional title. initView fills the bound views from the
 * constructor strings, only where each is non-null. Clicking confirm calls onConfirm with true and
 * then dismisses the dialog.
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
 * @property bt_content String
 * @property tips String
 */
class MyDialog2(
    var content: String? = null,
    var bt_content: String? = null,
    var tips: String? = null
) : CommonBaseDialog(), View.OnClickListener {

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
     * Set by the caller before the user clicks, and called only from the confirm button, always
     * with true.
     */
    var onConfirm: ((isConfirm: Boolean) -> Unit)? = null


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
        return R.layout.dialog_layout2
    }


    /**
     * tvConfirm is the only view given this listener, so the id check always passes here.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.tvConfirm){
            onConfirm?.invoke(true)
        }
        dismiss()
    }

    override fun initView(view: View) {
        tvConfirm!!.setOnClickListener(this)
        content?.let {
            tvContent!!.text = it
        }
        // Only a non-null value replaces the layout's button text.
        bt_content?.let {
            tvConfirm!!.text = it
        }

        // The title is shown only when tips is non-null. Otherwise it keeps the layout's
        // visibility.
        tips?.let {
            tvTitle!!.text = it
            tvTitle!!.visibility = View.VISIBLE
        }
    }


}

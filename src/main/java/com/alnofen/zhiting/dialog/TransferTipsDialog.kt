/*
 * Shows a centered tips dialog with a title, a plain text line and an HTML-formatted line.
 * getInstance packs the three strings into the arguments Bundle, initArgs reads them back into
 * private fields, and initView then copies them into the bound views and wires the two buttons.
 * The caller supplies the confirm action through clickConfirm.
 */
package com.alnofen.zhiting.dialog

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.dialog.CommonBaseDialog
import com.alnofen.zhiting.R

/**
 * @description 转让提示弹窗
 */
class TransferTipsDialog : CommonBaseDialog() {

    @JvmField
    @BindView(R.id.tvTitle)
    var tvTitle: TextView? = null
    @JvmField
    @BindView(R.id.tvTipContent1)
    var tvTipContent1: TextView? = null
    @JvmField
    @BindView(R.id.tvTipContent2)
    var tvTipContent2: TextView? = null
    @JvmField
    @BindView(R.id.tvDisagree)
    var tvDisagree: TextView? = null
    @JvmField
    @BindView(R.id.tvRead)
    var tvRead: TextView? = null

    /**
     * Held between initArgs and initView; null when the key was absent.
     */
    private var titleTxt: String? = null
    private var tipTxt1: String? = null
    private var tipTxt2: String? = null

    companion object {

        const val TITLE_TXT = "titleTxt"
        const val TIP_TXT_1 = "tipTxt1"
        const val TIP_TXT_2 = "tipTxt2"

        /**
         * The literal keys match TITLE_TXT, TIP_TXT_1 and TIP_TXT_2, so renaming one side without
         * the other leaves initArgs reading null.
         */
        fun getInstance(titleTxt: String?, tipTxt1: String?, tipTxt2: String?): TransferTipsDialog {
            val dialog = TransferTipsDialog()
            val bundle = Bundle()
            bundle.putString("titleTxt", titleTxt)
            bundle.putString("tipTxt1", tipTxt1)
            bundle.putString("tipTxt2", tipTxt2)
            dialog.arguments = bundle
            return dialog
        }

    }
    override fun initArgs(arguments: Bundle?) {
        titleTxt = arguments?.getString(TITLE_TXT)
        tipTxt1 = arguments?.getString(TIP_TXT_1)
        tipTxt2 = arguments?.getString(TIP_TXT_2)
    }

    override fun initView(view: View) {
        tvTitle?.text = titleTxt
        tvTipContent1?.text = tipTxt1
        // Only the second tip is parsed as HTML, so markup in the title or first tip shows as raw
        // text.
        tvTipContent2?.text = Html.fromHtml(tipTxt2)

        tvDisagree?.setOnClickListener {
            dismiss()
        }

        // Tapping tvRead only calls clickConfirm and does not dismiss, so the callback must close
        // the dialog if needed.
        tvRead?.setOnClickListener {
           clickConfirm?.invoke()
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_transfer_tips
    }


    /**
     * 85% of screen width, truncated: a 1080 px screen gives 918 px.
     */
    override fun obtainWidth(): Int {
        return (UiUtil.getScreenWidth()*0.85).toInt()
    }

    override fun obtainHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun obtainGravity(): Int {
       return Gravity.CENTER
    }

    var clickConfirm: (() -> Unit)? = null
}

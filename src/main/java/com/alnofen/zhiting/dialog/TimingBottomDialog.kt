/*
 * Builds a bottom sheet with three pickers: hours (00–23), and minutes and seconds (00–59). They
 * start from the "HH:MM:SS" string given to setSelectTime before the view is created. Each picker
 * writes its choice into a shared IntArray. Confirm formats that array back into a zero-padded
 * string and passes it to the listener along with the three numbers.
 */
package com.alnofen.zhiting.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.main.framework.dialog.CommonBaseDialog
import com.alnofen.zhiting.R
import com.alnofen.zhiting.widget.PickerView

/**
 * Picks hours, minutes and seconds; confirm reports them with the "HH:MM:SS" text.
 */
class TimingBottomDialog(private val title: String) : CommonBaseDialog() {
    private var listener: ((hour: Int, min: Int, sec: Int, formatTime: String) -> Unit)? = null
    private var selectTime = "00:00:00"

    fun setTimeSelectListener(listener: (hour: Int, min: Int, sec: Int, formatTime: String) -> Unit) {
        this.listener = listener
    }

    fun setSelectTime(time: String) {
        selectTime = time
    }

    override fun getLayoutResource(): Int = R.layout.dialog_timing_bottom

    override fun obtainWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun obtainHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun obtainGravity(): Int = Gravity.BOTTOM

    override fun initArgs(arguments: Bundle?) {}

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tvTitle).text = title
        val parts = selectTime.split(":")
        // Each picker lists two-digit labels, such as 24 items from "00" to "23" for hours. A part
        // missing from selectTime selects "00".
        val pickers = listOf(R.id.pvHour to 24, R.id.pvMinute to 60, R.id.pvSecond to 60).mapIndexed { i, (id, count) ->
            view.findViewById<PickerView>(id).apply {
                setDataList((0 until count).map { String.format("%02d", it) })
                setSelected(getItemIndex(parts.getOrNull(i) ?: "00"))
            }
        }
        // The values are seeded from selectTime so that confirming without scrolling reports the
        // starting time. For example, "01:30:05" gives 1, 30 and 5. A part that is missing or not
        // a number counts as 0.
        val values = IntArray(3) { parts.getOrNull(it)?.toIntOrNull() ?: 0 }
        pickers.forEachIndexed { i, pv -> pv.setOnSelectListener { _, text, _ -> values[i] = text.toInt() } }
        view.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            listener?.invoke(values[0], values[1], values[2], String.format("%02d:%02d:%02d", values[0], values[1], values[2]))
        }
    }
}

/*
 * A vertical LinearLayout, centred, holding one ImageView above one TextView, both added in init.
 * Both show functions fill the two views and make the layout visible; nothing here hides it again.
 */
package com.alnofen.zhiting.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/** A state view that shows an image and a message for an error or an empty result. */
class DataLoadingLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val ivState = ImageView(context)
    private val tvState = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(ivState)
        addView(tvState)
    }

    fun showError(@DrawableRes image: Int, msg: String?) = show(image, msg)

    fun showEmpty(@DrawableRes image: Int, msg: String) = show(image, msg)

    private fun show(image: Int, msg: String?) {
        ivState.setImageResource(image)
        // A null message, which only showError accepts, leaves the text view empty.
        tvState.text = msg
        visibility = VISIBLE
    }
}

/*
 * Builds a full-screen loading overlay from the loading_view layout and plays an animated GIF in
 * it with Glide. Both constructors run the same setup: inflate, find the child views, size the
 * root to its parent, swallow touches, then start the animation. Callers just attach getRootView()
 * to a parent.
 */
package com.app.main.framework.view.loading

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.main.framework.R
import com.app.main.framework.baseutil.LibLoader
import com.app.main.framework.baseutil.UiUtil
import com.bumptech.glide.Glide

class LoadingView {

    private val loadList = listOf(
        UiUtil.getString(R.string.loading1),
        UiUtil.getString(R.string.loading2),
        UiUtil.getString(R.string.loading3)
    )

    private var mTimer: CountDownTimer? = null

    private var position: Int = 0

    private var ivAnim: ImageView? = null

    private var tvLoading: TextView? = null

    private var rootView: FrameLayout? = null

    fun getRootView(): FrameLayout? {
        return rootView
    }

    fun getRootViewAsView(): View? {
        return rootView
    }

    private fun initView() {
        // The nullable cast lets a null inflate result pass, after which every rootView step is
        // skipped; a root that is not a FrameLayout throws here instead.
        rootView = UiUtil.inflate(R.layout.loading_view) as FrameLayout?
        ivAnim = rootView?.findViewById(R.id.ivGifLoad)
        tvLoading = rootView?.findViewById(R.id.tvLoading)
        // MATCH_PARENT in both directions makes the overlay fill whichever parent it is added to.
        rootView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Consume all touches so the views underneath the loading overlay stay inactive
        rootView?.setOnTouchListener { _, _ -> true }

        startAnim()
    }

    private fun startAnim() {
        // Runs during construction, so a null current activity or a missing ivGifLoad view throws
        // NullPointerException from the constructor.
        Glide.with(LibLoader.getCurrentActivity()!!)
            .asGif()
            .load(R.drawable.loading)
            .into(ivAnim!!)
    }

    constructor() {
        initView()
    }

    /**
     * type is not read; setup is identical to the no-argument constructor.
     */
    constructor(type: Int) {
        initView()
    }
}

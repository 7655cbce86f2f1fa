/*
 * Runs a developer-mode floating button: a started service puts a draggable icon over other apps
 * and opens a log dialog when the icon is tapped. onCreate builds the window parameters,
 * onStartCommand shows the icon once, and onDestroy removes it and closes the dialog. The inner
 * touch listener and the service share layoutParams, windowManager and mClick. Dragging moves the
 * overlay through those parameters, while mClick tells the click listener whether the gesture was
 * a drag or a tap.
 */
package com.alnofen.zhiting.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ImageView

import com.app.main.framework.baseutil.LibLoader
import com.alnofen.zhiting.R
import com.alnofen.zhiting.dialog.LogcatDialog

class DevModeBtnService : Service() {
    private var windowManager: WindowManager? = null
    private var layoutParams :WindowManager.LayoutParams? = null //悬浮窗参数
    private var imageView: ImageView? = null
    private var mSlop = 0
    private var mClick = false
    private var dialog : LogcatDialog? = null
    private var isShow = false

    companion object{
        @JvmField
        var isStarted = false
    }

    override fun onCreate() {
        super.onCreate()
        isStarted = true
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager?

        layoutParams = WindowManager.LayoutParams()
        // From Android O, apps may only add overlays with TYPE_APPLICATION_OVERLAY. TYPE_PHONE is
        // the older equivalent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
        }

        layoutParams!!.format = PixelFormat.RGBA_8888 //图像
        // With BOTTOM gravity, y is measured upward from the bottom edge. This is why the drag
        // handler subtracts the finger's vertical movement.
        layoutParams!!.gravity = Gravity.BOTTOM or Gravity.LEFT
        layoutParams!!.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //不获取焦点
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)  //可以拖动
        layoutParams!!.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        val screenWidth = windowManager?.defaultDisplay?.width ?: 0
        val screenHeight = windowManager?.defaultDisplay?.height ?: 0
        // An x of the full screen width asks for the right edge. For example, a 2000 px tall
        // screen gives y = 1600, which places the icon 1600 px above the bottom.
        layoutParams!!.x = screenWidth
        layoutParams!!.y = screenHeight * 4 / 5
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        imageView?.let {
            windowManager?.removeView(imageView)
        }
        dialog?.run {
            if (isShowing){
                dismiss()
            }
        }
        dialog = null
        isStarted = false
        isShow = false
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("wzh===","onStartCommand")
        // isShow keeps repeated startService calls from adding a second icon view. Only onDestroy
        // resets it.
        if (!isShow){
            isShow = true
            showFloatingWindow()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 显示悬浮窗
     * 设置图标、拖动和点击事件
     */
    private fun showFloatingWindow() {

        // Without overlay permission nothing is added, and imageView stays null.
        if (Settings.canDrawOverlays(this)) {
            imageView = ImageView(applicationContext)
            imageView!!.setImageResource(R.drawable.icon_dev_mode)
            windowManager?.addView(imageView, layoutParams)
            // The system touch slop is the distance a finger may move and still count as a tap.
            // The touch listener compares against it on ACTION_UP.
            mSlop = ViewConfiguration.get(applicationContext).getScaledTouchSlop()
            //拖动悬浮球
            imageView?.setOnTouchListener(FloatingOnTouchListener())
            imageView?.setOnClickListener {
               showDialog()
            }
        }
    }

    private fun showDialog() {
        // The dialog is built once and reused on later taps. It uses the application context
        // because a service has no activity.
        if (dialog == null) {
            dialog = LogcatDialog(applicationContext)
            dialog?.setOnKeyListener { dialog, keyCode, event ->
                if (event.keyCode == KeyEvent.KEYCODE_BACK){
                    if (event.action == KeyEvent.ACTION_UP) {
                        // The back key is forwarded to the foreground activity only on key-up.
                        // Both down and up are consumed, so the dialog itself never handles back.
                        LibLoader.getCurrentActivity()?.onBackPressed()
                    }
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
        val window = dialog?.window
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setDimAmount(0.0f)
        // The dialog window needs an overlay type to appear from a service context. The version
        // split matches the one used for the icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        dialog?.show()
    }

    /**
     * 监听悬浮球拖动事件
     */
    private inner class FloatingOnTouchListener : View.OnTouchListener {
        private var x = 0
        private var y = 0
        private var downX = 0f
        private var downY = 0f
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (event == null) {
                return mClick
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Each gesture starts as a tap. If the listener returns false, the view's
                    // click listener can fire.
                    mClick = false
                    x = event.rawX.toInt()
                    y = event.rawY.toInt()
                    downX = event.rawX //送开始坐标赋给down变量，以此来消除与点击事件的冲突
                    downY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val nowX = event.rawX.toInt()
                    val nowY = event.rawY.toInt()
                    val movedX = nowX - x
                    val movedY = nowY - y
                    x = nowX
                    y = nowY
                    // Raw screen deltas are applied to the window position. For example, a finger
                    // moving 10 px up gives movedY = -10, and y grows by 10 because gravity is
                    // BOTTOM.
                    layoutParams?.x = (layoutParams?.x ?: 0) + movedX
                    layoutParams?.y = (layoutParams?.y ?: 0) - movedY
                    windowManager?.updateViewLayout(view, layoutParams) //刷新view
                }
                MotionEvent.ACTION_UP -> {
                    val endX = event.rawX
                    val endY = event.rawY
                    // 移动超过阈值时消费事件，不触发点击
                    mClick = Math.abs(endX - downX) > mSlop || Math.abs(endY - downY) > mSlop
                }
                else -> {}
            }
            // Returning true on ACTION_UP after a drag consumes the event, so showDialog is not
            // triggered.
            return mClick
        }
    }
}

/*
 * Shows a non-cancelable dialog that streams parsed logcat lines into a scrolling list. A callback
 * registered with ILogcatManager parses each incoming line and queues it in mPendingList.
 * InnerHandler wakes every RECY_UPDATE_DELAY ms, moves the queue into mDataList through
 * movePending and refreshes the adapter. onStart restarts that tick and registers the callback,
 * and onStop cancels both. Header controls pick the log level through a popup, move the window
 * between top and bottom, clear the list, close the dialog, and switch between full height and a
 * 250dp list.
 */
package com.alnofen.zhiting.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.main.framework.baseutil.UiUtil
import com.alnofen.zhiting.R
import com.alnofen.zhiting.adapter.LogcatAdapter
import com.alnofen.zhiting.popup.LogcatTypePopup
import com.alnofen.zhiting.utils.LogcatHelper
import com.alnofen.zhiting.utils.logcat.IInputStreamAction
import com.alnofen.zhiting.utils.logcat.ILogcatManager
import com.alnofen.zhiting.utils.logcat.LogcatParseUtils
import com.alnofen.zhiting.utils.logcat.LogcatUiItem

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections

/**
 * 日志DEBUG - 日志打印
 */
class LogcatDialog : Dialog, DialogInterface.OnShowListener,
    DialogInterface.OnDismissListener {
    /**
     * Log lines are queued from the stream callback set in initRv and moved into the list by the
     * handler refresh, so the queue is wrapped as a synchronized list.
     */
    private val llParent: LinearLayout
    private val tvLogcatType: TextView
    private val ivPosition: ImageView
    private val ivClean: ImageView
    private val ivClose: ImageView
    private val recyclerView: RecyclerView
    private val tvES: TextView
    private var mLogcatTypePopup: LogcatTypePopup? = null
    /**
     * Backing list handed to the adapter. It grows only in movePending and is emptied by the clean
     * button and by a level change.
     */
    private val mDataList =
        Collections.synchronizedList(ArrayList<LogcatUiItem>())
    /**
     * Holds lines parsed since the last handler tick. Clearing it on a level change drops lines
     * queued under the old level.
     */
    private val mPendingList =
        Collections.synchronizedList(ArrayList<LogcatUiItem>())
    private var mLogcatAdapter: LogcatAdapter? = null
    private var mWindow: Window? = null
    /**
     * Created in initRv. It must exist before onStart, which reschedules the tick through it.
     */
    private var mInnerHandler: InnerHandler? = null
    private var mInputStreamAction: IInputStreamAction? = null

    companion object {
        /**
         * Refresh period in milliseconds. New lines appear on screen at most about 320 ms after
         * they are queued.
         */
        const val RECY_UPDATE_DELAY = 320L
    }


    constructor(context: Context) : super(context) {
        setContentView(R.layout.dialog_logcat)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        llParent = findViewById(R.id.llParent)
        tvLogcatType = findViewById(R.id.tvLogcatType)
        ivPosition = findViewById(R.id.ivPosition)
        ivClean = findViewById(R.id.ivClean)
        ivClose = findViewById(R.id.ivClose)
        recyclerView = findViewById(R.id.recyclerView)
        tvES = findViewById(R.id.tvES)
        initRv()
        tvLogcatType.text = LogcatHelper.getLogcatType().title
        tvLogcatType.setOnClickListener { showLogcatTypePopup() }
        // The selected state picks the gravity: selected gives TOP and unselected gives BOTTOM.
        // mWindow is set only in show(), so a tap before the first show changes only the icon
        // state.
        ivPosition.setOnClickListener {
            ivPosition.isSelected = !ivPosition.isSelected
            mWindow?.setGravity(if (ivPosition.isSelected) Gravity.TOP else Gravity.BOTTOM)
        }
        // Clears only the shown lines. Lines still pending are moved in at the next tick.
        ivClean.setOnClickListener {
            mDataList.clear()
            mLogcatAdapter?.notifyDataSetChanged()
        }
        ivClose.setOnClickListener { dismiss() }
        // isSelected is read before it is flipped. From unselected, the panel and window take
        // MATCH_PARENT height, the list takes the remaining space by weight 1, and the state
        // becomes selected with the shrink label. From selected, they wrap content around a fixed
        // 250dp list, and the label becomes expand.
        tvES.setOnClickListener {
            llParent.layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    if (tvES.isSelected) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                )
            this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                if (tvES.isSelected) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT)
            recyclerView.layoutParams =
                if (tvES.isSelected) LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UiUtil.dip2px(250)
                )
                else LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1f
                )
            tvES.isSelected = !tvES.isSelected
            tvES.text = if (tvES.isSelected) UiUtil.getString(R.string.home_shrink) else
                UiUtil.getString(R.string.home_expand)
        }
    }

    /**
     * The popup is built once and reused. Its listeners capture this dialog, so later calls only
     * show it again.
     */
    private fun showLogcatTypePopup() {
        if (mLogcatTypePopup == null) {
            mLogcatTypePopup = LogcatTypePopup(context!!)
            mLogcatTypePopup?.setTypeListener(object : LogcatTypePopup.OnTypeListener {
                override fun onType(type: LogcatHelper.LogcatType) {
                    // Stores the chosen type through LogcatHelper. The label, the lists and the
                    // stream command change only in onLogcat below.
                    LogcatHelper.newInstance(this@LogcatDialog.context.applicationContext)
                        .setLogcatType(type)
                }

            })
            mLogcatTypePopup?.setLogcatListener(object : LogcatTypePopup.OnLogcatListener {
                override fun onLogcat(type: String, typeCode: String) {
                    tvLogcatType.text = type
                    // Both lists are cleared before the level changes, so no old-level lines reach
                    // the screen.
                    mPendingList.clear()
                    mDataList.clear()
                    mLogcatAdapter?.notifyDataSetChanged()
                    ILogcatManager.getsInstance().setLogLevel(typeCode)
                    // Applies the new level to the running stream after setLogLevel has stored it.
                    ILogcatManager.getsInstance().updateCommand()
                    mLogcatTypePopup?.dismiss()
                }

            })
            // Resets the label's selected state whenever the popup closes, by any path.
            mLogcatTypePopup?.setOnDismissListener { tvLogcatType.isSelected = false }
        }
        // Opens below the label, shifted 20 pixels right, and only when the popup is not already
        // showing.
        if (mLogcatTypePopup?.isShowing == false) mLogcatTypePopup?.showAsDropDown(
            tvLogcatType,
            20,
            0
        )
    }

    private fun initRv() {
        recyclerView?.layoutManager = LinearLayoutManager(context) // 创建布局管理
        mLogcatAdapter = LogcatAdapter(true).also {
            recyclerView?.adapter = it
        }
        mLogcatAdapter?.setNewData(mDataList)
        // The handler is created on the thread that constructs the dialog, and that thread's
        // looper runs the ticks.
        mInnerHandler = InnerHandler(mLogcatAdapter!!, this)
        mInnerHandler?.sendEmptyMessageDelayed(InnerHandler.MSG_UPDATE_RECY, RECY_UPDATE_DELAY)
        // New lines are only queued here. They are moved into the list and appear on screen at
        // the next handler tick.
        mInputStreamAction = IInputStreamAction { input ->
            val logcatUiItem = LogcatParseUtils.parseLine(input)
            mPendingList.add(logcatUiItem)
        }
        ILogcatManager.getsInstance().addInputStreamAction(mInputStreamAction)
    }

    private fun movePending() {
        // synchronizedList locks on the list itself. Holding that lock blocks add() from the
        // stream callback, so no line can arrive between addAll and clear and be lost.
        synchronized(mPendingList) {
            mDataList.addAll(mPendingList)
            mPendingList.clear()
        }
    }


    override fun show() {
        // Caches the window so the position button can change its gravity. Each show starts at the
        // bottom.
        mWindow = window
        mWindow?.setGravity(Gravity.BOTTOM)
        super.show()
    }

    override fun onStart() {
        super.onStart()
        // Removes any queued tick before posting a new one, so only one refresh loop runs.
        mInnerHandler?.removeMessages(InnerHandler.MSG_UPDATE_RECY)
        mInnerHandler?.sendEmptyMessageDelayed(InnerHandler.MSG_UPDATE_RECY, RECY_UPDATE_DELAY)
        ILogcatManager.getsInstance().addInputStreamAction(mInputStreamAction)
    }

    override fun onStop() {
        super.onStop()
        mInnerHandler?.removeMessages(InnerHandler.MSG_UPDATE_RECY)
        // After this, no lines are queued while the dialog is stopped. The tick is cancelled too,
        // so nothing is redrawn.
        ILogcatManager.getsInstance().removeInputStreamAction(mInputStreamAction)
    }

    override fun onShow(dialogInterface: DialogInterface) {
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
    }

    /**
     * Holds the dialog through a weak reference, so a pending message does not keep a discarded
     * dialog alive. If the dialog has been collected, the tick only refreshes the adapter.
     */
    class InnerHandler(adapter: LogcatAdapter, logcatDialog: LogcatDialog) : Handler() {
        companion object {
            const val MSG_UPDATE_RECY = 1
        }

        private val weakReferenceAct = WeakReference(logcatDialog)
        private val adapter: LogcatAdapter = adapter
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (MSG_UPDATE_RECY == msg.what) {
                weakReferenceAct.get()?.movePending()
                adapter.notifyDataSetChanged()
                // Drops duplicate ticks, then schedules the next one. This keeps the loop
                // self-sustaining until onStop removes it.
                removeMessages(MSG_UPDATE_RECY)
                sendEmptyMessageDelayed(MSG_UPDATE_RECY, RECY_UPDATE_DELAY)
            }
        }
    }

}

/*
 * Shows live logcat output in a list, lets the user pick the log level and clear the list, and can
 * stop the developer-mode button service. Each line from ILogcatManager is parsed and queued in
 * mPendingList by a registered callback. Every RECY_UPDATE_DELAY milliseconds InnerHandler moves
 * the queue into mDataList and refreshes the adapter, then schedules itself again. initUI starts
 * this loop and registers the callback, and onDestroy must stop both, because the loop never ends
 * on its own.
 */
package com.alnofen.zhiting.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.activity.contract.DevLogcatContract;
import com.alnofen.zhiting.activity.presenter.DevLogcatPresenter;
import com.alnofen.zhiting.adapter.LogcatAdapter;
import com.alnofen.zhiting.popup.LogcatTypePopup;
import com.alnofen.zhiting.service.DevModeBtnService;
import com.alnofen.zhiting.utils.LogcatHelper;
import com.alnofen.zhiting.utils.logcat.IInputStreamAction;
import com.alnofen.zhiting.utils.logcat.ILogcatManager;
import com.alnofen.zhiting.utils.logcat.LogcatParseUtils;
import com.alnofen.zhiting.utils.logcat.LogcatUiItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 开发者模式日志
 */
public class DevLogcatActivity extends MVPBaseActivity<DevLogcatContract.View, DevLogcatPresenter>
    implements DevLogcatContract.View {
  /**
   * Refresh interval in milliseconds. Parsed lines are only queued, and the handler moves them into
   * mDataList and the adapter redraws them in batches at this rate rather than once per line.
   */
  static final long RECY_UPDATE_DELAY = 320;
  private LogcatHelper.LogcatListener logcatListener;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.tvLogcatType)
  TextView tvLogcatType;
  @BindView(R.id.tvLogcat)
  TextView tvLogcat;
  private LogcatAdapter mLogcatAdapter;
  /**
   * Holds the rows on screen; it grows only through movePending and is emptied by Clear and by a
   * level change.
   */
  private final List<LogcatUiItem> mDataList = Collections.synchronizedList(new ArrayList<>());
  /**
   * Synchronized wrapper, because lines are queued by the logcat callback and moved into mDataList
   * by the handler refresh.
   */
  private final List<LogcatUiItem> mPendingList = Collections.synchronizedList(new ArrayList<>());

  private LogcatTypePopup mLogcatTypePopup;
  private InnerHandler mInnerHandler;
  private IInputStreamAction iInputStreamAction;

  @Override
  protected void initUI() {
    super.initUI();
    setTitleCenter(UiUtil.getString(R.string.mine_dev_logcat));
    setTitleRightText(UiUtil.getString(R.string.mine_close_dev_mode));
    getRightTitleText().setTextColor(UiUtil.getColor(R.color.color_2da3f6));
    getRightTitleText().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // 停止开发者模式按钮服务
        if (DevModeBtnService.isStarted) {
          // The service is stopped with an intent carrying its action and this app's package, and
          // the static isStarted flag is reset by hand so later checks see it stopped.
          Intent i = new Intent();
          i.setAction("com.alnofen.zhiting.service.DevModeBtnService");
          i.setPackage(getPackageName());
          stopService(i);
          DevModeBtnService.isStarted = false;
        }
        // RESULT_OK is set before finishing so the caller can tell that developer mode was closed.
        setResult(RESULT_OK);
        DevLogcatActivity.this.finish();
      }
    });
    initRv();
    tvLogcatType.setText(LogcatHelper.getLogcatType().title);
  }

  private void initRv() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    mLogcatAdapter = new LogcatAdapter(false);
    recyclerView.setAdapter(mLogcatAdapter);
    mLogcatAdapter.setNewData(mDataList);

    mInnerHandler = new InnerHandler(mLogcatAdapter, this);
    // Starts the refresh loop; each handled message schedules the next one.
    mInnerHandler.sendEmptyMessageDelayed(InnerHandler.MSG_UPDATE_RECY, RECY_UPDATE_DELAY);
    // 注册callback 每一行的logcat都会在这里读取到
    iInputStreamAction = new IInputStreamAction() {
      @Override
      public void readLine(String line) {
        // Parsed lines go to the pending queue, not to mDataList, so the adapter's data changes
        // only during the handler refresh.
        LogcatUiItem uiItem = LogcatParseUtils.parseLine(line);
        mPendingList.add(uiItem);
      }
    };
    // Registered with the shared manager, so it must be removed in onDestroy or the callback
    // outlives this screen.
    ILogcatManager.getsInstance().addInputStreamAction(iInputStreamAction);
  }

  @Override
  protected void onDestroy() {
    if (mInnerHandler != null) {
      mInnerHandler.removeCallbacksAndMessages(null);
    }
    // Messages are removed first so no refresh runs after the callback is unregistered.
    ILogcatManager.getsInstance().removeInputStreamAction(iInputStreamAction);
    super.onDestroy();
  }

  private void movePending() {
    // The queue's own lock is held so no line can be added between addAll and clear and then lost.
    synchronized (mPendingList) {
      mDataList.addAll(mPendingList);
      mPendingList.clear();
    }
  }

  @OnClick({R.id.tvLogcatType, R.id.tvClear,})
  void onClick(View v) {
    switch (v.getId()) {
      case R.id.tvLogcatType:
        tvLogcat.setSelected(true);
        showLogcatTypePopup();
        break;
      case R.id.tvClear:
        // 清空当前内容
        tvLogcat.setText("");
        // Only displayed rows are cleared; lines still queued appear at the next refresh.
        mDataList.clear();
        mLogcatAdapter.notifyDataSetChanged();
        break;
    }
  }

  private void showLogcatTypePopup() {
    // The popup and its listeners are created once and reused on later taps.
    if (mLogcatTypePopup == null) {
      mLogcatTypePopup = new LogcatTypePopup(this);
      mLogcatTypePopup.setTypeListener(new LogcatTypePopup.OnTypeListener() {
        @Override
        public void onType(LogcatHelper.LogcatType type) {
          LogcatHelper.newInstance(getApplicationContext()).setLogcatType(type);
        }
      });
      mLogcatTypePopup.setLogcatListener(new LogcatTypePopup.OnLogcatListener() {
        @Override
        public void onLogcat(String type, String typeCode) {
          tvLogcatType.setText(type);
          // Both lists are cleared so lines read at the old level do not reappear after the
          // switch.
          mPendingList.clear();
          mDataList.clear();
          mLogcatAdapter.notifyDataSetChanged();
          ILogcatManager.getsInstance().setLogLevel(typeCode);
          ILogcatManager.getsInstance().updateCommand();
          mLogcatTypePopup.dismiss();
        }
      });
      mLogcatTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          tvLogcat.setSelected(false);
        }
      });
    }
    // Prevents showing the popup again while it is already open.
    if (mLogcatTypePopup != null && !mLogcatTypePopup.isShowing()) {
      mLogcatTypePopup.showAsDropDown(tvLogcat, 180, 90);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_dev_logcat;
  }

  /**
   * Periodic refresh driver that runs on the looper of the thread that creates it, here the thread
   * running initUI.
   */
  static class InnerHandler extends Handler {

    public static final int MSG_UPDATE_RECY = 1;
    private final LogcatAdapter adapter;
    /**
     * Weak, so queued messages do not keep a finished activity alive.
     */
    private WeakReference<DevLogcatActivity> weakReferenceAct;

    public InnerHandler(LogcatAdapter adapter, DevLogcatActivity activity) {
      this.adapter = adapter;
      weakReferenceAct = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (MSG_UPDATE_RECY == msg.what) {
        DevLogcatActivity activity = weakReferenceAct.get();
        if (activity != null) {
          activity.movePending();
        }
        // The adapter is notified even when the activity is gone, in which case nothing new has
        // been moved.
        adapter.notifyDataSetChanged();
        // Re-arming here keeps the loop going until onDestroy removes all messages.
        sendEmptyMessageDelayed(MSG_UPDATE_RECY, RECY_UPDATE_DELAY);
      }
    }
  }
}

/*
 * onCreate() sets up the status bar, builds the content, optionally under a framework TitleBar,
 * binds ButterKnife and EventBus, and then calls initIntent, initUI, initListener and initData in
 * that order. Subclasses give the layout through getLayoutId() and switch features with
 * isLoadTitleBar(), isSetStateBar() and bindEventBus(). Title helpers act on the TitleBar when
 * there is one, and loading can be shown as an overlay on the content view or as a reusable
 * dialog. onDestroy() undoes the bindings and dismisses the dialog.
 */
package com.app.main.framework.baseview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.app.main.framework.R;
import com.app.main.framework.baseutil.KeyboardHelper;
import com.app.main.framework.view.loading.LoadingView;
import com.app.main.framework.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Uses the runtime class, so each subclass gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set to this in onCreate() and null before it.
     */
    protected BaseActivity currentActivity;
    private TitleBar titleBar;
    private Unbinder unbinder;
    private LoadingView loadingView;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        if (isSetStateBar()) {
            getWindow().setStatusBarColor(Color.WHITE);
            // The light status bar appearance makes its icons dark so they show on white.
            WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
        } else {
            // Otherwise the content is drawn edge to edge under a transparent bar, and the layout
            // itself must deal with the status bar inset.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (isLoadTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBar(this);
            titleBar.setLeftClickListener(v -> finish());
            root.addView(titleBar, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.fw_title_bar_height));
            // Inflated against root so it gets that parent's layout params, then given height 0
            // and weight 1 so it fills whatever the title bar leaves.
            root.addView(LayoutInflater.from(this).inflate(getLayoutId(), root, false),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(getLayoutId());
        }
        // Must come after setContentView() so the annotated views exist.
        unbinder = ButterKnife.bind(this);
        // EventBus throws when a registered class has no @Subscribe methods, so bindEventBus()
        // should return true only for a class that has them. Registration comes before the init
        // hooks so events posted during them reach this activity.
        if (bindEventBus()) EventBus.getDefault().register(this);
        initIntent(getIntent());
        initUI();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // bindEventBus() must give the same answer here as in onCreate(); otherwise a registration
        // is left behind or unregister is called without one.
        if (bindEventBus()) EventBus.getDefault().unregister(this);
        // Dismissing here keeps a dialog from still showing after its activity is destroyed, which
        // Android reports as a leaked window.
        dismissLoadingDialogInAct();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void initIntent(Intent intent) {
    }

    protected void initUI() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected boolean isLoadTitleBar() {
        return true;
    }

    protected boolean isSetStateBar() {
        return true;
    }

    public boolean bindEventBus() {
        return false;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void setTitleCenter(String title) {
        setTitleStr(title);
    }

    /** Without the framework title bar, a layout's own tvTitleBarText shows the title. */
    public void setTitleStr(String title) {
        // tvTitleBarText is looked up only when there is no framework bar; if neither exists, the
        // title is dropped.
        TextView text = titleBar == null ? findViewById(R.id.tvTitleBarText) : null;
        if (titleBar != null) titleBar.setTitle(title);
        else if (text != null) text.setText(title);
    }

    /** What the title bar's back arrow does (finish by default). */
    public void setBackListener(View.OnClickListener listener) {
        if (titleBar != null) titleBar.setLeftClickListener(listener);
    }

    public void setTitleStr(@StringRes int title) {
        setTitleStr(getString(title));
    }

    public void setTitleRightText(String text) {
        if (titleBar != null) titleBar.setRightText(text);
    }

    public void setTitleRightText(@StringRes int text) {
        setTitleRightText(getString(text));
    }

    public TextView getRightTitleText() {
        // Null when there is no framework title bar.
        return titleBar == null ? null : titleBar.getRightText();
    }

    public void switchToActivity(Class<?> clazz) {
        switchToActivity(clazz, null);
    }

    public void switchToActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void switchToActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /** Covers the content with the loading view, which swallows touches until hideLoadingView(). */
    public void showLoadingView() {
        // One LoadingView per activity, created on first use.
        if (loadingView == null) loadingView = new LoadingView();
        FrameLayout overlay = loadingView.getRootView();
        // Added only when not already attached, so repeated calls do not stack overlays;
        // android.R.id.content is the frame that holds the activity's layout, so the overlay sits
        // on top of it.
        if (overlay != null && overlay.getParent() == null) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(overlay);
        }
    }

    public void hideLoadingView() {
        View overlay = loadingView == null ? null : loadingView.getRootViewAsView();
        // Removed from whatever parent holds it; a view never shown or already hidden is left
        // alone.
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    public void showLoadingDialogInAct(boolean cancelable) {
        // Showing a dialog for a finishing or destroyed activity fails with a bad window token, so
        // the call is skipped.
        if (isFinishing() || isDestroyed()) return;
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog gets its own LoadingView, separate from the overlay's.
            loadingDialog.setContentView(new LoadingView().getRootViewAsView());
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Set on every call, so the latest argument applies even to a dialog that is already
        // showing.
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void dismissLoadingDialogInAct() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void showKeyboard(View view) {
        if (view == null) return;
        // The keyboard attaches to the focused view, hence the focus request first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(View view) {
        if (view != null) KeyboardHelper.hideKeyboard(view);
    }
}

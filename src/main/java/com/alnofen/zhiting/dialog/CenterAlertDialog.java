package com.alnofen.zhiting.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.main.framework.dialog.CommonBaseDialog;
import com.alnofen.zhiting.R;

/**
 * A centred question with a cancel and a confirm button; only confirm calls the listener.
 */
public class CenterAlertDialog extends CommonBaseDialog {
    private String title, content, left, right;
    /** Confirm is a removal: its text is red. */
    private boolean isRemove;
    private OnConfirmListener confirmListener;

    public static CenterAlertDialog newInstance(String content, String left, String right, boolean isRemove) {
        return newInstance(null, content, left, right, isRemove);
    }

    public static CenterAlertDialog newInstance(String title, String content, String left, String right) {
        return newInstance(title, content, left, right, false);
    }

    public static CenterAlertDialog newInstance(String title, String content, String left, String right, boolean isRemove) {
        CenterAlertDialog dialog = new CenterAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("left", left);
        bundle.putString("right", right);
        bundle.putBoolean("isRemove", isRemove);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_common;
    }

    @Override
    protected int obtainWidth() {
        return dp2px(300);
    }

    @Override
    protected int obtainHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int obtainGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initArgs(Bundle arguments) {
        title = arguments.getString("title");
        content = arguments.getString("content");
        left = arguments.getString("left");
        right = arguments.getString("right");
        isRemove = arguments.getBoolean("isRemove");
    }

    @Override
    protected void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        ((TextView) view.findViewById(R.id.tvContent)).setText(content);
        ((TextView) view.findViewById(R.id.tvCancel)).setText(left);
        tvConfirm.setText(right);
        if (isRemove) tvConfirm.setTextColor(Color.RED);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm(true);
        });
    }

    public interface OnConfirmListener {
        void onConfirm(boolean confirm);
    }
}

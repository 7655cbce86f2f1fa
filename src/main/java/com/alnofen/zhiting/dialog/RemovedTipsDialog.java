/*
 * Shows a centred notice that reports itself as not cancelable. Its title and message come from
 * the constructor, and the button label comes from the "confirmStr" argument read in initArgs.
 * initView fills the layout from those fields. The single button either hands control to the
 * listener or closes the dialog itself.
 */
package com.alnofen.zhiting.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.main.framework.dialog.CommonBaseDialog;
import com.alnofen.zhiting.R;

/**
 * A notice with one "got it" button (its text from the "confirmStr" argument when given).
 */
public class RemovedTipsDialog extends CommonBaseDialog {
    private final String content;
    private final String title;
    private String confirmStr;
    private OnKnowListener knowListener;

    public RemovedTipsDialog(String content) {
        this(content, null, 0);
    }

    /** type: the caller's kind of notice; all kinds look alike here. */
    public RemovedTipsDialog(String content, String title, int type) {
        this.content = content;
        this.title = title;
    }

    public void setKnowListener(OnKnowListener knowListener) {
        this.knowListener = knowListener;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_layout2;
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
    protected boolean getCancelable() {
        // The dialog is reported as not cancelable, which leaves the button as the intended way to
        // close it.
        return false;
    }

    @Override
    protected void initArgs(Bundle arguments) {
        if (arguments != null) confirmStr = arguments.getString("confirmStr");
    }

    @Override
    protected void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        // A null or empty title hides the title view, so the one-argument constructor shows just
        // the message.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        ((TextView) view.findViewById(R.id.tvContent)).setText(content);
        // Without a confirmStr argument, the button keeps the label defined in the layout.
        if (confirmStr != null) tvConfirm.setText(confirmStr);
        tvConfirm.setOnClickListener(v -> {
            // With a listener set, the dialog stays open and the listener must dismiss it. With
            // none, the tap simply closes it.
            if (knowListener != null) knowListener.onKnow();
            else dismiss();
        });
    }

    public interface OnKnowListener {
        void onKnow();
    }
}

/*
 * Builds a centred tip dialog on top of CenterAlertDialog. It reuses that class's width, gravity
 * and reading of the "cancelable" argument but has its own layout and initView. The getInstance
 * overloads pack the title, content, both button texts and two close flags into the argument
 * Bundle. initView reads them back and forwards each button tap to a single OnOperateListener.
 */
package com.alnofen.zhiting.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnofen.zhiting.R;

/** A centred tip with a left and a right button; the listener decides what each does. Sized and placed as CenterAlertDialog. */
public class TipDialog extends CenterAlertDialog {
    private OnOperateListener operateListener;

    public interface OnOperateListener {
        void onClickLeft();

        void onClickRight();
    }

    public static TipDialog getInstance(String content, String left, String right) {
        return getInstance(null, content, left, right);
    }

    public static TipDialog getInstance(String title, String content, String left, String right) {
        // The shorter overloads default to a dialog that can be closed by the back button and by
        // touching outside it.
        return getInstance(title, content, left, right, true, true);
    }

    /** type names the kind of tip for the caller; every kind looks the same. */
    public static TipDialog getInstance(String title, String content, String left, String right, int type) {
        return getInstance(title, content, left, right);
    }

    /** An empty left text hides the left button; cancelable and outsideCancel say whether back and outside touches close it. */
    public static TipDialog getInstance(String title, String content, String left, String right, boolean cancelable, boolean outsideCancel) {
        TipDialog dialog = new TipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("left", left);
        bundle.putString("right", right);
        bundle.putBoolean("cancelable", cancelable);
        bundle.putBoolean("outsideCancel", outsideCancel);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOperateListener(OnOperateListener listener) {
        operateListener = listener;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_tip;
    }

    @Override
    protected void initView(View view) {
        Bundle args = getArguments();
        // The outside-touch flag is applied to the live dialog here and defaults to true when
        // missing. If no dialog exists yet, the setting is skipped.
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(args.getBoolean("outsideCancel", true));
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        String title = args.getString("title");
        tvTitle.setText(title);
        // A null or empty title hides the title view, so the three-argument getInstance shows only
        // the content and the buttons.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tvContent)).setText(args.getString("content"));
        TextView tvLeft = view.findViewById(R.id.tvLeft);
        tvLeft.setText(args.getString("left"));
        tvLeft.setVisibility(TextUtils.isEmpty(args.getString("left")) ? View.GONE : View.VISIBLE);
        tvLeft.setOnClickListener(v -> {
            // Neither button closes the dialog itself, so closing is left to OnOperateListener.
            if (operateListener != null) operateListener.onClickLeft();
        });
        TextView tvRight = view.findViewById(R.id.tvRight);
        tvRight.setText(args.getString("right"));
        // The right button is always shown, even when its text is empty.
        tvRight.setOnClickListener(v -> {
            if (operateListener != null) operateListener.onClickRight();
        });
    }
}

package com.alnofen.zhiting.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.main.framework.dialog.CommonBaseDialog;
import com.alnofen.zhiting.R;

/** A centred tip with a left and a right button; the listener decides what each does. */
public class TipDialog extends CommonBaseDialog {
    private OnOperateListener operateListener;

    public interface OnOperateListener {
        void onClickLeft();

        void onClickRight();
    }

    public static TipDialog getInstance(String content, String left, String right) {
        return getInstance(null, content, left, right);
    }

    public static TipDialog getInstance(String title, String content, String left, String right) {
        TipDialog dialog = new TipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("left", left);
        bundle.putString("right", right);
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
    }

    @Override
    protected void initView(View view) {
        Bundle args = getArguments();
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        String title = args.getString("title");
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tvContent)).setText(args.getString("content"));
        TextView tvLeft = view.findViewById(R.id.tvLeft);
        tvLeft.setText(args.getString("left"));
        tvLeft.setOnClickListener(v -> {
            if (operateListener != null) operateListener.onClickLeft();
        });
        TextView tvRight = view.findViewById(R.id.tvRight);
        tvRight.setText(args.getString("right"));
        tvRight.setOnClickListener(v -> {
            if (operateListener != null) operateListener.onClickRight();
        });
    }
}

/*
 * A centered dialog 300 dp wide that shows a tip text, a toggleable selection image and
 * cancel/confirm buttons. Confirm passes the toggle state to an optional OperateListener.
 * getInstance stores the tip and an optional highlight range and color in the arguments bundle.
 * initArgs copies them into fields, and initView uses those fields, so it depends on initArgs
 * running first. When the range is non-empty, part of the tip becomes a clickable span that also
 * reports to the listener.
 */
package com.alnofen.zhiting.dialog;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.main.framework.dialog.CommonBaseDialog;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.listener.TextSpanClickListener;
import com.alnofen.zhiting.utils.StringUtil;

public class RemoveHCDialog extends CommonBaseDialog {

    @BindView(R.id.tvTip)
    TextView tvTip;

    @BindView(R.id.ivSel)
    ImageView ivSel;

    private String mTips;
    private int mColor;
    private int mHighlightStart;
    private int mHighlightEnd;

    /**
     * Passing 0 for both start and end makes the range empty, so initView takes the plain-text
     * branch and the color is never used.
     */
    public static RemoveHCDialog getInstance(String tips) {
        return getInstance(tips, 0, 0, 0);
    }

    public static RemoveHCDialog getInstance(String tips, int color, int start, int end) {
        RemoveHCDialog dialog = new RemoveHCDialog();
        Bundle bundle = new Bundle();
        bundle.putString("tips", tips);
        bundle.putInt("color", color);
        bundle.putInt("highlightStart", start);
        bundle.putInt("highlightEnd", end);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_remove_hc;
    }

    @Override
    protected int obtainWidth() {
        // dp2px converts 300 dp into pixels for the current screen density, so the physical width
        // stays constant across devices.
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
        mTips = arguments.getString("tips");
        mColor = arguments.getInt("color");
        mHighlightStart = arguments.getInt("highlightStart");
        mHighlightEnd = arguments.getInt("highlightEnd");
    }

    @Override
    protected void initView(View rootView) {
        // A span is applied only for a non-empty range. For example, start 0 and end 0 from the
        // one-argument getInstance give plain text, and start greater than end is also treated as
        // plain.
        if (mHighlightStart < mHighlightEnd) {
            // TextView delivers touches to clickable spans only with LinkMovementMethod set, so
            // without it onSpanClick would never fire.
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());
            tvTip.setText(StringUtil.setTextSpan(mTips,mColor,mHighlightStart,mHighlightEnd,new TextSpanClickListener() {
                @Override
                public void onSpanClick() {
                    // The listener is read at click time, not when the span is built, so a
                    // listener set after the dialog is shown still receives span clicks.
                    if (mOperateListener != null) {
                        mOperateListener.onSpanClick();
                    }
                }
            }));
        }else {
            tvTip.setText(mTips);
        }
    }

    @OnClick({R.id.ivSel, R.id.tvRemoveHc, R.id.tvCancel, R.id.tvConfirm})
    void onClick(View view) {
        switch (view.getId()) {
            // The label tvRemoveHc toggles the same selected state as the image, which widens the
            // tap target. The selected state itself is the only record of the choice.
            case R.id.ivSel:
            case R.id.tvRemoveHc:
                ivSel.setSelected(!ivSel.isSelected());
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            // Unlike Cancel, Confirm does not dismiss here. It only passes the current selected
            // state to the listener, if one is set.
            case R.id.tvConfirm:
                if (mOperateListener != null) {
                    mOperateListener.onConfirm(ivSel.isSelected());
                }
                break;
        }
    }

    /**
     * Kept only as a field, not in the arguments bundle. It stays null unless setOperateListener
     * is called.
     */
    private OperateListener mOperateListener;

    public void setOperateListener(OperateListener operateListener) {
        mOperateListener = operateListener;
    }

    public interface OperateListener {
        void onConfirm(boolean isSel);

        void onSpanClick();
    }

}

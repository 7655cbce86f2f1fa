/*
 * Builds a centred confirmation dialog whose texts travel in its argument Bundle and are read back
 * in initView once the base dialog has inflated dialog_center_alert. Every newInstance overload
 * funnels into the five-argument one, which fills in a null title or a cancelable flag of true.
 * The listeners live in fields rather than in the Bundle, and callers attach them with the
 * setters.
 */
package com.alnofen.zhiting.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.main.framework.dialog.CommonBaseDialog;
import com.alnofen.zhiting.R;

/** A centred question (content may hold simple HTML) with a cancel and a confirm button. */
public class CenterAlertDialog extends CommonBaseDialog {
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public interface OnConfirmListener {
        void onConfirm(boolean confirm);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static CenterAlertDialog newInstance(String content, String cancel, String confirm, boolean cancelable) {
        return newInstance(null, content, cancel, confirm, cancelable);
    }

    public static CenterAlertDialog newInstance(String title, String content, String cancel, String confirm) {
        return newInstance(title, content, cancel, confirm, true);
    }

    /**
     * The keys written here must match the ones initView and getCancelable read. If one side
     * changes without the other, that text is left unset.
     */
    public static CenterAlertDialog newInstance(String title, String content, String cancel, String confirm, boolean cancelable) {
        CenterAlertDialog dialog = new CenterAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("cancel", cancel);
        bundle.putString("confirm", confirm);
        bundle.putBoolean("cancelable", cancelable);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_center_alert;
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
        // The dialog counts as cancelable when it has no arguments or no "cancelable" key; only an
        // explicit false turns it off.
        return getArguments() == null || getArguments().getBoolean("cancelable", true);
    }

    @Override
    protected void initArgs(Bundle arguments) {
    }

    @Override
    protected void initView(View view) {
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tvTitle)).setText(args.getString("title"));
        String content = args.getString("content");
        ((TextView) view.findViewById(R.id.tvContent)).setText(content == null ? "" : Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setText(args.getString("cancel"));
        // An empty or null cancel text hides the button and leaves confirm on its own, so
        // newInstance(msg, "", "OK", true) gives a one-button dialog.
        tvCancel.setVisibility(TextUtils.isEmpty(args.getString("cancel")) ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(v -> {
            // The dialog closes before the listener runs, so the cancel callback needs no dismiss
            // of its own.
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setText(args.getString("confirm"));
        tvConfirm.setOnClickListener(v -> {
            // Confirm only reports true and does not close the dialog, which leaves dismissing to
            // the listener.
            if (confirmListener != null) confirmListener.onConfirm(true);
        });
    }
}

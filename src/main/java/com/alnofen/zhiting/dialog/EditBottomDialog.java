/*
 * Shows a full-width bottom sheet with a title and one text field, all filled from the argument
 * Bundle when the view is built. newInstance packs the title, hint and starting text. The setter
 * returns the dialog, so the save listener can be chained onto newInstance.
 */
package com.alnofen.zhiting.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.main.framework.dialog.CommonBaseDialog;
import com.alnofen.zhiting.R;

/** A bottom sheet with one text field; saving hands the trimmed, non-empty text to the listener. */
public class EditBottomDialog extends CommonBaseDialog {
    private OnClickSaveListener clickSaveListener;

    public interface OnClickSaveListener {
        void onSave(String content);
    }

    /**
     * tip becomes the field's hint, which shows only while the field is empty.
     */
    public static EditBottomDialog newInstance(String title, String tip, String content, int type) {
        EditBottomDialog dialog = new EditBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tip", tip);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public EditBottomDialog setClickSaveListener(OnClickSaveListener listener) {
        clickSaveListener = listener;
        return this;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_edit_bottom;
    }

    @Override
    protected int obtainWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int obtainHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int obtainGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initArgs(Bundle arguments) {
    }

    @Override
    protected void initView(View view) {
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tvTitle)).setText(args.getString("title"));
        EditText etContent = view.findViewById(R.id.etContent);
        etContent.setHint(args.getString("tip"));
        etContent.setText(args.getString("content"));
        view.findViewById(R.id.tvSave).setOnClickListener(v -> {
            // Surrounding spaces are trimmed before the check, so "  home " is saved as "home",
            // while "   " is ignored and nothing is reported.
            String content = etContent.getText().toString().trim();
            // The dialog is not dismissed here, so closing it after an accepted save is left to
            // the listener.
            if (!content.isEmpty() && clickSaveListener != null) clickSaveListener.onSave(content);
        });
    }
}

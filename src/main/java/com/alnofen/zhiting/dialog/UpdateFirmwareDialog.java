/*
 * Shows a full-width, content-height dialog placed at the bottom whose one button,
 * tvUpdateFirmware, closes the dialog and opens SoftwareUpgradeActivity. ButterKnife routes the
 * click to onClick, which passes an integer "type" of 3 in the extras.
 */
package com.alnofen.zhiting.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.main.framework.baseutil.LibLoader;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.dialog.CommonBaseDialog;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.activity.SoftwareUpgradeActivity;

public class UpdateFirmwareDialog extends CommonBaseDialog {

    @BindView(R.id.tvUpdateFirmware)
    TextView tvUpdateFirmware;

    /**
     * Sets no arguments, so initArgs has nothing to read.
     */
    public static UpdateFirmwareDialog newInstance() {
        UpdateFirmwareDialog dialog = new UpdateFirmwareDialog();
        return dialog;
    }


    @Override
    protected void initView(View view) {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_update_firmware;
    }

    @Override
    protected int obtainHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int obtainWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int obtainGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initArgs(Bundle arguments) {
    }

    @OnClick({R.id.tvUpdateFirmware})
    public void onClick(View view) {
        // Dismisses before checking the id, so every click routed here closes the dialog even when
        // no case matches.
        dismiss();
        switch (view.getId()) {
            case R.id.tvUpdateFirmware:
                // The cast below throws ClassCastException unless LibLoader's current activity is
                // a BaseActivity.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                ((BaseActivity) LibLoader.getCurrentActivity()).switchToActivity(SoftwareUpgradeActivity.class, bundle);
                break;
        }
    }
}

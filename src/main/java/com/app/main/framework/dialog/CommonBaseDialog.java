/*
 * DialogFragment base whose subclasses supply the layout, window size, gravity and setup hooks.
 * onCreate applies the cancelable flag. onCreateView drops the title bar, inflates and binds the
 * views, then calls initArgs and initView. onStart sizes and places the window over a transparent
 * background, so only the layout's own shape shows. The show helpers tag the fragment with the
 * subclass's simple name.
 */
package com.app.main.framework.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class CommonBaseDialog extends DialogFragment {
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Governs both the back key and touches outside the dialog.
        setCancelable(getCancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Window features must be requested before the dialog gets its content, which
        // DialogFragment sets only after this view is returned.
        if (dialog != null) dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initArgs(getArguments());
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        // The window exists and is shown once super.onStart returns, so the attributes below apply
        // to the live window.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // Values are pixels or the LayoutParams constants MATCH_PARENT and WRAP_CONTENT, for
            // example dp2px(280).
            params.width = obtainWidth();
            params.height = obtainHeight();
            params.gravity = obtainGravity();
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getLayoutResource();

    protected abstract int obtainWidth();

    protected abstract int obtainHeight();

    protected abstract int obtainGravity();

    protected abstract void initArgs(Bundle arguments);

    protected abstract void initView(View view);

    protected boolean getCancelable() {
        return true;
    }

    protected int dp2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show(FragmentActivity activity) {
        // Tagged with the simple class name, so findFragmentByTag with that name finds it.
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void show(Fragment fragment) {
        // The child manager ties the dialog to the fragment's lifecycle, not to the activity's.
        show(fragment.getChildFragmentManager(), getClass().getSimpleName());
    }

    public boolean isShowing() {
        // False before the dialog is created and after it is dismissed.
        return getDialog() != null && getDialog().isShowing();
    }
}

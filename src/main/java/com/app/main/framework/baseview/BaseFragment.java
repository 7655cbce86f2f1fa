/*
 * Fragment base that inflates the layout a subclass names, binds its views with ButterKnife,
 * registers it on the default EventBus when asked to, and then calls initArgument, initUI and
 * initData in that order, all inside onCreateView. The binding and the bus registration are undone
 * in onDestroyView, so subscribers get events only while the view exists. The helpers forward
 * navigation and loading indicators to the host, and the indicator helpers do nothing when the
 * host is not a BaseActivity.
 */
package com.app.main.framework.baseview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends BasePermissionsFragment {
    protected final String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other context fails this cast.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the hooks, so initUI can already use the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (bindEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initArgument(getArguments());
        initUI();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (bindEventBus()) EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected void initArgument(Bundle bundle) {
    }

    protected void initUI() {
    }

    protected void initData() {
    }

    /**
     * Return true to be registered; the answer must not change during the view's life, because
     * registration and unregistration both read it.
     */
    public boolean bindEventBus() {
        return false;
    }

    public BaseActivity getBaseActivity() {
        // Null before onAttach or when the host is not a BaseActivity.
        return mActivity instanceof BaseActivity ? (BaseActivity) mActivity : null;
    }

    public void switchToActivity(Class<?> clazz) {
        switchToActivity(clazz, null);
    }

    public void switchToActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showLoadingView() {
        if (getBaseActivity() != null) getBaseActivity().showLoadingView();
    }

    public void hideLoadingView() {
        if (getBaseActivity() != null) getBaseActivity().hideLoadingView();
    }

    public void showLoadingDialogInAct() {
        if (getBaseActivity() != null) getBaseActivity().showLoadingDialogInAct(false);
    }

    public void dismissLoadingDialogInAct() {
        if (getBaseActivity() != null) getBaseActivity().dismissLoadingDialogInAct();
    }
}

/*
 * Fragment version of the MVP activity base: the presenter is created from the second type
 * argument, then attached and initialised in onCreate before any view is inflated. In onDestroy,
 * after the view is gone, it is detached and then cleared.
 */
package com.app.main.framework.baseview;

import android.os.Bundle;

public abstract class MVPBaseFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseFragment implements BaseView {
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mPresenter = (P) PresenterFactory.create(getClass(), MVPBaseFragment.class);
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
            mPresenter.init();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.clear();
        }
    }
}

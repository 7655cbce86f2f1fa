/*
 * Activity base that builds its presenter from the subclass's second type argument, attaches
 * itself as the view and calls init before super.onCreate, so no views exist yet during init. On
 * destroy it detaches, then clears the presenter, and a screen without a resolvable presenter
 * simply has none.
 */
package com.app.main.framework.baseview;

import android.os.Bundle;

public abstract class MVPBaseActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseActivity implements BaseView {
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = (P) PresenterFactory.create(getClass(), MVPBaseActivity.class);
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
            mPresenter.init();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.clear();
        }
    }
}

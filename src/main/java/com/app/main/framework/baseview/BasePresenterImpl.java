/*
 * Presenter base holding its view in mView; mView is null before attachView and after detachView,
 * so callbacks arriving later see null.
 */
package com.app.main.framework.baseview;

public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    @Override
    public abstract void init();

    @Override
    public abstract void clear();
}

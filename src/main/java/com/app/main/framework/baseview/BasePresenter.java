/*
 * Lifecycle contract the MVP base screens call: init after creation, clear on destroy.
 */
package com.app.main.framework.baseview;

public interface BasePresenter<V extends BaseView> {
    void init();

    void clear();
}

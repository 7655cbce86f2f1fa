/*
 * View contract a presenter uses to show and hide loading.
 */
package com.app.main.framework.baseview;

public interface BaseView {
    void showLoadingView();

    void hideLoadingView();
}

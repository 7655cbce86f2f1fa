/*
 * Lists the files under a given path. The presenter takes the path and an Android Context, and the
 * view receives the files as a List<File>. No failure callback is declared.
 */
package com.alnofen.zhiting.activity.contract;

import android.content.Context;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

import java.io.File;
import java.util.List;

public interface DownloadFilesContract {
    interface Presenter extends BasePresenter<View> {
        void getAllFiles(String path, Context context);
    }

    interface View extends BaseView {
        void getAllFilesSucceed(List<File> files);
    }
}

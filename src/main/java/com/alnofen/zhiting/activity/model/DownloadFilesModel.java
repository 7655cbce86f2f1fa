package com.alnofen.zhiting.activity.model;

import android.content.Context;

import com.app.main.framework.httputil.RequestDataCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFilesModel {
    /** Lists the files directly under path (none when it is no directory). */
    public void getAllFiles(String path, Context context, RequestDataCallback<List<File>> callback) {
        List<File> files = new ArrayList<>();
        File[] all = new File(path).listFiles();
        if (all != null) for (File f : all) if (f.isFile()) files.add(f);
        callback.onSuccess(files);
    }
}

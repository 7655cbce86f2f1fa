/*
 * Static file helpers: an existence check, a recursive delete, and a PNG save under a timestamp
 * name with an optional media-scan broadcast through the application context.
 */
package com.app.main.framework.fileutil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.app.main.framework.baseview.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BaseFileUtil {
    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes everything under path, and path itself too when deleteThisPath is true. */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null) return;
        File file = new File(path);
        // listFiles returns null on an I/O error or when it is denied; the children are then
        // skipped.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            // Children go first because a directory can only be deleted once it is empty.
            for (File child : children) deleteFolderFile(child.getAbsolutePath(), true);
        }
        if (deleteThisPath) file.delete();
    }

    public static void deleteFile(File file) {
        if (file != null) deleteFolderFile(file.getAbsolutePath(), true);
    }

    /** Saves the bitmap as a PNG in dir; with notifyGallery the media scanner is told of the new file. */
    @SuppressWarnings("deprecation")
    public static boolean saveBitmap(Bitmap bitmap, String dir, boolean notifyGallery) {
        if (bitmap == null || dir == null) return false;
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) return false;
        // Named by the current time in milliseconds, for example 1234567.png.
        File file = new File(folder, System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) return false;
        } catch (IOException e) {
            return false;
        }
        if (notifyGallery) {
            // Needs BaseApplication.onCreate to have run, or getContext() is null here.
            BaseApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return true;
    }
}

/*
 * Builds folder paths under the external storage Downloads directory and opens a local file in
 * whatever app handles its type. openFile hands the viewer a FileProvider content URI on Android
 * 7.0 and later, or a plain file URI before that, with the MIME type chosen by getMIMEType from
 * the file extension. Errors while opening are caught, logged and shown as a toast, so callers
 * never see an exception from it.
 */
package com.alnofen.zhiting.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast

import androidx.core.content.FileProvider

import com.app.main.framework.baseutil.AndroidUtil
import com.app.main.framework.baseutil.LibLoader
import com.app.main.framework.baseutil.LogUtil

import java.io.File
import java.util.Locale

class FilePathUtils {

    companion object {

        @JvmStatic
        fun getDownloadPath(context: Context):String{
            // The result ends with a separator, such as "<storage>/Download/", so a file name can
            // be appended directly.
            return Environment.getExternalStorageDirectory().path + File.separator +
                    Environment.DIRECTORY_DOWNLOADS + File.separator
        }

        @JvmStatic
        fun getCRMPath(context: Context): String {
            // Same Downloads base with a "zhiting.crm/" subfolder; the trailing slash lets callers
            // append a file name as with getDownloadPath.
            return Environment.getExternalStorageDirectory().path + File.separator +
                    Environment.DIRECTORY_DOWNLOADS + File.separator +
                    "zhiting.crm/"
        }

        @JvmStatic
        fun getSCMPath(context: Context): String {
            return Environment.getExternalStorageDirectory().path + File.separator +
                    Environment.DIRECTORY_DOWNLOADS + File.separator +
                    "zhiting.scm/"
        }

        /**
         * Android7.0文件打开兼容解决适配华为，三星Rom的打开方式
         */
        @JvmStatic
        fun openFile(context: Context, filePath: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                val file = File(filePath)
                // From Android 7.0 a file URI may not be passed to another app, so a content URI
                // with a read grant is used; its authority is the package name plus ".provider",
                // and the manifest's FileProvider must declare it and a path covering the file, or
                // getUriForFile throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    //部分华为和三星高版本Rom适配
                    if (AndroidUtil.checkIsHuaWeiRom() || AndroidUtil.checkIsSamSungRom()) {
                        // Elsewhere no NEW_TASK is added, so a non-Activity context makes
                        // startActivity throw, which the catch below reports.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    //适配Android 7.0文件意图
                    val contentUri = FileProvider.getUriForFile(LibLoader.getApplication()!!,
                        LibLoader.getApplication()!!.packageName + ".provider", file)
                    intent.setDataAndType(contentUri, getMIMEType(file))
                } else {
                    intent.setDataAndType(Uri.fromFile(file), getMIMEType(file))
                    // Assigning flags replaces rather than adds; nothing else was set on this
                    // path.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure lands here, for example no app for the MIME type, a null application
                // or a file outside the provider paths.
                LogUtil.e("文件打开失败: " + e.message)
                Toast.makeText(context, "文件打开失败", Toast.LENGTH_LONG).show()
            }
        }

        /**
         * 获取文件的MIME类型
         */
        private fun getMIMEType(f: File): String {
            var type: String
            val fName = f.name
            val end = fName.substring(fName.lastIndexOf(".") + 1, fName.length).lowercase(Locale.getDefault())
            type = if (end == "m4a" || end == "mp3" || end == "mid" || end == "xmf" || end == "ogg" || end == "wav" || end == "mpga") {
                "audio/*"
            } else if (end == "3gp" || end == "mp4" || end == "mov" || end == "mpg4") {
                "video/*"
            } else if (end == "jpg" || end == "gif" || end == "png" || end == "jpeg" || end == "bmp") {
                "image/*"
            } else if (end == "apk") {
                "application/vnd.android.package-archive"
            } else if (end == "pptx") {
                "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            } else if (end == "ppt") {
                "application/vnd.ms-powerpoint"
            } else if (end == "docx") {
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            } else if (end == "doc") {
                "application/msword"
            } else if (end == "xlsx") {
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            } else if (end == "xls") {
                "application/vnd.ms-excel"
            } else if (end == "pdf") {
                "application/pdf"
            } else if (end == "txt" || end == "log") {
                "text/plain"
            } else if (end == "xml") {
                "text/plain"
            } else if (end == "tgz") {
                "application/x-compressed"
            } else if (end == "tar") {
                "application/x-tar"
            } else if (end == "zip") {
                "application/x-zip-compressed"
            } else if (end == "exe") {
                "application/octet-stream"
            } else {
                "*/*"
            }
            return type
        }
    }

}

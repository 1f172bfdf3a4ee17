/*
 * Each public method picks a MIME type and passes the file to shareOneFile. shareOneFile checks
 * that the file exists, wraps it in a FileProvider uri and starts a chooser around a send intent.
 */
package com.rallalio.videocut.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.rallalio.mylibrary.util.ToastUtils;

import java.io.File;

/**
 * Shares one local file through the system chooser. The file is handed out as a content uri of
 * the app's FileProvider, readable by the receiving app.
 */
public class ShareIntentUtil {

    /**
     * Must match the authority of the FileProvider declared for the app. getUriForFile throws
     * IllegalArgumentException when the file lies outside that provider's configured paths.
     */
    public static final String AUTHORITY = "com.rallalio.videocut.fileprovider";

    public static void shareOneVideo(Context context, String path, String title) {
        shareOneFile(context, path, "video/*", title);
    }

    public static void shareOneAudio(Context context, String path, String title) {
        shareOneFile(context, path, "audio/*", title);
    }

    public static void shareOneImg(Context context, String path, String title) {
        shareOneFile(context, path, "image/*", title);
    }

    /**
     * @param title chooser title; empty gives "分享到"
     */
    private static void shareOneFile(Context context, String path, String mimeType, String title) {
        if (!FileUtils.fileIsExist(path)) {
            ToastUtils.show("文件不存在");
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the uri without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, TextUtils.isEmpty(title) ? "分享到" : title);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}

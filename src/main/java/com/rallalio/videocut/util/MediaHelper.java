package com.rallalio.videocut.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

/**
 * Makes files the app wrote visible to the gallery and other media apps.
 */
public class MediaHelper {

    private static final String TAG = "MediaHelper";

    /**
     * Adds a video row to MediaStore that points at the file in place. Returns the row's uri, or
     * null when the file is missing or the media provider refuses the row.
     */
    public static Uri insertVideoIntoGallery(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            Log.e(TAG, "video file not exists: " + path);
            return null;
        }
        long nowSeconds = System.currentTimeMillis() / 1000;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, FileUtils.getFileNameNoExt(path));
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, nowSeconds);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        try {
            return context.getContentResolver()
                    .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            Log.e(TAG, "insert video failed: " + path, e);
            return null;
        }
    }
}

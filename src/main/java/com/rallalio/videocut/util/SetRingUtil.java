package com.rallalio.videocut.util;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.rallalio.mylibrary.util.ToastUtils;

import java.io.File;

/**
 * Sets a local audio file as the phone's default ringtone. Needs the write-settings grant, which
 * the caller checks first.
 */
public class SetRingUtil {

    private static final String TAG = "SetRingUtil";

    /**
     * Adds the file to MediaStore as a ringtone, then makes that row the default ringtone. The
     * outcome is shown as a toast.
     */
    public static void setRingtoneFromLocalFile(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.show("音频文件不存在");
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, FileUtils.getFileNameNoExt(path));
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // Extracted audio is always AAC.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/aac");
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        try {
            Uri uri = context.getContentResolver()
                    .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                ToastUtils.show("设置铃声失败");
                return;
            }
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
            ToastUtils.show("设置铃声成功");
        } catch (Exception e) {
            Log.e(TAG, "set ringtone failed: " + path, e);
            ToastUtils.show("设置铃声失败");
        }
    }
}

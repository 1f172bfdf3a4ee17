package com.rallalio.videocut.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.rallalio.mylibrary.MyLibraryApp;

/**
 * The install channel, sent to the server as register_source at login. It is the manifest's
 * application meta-data CHANNEL, set per channel build.
 */
public class ChannelUtil {

    private static final String CHANNEL_KEY = "CHANNEL";

    //未配置渠道时使用的渠道号
    private static final String DEFAULT_CHANNEL = "official";

    public static String getChanelCode() {
        Context context = MyLibraryApp.getApplication();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // A numeric value comes back as an Integer, so it is read as an Object.
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                return String.valueOf(info.metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ChannelUtil", "no application info", e);
        }
        return DEFAULT_CHANNEL;
    }
}

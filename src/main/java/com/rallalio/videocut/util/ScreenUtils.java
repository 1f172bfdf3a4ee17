package com.rallalio.videocut.util;

import android.content.Context;

/**
 * Screen measures in pixels.
 */
public class ScreenUtils {

    /**
     * Width of the current display in pixels, following the orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

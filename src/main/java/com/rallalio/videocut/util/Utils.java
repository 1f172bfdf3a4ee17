package com.rallalio.videocut.util;

import android.app.ActivityManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {

    /**
     * Maps a picked speed (the label's number, e.g. "0.25", "1.5", "2") to the factor for
     * ffmpeg's setpts filter, which scales timestamps and so is the inverse of the speed:
     * "0.25" gives "4", "0.5" gives "2", "1.5" gives "0.6667", "2" gives "0.5", "4" gives "0.25".
     */
    public static String getSpeed(String speed) {
        BigDecimal value = new BigDecimal(speed.trim());
        return BigDecimal.ONE.divide(value, 4, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * Whether this app's process is not in the foreground, i.e. none of its activities is the one
     * the user is interacting with.
     */
    public static boolean isBackground() {
        ActivityManager.RunningAppProcessInfo processInfo =
                new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        return processInfo.importance
                != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * Milliseconds to clock text, "mm:ss" or "H:mm:ss": 65000 gives "01:05".
     */
    public static String stringForTime(long timeMs) {
        return TimeUtils.formatTime(timeMs);
    }

    /**
     * Milliseconds to seconds with the fraction kept: 1500 gives 1.5.
     */
    public static float timeToSecond(long timeMs) {
        return timeMs / 1000f;
    }
}

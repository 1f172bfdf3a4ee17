package com.rallalio.videocut.util;

import java.util.Locale;

/**
 * Playback times as clock text: "mm:ss", or "H:mm:ss" from one hour on.
 */
public class TimeUtils {

    /**
     * Milliseconds to clock text: 65000 gives "01:05", 3725000 gives "1:02:05". Negative values
     * count as 0.
     */
    public static String formatTime(long timeMs) {
        long totalSeconds = Math.max(timeMs, 0) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Microseconds to clock text, same form as formatTime: 65000000 gives "01:05".
     */
    public static String formatUsToString2(long timeUs) {
        return formatTime(timeUs / 1000);
    }
}

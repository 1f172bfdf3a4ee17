package com.rallalio.videocut.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * ffmpeg commands that FFmpegUtils does not offer. Like FFmpegUtils' commands, each array starts
 * with "ffmpeg" and is handed to FFmpegCommand.runCmd.
 */
public class MyFFMpegUtils {

    private static final BigDecimal ATEMPO_MIN = new BigDecimal("0.5");
    private static final BigDecimal ATEMPO_MAX = new BigDecimal("2");

    /**
     * Changes the playback speed of a whole video.
     *
     * @param videoPath  源视频地址
     * @param outputPath 输出视频地址, its folder is created if missing
     * @param setPt      setpts factor from Utils.getSpeed, e.g. "0.5" for 2x
     * @param videoSpeed 所选倍速, e.g. "2"; sets the audio tempo
     */
    public static String[] videoSpeed(String videoPath, String outputPath, String setPt,
                                      String videoSpeed) {
        // ffmpeg does not create the output folder.
        FileUtils.createParentFile(outputPath);
        // Video: timestamps scaled by setPt. Audio: tempo changed without changing the pitch. A
        // video without an audio stream just gets no audio filter.
        return new String[]{"ffmpeg", "-y", "-i", videoPath,
                "-filter:v", "setpts=" + setPt + "*PTS",
                "-filter:a", atempo(videoSpeed),
                outputPath};
    }

    /**
     * One atempo filter takes 0.5 to 2.0, so other speeds are chained: "4" gives
     * "atempo=2.0,atempo=2.0", "0.25" gives "atempo=0.5,atempo=0.5", "1.5" gives "atempo=1.5".
     */
    private static String atempo(String videoSpeed) {
        DecimalFormat format = new DecimalFormat("0.0#####", DecimalFormatSymbols.getInstance(Locale.US));
        BigDecimal rest = new BigDecimal(videoSpeed.trim());
        if (rest.signum() <= 0) {
            throw new IllegalArgumentException("speed must be positive: " + videoSpeed);
        }
        StringBuilder filter = new StringBuilder();
        while (rest.compareTo(ATEMPO_MAX) > 0) {
            filter.append("atempo=").append(format.format(ATEMPO_MAX)).append(',');
            rest = rest.divide(ATEMPO_MAX);
        }
        while (rest.compareTo(ATEMPO_MIN) < 0) {
            filter.append("atempo=").append(format.format(ATEMPO_MIN)).append(',');
            rest = rest.divide(ATEMPO_MIN);
        }
        filter.append("atempo=").append(format.format(rest));
        return filter.toString();
    }
}

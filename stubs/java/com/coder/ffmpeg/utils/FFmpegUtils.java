/*
 * Stand-in for the FFmpegCommand library (com.coder.ffmpeg), which no registry serves. Written
 * from this app's callers: the command builders they hand to FFmpegCommand.runCmd.
 */
package com.coder.ffmpeg.utils;

/**
 * Builds ffmpeg argument lists. Each starts with "ffmpeg"; times are whole seconds.
 */
public class FFmpegUtils {

    private FFmpegUtils() {
    }

    /** Audio track of srcFile, encoded as AAC into targetFile. */
    public static String[] extractAudio(String srcFile, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-vn", "-c:a", "aac", targetFile};
    }

    /** duration seconds of srcFile from startTime on, as a GIF of 10 frames a second, 320 wide. */
    public static String[] video2Gif(String srcFile, int startTime, int duration, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-ss", String.valueOf(startTime), "-t", String.valueOf(duration),
                "-i", srcFile, "-vf", "fps=10,scale=320:-1", targetFile};
    }

    /** duration seconds of srcFile from startTime on, re-encoded (H.264 and AAC). */
    public static String[] cutVideo2(String srcFile, int startTime, int duration, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-ss", String.valueOf(startTime), "-t", String.valueOf(duration),
                "-i", srcFile, "-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p",
                "-c:a", "aac", targetFile};
    }

    /** srcFile played backwards, picture and sound. */
    public static String[] reverseVideo(String srcFile, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-vf", "reverse", "-af", "areverse",
                "-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p", "-c:a", "aac", targetFile};
    }
}

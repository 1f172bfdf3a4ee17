/*
 * Stand-in for the FFmpegCommand library (com.coder.ffmpeg), which no registry serves. Written
 * from this app's callers. Instead of a bundled JNI build it hands each command to the ffmpeg
 * program installed on the machine.
 */
package com.coder.ffmpeg.jni;

import com.coder.ffmpeg.call.IFFmpegCallBack;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCommand {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private FFmpegCommand() {
    }

    /**
     * Runs the command in the calling thread and returns once ffmpeg has exited, like the
     * library's runCmd (the app calls it from its own worker threads). cmd is ffmpeg's argument
     * list, with or without "ffmpeg" as its first element. onStart comes first, then onProgress
     * while ffmpeg reports its output time, then onComplete on exit status 0, else onError with
     * the status and ffmpeg's last output line.
     */
    public static void runCmd(String[] cmd, IFFmpegCallBack callBack) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin", "-y"));
        int first = cmd.length > 0 && "ffmpeg".equals(cmd[0]) ? 1 : 0;
        command.addAll(Arrays.asList(cmd).subList(first, cmd.length));
        // Progress is measured against the length asked for with -t, else the input's duration.
        long totalUs = 0;
        for (int i = 0; i + 1 < cmd.length; i++) {
            if ("-t".equals(cmd[i])) {
                try {
                    totalUs = (long) (Double.parseDouble(cmd[i + 1]) * 1_000_000);
                } catch (NumberFormatException ignored) {
                    // A -t written as hh:mm:ss leaves the input's duration as the measure.
                }
            }
        }

        callBack.onStart();
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            callBack.onError(-1, e.getMessage());
            return;
        }
        String lastLine = "";
        try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                // ffmpeg ends its progress lines with '\r' and its other lines with '\n'.
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                lastLine = line.toString();
                line.setLength(0);
                Matcher duration = DURATION.matcher(lastLine);
                if (totalUs <= 0 && duration.find()) {
                    totalUs = toMicros(duration);
                }
                Matcher time = TIME.matcher(lastLine);
                if (time.find() && totalUs > 0) {
                    long pts = toMicros(time);
                    callBack.onProgress((int) Math.min(100, pts * 100 / totalUs), pts);
                }
            }
            if (line.length() > 0) {
                lastLine = line.toString();
            }
        } catch (IOException e) {
            lastLine = e.getMessage();
        }
        int exitCode;
        try {
            exitCode = process.waitFor();
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            callBack.onCancel();
            return;
        }
        if (exitCode == 0) {
            callBack.onComplete();
        } else {
            callBack.onError(exitCode, lastLine);
        }
    }

    private static long toMicros(Matcher m) {
        double seconds = Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3));
        return (long) (seconds * 1_000_000);
    }
}

/*
 * Stand-in for the FFmpegCommand library (com.coder.ffmpeg), which no registry serves. Written
 * from this app's callers: the callback they pass to FFmpegCommand.runCmd.
 */
package com.coder.ffmpeg.call;

/**
 * Reports one ffmpeg run. FFmpegCommand.runCmd calls these in the thread that runs the command.
 */
public interface IFFmpegCallBack {
    /** The command is about to run. */
    void onStart();

    /**
     * @param progress percent done, 0 to 100
     * @param pts      output time reached, in microseconds
     */
    void onProgress(int progress, long pts);

    /** The run was stopped before ffmpeg finished (the running thread was interrupted). */
    void onCancel();

    /** ffmpeg exited with status 0: the output file is written. */
    void onComplete();

    /**
     * @param errorCode ffmpeg's exit status, or -1 when it could not be started
     * @param errorInfo ffmpeg's last line of output, or the reason it could not be started
     */
    void onError(int errorCode, String errorInfo);
}

/*
 * Streams an HTTP(S) response body into a local file and reports progress, success or failure
 * through DownloadCallback. downloadVideo builds the request and queues it on the shared
 * OkHttpClient. The response handler calls saveBody, which writes the body in 8 KB chunks, and
 * then posts success; on an error it deletes the file and posts the error instead. Progress and
 * the final result are all posted from the same worker thread to the same main-looper Handler, so
 * progress updates always arrive before success.
 */
package com.rallalio.videocut.util.download;

import android.os.Handler;
import android.os.Looper;

import com.rallalio.videocut.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a video to the file the caller names. The transfer runs on OkHttp's threads;
 * every callback is delivered on the main thread, so callers may touch views.
 */
public class VideoDownloader {

    /**
     * One client for all instances, so its connection pool and dispatcher threads are reused
     * across downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Saves to path, creating its folder. Progress is reported in whole percent, only
     * when it changes and only when the server sends a length. A failed download leaves no file.
     */
    public void downloadVideo(String url, String path, DownloadCallback callback) {
        final File file = new File(path);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // Not an http(s) url.
            mainHandler.post(() -> callback.onFailure(e));
            // The failure is posted rather than called directly, so it still arrives on the main
            // thread and only after downloadVideo has returned.
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // saveBody returns only once the whole body is written, so success is queued
                    // behind every progress post it made.
                    saveBody(response, file, callback);
                    mainHandler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    // Also reached when the error came before the file was opened (HTTP status,
                    // folder creation); File.delete then just returns false.
                    file.delete();
                    mainHandler.post(() -> callback.onFailure(e));
                } finally {
                    // Runs on every path, including the exception paths, so the connection is
                    // always released.
                    response.close();
                }
            }
        });
    }

    private void saveBody(Response response, File file, DownloadCallback callback)
            throws IOException {
        ResponseBody body = response.body();
        // A non-2xx status counts as failure, so for example a 404 error page is never written to
        // the file.
        if (!response.isSuccessful() || body == null) {
            throw new IOException("download failed, HTTP " + response.code());
        }
        if (!FileUtils.createParentFile(file.getAbsolutePath())) {
            throw new IOException("cannot create folder of " + file);
        }
        // contentLength is -1 when the server sends no length; the total > 0 check below then
        // skips progress entirely.
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // Integer percent, computed in long before dividing: with total 2000000, the
                    // first 8192 bytes give 819200 / 2000000 = 0, and 100 is reached only when
                    // done equals total.
                    int progress = (int) (done * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        // progress is a new local on each pass, so each posted lambda carries its
                        // own value.
                        mainHandler.post(() -> callback.onProgressUpdate(progress));
                    }
                }
            }
        }
    }

    public interface DownloadCallback {
        void onSuccess(File file);

        void onFailure(Exception error);

        void onProgressUpdate(int progress);
    }
}

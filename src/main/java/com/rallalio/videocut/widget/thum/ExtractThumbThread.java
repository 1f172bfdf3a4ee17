/*
 * Extracts a run of evenly spaced video frames on a background thread, caches each one as a JPEG
 * in a per-video directory, and reports every frame to a Handler. run opens a
 * MediaMetadataRetriever once and walks the time range from startPosition to endPosition. For each
 * time it either reuses the cached file or calls extractFrame, which decodes the frame, scales it
 * through scaleImage and writes it through saveImageToSDForEdit. After each step sendAPic posts
 * the file path and time, so the receiver gets frames one by one as they become ready. Setting
 * exit from another thread stops the loop before the next frame.
 */
package com.rallalio.videocut.widget.thum;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rallalio.videocut.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExtractThumbThread extends Thread {

    private static final String TAG = "ExtractThumbThread";

    private String videoPath;

    /**
     * Range bounds are in milliseconds; extractFrame converts them to the microseconds the
     * retriever expects.
     */
    private long startPosition = 0;

    private long endPosition = 0;

    private int thumbnailsCount = 0;

    private Handler handler = null;

    /**
     * Target width of a saved frame. scaleImage scales to this width, while extractH only appears
     * in the cache file name.
     */
    private int extractW;

    private int extractH;

    /**
     * Checked before every frame, so another thread can stop extraction early; the retriever is
     * still released after the loop.
     */
    public volatile boolean exit = false;

    public ExtractThumbThread(int extractW, int extractH, Handler handler, String videoPath,
                             long startPosition,
                             long endPosition, int thumbnailsCount) {
        this.videoPath = videoPath;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.thumbnailsCount = thumbnailsCount;
        this.extractW = extractW;
        this.extractH = extractH;
        this.handler = handler;
    }

    /**
     * Message what code for each posted frame; obj carries a VideoFrameInfo.
     */
    public static final int MSG_SAVE_A_THUMB_SUCCESS = 0;

    @Override
    public void run() {
        super.run();

        File fileVideo = new File(videoPath);
        if (!fileVideo.exists()) {
            Log.e(TAG, "video file not exists");
            return;
        }

        String destSavePath = null;
        // Frames of one video share one directory named from the video file, so cached names from
        // different videos do not mix.
        File tDir = new File(FileUtils.THUMBNAIL_DIR + FileUtils.getFileNameNoEx(fileVideo.getName()) + "/");
        if (!tDir.exists()) {
            tDir.mkdirs();
        }
        destSavePath = tDir.getAbsolutePath() + "/";
        Log.d(TAG, "thumb path:" + destSavePath);

        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        // If the source cannot be opened, the retriever is released and no frame is posted.
        try {
            metadataRetriever.setDataSource(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                metadataRetriever.release();
            } catch (IOException releaseError) {
                releaseError.printStackTrace();
            }
            return;
        }

        // The step spreads thumbnailsCount frames over the range including both ends, e.g. 0 to
        // 10000 ms with 11 thumbnails gives 1000 ms steps at 0, 1000, ..., 10000.
        long oneThumbDur = (endPosition - startPosition) / (thumbnailsCount - 1);
        for (int i = 0; i < thumbnailsCount && !exit; i++) {
            long curDur = startPosition + i * oneThumbDur;

            // The last thumbnail is taken slightly before the end position when the step is large
            if (i == thumbnailsCount - 1) {

                // With 0 to 10000 ms and 6 thumbnails the step is 2000, so the last frame is taken
                // at 9200 instead of 10000; with 11 thumbnails the step is 1000 and the last frame
                // stays at 10000.
                if (oneThumbDur > 1000) {
                    curDur = endPosition - 800;
                } else {
                    curDur = endPosition;
                }
            }


            // The name encodes size and time, e.g. 320-180-2000.jpg, so a later run with the same
            // size and times finds the file and skips decoding.
            String needCacheFile = extractW + "-" + extractH + "-" + curDur + ".jpg";
            Log.d(TAG, i + " extract thumb:" + needCacheFile);
            String thumbFileName = destSavePath + needCacheFile;
            File file = new File(thumbFileName);
            if (!file.exists()) {
                extractFrame(metadataRetriever, curDur, destSavePath, needCacheFile);
            }

            // Posted whether the file was just written or was already cached.
            sendAPic(destSavePath + needCacheFile, curDur);
        }

        try {
            metadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean extractFrame(MediaMetadataRetriever metadataRetriever, long durTimeMs,
                                 String destSavePath,
                                 String fileName) {

        // getFrameAtTime takes microseconds; CLOSEST_SYNC returns the nearest sync frame, which
        // may lie off the requested time.
        Bitmap bitmap = metadataRetriever.getFrameAtTime(durTimeMs * 1000L,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (bitmap != null) {
            bitmap = scaleImage(bitmap);
            saveImageToSDForEdit(bitmap, destSavePath, fileName);
            // scaleImage has already recycled the decoded frame; this frees the scaled copy once
            // it is on disk.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 and returns its absolute path, or an empty string
     * for a null bitmap.
     */
    private String saveImageToSDForEdit(Bitmap bmp, String path, String fileName) {
        if (bmp == null) {
            return "";
        }
        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdir();
        }
        File file = new File(destDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
                throw new IOException("cannot write " + file);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file would otherwise be reused as a cached frame.
            file.delete();
        }
        return file.getAbsolutePath();
    }

    /**
     * Scales both axes by extractW / width so the aspect ratio is kept, e.g. 1280x720 with
     * extractW 320 gives a factor of 0.25 and a 320x180 result; the source bitmap is recycled, and
     * null is returned for an empty size.
     */
    private Bitmap scaleImage(Bitmap bm) {
        if (bm == null)
            return null;
        int width = bm.getWidth();
        int height = bm.getHeight();

        if (width > 0 && height > 0) {
            float scaleWidth = 1.0f * extractW / width;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);
            Bitmap bitmapDest = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                    true);
            if (!bm.isRecycled()) {
                bm.recycle();
            }
            return bitmapDest;
        } else {
            return null;
        }
    }

    /**
     * Does nothing without a handler; the message is handled on the handler's thread, so the
     * receiver can update views there.
     */
    private void sendAPic(String thumbPath, long timeMs) {
        if (handler == null)
            return;
        VideoFrameInfo frameInfo = new VideoFrameInfo();
        frameInfo.path = thumbPath;
        frameInfo.time = timeMs;
        Message msg = handler.obtainMessage(MSG_SAVE_A_THUMB_SUCCESS);
        msg.obj = frameInfo;
        handler.sendMessage(msg);
    }

}

package com.rallalio.videocut.util;

import android.content.Context;
import android.os.Environment;

import com.rallalio.mylibrary.MyLibraryApp;

import java.io.File;

/**
 * Output folders of the app and small file helpers. Every folder constant is an absolute path
 * ending in '/', so callers can append a file name directly.
 */
public class FileUtils {

    /**
     * Results live in shared storage (the app asks for all-files access before any tool runs), so
     * they can be shared, scanned into the gallery and set as ringtones.
     */
    private static final String ROOT_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoCut/";

    //剪辑、倍速、倒放、GIF 和链接下载的输出目录
    public static final String VIDEO_DIR = ROOT_DIR + "video/";

    //提取音频的输出目录
    public static final String AUDIO_DIR = ROOT_DIR + "audio/";

    /**
     * Thumbnail cache of the cut strip. Kept in the app's own cache folder so the frames never
     * show up in the gallery.
     */
    public static final String THUMBNAIL_DIR = cacheRoot() + "/thumbnail/";

    static {
        // The output folders are created once, when this class is first used. ffmpeg writes into
        // VIDEO_DIR without creating it.
        new File(VIDEO_DIR).mkdirs();
        new File(AUDIO_DIR).mkdirs();
        new File(THUMBNAIL_DIR).mkdirs();
    }

    private static String cacheRoot() {
        Context context = MyLibraryApp.getApplication();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            // No external storage mounted: fall back to the internal cache.
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getAbsolutePath();
    }

    /**
     * Name with extension, without the folder: "/a/b/clip.mp4" gives "clip.mp4".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return new File(path).getName();
    }

    /**
     * Drops the extension from what it is given: "clip.mp4" gives "clip". A folder part, if any,
     * is kept.
     */
    public static String getFileNameNoEx(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        // A dot inside a folder name is not an extension.
        if (dot > slash + 1) {
            return fileName.substring(0, dot);
        }
        return fileName;
    }

    /**
     * Name without folder and extension: "/a/b/clip.mp4" gives "clip".
     */
    public static String getFileNameNoExt(String path) {
        return getFileNameNoEx(getFileName(path));
    }

    /**
     * Extension without the dot: "/a/b/clip.mp4" gives "mp4"; a name without one gives "".
     */
    public static String getExt(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        if (dot > 0 && dot < name.length() - 1) {
            return name.substring(dot + 1);
        }
        return "";
    }

    /**
     * Folder of the file without a trailing separator: "/a/b/clip.mp4" gives "/a/b".
     */
    public static String getFilePathDir(String path) {
        if (path == null) {
            return "";
        }
        String parent = new File(path).getParent();
        return parent == null ? "" : parent;
    }

    /**
     * Moves the file at oldPath to newPath, both full paths. Fails when the source is missing or
     * the target already exists.
     */
    public static boolean fileRename(String oldPath, String newPath) {
        if (oldPath == null || newPath == null) {
            return false;
        }
        File from = new File(oldPath);
        File to = new File(newPath);
        if (!from.exists() || to.exists()) {
            return false;
        }
        return from.renameTo(to);
    }

    public static boolean fileIsExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Creates the folder that will hold the file at path. Returns whether that folder exists
     * afterwards.
     */
    public static boolean createParentFile(String path) {
        if (path == null) {
            return false;
        }
        File parent = new File(path).getAbsoluteFile().getParentFile();
        if (parent == null) {
            return false;
        }
        return parent.exists() || parent.mkdirs();
    }
}

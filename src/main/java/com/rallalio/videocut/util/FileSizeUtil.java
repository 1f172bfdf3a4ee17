package com.rallalio.videocut.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Human-readable sizes of files and folders.
 */
public class FileSizeUtil {

    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * Size of the file, or the total of every file inside a folder, in the largest fitting unit,
     * e.g. "512B", "1.50KB", "23.07MB". A missing path gives "0B".
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        if (filePath == null) {
            return formatFileSize(0);
        }
        return formatFileSize(getSize(new File(filePath)));
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < KB) {
            return size + "B";
        } else if (size < MB) {
            return df.format((double) size / KB) + "KB";
        } else if (size < GB) {
            return df.format((double) size / MB) + "MB";
        } else {
            return df.format((double) size / GB) + "GB";
        }
    }
}

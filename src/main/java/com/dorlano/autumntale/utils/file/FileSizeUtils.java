package com.dorlano.autumntale.utils.file;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of files and folders, as readable text.
 */
public class FileSizeUtils {

    private FileSizeUtils() {
    }

    /**
     * Total size of the file, or of everything inside the folder, at path, formatted with a unit:
     * "0B", "512B", "1.50KB", "2.25MB", "1.00GB".
     */
    public static String getAutoFileOrFilesSize(String path) {
        return formatFileSize(getSize(new File(path)));
    }

    private static long getSize(File file) {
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
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}

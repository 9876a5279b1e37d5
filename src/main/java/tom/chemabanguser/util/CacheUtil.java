/*
 * Measures and empties the app's internal cache directory, and also the external one when storage
 * is mounted. Sizes are summed recursively over the files and shown as text with a B, KB, MB or GB
 * unit. Clearing deletes every entry below each directory but keeps the directories.
 */
package tom.chemabanguser.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories (internal, and external when mounted).
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only when storage reports MEDIA_MOUNTED; a null
        // getExternalCacheDir becomes 0 in getFolderSize.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes what the directory holds; the directory itself stays.
     */
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Children are deleted first because File.delete fails on a directory that still has
            // entries.
            deleteDir(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) return 0;
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, so the file's own length is counted.
        if (files == null) return file.length();
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static String getFormatSize(long size) {
        if (size < 1024) return size + "B";
        // Example: 1536 bytes is not below 1024 but is below 1048576, so it shows as 1536 / 1024.0
        // = "1.50KB".
        if (size < 1024 * 1024) return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        if (size < 1024 * 1024 * 1024) return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024);
        return String.format(Locale.CHINA, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }
}

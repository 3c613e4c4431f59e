package com.MelleMex.Utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * 描述：获取SD卡路径
 */
public class FilePath {

    /**
     * The holder class delays creating the instance until getInstance is first called.
     */
    private static class FilePathHoler {
        private static FilePath INSTANCE = new FilePath();
    }

    public static FilePath getInstance() {
        return FilePathHoler.INSTANCE;
    }

    /**
     * Check if primary external storage is removable.
     *
     * @return true if primary external storage is removable, false otherwise.
     */
    private static boolean isExternalStorageRemovable() {
        // The API is missing before Gingerbread, so storage is treated as removable there and only
        // the mounted state decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * Get the external app cache directory, falling back to the internal one.
     *
     * @param context The context to use
     * @return The cache directory
     */
    public String getCacheDir(Context context) {
        // External storage counts as usable when it is mounted, or when the primary storage is
        // built in and cannot be removed.
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) || !isExternalStorageRemovable();
        if (externalStorageAvailable) {
            final File externalCacheDir = context.getExternalCacheDir();
            // getExternalCacheDir can return null even after the check above; the internal cache
            // directory is then returned instead.
            if (externalCacheDir != null) {
                return externalCacheDir.getPath();
            }
        }
        return context.getCacheDir().getPath();
    }

    public String getEnvironment() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Get the external app file directory, falling back to the internal one.
     *
     * @param context The context to use
     * @return The file directory
     */
    public String getFileDir(Context context, String filePath) {
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) || !isExternalStorageRemovable();
        if (externalStorageAvailable) {
            // filePath names a subdirectory of the external files directory; the internal fallback
            // ignores it and returns the root files directory.
            final File externalFileDir = context.getExternalFilesDir(filePath);
            if (externalFileDir != null) {
                return externalFileDir.getPath();
            }
        }
        return context.getFilesDir().getPath();
    }

}

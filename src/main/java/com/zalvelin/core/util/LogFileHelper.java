/*
 * Resolves the app's cache, files and log directories, choosing external app-specific storage when
 * it is mounted and internal storage otherwise, and reads bundled assets as UTF-8 text. Log
 * locations build on getLogsDirectory, which appends a logs subdirectory to the chosen files
 * directory, and getLatestLogFile names one fixed file inside it. The path getters turn
 * directories into absolute paths for string comparison.
 */
package com.zalvelin.core.util;

import timber.log.Timber;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Util class for providing multiple application file directories
 */
public class LogFileHelper {
    private static final String CACHE_FILE_PATH_SUBDIR = "/logs";
    private static final String LATEST_CACHE_FILE_NAME = "app-logs-latest.html";
    private Context context;

    public LogFileHelper(Context context) {
        this.context = context;
    }

    /**
     * Reads the whole asset into one buffer sized from available() and decodes it as UTF-8; on
     * IOException the error is logged at info level and null is returned.
     */
    public String readAsset(String assetFileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(assetFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            timber.log.Timber.i(ex);
            return null;
        }
        return json;
    }

    /**
     * The leading slash in the child name is absorbed by the File constructor, so the result is
     * logs/app-logs-latest.html under the files directory.
     */
    public File getLatestLogFile() {
        return new File(getLogsDirectory(context), "/" + LATEST_CACHE_FILE_NAME);
    }

    public String getCacheLogPath() {
        File cacheLogDir = getCacheDirectory();
        if (cacheLogDir != null && cacheLogDir.exists()) {
            return cacheLogDir.getAbsolutePath();
        } else {
            return "";
        }
    }

    public File getCacheDirectory() {
        // MEDIA_MOUNTED means external storage is present and writable; any other state, including
        // read-only, falls back to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // /sdcard/Android/data/<application package>/cache
            return context.getExternalCacheDir();
        } else {
            // data/data/<application package>/cache
            return context.getCacheDir();
        }
    }

    public String getFilesLogPath() {
        File filesLogDir = getFilesDirectory();
        if (filesLogDir != null && filesLogDir.exists()) {
            return filesLogDir.getAbsolutePath();
        } else {
            return "";
        }
    }

    public File getFilesDirectory() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // /sdcard/Android/data/<application package>/files/
            return context.getExternalFilesDir(null);
        } else {
            // data/user/0/<application package>/files/
            return context.getFilesDir();
        }
    }

    public static File getLogsDirectory(Context context) {
        File file;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // /sdcard/Android/data/<application package>/files/
            file = context.getExternalFilesDir(null);
        } else {
            // data/user/0/<application package>/files/
            file = context.getFilesDir();
        }
        return new File(file, CACHE_FILE_PATH_SUBDIR);
    }

    /**
     * Plain substring test: true when logPath contains the absolute files path anywhere, such as a
     * log under files/logs.
     */
    public boolean isInFilesDirectory(String logPath) {
        return logPath.contains(getFilesLogPath());
    }
}

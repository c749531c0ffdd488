package com.zalvelin.android.video.cache.directory;

import android.content.Context;

import java.io.File;

/**
 * Cache folder inside the app's own files, which needs no storage permission and is removed with
 * the app.
 */
public class FileCacheStorage implements CacheDirectory {

    private final Context context;

    public FileCacheStorage(Context context) {
        this.context = context;
    }

    @Override
    public File getDirectory() {
        // The folder is not created here; every call gives the same path.
        return new File(context.getFilesDir(), "video-cache");
    }
}

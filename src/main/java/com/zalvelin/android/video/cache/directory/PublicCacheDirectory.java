/*
 * Resolves the visible, non-dot-prefixed video cache folder inside the same fixed app folder on
 * external storage.
 */
package com.zalvelin.android.video.cache.directory;

import android.os.Environment;

import java.io.File;

public class PublicCacheDirectory implements CacheDirectory {

    @Override
    public File getDirectory() {
        File rootDirectory = new File(Environment.getExternalStorageDirectory(), "VYNG");
        return new File(rootDirectory, "video-cache");
    }
}

/*
 * Resolves the dot-prefixed video cache folder inside a fixed app folder at the root of external
 * storage.
 */
package com.zalvelin.android.video.cache.directory;

import android.os.Environment;

import java.io.File;

public class HiddenCacheDirectory implements CacheDirectory {

    @Override
    public File getDirectory() {
        File rootDirectory = new File(Environment.getExternalStorageDirectory(), "VYNG");
        return new File(rootDirectory, ".video-cache");
    }
}

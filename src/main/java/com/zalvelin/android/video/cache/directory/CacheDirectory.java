/*
 * Abstracts where a video cache lives as a single directory location.
 */
package com.zalvelin.android.video.cache.directory;

import java.io.File;

public interface CacheDirectory {

    File getDirectory();
}

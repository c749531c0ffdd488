/*
 * Pairs a video cache proxy server with the directory it caches into; isCached is a plain string
 * prefix test of a path against that directory's absolute path.
 */
package com.zalvelin.android.video.cache;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class CacheProxy {

    private final HttpProxyCacheServer proxy;
    private final File cacheDir;

    public CacheProxy(HttpProxyCacheServer proxy, File cacheDir) {
        this.proxy = proxy;
        this.cacheDir = cacheDir;
    }

    public String getProxyUrl(String uri) {
        return proxy.a(uri);
    }

    public boolean isCached(String mediaStreamUrl) {
        return mediaStreamUrl.startsWith(cacheDir.getAbsolutePath());
    }

    public HttpProxyCacheServer getProxy() {
        return proxy;
    }
}

// Stand-in for danikula videocache's HttpProxyCacheServer (the library is not served), with the shortened member names
// the files call. It runs no local proxy: a url that is cached gives its file, any other is played from its origin;
// b() downloads a url into the cache directory, keeping at most maxCacheFilesCount files (the oldest go first).
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.a.f;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final int maxCacheFilesCount;
    private final f fileNameGenerator = new f();

    private HttpProxyCacheServer(File cacheRoot, int maxCacheFilesCount) {
        this.cacheRoot = cacheRoot;
        this.maxCacheFilesCount = maxCacheFilesCount;
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    /** getProxyUrl: the cached file's url when the video is cached, else the url itself. */
    public String a(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return "file://" + file.getAbsolutePath();
        }
        // Playing from this url does not fill the cache, unlike the library, whose local proxy
        // stores the video while it streams; a url is only cached through b().
        return url;
    }

    /** Caches the url's video (unless cached already) and emits the cached file's url. */
    public Observable<String> b(String url) {
        return Observable.fromCallable(() -> {
            File file = cacheFile(url);
            if (!file.exists()) {
                download(url, file);
                trim();
            }
            return "file://" + file.getAbsolutePath();
        });
    }

    private void download(String url, File file) throws IOException {
        if (!cacheRoot.isDirectory() && !cacheRoot.mkdirs()) {
            throw new IOException("Can't create cache directory " + cacheRoot);
        }
        File partial = new File(file.getPath() + ".download");
        if (url.startsWith("file://") || url.startsWith("/")) {
            File source = new File(url.startsWith("file://") ? url.substring("file://".length()) : url);
            try (InputStream in = new java.io.FileInputStream(source); OutputStream out = new FileOutputStream(partial)) {
                copy(in, out);
            }
        } else {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("Error fetching " + url + ": HTTP " + code);
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                    copy(in, out);
                }
            } finally {
                connection.disconnect();
            }
        }
        if (!partial.renameTo(file)) {
            partial.delete();
            throw new IOException("Can't complete cache file " + file);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private void trim() {
        File[] files = cacheRoot.listFiles(file -> file.isFile() && !file.getName().endsWith(".download"));
        if (files == null || files.length <= maxCacheFilesCount) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length - maxCacheFilesCount; i++) {
            files[i].delete();
        }
    }

    public static final class Builder {
        private File cacheRoot;
        /**
         * With this default, trim never deletes anything, since no listing can exceed
         * Integer.MAX_VALUE files, unlike the library, whose default caps the cache's total size.
         */
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheFilesCount);
        }
    }
}

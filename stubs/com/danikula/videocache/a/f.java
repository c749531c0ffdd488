// Stand-in for danikula videocache's Md5FileNameGenerator under the shortened name the files call (com.danikula.videocache.a.f; not served).
package com.danikula.videocache.a;

import com.danikula.videocache.ProxyCacheUtils;

public class f implements c_2 {
    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = "";
        String path = url;
        // Unlike the library's generator, which checks the whole URL, this stub drops the query
        // first.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot != -1 && dot > slash && dot + 2 + MAX_EXTENSION_LENGTH > path.length()) {
            extension = path.substring(dot + 1);
        }
        String name = ProxyCacheUtils.d(url);
        return extension.isEmpty() ? name : name + "." + extension;
    }
}

// Stand-in for danikula videocache's FileNameGenerator under the shortened name the files call (com.danikula.videocache.a.c_2; not served).
package com.danikula.videocache.a;

public interface c_2 {
    String generate(String url);
}

/*
 * Creates an OkHttp logging interceptor that writes through Timber at verbose level under the tag
 * OkHttp. Body-level logging is switched on only when the debug flag is set. Otherwise the
 * interceptor keeps the library's default level, which logs nothing.
 */
package com.zalvelin.android.e;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class LoggingInterceptorFactory {

    private final boolean debugEnabled;

    public LoggingInterceptorFactory(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    private static void log(String message) {
        Timber.tag("OkHttp").v(message);
    }

    public Interceptor createInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> log(message));

        // With the flag false, setLevel is never called, so the interceptor stays at the library
        // default of no logging.
        if (debugEnabled) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        return logging;
    }
}

/*
 * Logs each uncaught throwable through Timber, asks the injected FeatureFlags to logCache, and
 * then passes the same thread and throwable to the wrapped previous handler, so that handler still
 * runs after the logging steps.
 */
package com.zalvelin.android.util.crash;

import com.zalvelin.core.analytics.FeatureFlags;

import timber.log.Timber;

public class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler previousHandler;
    private final FeatureFlags logger;

    public UncaughtExceptionLogger(
            Thread.UncaughtExceptionHandler previousHandler,
            FeatureFlags logger
    ) {
        this.previousHandler = previousHandler;
        this.logger = logger;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Timber.v("UncaughtExceptionHandle");
        Timber.i(ex);
        logger.logCache();
        previousHandler.uncaughtException(thread, ex);
    }
}

// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.upstream;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one Loadable at a time on its own thread and reports the outcome on the looper of the thread
 * that started it. After an error the callback's answer decides: 0 retry, 1 retry with the error count
 * reset, 2 give up, 3 give up and keep the error for d().
 */
public final class Loader {

    public interface Loadable {
        /** cancelLoad */
        void a();

        /** isLoadCanceled */
        boolean b();

        /** load */
        void c() throws IOException, InterruptedException;
    }

    public interface Callback<T extends Loadable> {
        void onLoadCompleted(T loadable, long elapsedRealtimeMs, long loadDurationMs);

        void onLoadCanceled(T loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

        int onLoadError(T loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error);
    }

    public static final int RETRY = 0;
    public static final int RETRY_RESET_ERROR_COUNT = 1;
    public static final int DONT_RETRY = 2;
    public static final int DONT_RETRY_FATAL = 3;

    private final ExecutorService executor;
    private volatile boolean loading;
    private IOException fatalError;

    public Loader(String threadName) {
        executor = Executors.newSingleThreadExecutor(r -> new Thread(r, threadName));
    }

    /** isLoading */
    public boolean a() {
        return loading;
    }

    /** maybeThrowError */
    public void d() throws IOException {
        if (fatalError != null) {
            throw fatalError;
        }
    }

    /** Stops the loading thread; a load still running is interrupted and its outcome dropped. */
    public void release() {
        executor.shutdownNow();
    }

    public <T extends Loadable> long startLoading(T loadable, Callback<T> callback, int defaultMinRetryCount) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);
        long startMs = SystemClock.elapsedRealtime();
        loading = true;
        executor.execute(() -> load(loadable, callback, handler, startMs, defaultMinRetryCount, 0));
        return startMs;
    }

    private <T extends Loadable> void load(T loadable, Callback<T> callback, Handler handler, long startMs,
                                           int minRetryCount, int errorCount) {
        IOException error = null;
        try {
            loadable.c();
        } catch (IOException e) {
            error = e;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        final IOException loadError = error;
        handler.post(() -> {
            if (executor.isShutdown()) {
                loading = false;
                return;
            }
            long now = SystemClock.elapsedRealtime();
            if (loadable.b()) {
                loading = false;
                callback.onLoadCanceled(loadable, now, now - startMs, false);
            } else if (loadError == null) {
                loading = false;
                callback.onLoadCompleted(loadable, now, now - startMs);
            } else {
                int action = callback.onLoadError(loadable, now, now - startMs, loadError);
                int errors = action == RETRY_RESET_ERROR_COUNT ? 1 : errorCount + 1;
                if ((action == RETRY || action == RETRY_RESET_ERROR_COUNT) && errors <= Math.max(1, minRetryCount)) {
                    executor.execute(() -> load(loadable, callback, handler, startMs, minRetryCount, errors));
                } else {
                    loading = false;
                    if (action == DONT_RETRY_FATAL) {
                        fatalError = loadError;
                    }
                }
            }
        });
    }
}

// Stand-in for BlockCanary (the library is not served), with the shortened member name the files call (b() = start):
// times every message the main looper dispatches and logs the ones longer than the threshold with the main thread's
// stack as it was when the threshold passed.
package com.github.moduth.blockcanary;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

public final class BlockCanary {
    private static final String TAG = "BlockCanary";
    private static BlockCanary instance;

    private final BlockCanaryContext blockContext;
    private Handler sampler;
    private volatile StackTraceElement[] sampledStack;
    private long dispatchStart;
    private boolean started;

    private final Runnable sample = () ->
            sampledStack = Looper.getMainLooper().getThread().getStackTrace();

    private final Printer printer = new Printer() {
        @Override
        public void println(String line) {
            if (line.startsWith(">>>>> Dispatching")) {
                dispatchStart = SystemClock.uptimeMillis();
                sampledStack = null;
                sampler.postDelayed(sample, blockContext.provideBlockThreshold());
            } else if (line.startsWith("<<<<< Finished")) {
                sampler.removeCallbacks(sample);
                long elapsed = SystemClock.uptimeMillis() - dispatchStart;
                if (elapsed > blockContext.provideBlockThreshold()) {
                    report(elapsed, line);
                }
            }
        }
    };

    private BlockCanary(BlockCanaryContext blockContext) {
        this.blockContext = blockContext;
    }

    /**
     * The context argument is ignored here; the library keeps it and can write each block to log
     * files and a notification, while this stub only writes to Logcat.
     */
    public static synchronized BlockCanary install(Context context, BlockCanaryContext blockCanaryContext) {
        if (instance == null) {
            instance = new BlockCanary(blockCanaryContext);
        }
        return instance;
    }

    /** start */
    public synchronized void b() {
        if (started) {
            return;
        }
        started = true;
        HandlerThread thread = new HandlerThread("blockcanary-sampler");
        thread.start();
        sampler = new Handler(thread.getLooper());
        Looper.getMainLooper().setMessageLogging(printer);
    }

    private void report(long elapsed, String message) {
        StringBuilder text = new StringBuilder("Main thread blocked for ").append(elapsed).append(" ms: ").append(message);
        StackTraceElement[] stack = sampledStack;
        if (stack != null) {
            for (StackTraceElement element : stack) {
                text.append("\n\tat ").append(element);
            }
        }
        Log.w(TAG, text.toString());
    }
}

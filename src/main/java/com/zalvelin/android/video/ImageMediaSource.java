package com.zalvelin.android.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;

/**
 * {@link MediaSource} which supplies a single image as a bitmap through {@link ImageMediaPeriod}
 */
public class ImageMediaSource implements MediaSource {

    /**
     * The Handler is created on the constructing thread, which therefore needs a Looper.
     */
    private Handler handler;

    public interface LoadErrorListener {
        void onLoadError(Uri uri, IOException error);
    }

    private Context context;
    private int chunkDurationMs;
    private Uri uri;
    private LoadErrorListener listener;

    public ImageMediaSource(Context context, Uri uri, int chunkDurationMs, LoadErrorListener listener) {
        this.context = context;
        this.chunkDurationMs = chunkDurationMs;
        this.uri = uri;
        this.listener = listener;
        this.handler = new Handler();
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, MediaSource.Listener listener) {
        // The timeline duration is chunkDurationMs * 1000 microseconds; for example, 5000 gives 5 s.
        listener.onSourceInfoRefreshed(this, new SinglePeriodTimeline(chunkDurationMs * 1000, false), null);
    }

    @Override
    public void a() throws IOException {

    }

    @Override
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator) {
        return new ImageMediaPeriod(uri, chunkDurationMs, listener);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        // Bitmaps are released from this period's streams, and its loader's thread is stopped, once
        // the player no longer needs it.
        if (mediaPeriod instanceof ImageMediaPeriod) {
            ((ImageMediaPeriod) mediaPeriod).releaseSampleStreams();
            ((ImageMediaPeriod) mediaPeriod).loader.release();
        }
    }

    @Override
    public void b() {

    }


}

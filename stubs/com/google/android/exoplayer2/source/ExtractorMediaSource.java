// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.source;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A single progressive media. Without decoding, it learns the duration from the file's metadata
 * where it can (unknown otherwise), and reports a local file that is missing as a load error.
 */
public class ExtractorMediaSource implements MediaSource {

    public interface EventListener {
        void onLoadError(IOException error);
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
        }
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;
    private IOException sourceError;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
        long durationUs = C.TIME_UNSET;
        String path = localPath();
        if (path != null && !new File(path).exists()) {
            sourceError = new IOException(new FileNotFoundException(path));
            if (eventHandler != null && eventListener != null) {
                final IOException error = sourceError;
                eventHandler.post(() -> eventListener.onLoadError(error));
            }
        } else if (path != null) {
            // The duration comes from the platform's metadata retriever, and only for local paths.
            // Any other URI gets an unknown duration and nothing is loaded, whereas the library
            // reads the media itself.
            durationUs = readDurationUs(path);
        }
        listener.onSourceInfoRefreshed(this, new SinglePeriodTimeline(durationUs, true), null);
    }

    private String localPath() {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null) {
            return uri.getPath();
        }
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    private static long readDurationUs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? C.TIME_UNSET : Long.parseLong(ms) * 1000;
        } catch (RuntimeException e) {
            return C.TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    @Override
    public void a() throws IOException {
        if (sourceError != null) {
            throw sourceError;
        }
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator) {
        // Unlike the library, no media period is ever created, so no samples are read.
        throw new UnsupportedOperationException("the stand-in player reads no media periods");
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    public void b() {
        sourceError = null;
    }
}

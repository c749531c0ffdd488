// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/** The library's shortened name of ExtractorMediaSource, as some callers use it. */
public class k extends ExtractorMediaSource {

    public k(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
             android.os.Handler eventHandler, EventListener eventListener) {
        super(uri, dataSourceFactory, extractorsFactory, eventHandler, eventListener);
    }

    /** ExtractorMediaSource.Factory */
    public static final class c_2 {
        private final DataSource.Factory dataSourceFactory;

        public c_2(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** createMediaSource */
        public k a(Uri uri) {
            return new k(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
        }
    }
}

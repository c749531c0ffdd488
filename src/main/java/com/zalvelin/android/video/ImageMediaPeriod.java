/*
 * Presents one image to ExoPlayer as a media period with a single track. Loading starts in
 * c(long), which prepare also calls: it hands an ImageDataLoader to the ExoPlayer Loader.
 * onLoadCompleted copies the decoded bitmap into every ImageSampleStream that selectTracks has
 * created and then sets prepared. The streams read the period's prepared flag and format, and
 * ImageRenderer takes the bitmap from a stream rather than through readData. A failed load is
 * passed to the ImageMediaSource.LoadErrorListener along with the period's URI.
 */
package com.zalvelin.android.video;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.util.Assertions;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.BitmapSizeCalculator;
import com.zalvelin.core.util.ImageRotator;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Used internally to supply Images as {@link SampleStream}
 * ImageSampleStream is used to supply Sample data to {@link ImageRenderer} so bitmap can be rendered on screen
 */
public class ImageMediaPeriod implements Loader.Callback<ImageMediaPeriod.ImageDataLoader>, MediaPeriod {

    // Nothing to do
    @Override
    public void e_() throws IOException {
    }

    /**
     * One stream per selected track. All streams share the period's loader and prepared flag, and
     * each receives the same bitmap when onLoadCompleted runs.
     */
    public class ImageSampleStream implements SampleStream {

        /**
         * Written directly by the outer onLoadCompleted. A stream created after that call keeps
         * this field null.
         */
        private Bitmap bitmap;
        private Uri uri;
        /**
         * ImageRenderer multiplies this value by 1000 to decide when the image has been shown long
         * enough.
         */
        private long durationMs;

        public ImageSampleStream(Uri uri, long durationMs) {
            this.uri = uri;
            this.durationMs = durationMs;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getUri() {
            return uri;
        }

        public long getDurationMs() {
            return durationMs;
        }

        @Override
        public boolean c() {
            // Readiness mirrors the outer prepared flag, so every stream becomes ready at the same
            // moment.
            return ImageMediaPeriod.this.prepared;
        }

        @Override
        public void f_() throws IOException {
            ImageMediaPeriod.this.loader.d();
        }

        @Override
        public int skipData(long positionUs) {
            return 0;
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
            if (this.state == 2) {
                buffer.b(4);
                return -4;
            }
            // State starts at 0. The first read hands the period's format to the holder and moves
            // to 1, and later reads expect 1. The image data never passes through the buffer,
            // because the renderer takes it from getBitmap.
            if (this.state == 0) {
                formatHolder.a = format;
                this.state = 1;
                return -5;
            } else {
                Assertions.b(state == 1);
                return -3;
            }
        }

        private int state;

        public void release() {
            // Only the reference is dropped; the Bitmap is not recycled here.
            if (this.bitmap != null) {
                this.bitmap = null;
            }
        }
    }

    /**
     * May be null, in which case onLoadError only returns.
     */
    private ImageMediaSource.LoadErrorListener errorListener;

    private final TrackGroupArray trackGroupArray;

    /**
     * Package-visible so that ImageMediaSource.releasePeriod can release it together with the
     * streams.
     */
    final Loader loader;

    /**
     * Set only by onLoadCompleted. It is read by the streams, by e() and by c(long), which will
     * not start another load once it is true.
     */
    private boolean prepared;

    private final ArrayList<ImageSampleStream> sampleStreams;
    /**
     * Starts at 0, becomes Long.MIN_VALUE after c() is called, and becomes durationMs * 1000 after
     * the load completes; d() returns whatever value it holds.
     */
    private long bufferedPositionUs;
    private long durationMs;

    private Uri uri;
    private Format format;
    /**
     * Retry count passed with every startLoading call.
     */
    private int loadRetryCount = 3;

    public ImageMediaPeriod(Uri uri, long durationMs, ImageMediaSource.LoadErrorListener errorListener) {
        this.uri = uri;
        // ImageRenderer.supportsFormat compares a Format field against this same string.
        this.format = Format.a("", "vyngmedia/image", "", -1, null, null, null);
        this.errorListener = errorListener;
        // The period exposes a single track group that holds only this format, and b() returns it.
        this.trackGroupArray = new TrackGroupArray(new TrackGroup(this.format));
        this.sampleStreams = new ArrayList<>();
        this.loader = new Loader( "Loader:ImageMediaPeriod");
        this.bufferedPositionUs = 0L;
        this.durationMs = durationMs;
    }

    public void releaseSampleStreams() {
        for (ImageSampleStream sampleStream : sampleStreams) {
            sampleStream.release();
        }
    }

    @Override
    public void prepare(MediaPeriod.Callback callback, long positionUs) {
        // The callback is notified right after the load is started, not after it finishes; the
        // streams report readiness separately through prepared.
        this.c(positionUs);
        callback.a(this);
    }

    @Override
    public long e() {
        return prepared ? Long.MIN_VALUE : 0;
    }

    @Override
    public boolean c(long positionUs) {
        // Starts at most one ImageDataLoader per call, and only while prepared is false. Returns
        // true only when a load was started.
        if (!prepared && !loader.a()) {
            ImageDataLoader loader = new ImageDataLoader(uri);
            this.loader.startLoading(loader, this, loadRetryCount);
            return true;
        }
        return false;
    }

    @Override
    public TrackGroupArray b() {
        return trackGroupArray;
    }

    /**
     * Drops streams that are deselected or may not be retained and creates streams for new selections
     */
    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {

        for (int i = 0; i < selections.length; i++) {
            // A stream is dropped when its slot is deselected or may not be retained. For example,
            // selections [s], mayRetain [false] and streams [old] removes old from sampleStreams,
            // then creates a new stream in that slot and sets its reset flag.
            if (streams[i] != null && (selections[i] == null || !mayRetainStreamFlags[i])) {
                sampleStreams.remove(streams[i]);
                streams[i] = null;
            }

            if (streams[i] == null && selections[i] != null) {
                ImageSampleStream stream = new ImageSampleStream(uri, durationMs);
                sampleStreams.add(stream);
                streams[i] = stream;
                streamResetFlags[i] = true;
            }
        }
        // Returns 0 whatever positionUs was requested.
        return 0;
    }

    @Override
    public void a(long positionUs) {
        // Empty implementation
    }

    @Override
    public long c() {
        // Side effect: after this call d() reports Long.MIN_VALUE until onLoadCompleted sets a
        // real buffered position.
        bufferedPositionUs = Long.MIN_VALUE;
        return -9223372036854775807L;
    }

    @Override
    public long d() {
        return bufferedPositionUs;
    }

    /**
     * {@link ImageDataLoader} used to loads {@link Bitmap} data from {@link android.net.Uri}
     */
    public static final class ImageDataLoader implements Loader.Loadable {

        private final Uri uri;
        /**
         * Filled by c() and then taken and cleared by the period's onLoadCompleted.
         */
        private Bitmap bitmap;

        /**
         * These fields are package-private so that ImageDataLoaderInjector can set them; c() reads
         * all four.
         */
        @Inject
        Context context;

        @Inject
        AndroidHelper uriResolver;

        @Inject
        BitmapSizeCalculator sampleSizeCalculator;

        @Inject
        ImageRotator bitmapCache;


        public ImageDataLoader(Uri uri) {
            this.uri = uri;
            // Injection runs in the constructor, which needs the VyngApplication instance to exist
            // before any period starts a load.
            VyngApplication.getInstance().getAppComponent().getAppComponent().injectImageDataLoader(this);
        }

        @Override
        public void a() {

        }

        @Override
        public void c() throws IOException, InterruptedException {
            // With a null URI the method returns normally and leaves bitmap null.
            if (uri == null) {
                return;
            }
            InputStream is = null;
            try {
                String stringUri = uri.toString();

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true; // first pass only reads the size to calculate inSampleSize

                if (stringUri.startsWith("file:///android_asset")) {
                    String assetName = uri.getLastPathSegment();
                    AssetManager assets = context.getAssets();

                    // read bitmap size for inSampleSize calc
                    is = assets.open(assetName);
                    BitmapFactory.decodeStream(is, null, options);
                    // The bounds pass consumes the stream, so it is closed and opened again for
                    // the real decode.
                    is.close();

                    // real bitmap init
                    is = assets.open(assetName);
                    // The decode is subsampled toward 640 by 640 from the bounds just read; the
                    // exact factor comes from the calculator.
                    options.inSampleSize = sampleSizeCalculator.calculateInSampleSize(options, 640, 640);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeStream(is, null, options);

                } else if (stringUri.startsWith("content:")) {

                    // read bitmap size for inSampleSize calc
                    is = context.getContentResolver().openInputStream(uri);
                    BitmapFactory.decodeStream(is, null, options);
                    is.close();

                    is = context.getContentResolver().openInputStream(uri);
                    options.inSampleSize = sampleSizeCalculator.calculateInSampleSize(options, 640, 640);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeStream(is, null, options);

                    // rotate the image if required
                    String absoluteImagePath = uriResolver.getMediaFilePath(uri);
                    bitmap = bitmapCache.rotateImageIfRequired(absoluteImagePath, bitmap);


                } else if (stringUri.startsWith("/")) {

                    // Absolute paths are decoded straight from the file, so no stream is opened or
                    // closed.
                    BitmapFactory.decodeFile(stringUri, options);
                    options.inSampleSize = sampleSizeCalculator.calculateInSampleSize(options, 640, 640);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(uri.toString(), options);
                    // rotate the image if required
                    bitmap = bitmapCache.rotateImageIfRequired(uri.toString(), bitmap);

                } else {

                    // read bitmap size for inSampleSize calc
                    is = new URL(uri.toString()).openStream();
                    BitmapFactory.decodeStream(is, null, options);
                    is.close();

                    is = new URL(uri.toString()).openStream();
                    options.inSampleSize = sampleSizeCalculator.calculateInSampleSize(options, 640, 640);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeStream(is, null, options);
                }

            } catch (Exception e) {
                Timber.v(e);
                // Every failure, including one from rotation or from the network, becomes an
                // IOException carrying the message and the URI, and that exception is what
                // onLoadError receives.
                throw new IOException(e.getMessage() + " :" + uri);
            } finally {
                // Closes the stream from the second decode pass; the streams from the bounds
                // passes are closed inline.
                if (is != null) is.close();
            }
        }

        @Override
        public boolean b() {
            return false;
        }
    }

    @Override
    public int onLoadError(ImageDataLoader loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error) {
        if (this.errorListener != null) {
            // The listener receives the period's URI rather than anything taken from the loadable.
            this.errorListener.onLoadError(this.uri, error);
        }
        return 3;
    }

    @Override
    public void onLoadCanceled(ImageDataLoader loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        // Empty implementation
    }

    @Override
    public void onLoadCompleted(ImageDataLoader loadable, long elapsedRealtimeMs, long loadDurationMs) {

        //Loader is done, assign loaded image to the all streams
        for (ImageSampleStream sampleStream : sampleStreams) {
            // Every current stream receives the same Bitmap object.
            sampleStream.bitmap = loadable.bitmap;
        }
        // Clears the loader's reference, so afterwards only the streams hold the bitmap.
        loadable.bitmap = null;

        // From here on the streams report ready, c(long) starts no further load, and e() returns
        // Long.MIN_VALUE.
        this.prepared = true;
        // The whole image is buffered: durationMs in microseconds; for example, 5000 gives 5 s.
        this.bufferedPositionUs = this.durationMs * 1000;
    }

    @Override
    public long b(long positionUs) {
        return 0L;
    }
}

/*
 * Plays ImageSampleStreams from ImageMediaPeriod without decoding any samples. The renderer acts
 * as its own MediaClock and times each image by elapsed wall-clock time. render passes the
 * stream's bitmap to the BitmapListener whenever a different Bitmap object appears, and marks the
 * stream ended once its duration has passed. enable and replaceStream attach a stream and reset
 * timing, while l() releases the stream and calls the listener with null.
 */
package com.zalvelin.android.video;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MediaClock;
import com.zalvelin.android.video.ImageMediaPeriod.ImageSampleStream;

import java.io.IOException;

import timber.log.Timber;

/**
 * Renderer for image streams; hands the loaded bitmap to a {@link BitmapListener}
 * instead of rendering it through ExoPlayer.
 */
public class ImageRenderer implements MediaClock, Renderer, RendererCapabilities {

    /**
     * Stored and returned as given; no playback speed is applied to the timing.
     */
    private PlaybackParameters playbackParams;

    private Bitmap currentBitmap;
    /**
     * Microseconds since the first render of the current stream after it became ready.
     */
    private long positionUs;
    private BitmapListener listener;

    public interface BitmapListener {
        void onBitmapChanged(Bitmap bitmap);
    }

    private int mode;
    private int state;
    /**
     * A value of 0 means no start time is recorded yet; the next ready render records its
     * elapsedRealtimeUs.
     */
    private long baseTimeUs;
    private boolean streamEnded;
    private ImageSampleStream currentStream;
    private long streamOffsetUs;


    public ImageRenderer(BitmapListener listener) {
        this.listener = listener;
    }

    @Override
    public void replaceStream(Format[] formats, SampleStream stream, long offsetUs) throws ExoPlaybackException {
        Assertions.b(stream instanceof ImageSampleStream, "ImageRenderer only supports ImageSampleStream");

        ImageSampleStream sampleStream = (ImageSampleStream) stream;

        Timber.d("ImageRenderer.replaceStream uri:%s offset:%d", sampleStream.getUri().toString(), offsetUs);

        this.currentStream = sampleStream;
        // Zeroing the timing makes each new stream count its duration from its own first ready
        // render.
        this.baseTimeUs = 0L;
        this.positionUs = 0L;
        this.streamEnded = false;
        // Added to the position in w(), so the clock continues from where this stream sits in the
        // playlist.
        this.streamOffsetUs = offsetUs;
    }


    @Override
    public SampleStream f() {
        return this.currentStream;
    }

    @Override
    public boolean g() {
        return this.streamEnded;
    }

    @Override
    public void resetPosition(long positionUs) throws ExoPlaybackException {
        this.positionUs = positionUs;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // render sets state 2 on every call, even when no stream is ready yet.
        this.state = 2;

        if (this.currentStream == null) return;
        // Nothing is timed until the stream reports the period's prepared flag, so loading time
        // does not count toward the image's duration.
        if (!this.currentStream.c()) return;

        if (this.baseTimeUs == 0) {
            this.baseTimeUs = elapsedRealtimeUs;
        }
        // For example, a first ready render at elapsedRealtimeUs 10,000,000 sets the base, and a
        // render at 12,000,000 gives positionUs 2,000,000.
        this.positionUs = elapsedRealtimeUs - this.baseTimeUs;


        if (listener != null && currentStream != null && currentStream.c() && currentStream.getBitmap() != null) {
            // draw to bitmap view when bitmap changed
            if (currentStream.getBitmap() != currentBitmap) {
                currentBitmap = currentStream.getBitmap();
                listener.onBitmapChanged(currentBitmap);
            }
        }

        // end the stream once its duration has passed
        long streamDurationUs = currentStream.getDurationMs() * 1000;
        // With durationMs 5000 the limit is 5,000,000 µs: using a base of 10,000,000, a render at
        // 15,000,001 gives 5,000,001 and ends the stream.
        if (this.positionUs > streamDurationUs) {
            reset();
        }
    }

    /**
     * Sets the ended flag that g() and u() report. Only replaceStream clears it.
     */
    protected void reset() {

        this.positionUs = 0L;
        this.baseTimeUs = 0L;
        this.streamEnded = true;
    }

    @Override
    public long w() {
        // For example, positionUs 2,000,000 with offset 10,000,000 reports 12,000,000.
        return this.positionUs + this.streamOffsetUs;
    }

    @Override
    public PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParams) {
        this.playbackParams = playbackParams;
        return this.playbackParams;
    }

    @Override
    public PlaybackParameters x() {
        return this.playbackParams;
    }

    @Override
    public void setIndex(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean t() {
        return this.currentStream != null;
    }

    @Override
    public boolean u() {
        return this.streamEnded;
    }

    @Override
    public MediaClock c() {
        return this;
    }

    @Override
    public void e() throws ExoPlaybackException {
        this.state = 2;
    }

    @Override
    public void k() throws ExoPlaybackException {
        this.state = 1;
        // Clearing the base makes the next render restart the count. For example, an image paused
        // at position 2,000,000 resumes from 0 and gets its full duration again.
        this.baseTimeUs = 0;
    }

    @Override
    public void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs, boolean joining, long offsetUs) throws ExoPlaybackException {
        // enable expects state 0, which the int field holds at first and which l() restores.
        Assertions.b(this.state == 0);
        this.state = 1;

        replaceStream(formats, stream, offsetUs);
    }

    @Override
    public void l() {
        this.state = 0;
        // Drops the stream's bitmap reference, then passes null to the listener so it no longer
        // holds the last image.
        currentStream.release();
        currentStream = null;

        if (listener != null) listener.onBitmapChanged(null);
    }

    @Override
    public RendererCapabilities b() {
        return this;
    }

    @Override
    public void h() {

    }

    @Override
    public int d() {
        // Returns the state last set by enable, render, e(), k() or l().
        return this.state;
    }

    @Override
    public int supportsFormat(Format format) throws ExoPlaybackException {
        return format.f.equals("vyngmedia/image") ? 4 : 0;
    }

    @Override
    public void j() throws IOException {
        // nothing to do
    }


    @Override
    public int a() {
        return 2;
    }

    @Override
    public int m() throws ExoPlaybackException {
        return 16;
    }

    @Override
    public boolean i() {
        return false;
    }

    @Override
    public void handleMessage(int trackIndex, Object message) throws ExoPlaybackException {

    }
}

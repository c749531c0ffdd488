// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.util.MediaClock;

import java.io.IOException;

/**
 * Members under the library's shortened names: b() getCapabilities, c() getMediaClock, d() getState,
 * e() start, f() getStream, g() hasReadStreamToEnd, h() setCurrentStreamFinal, i() isCurrentStreamFinal,
 * j() maybeThrowStreamError, k() stop, l() disable, t() isReady, u() isEnded.
 */
public interface Renderer {
    int STATE_DISABLED = 0;
    int STATE_ENABLED = 1;
    int STATE_STARTED = 2;

    int a();

    RendererCapabilities b();

    void setIndex(int index);

    MediaClock c();

    int d();

    void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs,
                boolean joining, long offsetUs) throws ExoPlaybackException;

    void e() throws ExoPlaybackException;

    void replaceStream(Format[] formats, SampleStream stream, long offsetUs) throws ExoPlaybackException;

    SampleStream f();

    boolean g();

    void h();

    boolean i();

    void j() throws IOException;

    void resetPosition(long positionUs) throws ExoPlaybackException;

    void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    boolean t();

    boolean u();

    void k() throws ExoPlaybackException;

    void l();

    void handleMessage(int messageType, Object message) throws ExoPlaybackException;
}

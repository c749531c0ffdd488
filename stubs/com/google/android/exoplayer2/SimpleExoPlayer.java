// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.n;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the state of a player without decoding anything: it asks the media source for its timeline,
 * moves through IDLE, BUFFERING, READY and ENDED, advances the position with the clock while it plays,
 * goes on to the next window at the end of one (or loops by repeat mode), and tells its listeners.
 * Events are delivered on the looper of the thread that created the player.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public long getWindowDurationUs(int windowIndex) {
            return C.TIME_UNSET;
        }
    };

    private final Handler handler;
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AudioRendererEventListener> audioListeners = new CopyOnWriteArrayList<>();
    private VideoRendererEventListener videoListener;

    private MediaSource source;
    private Timeline timeline = EMPTY;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private AudioAttributes audioAttributes;
    private boolean renderersEnabled;
    private boolean firstFrameRendered;

    private int windowIndex;
    /** Position in the current window when {@link #anchorRealtimeMs} was taken. */
    private long anchorPositionMs;
    private long anchorRealtimeMs;
    private int prepareCount;

    private final Runnable endOfWindowCheck = this::checkEndOfWindow;

    /**
     * The renderers factory, track selector and load control are ignored. Unlike the library's
     * player, this one renders nothing and selects no tracks, and it takes only the looper for its
     * events.
     */
    public SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
    }

    // Listeners

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void setAudioDebugListener(AudioRendererEventListener listener) {
        audioListeners.clear();
        if (listener != null) {
            audioListeners.add(listener);
        }
    }

    public void addAudioDebugListener(AudioRendererEventListener listener) {
        audioListeners.add(listener);
    }

    public void setVideoListener(VideoRendererEventListener listener) {
        videoListener = listener;
    }

    // Preparation

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (source != null && source != mediaSource) {
            source.b();
        }
        source = mediaSource;
        if (resetPosition) {
            windowIndex = 0;
            anchorPositionMs = 0;
        }
        if (resetState) {
            timeline = EMPTY;
        }
        firstFrameRendered = false;
        final int token = ++prepareCount;
        setState(STATE_BUFFERING);
        mediaSource.prepareSource(this, true, (s, newTimeline, manifest) -> {
            if (token == prepareCount && source == s) {
                onSourceInfo(newTimeline, manifest);
            }
        });
    }

    private void onSourceInfo(Timeline newTimeline, Object manifest) {
        timeline = newTimeline != null ? newTimeline : EMPTY;
        if (windowIndex >= timeline.getWindowCount()) {
            windowIndex = 0;
            anchorPositionMs = 0;
        }
        final Timeline reported = timeline;
        post(() -> {
            for (Player.EventListener l : listeners) {
                l.onTimelineChanged(reported, manifest);
                if (l instanceof t.b_2) {
                    ((t.b_2) l).a(new z(reported), manifest);
                }
            }
        });
        if (state == STATE_BUFFERING) {
            if (timeline.isEmpty()) {
                setState(STATE_ENDED);
            } else {
                enableRenderers();
                // The state goes straight to READY once the timeline arrives. The library's player
                // stays in BUFFERING until media has been loaded.
                setState(STATE_READY);
            }
        }
    }

    // Playback control

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        anchorPositionMs = getCurrentPosition();
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        notifyState();
        scheduleEndCheck();
        renderFirstFrameIfPlaying();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public void setStartIndex(int windowIndex) {
        this.windowIndex = Math.max(0, windowIndex);
        anchorPositionMs = 0;
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        scheduleEndCheck();
    }

    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        anchorPositionMs = Math.max(0, positionMs);
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        post(() -> {
            for (Player.EventListener l : listeners) {
                l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
                l.b_(DISCONTINUITY_REASON_SEEK);
                l.onSeekProcessed();
                l.h_();
            }
        });
        if (state == STATE_ENDED && !timeline.isEmpty()) {
            setState(STATE_READY);
        }
        scheduleEndCheck();
    }

    public void stop() {
        handler.removeCallbacks(endOfWindowCheck);
        if (source != null) {
            source.b();
            source = null;
        }
        prepareCount++;
        anchorPositionMs = getCurrentPosition();
        disableRenderers();
        setState(STATE_IDLE);
    }

    public void release() {
        stop();
        listeners.clear();
        audioListeners.clear();
        videoListener = null;
    }

    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        post(() -> {
            for (Player.EventListener l : listeners) {
                l.onRepeatModeChanged(repeatMode);
                l.b(repeatMode);
            }
        });
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setVolume(float volume) {
        // Volume is only stored and reported back. The library applies it to its audio renderers,
        // which this player does not have.
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        // The attributes are only stored, whereas the library passes them on to its audio
        // renderer.
        this.audioAttributes = audioAttributes;
    }

    // Position

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    /** Duration of the current window in milliseconds, or {@link C#TIME_UNSET}. */
    public long getDuration() {
        if (windowIndex >= timeline.getWindowCount()) {
            return C.TIME_UNSET;
        }
        long durationUs = timeline.getWindowDurationUs(windowIndex);
        return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
    }

    public long getCurrentPosition() {
        long position = anchorPositionMs;
        if (isPlaying()) {
            // The position moves with the elapsed clock rather than with decoded media as in the
            // library. For example, an anchor of 2000 ms plus 1500 ms of clock gives 3500, capped
            // at the duration.
            position += SystemClock.elapsedRealtime() - anchorRealtimeMs;
        }
        long duration = getDuration();
        return duration == C.TIME_UNSET ? position : Math.min(position, duration);
    }

    // The library's shortened names, as some callers use them

    /** setPlayWhenReady */
    public void a(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    /** seekTo */
    public void a(long positionMs) {
        seekTo(positionMs);
    }

    /** setRepeatMode */
    public void a(int repeatMode) {
        setRepeatMode(repeatMode);
    }

    /** setVolume */
    public void a(float volume) {
        setVolume(volume);
    }

    /** setAudioAttributes */
    public void a(AudioAttributes audioAttributes) {
        setAudioAttributes(audioAttributes);
    }

    /** prepare */
    public void a(n mediaSource) {
        prepare((MediaSource) mediaSource);
    }

    /** addListener */
    public void a(Player.EventListener listener) {
        addListener(listener);
    }

    /** removeListener */
    public void b(Player.EventListener listener) {
        removeListener(listener);
    }

    /** stop */
    public void g() {
        stop();
    }

    /** release */
    public void h() {
        release();
    }

    /** getDuration */
    public long m() {
        return getDuration();
    }

    // Internals

    private void checkEndOfWindow() {
        if (!isPlaying()) {
            return;
        }
        long duration = getDuration();
        if (duration == C.TIME_UNSET || getCurrentPosition() < duration) {
            scheduleEndCheck();
            return;
        }
        int count = timeline.getWindowCount();
        if (repeatMode == REPEAT_MODE_ONE) {
            transitionTo(windowIndex);
        } else if (windowIndex + 1 < count) {
            transitionTo(windowIndex + 1);
        } else if (repeatMode == REPEAT_MODE_ALL) {
            transitionTo(0);
        } else {
            anchorPositionMs = duration;
            setState(STATE_ENDED);
        }
    }

    private void transitionTo(int nextWindow) {
        windowIndex = nextWindow;
        anchorPositionMs = 0;
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        for (Player.EventListener l : listeners) {
            l.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
            l.b_(DISCONTINUITY_REASON_PERIOD_TRANSITION);
        }
        scheduleEndCheck();
    }

    private void scheduleEndCheck() {
        handler.removeCallbacks(endOfWindowCheck);
        if (!isPlaying()) {
            return;
        }
        long duration = getDuration();
        if (duration == C.TIME_UNSET) {
            return;
        }
        handler.postDelayed(endOfWindowCheck, Math.max(0, duration - getCurrentPosition()));
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        if (isPlaying()) {
            anchorPositionMs = getCurrentPosition();
        }
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        state = newState;
        notifyState();
        scheduleEndCheck();
        renderFirstFrameIfPlaying();
    }

    private void notifyState() {
        final boolean reportedPlayWhenReady = playWhenReady;
        final int reportedState = state;
        post(() -> {
            for (Player.EventListener l : listeners) {
                l.onPlayerStateChanged(reportedPlayWhenReady, reportedState);
                l.a(reportedPlayWhenReady, reportedState);
            }
        });
    }

    private void enableRenderers() {
        if (renderersEnabled) {
            return;
        }
        renderersEnabled = true;
        // These counters stay at zero because nothing is decoded, unlike the library's, which
        // count real decoder work.
        final DecoderCounters counters = new DecoderCounters();
        post(() -> {
            if (videoListener != null) {
                videoListener.onVideoEnabled(counters);
            }
            for (AudioRendererEventListener l : audioListeners) {
                l.onAudioEnabled(counters);
            }
        });
    }

    private void disableRenderers() {
        if (!renderersEnabled) {
            return;
        }
        renderersEnabled = false;
        final DecoderCounters counters = new DecoderCounters();
        post(() -> {
            if (videoListener != null) {
                videoListener.onVideoDisabled(counters);
            }
            for (AudioRendererEventListener l : audioListeners) {
                l.onAudioDisabled(counters);
            }
        });
    }

    private void renderFirstFrameIfPlaying() {
        if (firstFrameRendered || !isPlaying()) {
            return;
        }
        firstFrameRendered = true;
        post(() -> {
            if (videoListener != null) {
                // The surface argument is always null here, whereas the library passes the surface
                // that the first frame was rendered to.
                videoListener.onRenderedFirstFrame(null);
            }
        });
    }

    private void post(Runnable event) {
        handler.post(event);
    }
}

// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays its children one after another: its timeline has one window per child, in order. Children
 * added after preparation are prepared at once and the timeline is reported again.
 */
public final class DynamicConcatenatingMediaSource implements MediaSource {

    private final List<MediaSource> children = new ArrayList<>();
    private final List<Timeline> timelines = new ArrayList<>();
    private ExoPlayer player;
    private Listener listener;

    public void addMediaSource(MediaSource mediaSource) {
        addMediaSource(children.size(), mediaSource);
    }

    public void addMediaSource(int index, MediaSource mediaSource) {
        children.add(index, mediaSource);
        timelines.add(index, null);
        if (listener != null) {
            prepareChild(mediaSource);
        }
    }

    /** getSize */
    public int c() {
        return children.size();
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
        this.player = player;
        this.listener = listener;
        if (children.isEmpty()) {
            refresh();
        }
        for (MediaSource child : new ArrayList<>(children)) {
            prepareChild(child);
        }
    }

    private void prepareChild(MediaSource child) {
        child.prepareSource(player, false, (source, timeline, manifest) -> {
            int index = children.indexOf(source);
            if (index >= 0) {
                timelines.set(index, timeline);
                refresh();
            }
        });
    }

    private void refresh() {
        if (timelines.contains(null)) {
            return;
        }
        final List<Timeline> snapshot = new ArrayList<>(timelines);
        listener.onSourceInfoRefreshed(this, new Timeline() {
            @Override
            public int getWindowCount() {
                int count = 0;
                for (Timeline timeline : snapshot) {
                    count += timeline.getWindowCount();
                }
                return count;
            }

            @Override
            public long getWindowDurationUs(int windowIndex) {
                for (Timeline timeline : snapshot) {
                    if (windowIndex < timeline.getWindowCount()) {
                        return timeline.getWindowDurationUs(windowIndex);
                    }
                    windowIndex -= timeline.getWindowCount();
                }
                return C.TIME_UNSET;
            }
        }, null);
    }

    @Override
    public void a() throws IOException {
        for (MediaSource child : children) {
            child.a();
        }
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator) {
        // The library hands out the child's period for the window, but this stub supports no
        // periods at all.
        throw new UnsupportedOperationException("the stand-in player reads no media periods");
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    public void b() {
        for (MediaSource child : children) {
            child.b();
        }
        listener = null;
        player = null;
    }
}

/*
 * Shows a strip of up to eight frames sampled evenly across a video. setVideo reads the frames
 * with MediaMetadataRetriever on the io scheduler and passes the bitmaps to showFrames on the main
 * thread, which replaces the list and redraws. onDraw splits the width evenly among however many
 * frames were read. The running load is disposed when a new video is set or the view leaves the
 * window.
 */
package com.zalvelin.android.home.gallery_updated.trim.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Strip of frames taken evenly across a video, drawn under the trim range bar.
 */
public class TimeLineView extends View {

    private static final int FRAME_COUNT = 8;

    private final List<Bitmap> frames = new ArrayList<>();
    private final Rect destination = new Rect();
    private Disposable loading;

    public TimeLineView(Context context) {
        super(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the frames off the main thread; a video that cannot be read leaves the strip empty.
     */
    public void setVideo(String videoPath, long durationMs) {
        // Disposing the earlier load first keeps a slower read of a previous video from replacing
        // the new strip.
        if (loading != null) loading.dispose();
        loading = Single.fromCallable(() -> readFrames(videoPath, durationMs))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFrames, error -> Timber.d(error, "TimeLineView: no frames"));
    }

    private static List<Bitmap> readFrames(String videoPath, long durationMs) throws java.io.IOException {
        List<Bitmap> result = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            for (int i = 0; i < FRAME_COUNT; i++) {
                // The multiplication happens before the division. For example, durationMs 8000
                // gives 0, 1000, ... 7000, so the last frame is taken at 7/8 of the length, not at
                // the end.
                long atMs = durationMs * i / FRAME_COUNT;
                // Takes the closest sync frame, so the times are approximate. A null frame is
                // skipped, which can leave fewer than FRAME_COUNT frames.
                Bitmap frame = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(atMs),
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null) result.add(frame);
            }
        } finally {
            // Released in finally, so this also happens when setDataSource throws.
            retriever.release();
        }
        return result;
    }

    private void showFrames(List<Bitmap> bitmaps) {
        frames.clear();
        frames.addAll(bitmaps);
        invalidate();
    }

    public int getFrameCount() {
        return frames.size();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (loading != null) loading.dispose();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frames.isEmpty()) return;
        // Integer division: a width of 1000 with 8 frames gives 125 pixels each, and with 3 frames
        // it gives 333 each, leaving 1 pixel at the right undrawn.
        int width = getWidth() / frames.size();
        for (int i = 0; i < frames.size(); i++) {
            destination.set(i * width, 0, (i + 1) * width, getHeight());
            // A null source rect draws the whole bitmap, scaled into its slot.
            canvas.drawBitmap(frames.get(i), null, destination, null);
        }
    }
}

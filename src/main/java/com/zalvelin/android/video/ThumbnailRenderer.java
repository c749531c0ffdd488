/*
 * A SimpleExoPlayer that is also a bitmap listener, relaying each bitmap it receives to a listener
 * that can be set or replaced later through setListener.
 */
package com.zalvelin.android.video;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import timber.log.Timber;

public final class ThumbnailRenderer extends SimpleExoPlayer implements ImageRenderer.BitmapListener{

    private ImageRenderer.BitmapListener listener;

    public void setListener(ImageRenderer.BitmapListener listener) {
        this.listener = listener;
    }

    public ThumbnailRenderer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        super(renderersFactory, trackSelector, loadControl);
    }

    @Override
    public void onBitmapChanged(Bitmap bitmap) {
        Timber.d("onImage!");
        // With no listener set, the bitmap is only logged and then dropped, so bitmaps that arrive
        // before setListener are not replayed.
        if(listener != null){
            listener.onBitmapChanged(bitmap);
        }
    }
}

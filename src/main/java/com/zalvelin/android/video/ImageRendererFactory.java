/*
 * Extends ExoPlayer's default renderer set with one extra ImageRenderer that reports to the
 * listener given at construction.
 */
package com.zalvelin.android.video;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;

import java.util.ArrayList;

public class ImageRendererFactory extends DefaultRenderersFactory{

    private ImageRenderer.BitmapListener listener;

    public ImageRendererFactory(Context context, ImageRenderer.BitmapListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void buildMiscellaneousRenderers(Context context, Handler eventHandler, int extensionRendererMode,
                     ArrayList<Renderer> renderersList) {
        super.buildMiscellaneousRenderers(context, eventHandler, extensionRendererMode, renderersList);
        // Added after super has built the default miscellaneous renderers, so it comes last in the
        // list, and every renderer built this way shares the same listener.
        renderersList.add(new ImageRenderer(listener));
    }
}

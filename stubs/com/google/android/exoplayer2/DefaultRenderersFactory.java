// Stand-in for ExoPlayer 2 (not served here): a plain player without decoding, written from the callers.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

/** The stand-in player decodes nothing, so it builds no renderers; subclasses may add theirs here. */
public class DefaultRenderersFactory implements RenderersFactory {
    protected final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    protected void buildMiscellaneousRenderers(Context context, Handler eventHandler, int extensionRendererMode,
                                               ArrayList<Renderer> out) {
    }
}

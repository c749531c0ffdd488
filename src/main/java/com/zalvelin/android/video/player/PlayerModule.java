/*
 * Module methods that construct player-side objects, each building a new instance on every call.
 * createPlayer takes a MediaSourceFactory of the kind createDataSource builds, so the data source
 * has to exist before the player.
 */
package com.zalvelin.android.video.player;

import android.content.Context;

import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.android.video.ChannelMediaSource;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ImageRotator;

public class PlayerModule {

    ImageRotator provideEvents(){
        return new ImageRotator();
    }

    MediaSourceFactory createDataSource(Context context, AndroidHelper androidHelper,
                                        ConnectionMonitor connectionMonitor,
                                        MediaRepository mediaRepository){
        // All four arguments go straight to the MediaSourceFactory constructor in the order
        // received.
        return new MediaSourceFactory(context, androidHelper, connectionMonitor, mediaRepository);
    }

    ChannelMediaSource createPlayer(MediaSourceFactory mediaSourceFactory,
                                    MediaRepository mediaRepository, MediaCache mediaCache){
        return new ChannelMediaSource(mediaSourceFactory, mediaRepository, mediaCache);
    }
}

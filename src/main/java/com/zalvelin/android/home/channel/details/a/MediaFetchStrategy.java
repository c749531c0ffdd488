/*
 * Base type for loading a channel's medias: it holds the channel that subclasses read and declares
 * paged fetching, streams of new and gallery medias, a server refresh and the cancelling of
 * pending work.
 */
package com.zalvelin.android.home.channel.details.a;

import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public abstract class MediaFetchStrategy {

    /**
     * Null until setChannel is called.
     */
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }
    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public abstract Observable<List<Media>> observeNewMedias();

    public abstract Single<List<Media>> fetchMedias(int pageNumber, boolean fetchFromCacheOnly);

    public abstract Observable<List<Media>> observeGalleryMedias();

    public abstract void refresh();

    public abstract void dispose();
}

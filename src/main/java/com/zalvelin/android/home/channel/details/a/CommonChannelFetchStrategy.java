/*
 * Supplies the media lists for one channel and picks the source from the channel's type or server
 * uid. Temporary public, search and temporary channels are served from the channel's in-memory
 * list; other channels are read from the repository on the network scheduler. Every path except
 * the temporary public one passes through filterMedias, which drops invalid medias and, when
 * asked, uncached ones. refresh starts at most one background update from the server at a time and
 * keeps it in updateSubscription until dispose cancels it. fetchMedias copes with a missing
 * channel, but the other methods read the channel's type directly, so setChannel must come first.
 */
package com.zalvelin.android.home.channel.details.a;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.GallerySyncScheduler;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class CommonChannelFetchStrategy extends MediaFetchStrategy {

    /**
     * The running server update started by refresh; null or disposed means none is in flight,
     * which lets refresh start another.
     */
    private Disposable updateSubscription;

    private ChannelDataRepository repository;
    private MediaRepository mediaChecker;
    private GallerySyncScheduler videoPlayer;
    private SchedulerProvider schedulers;

    public CommonChannelFetchStrategy(ChannelDataRepository channelDataRepository, GallerySyncScheduler videoPlayer, MediaRepository contactsRepository, SchedulerProvider schedulerProvider) {

        this.repository = channelDataRepository;
        this.videoPlayer = videoPlayer;
        this.mediaChecker=contactsRepository;
        this.schedulers= schedulerProvider;
    }

    @Override
    public Single<List<Media>> fetchMedias(
            int pageNumber,
            boolean fetchFromCacheOnly
    ) {
        // With no channel there is nothing to fetch, so the error is logged and an empty list is
        // emitted instead of failing the stream.
        if (getChannel() == null) {
            Timber.e("CommonChannelFetchStrategy::fetchMedias: no channel set!");
            // return empty list
            return Single.just(new ArrayList<>());
        }

        // This channel carries its medias in memory and they are returned as they are, unfiltered
        // and before any type check.
        if ("temporary_public_channel".equals(getChannel().getServerUid())) {
            return Single.just(getChannel().getMediaList());
        }

        // Starting the gallery sync is only a side effect; gallery channels still fall through to
        // the repository read below.
        if (getChannel().getType().equals("gallery")) {
            videoPlayer.startGallerySync();
        }

        if (getChannel().getType().equals("search") ||
                getChannel().getType().equals("temporary")) {
            return Single.just(getChannel().getMediaList())
                    .map(medias -> filterMedias(medias, fetchFromCacheOnly));
        }
        // fromCallable defers the repository read until subscription, and subscribeOn moves it
        // onto the network scheduler.
        return Single
                .fromCallable(() -> repository
                        .getMediasForChannel(getChannel(), pageNumber))
                .subscribeOn(schedulers.getNetworkScheduler())
                .map(medias -> filterMedias(medias, fetchFromCacheOnly))
                .doOnSuccess(medias -> {
                    // An empty list after filtering also triggers refresh, so a page of only
                    // invalid or uncached medias asks the server for an update.
                    if (medias.size() == 0) {
                        refresh();
                    }
                });
    }

    /**
     * Keeps the medias that pass isValidMedia, in their order, in a new list; for example, three
     * valid medias of which one is cached give one media when fetchFromCacheOnly is true and three
     * when it is false.
     */
    private List<Media> filterMedias(List<Media> medias, boolean fetchFromCacheOnly) {
        List<Media> filteredMedias = new ArrayList<>();

        for (Media media : medias) {
            if (mediaChecker.isValidMedia(media)) {
                if (fetchFromCacheOnly && !media.getCached()) {
                    // skip medias that are not cached
                    continue;
                }

                filteredMedias.add(media);
            }
        }
        return filteredMedias;
    }

    @Override
    public Observable<List<Media>> observeNewMedias() {
        // These channels have no live stream of new medias; the empty Observable completes at
        // once.
        if ("private".equals(getChannel().getType()) ||
                "gallery".equals(getChannel().getType()) ||
                "temporary_public_channel".equals(getChannel().getServerUid())) {
            return Observable.empty();
        }

        // Only batches that the repository matches to this channel get through, and they are
        // filtered without the cache-only rule.
        return repository.getFetchedNewMediaPublisher()
                .filter(medias -> repository.checkIfMediasBelongToChannel(medias, getChannel()))
                .map(medias -> filterMedias(medias, false));
    }

    @Override
    public Observable<List<Media>> observeGalleryMedias() {
        if (!"gallery".equals(getChannel().getType())) {
            return Observable.empty();
        }

        // There is no subscribeOn here, so each repository read runs on the thread that emits the
        // update; every gallery channel matching this one apart from its media list size is
        // reloaded from page 1.
        return repository.getPublisherChannelsUpdated()
                .map(channels -> new ArrayList<>(channels))
                .flatMapIterable(list -> list)
                .filter(gallery -> "gallery".equals(gallery.getType()) &&
                        gallery.equalsIgnoringMediaListSize(getChannel()))
                .map(gallery -> repository.getMediasForChannel(gallery, 1));
    }

    @Override
    public void refresh() {
        // These channel types never update from the server, so refresh does nothing for them.
        if ("temporary".equals(getChannel().getType()) ||
                "private".equals(getChannel().getType()) ||
                "gallery".equals(getChannel().getType()) ||
                "favorites".equals(getChannel().getType()) ||
                "temporary_public_channel".equals(getChannel().getServerUid())) {
            return;
        }

        // Both checks must pass: an update still in flight is never duplicated, and the repository
        // decides whether one is due.
        if ((updateSubscription == null || updateSubscription.isDisposed()) &&
                repository.shouldUpdateChannelFromServer(getChannel())) {
            // The update runs on the IO scheduler and saves each channel it emits. singleOrError
            // fails unless exactly one item arrives, and onErrorReturnItem turns that failure or
            // any other error into the current channel, so no error reaches the subscribe call,
            // which has no error handler.
            updateSubscription = repository.updateChannelFromServer(getChannel())
                    .subscribeOn(schedulers.getIoScheduler())
                    .doOnNext(channel -> repository.saveChannels(Collections.singletonList(channel)))
                    .singleOrError()
                    .onErrorReturnItem(getChannel())
                    .subscribe();
        }
    }

    @Override
    public void dispose() {
        // The field is cleared so that the next refresh can start a new update.
        if (updateSubscription != null && !updateSubscription.isDisposed()) {
            updateSubscription.dispose();
            updateSubscription = null;
        }
    }
}

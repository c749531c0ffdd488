/*
 * Keeps one display Media per channel, keyed by the channel's server uid, and loads each entry
 * from the repository the first time it is requested. The constructor subscribes to the
 * repository's channel-updated stream. Each update refreshes the cached entry and is then
 * re-emitted on channelUpdatedSubject. getMediaPath turns the cached media into a display url
 * through MediaRepository.
 */
package com.zalvelin.android.home.channel.listupdated;

import android.annotation.SuppressLint;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelMediaCache {

    /**
     * Keyed by server uid, and a key is stored only with a non-null media.
     */
    private Map<String, Media> mediaCache;
    private MediaRepository mediaUtils;
    private ChannelDataRepository repository;
    private io.reactivex.subjects.PublishSubject<Channel> channelUpdatedSubject;
    private final SchedulerProvider schedulerProvider;

    @SuppressLint("CheckResult")
    public ChannelMediaCache(SchedulerProvider schedulerProvider,
                             ChannelDataRepository repository,
                             MediaRepository mediaUtils) {

        mediaCache = new HashMap<>();
        this.schedulerProvider = schedulerProvider;
        this.repository = repository;
        this.mediaUtils = mediaUtils;
        // Every channel that the repository reports as updated in its database goes through
        // onChannelUpdated.
        this.repository.getChannelUpdatedInDbSubject()
                .subscribeOn(this.schedulerProvider.getNetworkScheduler())
                .subscribe(channel -> onChannelUpdated(channel));
    }

    /**
     * The cache is refreshed before the channel is emitted, so a subscriber that calls getMedia in
     * response sees the new entry.
     */
    private void onChannelUpdated(Channel channel) throws Exception {
        updateCache(channel);
        getChannelUpdatedSubject().onNext(channel);
    }

    /**
     * On a miss, the media is fetched and cached only if it is non-null, so a channel without
     * media is fetched again on every call. On a hit, the stored media is returned without
     * touching the repository.
     */
    public Media getMedia(Channel channel) {
        Media media;
        if (!mediaCache.containsKey(channel.getServerUid())) {
            media = fetchMedia(channel);
            if (media != null) {
                mediaCache.put(channel.getServerUid(), media);
            }
        } else {
            media = mediaCache.get(channel.getServerUid());
        }
        return media;
    }

    /**
     * A null media removes the entry. A non-null media replaces an existing entry only if the two
     * differ, so channels never requested through getMedia stay uncached. For example, if a uid
     * maps to A and the update yields B, which is not equal to A, the entry becomes B. If the uid
     * had no entry, nothing is stored.
     */
    private void updateCache(Channel channel) {
        if (channel == null) {
            return;
        }
        String channelUid = channel.getServerUid();

        Media media = fetchGalleryMedia(channel);
        if (media == null) {
            mediaCache.remove(channelUid);
        } else {
            Media cachedMedia = mediaCache.get(channelUid);
            if (cachedMedia != null && !media.equals(cachedMedia)) {
                mediaCache.put(channelUid, media);
            }
        }
    }

    public String getMediaPath(Channel channel, boolean thumbnail) {
        return mediaUtils.getDisplayUrl(getMedia(channel), thumbnail);
    }

    /**
     * Created on first use. onChannelUpdated goes through this getter, so the subject exists
     * before the first emission. PublishSubject delivers only the updates that arrive after a
     * subscriber joins.
     */
    public io.reactivex.subjects.PublishSubject<Channel> getChannelUpdatedSubject() {
        if (channelUpdatedSubject == null) {
            channelUpdatedSubject = io.reactivex.subjects.PublishSubject.create();
        }
        return channelUpdatedSubject;
    }

    private Media fetchMedia(Channel channel) {
        // A channel whose type string is "gallery" gets the first entry of the repository's media
        // list for it, with 2 passed to that call. Any other channel gets a random media from the
        // repository.
        if ("gallery".equals(channel.getType())) {
            List<Media> mediaList = repository.getMediasForChannel(channel, 2);
            return mediaList.isEmpty() ? null : mediaList.get(0);
        } else {
            return repository.getRandomChannelMedia(channel);
        }
    }

    /**
     * Unlike fetchMedia, this checks isGalleryType and uses the channel's own media list. That
     * list is sorted in place by sortMedia with 2 before the first entry is taken. A non-gallery
     * channel gets a fresh random media, so an update can swap its cached media.
     */
    private Media fetchGalleryMedia(Channel channel) {

        if (channel.isGalleryType()) {
            List<Media> mediaList = channel.getMediaList();
            mediaUtils.sortMedia(mediaList, 2);
            return mediaList.isEmpty() ? null : mediaList.get(0);
        } else {
            return repository.getRandomChannelMedia(channel);
        }

    }

}

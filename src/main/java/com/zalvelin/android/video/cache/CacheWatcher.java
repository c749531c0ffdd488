/*
 * Keeps cached videos in line with the files on disk and decides when a channel needs new caching.
 * startWatching subscribes to MediaCache deletion events and runs a one-shot pipeline: load every
 * media, split it into cached and uncached, watch the cached files of important channels, then
 * check each contact channel plus the active channel. Both paths end in recacheIfNecessary, which
 * asks MediaCache to cache a channel's first media when none of its media is still cached. It also
 * registers a periodic job with the job dispatcher. The subscriptions share one
 * CompositeDisposable.
 */
package com.zalvelin.android.video.cache;

import timber.log.Timber;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Trigger;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.DebugLog;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.services.CacheCheckPeriodicJobService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CacheWatcher {

    private ChannelDataRepository channelRepository;
    private MediaCache mediaCache;
    private VideoCacheService cacheService;
    private FirebaseJobDispatcher jobDispatcher;
    private MediaRepository mediaStore;
    private ContactManager contactRepository;
    private SchedulerProvider schedulers;
    /**
     * Collects both subscriptions made in startWatching.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public CacheWatcher(ChannelDataRepository channelRepository,
                        MediaCache mediaCache,
                        VideoCacheService cacheService,
                        FirebaseJobDispatcher jobDispatcher,
                        SchedulerProvider schedulers,
                        MediaRepository mediaStore, ContactManager contactRepository) {
        this.channelRepository = channelRepository;
        this.mediaCache = mediaCache;
        this.cacheService = cacheService;
        this.jobDispatcher = jobDispatcher;
        this.schedulers = schedulers;
        this.mediaStore = mediaStore;
        this.contactRepository = contactRepository;
    }

    public void startWatching() {
        DebugLog.log("CacheWatcher","CacheWatcher started");
        subscribeToCacheEvents();
        subscribeToChannels();

        // Evaluates to 3600 seconds, and the next line to 10800 seconds; both are passed to
        // Trigger.a below.
        int periodInSeconds = (int) TimeUnit.HOURS.toSeconds(1);
        int flexInSeconds = (int) TimeUnit.HOURS.toSeconds(3);

        // Scheduled after both subscriptions are in place, tagged with the job service's name.
        jobDispatcher.b(jobDispatcher.a()
                .a(CacheCheckPeriodicJobService.class)
                .a("CacheCheckPeriodicJobService")
                .b(true)
                .a(2)
                .a(true)
                .a(new int[]{4})
                .a(Trigger.a(periodInSeconds, flexInSeconds))
                .j());
    }


    /**
     * Emits only when MediaCache finds that a watched cache file has gone; an error ends this
     * subscription after being logged.
     */
    private void subscribeToCacheEvents() {
        disposables.add(mediaCache.getCacheEvents()
                .subscribeOn(schedulers.getNetworkScheduler())
                .subscribe(
                        cacheEvent -> handleCacheEvent(cacheEvent),
                        throwable -> logDeletionError(throwable)
                )
        );
    }

    private void handleCacheEvent(MediaCache.CacheEvent cacheEvent) throws Exception{
        // Only file-backed cache urls are checked against the media's own url; events with other
        // urls go straight to the recache check.
        if (cacheEvent.getCachedUrl().startsWith("file://")){
            String fileNameWithoutFileProtocol = cacheEvent.getCachedUrl();

            // Keep the whole url when it can't be split
            try {
                fileNameWithoutFileProtocol = cacheEvent.getCachedUrl().split("file://")[1];
            }catch (IndexOutOfBoundsException exception){
            }

            // When the media's source url is the deleted file itself, the content cannot be
            // downloaded again, so the media is removed from its channel instead of being
            // recached.
            if(cacheEvent.getMedia().getMedialUrl().equals(fileNameWithoutFileProtocol)){
                DebugLog.log("CacheWatcher", "Deleting local media that was deleted from DB %s" , fileNameWithoutFileProtocol);
                channelRepository.removeMediaFromChannel(cacheEvent.getMedia().getChannel(), cacheEvent.getMedia());
            }
        }

        // Passes false, so after a deletion the channel is only recached if it is the active
        // channel or has a recorded call.
        recacheIfNecessary(cacheEvent.getMedia().getChannel(), false);
    }


    private static void logDeletionError(Throwable throwable) throws Exception {
        Timber.d(throwable, "CacheWatcher::subscribeToDeletingFiles: ");
    }


    /**
     * Runs once per startWatching: loads all medias, checks their files, and emits each channel
     * worth caching. Any error stops the whole chain and is only logged.
     */
    private void subscribeToChannels() {
        disposables.add(cacheService.loadSuggestedMediasAsync()
                .flatMap(medias -> validateMediaCaches(medias))
                .flatMapObservable(cacheSplit -> collectChannelsToCache(cacheSplit))
                .subscribeOn(schedulers.getNetworkScheduler())
                .subscribe(
                        channel -> recacheChannel(channel),
                        throwable -> logActualizeError(throwable)
                )
        );
    }


    private SingleSource<VideoCacheService.CacheSplit> validateMediaCaches(List<Media> medias) throws Exception {
        return cacheService.splitMediasAsync(medias);
    }


    /**
     * Only cached medias whose channel is the active one or has a last call time above zero get
     * file watchers. The returned stream lists contact channels plus the active channel.
     */
    private ObservableSource<Channel> collectChannelsToCache(VideoCacheService.CacheSplit cacheSplit) throws Exception {
        List<Media> cachedMedias = cacheSplit.getCachedMedias();
        List<Media> mediasToWatchForCache = new ArrayList<>();
        for (Media media : cachedMedias) {

            Channel channel = media.getChannel();
            if (channel != null &&
                    (contactRepository.getLastCallTime(channel.getId()) > 0L || channelRepository.isCurrentActiveChannel(channel))) {
                mediasToWatchForCache.add(media);
            }
        }


        // Starts file watchers; MediaCache skips urls that already have one, so repeated runs do
        // not add duplicates.
        mediaCache.watchCachedMedias(mediasToWatchForCache);

        List<Channel> contactChannels = cacheService.getContactChannels();


        // Adding current active Channel for caching
        Channel currentActiveChannel = channelRepository.getCurrentActiveChannel();
        // contains relies on Channel.equals, so the active channel is added only when no equal
        // channel is already in the contact list.
        if (currentActiveChannel != null && !contactChannels.contains(currentActiveChannel)) {
            contactChannels.add(currentActiveChannel);
        }

        DebugLog.log("CacheWatcher", "Channels probably should be cached:");
        for (Channel channel : contactChannels) {
            DebugLog.log("CacheWatcher", channel.toString());
        }
        DebugLog.log("CacheWatcher","End of list of channels");

        return Observable.fromIterable(contactChannels);
    }


    /**
     * Passes true because every channel emitted by the pipeline was already chosen as worth
     * caching.
     */
    private void recacheChannel(Channel channel) throws Exception{
        recacheIfNecessary(channel, true);
    }


    private static void logActualizeError(Throwable throwable) throws Exception {
        Timber.d(throwable, "CacheWatcher::actualizeAndAddToWatchList: ");
    }


    /**
     * A null channel, for example from a media with no channel, is logged and ignored.
     */
    private void recacheIfNecessary(Channel channel, Boolean isCurrentVideoCacheUpdate) {
        if(channel == null){
            DebugLog.error("CacheWatcher","recacheIfNecessary: something is very wrong with channel! It's null!");
            return;
        }

        // Example: an event for a channel that is not active and has last call time 0 gives false,
        // so nothing is scheduled.
        boolean isImportantChannel =
                isCurrentVideoCacheUpdate
                        || channelRepository.isCurrentActiveChannel(channel)
                        || contactRepository.getLastCallTime(channel.getId()) > 0;

        // If it's a contact channel and something wrong with the cache, lets initialize cache jobs for those channels
        if(isImportantChannel){
            DebugLog.log("CacheWatcher","isImportantChannel!! %s", channel.getServerUid());
            List<Media> medias = mediaStore.getCachedMediaByChannel(channel.getId());
            // splitCachedMedias also clears and saves the cache url of every media whose file is
            // missing, so this check both cleans the database and decides.
            VideoCacheService.CacheSplit splitCheck = cacheService.splitCachedMedias(medias);
            // Only a channel with no surviving cached media gets work: one media through
            // cacheFirstMedia. A channel that still has any cached media is left alone.
            if(splitCheck.getCachedMedias().isEmpty()){
                mediaCache.cacheFirstMedia(channel);
            }
        }
    }


}

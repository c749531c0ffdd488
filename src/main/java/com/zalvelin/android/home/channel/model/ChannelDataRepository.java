/*
 * Keeps the app's channels, their media, thumbnails and categories in ObjectBox boxes and merges
 * server responses from ChannelsApi, SearchTagsApi, ProfileApi and UploadVideoApi into them.
 * Network calls return Rx streams, and the save paths (saveChannels, rewriteChannel,
 * saveChannelToDb) copy local ids, play counts and cached URLs onto incoming objects before
 * storing them. After saving, those paths publish events through PublishSubjects that are created
 * on first use. Sync times kept in LocalStorage under CHANNELS_STORAGE limit refreshes to one a
 * day, both overall and per channel. The active channel lives in a field mirrored in LocalStorage,
 * and the constructor restores it only after the boxes are assigned.
 */
package com.zalvelin.android.home.channel.model;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvelin.android.R;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.android.auth.model.profile.ProfileApi;
import com.zalvelin.android.util2.ChannelIcons;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.dto.CreateChannelDto;
import com.zalvelin.android.home.channel.model.dto.FlagVideoDto;
import com.zalvelin.android.home.channel.setringtone.CopyMediaDto;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.ContentResponse;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.UploadVideoApi;
import com.zalvelin.android.home.gallery_updated.model.CreateLocalMediaDto;
import com.zalvelin.android.home.search.model.SearchTagsApi;
import com.zalvelin.android.model.Category;
import com.zalvelin.android.model.Category_;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Channel_;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.model.Media_;
import com.zalvelin.android.model.Thumbnail;
import com.zalvelin.android.model.Thumbnail_;
import com.zalvelin.android.util.DebugLog;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.config.RemoteConfig;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.performance.PerformanceTrace;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.RandomHelper;
import com.zalvelin.core.util.TextHighlighter;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.exception.DbException;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Keeps information about current channels and reads/edits them locally.
 */
public class ChannelDataRepository {
    /**
     * Index of the synthetic category built by getMyVideosCategory and getProfileCategory. It is
     * kept apart from DEFAULT_CATEGORY_INDEX so that the two built-in categories never share an
     * index.
     */
    private static final int MY_VIDEOS_CATEGORY_INDEX = -2;
    /**
     * Index that marks the default category. loadCategoriesWithoutDefault filters on it, and
     * getDefaultCategory uses it both for its lookup and for the fallback category it builds.
     */
    private static final int DEFAULT_CATEGORY_INDEX = -1;

    private static final String TAG = "ChannelDataRepository";

    /**
     * Page size sent with media requests. saveChannels also uses it as a threshold: a response
     * with fewer media than this means the server has nothing further, so the channel is marked as
     * having all new media viewed.
     */
    public static final int DEFAULT_NUMBER_OF_VIDEOS_TO_QUERY = 20;
    /**
     * Threshold used by shouldUpdateChannelMedia. A non-private, non-search channel holding this
     * many or more media with a play count of 0 is not refreshed.
     */
    public static final int MINIMUM_UNWATCHED_MEDIA_PER_CHANNEL = 5;

    private static final String PERSONAL_CHANNEL = "personal";
    /**
     * Prefix of the per-channel sync key. The stored key is this prefix followed directly by the
     * serverUid, for example "CHANNEL_SYNC" + "abc" gives "CHANNEL_SYNCabc".
     */
    private static final String CHANNEL_SYNC = "CHANNEL_SYNC";
    /**
     * LocalStorage namespace that holds every key this repository writes, apart from the legacy
     * active-channel key read in loadCurrentActiveChannel.
     */
    private static final String CHANNELS_STORAGE = "CHANNELS_STORAGE";
    // channel that contains only the video set as ringtone
    public static final String MY_RINGTONE_CHANNEL = "my_ringtone";
    /**
     * Key under which loadChannelsFromServer stores the tile channel id from the channels
     * response. getTileChannel reads it back.
     */
    private static final String TILE_CHANNEL = "TILE_CHANNEL";

    public static final String DEFAULT_ACTIVE_CHANNEL = "592326bdf36d285f678a29b7";

    /**
     * Key holding the serverUid of the active channel. setCurrentActiveChannel writes an empty
     * string here when the active channel is cleared.
     */
    private static final String CURRENT_CHANNEL = "CURRENT_CHANNEL";
    /**
     * Key holding the time in milliseconds of the last successful full channels load.
     * shouldUpdateCache compares it with the current time.
     */
    private static final String MAIN_CHANNEL_SYNC = "MAIN_CHANNEL_SYNC";
    /**
     * Flag that reads as true until updateSynchronizationMetaInfo runs. While it is true,
     * saveChannels assigns channels to contacts and may reload the active channel.
     */
    private static final String FIRST_LOAD = "FIRST_LOAD";

    private static final String UNKNOWN_CHANNEL_CATEGORY = "unknown";

    /**
     * Marker for int parameters that take one of the SORT_ORDER_* values. Because of its SOURCE
     * retention it does not exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortOrder {
    }

    /**
     * Each value selects a branch in getMediasForChannel. Any other int falls to that method's
     * default branch, which orders by timestamp.
     */
    public static final int SORT_ORDER_PLAY_COUNT = 0;
    public static final int SORT_ORDER_TIMESTAMP_DESC = 1;
    public static final int SORT_ORDER_PLAY_COUNT_ASC_VALUE_DESC = 2;
    private UsernameRepository userProfile;

    /**
     * Only CALL_STARTED and CALL_FINISHED are emitted in this class, both from publishCallStarted.
     */
    public enum CallEvents {POST_CALL_STARTED, POST_CALL_FINISHED, CALL_FINISHED, CALL_STARTED}

    /**
     * The PublishSubject fields start as null and are created by their getters, so code must go
     * through the getters rather than read these fields.
     */
    private PublishSubject<Channel> publishSubject;
    private PublishSubject<Channel> channelUpdatedInDbSubject;
    private PublishSubject<CallEvents> publishSubjectCall;
    private PublishSubject<List<Channel>> publishSubjectChannelsUpdated;
    private PublishSubject<List<Media>> publishSubjectFetchedNewMedia;
    private AnalyticsHub analytics;
    /* data links */
    private ApiClient server;
    private BoxStore boxStore;
    private Box<Channel> channelBox;
    private Box<Media> mediaBox;
    private Box<Category> categoryBox;

    /* dependencies */
    private LocalStorage localData;
    private LogFileHelper storageHelper;
    private Gson gson;
    private ContactManager contactManager;
    private CacheUtils cacheUtils;
    private MediaRepository mediaUtils;
    private AuthModel authModel;
    private RemoteConfig appRemoteConfig;
    private RandomHelper mathUtils;
    private TextHighlighter stringUtil;
    private FeatureFlags abTestRepository;
    private SchedulerProvider vyngSchedulers;

    /* helper fields */
    private Channel currentActiveChannel;
    /**
     * Paging state updated by shouldUpdateChannelFromServer. Repeated refreshes of the same
     * serverUid ask for the next page, and a different channel resets the page to 1.
     */
    private String lastChannelToUpdateServerUid;
    /**
     * Stays 0 until shouldUpdateChannelFromServer first returns true.
     * updateChannelFromServer(Channel) sends whatever value this holds at that moment.
     */
    private int pageToQuery;

    public ChannelDataRepository(ApiClient server, BoxStore boxStore, LocalStorage localData, LogFileHelper storageHelper,
                                 AnalyticsHub analytics, Gson gson, ContactManager contactManager,
                                 CacheUtils cacheUtils, MediaRepository mediaUtils, AuthModel authModel,
                                 RemoteConfig appRemoteConfig, RandomHelper mathUtils,
                                 TextHighlighter stringUtil,
                                 UsernameRepository userProfile, FeatureFlags abTestRepository,
                                 SchedulerProvider vyngSchedulers) {
        this.server = server;
        this.boxStore = boxStore;

        this.localData = localData;
        this.storageHelper = storageHelper;
        this.analytics = analytics;
        this.gson = gson;
        this.contactManager = contactManager;
        this.cacheUtils = cacheUtils;
        this.mediaUtils = mediaUtils;
        this.authModel = authModel;
        this.appRemoteConfig = appRemoteConfig;
        this.mathUtils = mathUtils;
        this.stringUtil = stringUtil;
        this.userProfile = userProfile;
        this.abTestRepository = abTestRepository;
        this.vyngSchedulers = vyngSchedulers;

        // The three boxes must be assigned before loadCurrentActiveChannel runs at the end of the
        // constructor, because that method reads channelBox.
        channelBox = this.boxStore.d(Channel.class);
        mediaBox = this.boxStore.d(Media.class);
        categoryBox = this.boxStore.d(Category.class);

        loadCurrentActiveChannel();
    }

    private boolean shouldUseDefaultChannel() {
        // Returns false when the "videos_tab_hidden" flag holds either of the two
        // "empty_default_channel" values. In that case a user with no stored choice gets no
        // default active channel.
        return !TextUtils.equals(abTestRepository.getString("videos_tab_hidden"), "empty_default_channel_without_videos") &&
                !TextUtils.equals(abTestRepository.getString("videos_tab_hidden"), "empty_default_channel_with_videos");
    }

    /**
     * Restores the active channel in this order: the stored CURRENT_CHANNEL id, then the remotely
     * configured default (only when nothing is stored), then the legacy preference. It is called
     * from the constructor and again from saveChannels after a first load that still left no
     * active channel.
     */
    private void loadCurrentActiveChannel() {
        //Get current active channel
        String currentChannelServerUid = localData.getStringOrDefault(CHANNELS_STORAGE, CURRENT_CHANNEL, null);
        // Only a missing value falls back to the default. After setCurrentActiveChannel(null) has
        // written an empty string, the value is not null, so no default is applied and the isEmpty
        // check below skips the lookup.
        if (currentChannelServerUid == null && shouldUseDefaultChannel()) {
            currentChannelServerUid = getDefaultActiveChannelId();
        }

        if (!TextUtils.isEmpty(currentChannelServerUid)) {
            currentActiveChannel = channelBox.g()
                    .a(Channel_.serverUid, currentChannelServerUid)
                    .b().b();
        }


        // Migration from the legacy setting. It reads a short id from the unnamed "" namespace and
        // maps it through ChannelIcons. It clears the old value right after reading it. When the
        // matching channel is stored, setCurrentActiveChannel writes the new key and notifies
        // getPublisher.
        if (currentActiveChannel == null) {
            //reading old shared preferences settings
            String oldCurrentShortChannelId = localData.getStringOrDefault("", "currentActiveChannel", "");
            String oldCurrentChannelId = ChannelIcons.getServerIdForCategory(oldCurrentShortChannelId);

            //remove the old setting
            localData.putString("", "currentActiveChannel", "");

            if (!TextUtils.isEmpty(oldCurrentChannelId)) {
                currentActiveChannel = channelBox.g().a(Channel_.serverUid, oldCurrentChannelId).b().b();
                if (currentActiveChannel != null) {
                    setCurrentActiveChannel(currentActiveChannel, true);
                }
            }
        }
    }

    /**
     * Reads the "default_active_channel" value from remote config rather than the
     * DEFAULT_ACTIVE_CHANNEL constant.
     */
    public String getDefaultActiveChannelId() {
        return appRemoteConfig.getRemoteString("default_active_channel");
    }

    /* Load channels from server */
    @SuppressLint("CheckResult")
    public void updateChannelsFromServer() {
        //last update was a day or more ago
        if (shouldUpdateCache()) {
            // Fire-and-forget: errors go only to Timber.i. The sync time and FIRST_LOAD are
            // updated only when the load reports true, so a failed load is tried again on the next
            // call.
            loadChannelsFromServer()
                    .doOnNext(isSuccessful -> {
                        if (isSuccessful) {
                            updateSynchronizationMetaInfo();
                        }
                    }).subscribe(isSuccessful -> {
            }, Timber::i);
        }
    }


    /**
     * The PerformanceTrace starts when this method is called, not when the stream is subscribed.
     * The map runs on the network scheduler, so all box writes happen off the caller's thread. A
     * null or unsuccessful response makes the stream emit false; network errors pass through as
     * onError.
     */
    public Observable<Boolean> loadChannelsFromServer() {
        PerformanceTrace performanceTrace = new PerformanceTrace(TAG, "loadChannelsFromServer() - Fetch from remote");

        return server.withRetry(server.createService(ChannelsApi.class).getChannels())
                // Complete the db updating work on network Thread
                .observeOn(vyngSchedulers.getNetworkScheduler())
                .map(channelsApiResponse -> {
                    if (channelsApiResponse != null && channelsApiResponse.isResult()) {
                        //получение и обновление тайл-канала
                        saveTileChannelToLocalStorage(channelsApiResponse.getTileChannel());

                        //получение и обновление пользовательских каналов
                        saveChannels(channelsApiResponse.getChannels());
                        // Categories are saved after the channels, and then reloadChannels pushes
                        // the refreshed list to getPublisherChannelsUpdated.
                        saveCategories(channelsApiResponse.getCategories());
                        reloadChannels();

                        performanceTrace.stop();
                        return true;
                    }
                    performanceTrace.stop();
                    Timber.e("loadChannelsFromServer: Something went wrong while channels loading");
                    return false;
                });
    }

    private void saveTileChannelToLocalStorage(String tileChannelId) {
        localData.putString(CHANNELS_STORAGE, TILE_CHANNEL, tileChannelId);
    }

    private String getTileChannelFromLocalStorage() {
        return localData.getStringOrDefault(CHANNELS_STORAGE, TILE_CHANNEL, null);
    }

    /**
     * Picks a random media from the head of the list sorted by lowest play count and then highest
     * value, so rarely played, high-value videos are favoured. An empty channel gives null.
     */
    public Media getRandomChannelMedia(Channel channel) {
        @SortOrder int sortOrder = SORT_ORDER_PLAY_COUNT_ASC_VALUE_DESC;

        List<Media> medias = getMediasForChannel(channel, sortOrder);
        int length = medias.size();

        if (length < 1)
            return null;

        // Caps the random range at the first ten entries. For example, 25 media give a range of 10
        // and 4 media give a range of 4.
        int range = length > 10 ? 10 : length;
        int index = mathUtils.nextRandomInt(0, range, false);

        return medias.get(index);
    }

    // return true only when last upload was at least 24 hours ago
    private boolean shouldUpdateCache() {
        // With no stored time the default of 0 makes the difference huge, so the first call always
        // loads. If the device clock has moved backwards the difference is negative and no load
        // happens.
        long lastCacheUpdateDate = localData.getLongOrDefault(CHANNELS_STORAGE, MAIN_CHANNEL_SYNC, 0);
        Date currentDate = new Date(System.currentTimeMillis());
        long timeDiff = currentDate.getTime() - lastCacheUpdateDate;
        return timeDiff >= TimeUnit.DAYS.toMillis(1);
    }

    private void updateSynchronizationMetaInfo() {
        // Clearing FIRST_LOAD ends the first-load behaviour of saveChannels, namely contact
        // assignment and the active-channel reload, for all later saves.
        localData.putBoolean(CHANNELS_STORAGE, FIRST_LOAD, false);
        localData.putLong(CHANNELS_STORAGE, MAIN_CHANNEL_SYNC, System.currentTimeMillis());
    }

    public Observable<Channel> getChannelUpdateListener(Channel channel) {
        // Watches the channel by its local id. flatMap turns each list into its first channel, or
        // into nothing when the list is empty, in which case the channel is logged and that
        // emission skipped.
        return io.objectbox.d.a_2.a(channelBox.g()
                .a(Channel_.id, channel.getId())
                .b()).flatMap(channels -> {
            if (channels.isEmpty()) {
                Timber.e("getChannelUpdateListener(): Channel wasn't found: %s", channel.toString());
            }
            return channels.isEmpty() ? Observable.empty() : Observable.just(channels.get(0));
        });
    }

    /**
     * Emits the cached channel and, if the last sync is a day or more old,
     * refreshes the channel's media from the server.
     */
    public synchronized Observable<Channel> fetchMediaForChannel(Channel channel, boolean preventLoadFromServer) {
        // Emits up to two items: the stored copy of the channel, then the copy saved after a
        // server refresh. The method is synchronized, but the lock covers only building the
        // Observable and not the later emission.
        return Observable.create(emitter -> {
            if (channel == null || channel.getType().equals("private")) {
                // private channels are not synchronized here
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
                return;
            }

            // From here the channel's serverUid is the key for the stored lookup, the per-channel
            // sync time and the request.
            String channelServerId = channel.getServerUid();

            Channel cachedChannel = channelBox.g().a(Channel_.serverUid, channelServerId).b().b();
            if (cachedChannel != null) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(cachedChannel);
                }
            } else {
                Timber.e("We don't have this channel in DB but expected it: %s", channelServerId);
            }

            // Uses the same per-channel key that updateChannelFromServer and
            // shouldUpdateChannelMedia use. For example, a channel synced 23 hours ago gets no
            // request: the stream emits the stored copy and completes.
            long lastUpdateTime = localData.getLongOrDefault(CHANNELS_STORAGE, CHANNEL_SYNC + channelServerId, 0);
            Date currentDate = new Date(System.currentTimeMillis());
            long timeDiff = currentDate.getTime() - lastUpdateTime;
            //synchronize when channel was updated more than a day before.
            if (timeDiff >= TimeUnit.DAYS.toMillis(1) && !preventLoadFromServer) {
                PerformanceTrace performanceTrace = new PerformanceTrace(TAG, "fetchMediaForChannel() - Fetch from remote");

                Timber.d("Getting media for channel 2");
                // setDisposable ties the request to downstream disposal. Network errors go only to
                // Timber.i and never reach the emitter.
                emitter.setDisposable(server.withRetry(server.createService(ChannelsApi.class).getMediaForChannel(channelServerId))
                        .subscribe(response -> {
                            if (emitter.isDisposed()) return;

                            if (response.isResult()) {
                                performanceTrace.addMarker("server response");
                                // saveChannels keeps the stored ids, play counts and cached URLs.
                                // That is why the channel is read back from the box afterwards
                                // instead of emitting response.getChannel() directly.
                                saveChannels(Collections.singletonList(response.getChannel()));
                                performanceTrace.addMarker("parsed channel");
                                //saving date of last loading to not refresh the cache too often
                                localData.putLong(CHANNELS_STORAGE, CHANNEL_SYNC + channelServerId, System.currentTimeMillis());
                                // This emits the channel as stored after the save. On a failed
                                // response the stream never completes.
                                Channel savedChannel = channelBox.g().a(Channel_.serverUid, channelServerId).b().b();
                                if (savedChannel != null) {
                                    emitter.onNext(savedChannel);
                                }
                                emitter.onComplete();
                                performanceTrace.stop();
                            } else {
                                Timber.e("fetchMediaForChannel: Error while server request");
                            }
                        }, Timber::i));
            } else {
                // don't emit new channel with media if no remote fetch occured
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Gives shouldUpdateChannelMedia its unwatched count, keyed on the channel's local id and a
     * play count of 0.
     */
    public long getNumberOfUnwatchedVideos(Channel channel) {
        return mediaBox
                .g()
                .a(Media_.channelId, channel.getId())
                .a(Media_.playCount, 0L)
                .b()
                .d();
    }

    /**
     * Sorting applies within each channel only. The result is each channel's sorted block in the
     * order the channels are given, not one merged ordering.
     */
    public List<Media> getMediasForChannels(List<Channel> channels, @SortOrder int sortOrder) {
        List<Media> medias = new ArrayList<>();
        for (Channel channel : channels) {
            medias.addAll(getMediasForChannel(channel, sortOrder));
        }
        return medias;
    }

    /**
     * Builds the media list for one channel, keyed on its local id. The switch adds the primary
     * ordering for the chosen SortOrder, and every branch then receives the same final
     * Media_.value descending key as a tie-break.
     */
    public List<Media> getMediasForChannel(Channel channel, @SortOrder int sortOrder) {
        QueryBuilder<Media> sortedQuery;
        QueryBuilder<Media> builder = mediaBox
                .g()
                .a(Media_.channelId, channel.getId());

        switch (sortOrder) {
            case SORT_ORDER_PLAY_COUNT:
                sortedQuery = builder
                        .a(Media_.playCount);
                break;
            case SORT_ORDER_TIMESTAMP_DESC:
                sortedQuery = builder
                        .b(Media_.timestamp);
                break;
            case SORT_ORDER_PLAY_COUNT_ASC_VALUE_DESC:
                sortedQuery = builder
                        .a(Media_.playCount)
                        .b(Media_.value);
                break;
            // An unknown sortOrder falls back to newest first, using the explicit
            // QueryBuilder.DESCENDING flag.
            default:
                sortedQuery = builder
                        .a(Media_.timestamp, QueryBuilder.DESCENDING);
                break;
        }

        return sortedQuery
                .a(Media_.value, QueryBuilder.DESCENDING)
                .b()
                .c();
    }

    /**
     * Returns one media of the channel ordered on Media_.value, or whatever the query returns when
     * the channel has no media.
     */
    public Media getMostPopularMediaForChannel(Channel channel) {
        QueryBuilder<Media> builder = mediaBox
                .g()
                .a(Media_.channelId, channel.getId());

        QueryBuilder<Media> orderedQuery = builder
                .b(Media_.value);

        return orderedQuery.b().b();
    }

    /**
     * Has a side effect on the paging fields and must be called before
     * updateChannelFromServer(Channel), which reads pageToQuery. For example, two calls for the
     * same channel give pages 1 and then 2, and a call for another channel resets the page to 1.
     */
    public boolean shouldUpdateChannelFromServer(Channel channel) {
        if (shouldUpdateChannelMedia(channel)) {
            if (channel.getServerUid().equals(lastChannelToUpdateServerUid)) {
                pageToQuery++;
            } else {
                lastChannelToUpdateServerUid = channel.getServerUid();
                pageToQuery = 1;
            }
            return true;
        }
        return false;
    }

    public Observable<Channel> updateChannelFromServer(Channel channel) {
        return updateChannelFromServer(channel, pageToQuery);
    }

    /**
     * Neither branch saves to the box or calls onComplete, and failures are only logged. Search
     * channels get their videos from SearchTagsApi, which are set on the passed instance, and that
     * same instance is emitted. Other channels emit the channel from the response. Both branches
     * record the per-channel sync time.
     */
    public Observable<Channel> updateChannelFromServer(Channel channel, int pageToQuery) {
        Timber.d("ChannelUpdate: Getting media for channel {Id:%s}", channel.getServerUid());
        PerformanceTrace performanceTrace = new PerformanceTrace(TAG, "updateChannelsFromServer() - Fetch from remote");

        // Search channels must return before the ChannelsApi request below, because their
        // serverUid is sent as a search key rather than a channel id.
        if (channel.getType().equals("search")) {
            return Observable.create(channelObservableEmitter -> channelObservableEmitter.setDisposable(server.withRetry(server.createService(SearchTagsApi.class).getContent(channel.getServerUid(), DEFAULT_NUMBER_OF_VIDEOS_TO_QUERY, pageToQuery))
                    .subscribe(response -> {
                        if (response.getResult() && response.getVideos() != null) {//Success!
                            performanceTrace.addMarker("server response");
                            channel.setMediaList(response.getVideos());
                            channelObservableEmitter.onNext(channel);
                            performanceTrace.addMarker("parsed channel");
                            //saving date of last loading to not refresh the cache too often
                            localData.putLong(CHANNELS_STORAGE, CHANNEL_SYNC + channel.getServerUid(), System.currentTimeMillis());
                            performanceTrace.stop();
                        } else {
                            Timber.e("Server load error while loading media for channel: {Id:%s}", channel.getServerUid());
                        }
                    }, Timber::i)));

        }

        return Observable.create(channelObservableEmitter -> channelObservableEmitter.setDisposable(server.withRetry(server.createService(ChannelsApi.class).getMediaForChannel(channel.getServerUid(), DEFAULT_NUMBER_OF_VIDEOS_TO_QUERY, pageToQuery))
                .subscribe(response -> {
                    if (response.isResult()) {
                        performanceTrace.addMarker("server response");
                        channelObservableEmitter.onNext(response.getChannel());
                        performanceTrace.addMarker("parsed channel");
                        //saving date of last loading to not refresh the cache too often
                        localData.putLong(CHANNELS_STORAGE, CHANNEL_SYNC + channel.getServerUid(), System.currentTimeMillis());
                        performanceTrace.stop();
                    } else {
                        Timber.e("Server load error while loading media for channel: {Id:%s}", channel.getServerUid());
                    }
                }, Timber::i)));
    }

    /**
     * Works in two regimes. When all new media are viewed, it refreshes at most once a day. For
     * example, a sync 25 hours ago resets the flag and returns true. Otherwise private and search
     * channels never refresh, and other channels refresh only while fewer than
     * MINIMUM_UNWATCHED_MEDIA_PER_CHANNEL media are unwatched, so 3 unwatched gives true and 5
     * gives false.
     */
    private synchronized boolean shouldUpdateChannelMedia(Channel channel) {
        if (channel.getAllNewMediasViewed()) {
            if (channel.getType().equals("private")) {
                return false;
            }
            long lastUpdateTime = localData.getLongOrDefault(CHANNELS_STORAGE, CHANNEL_SYNC + channel.getServerUid(), 0);
            Date currentDate = new Date(System.currentTimeMillis());
            long timeDiff = currentDate.getTime() - lastUpdateTime;
            //synchronize when channel was updated more than a day before.
            boolean shouldUpdate = timeDiff >= TimeUnit.DAYS.toMillis(1);
            if (shouldUpdate) {
                // Resetting the flag moves the channel to the unwatched-count regime on later
                // calls until saveChannels marks it again.
                channel.setAllNewMediasViewed(false);
            }
            return shouldUpdate;
        } else {
            if (TextUtils.equals(channel.getType(), "private") || TextUtils.equals(channel.getType(), "search")) {
                return false;
            } else if (getNumberOfUnwatchedVideos(channel) >= MINIMUM_UNWATCHED_MEDIA_PER_CHANNEL) {
                return false;
            }
            return true;
        }
    }


    /**
     * Creates the list when it is null so the append cannot fail. The save goes through
     * updateChannel without a getPublisher notification, although the DB-updated subject still
     * fires.
     */
    public void addMediaToChannel(Channel channel, Media media) {
        List<Media> mediaList;
        if (channel.getMediaList() == null) {
            mediaList = new ArrayList<>();
        } else {
            mediaList = channel.getMediaList();
        }
        mediaList.add(media);
        channel.setMediaList(mediaList);

        updateChannel(channel, false);
    }

    /**
     * Copies the local id of the stored channel with the same serverUid, so saveChannelToDb writes
     * over that record instead of adding a second channel with that serverUid.
     */
    public void updateChannel(Channel channel, boolean sendUpdateNotification) {
        Channel oldChannel = channelBox
                .g()
                .a(Channel_.serverUid, channel.getServerUid())
                .b()
                .b();

        if (oldChannel != null) {
            //we already have that channel loaded, let's persist the data, that are not saved by default
            channel.setId(oldChannel.getId());
        }

        saveChannelToDb(channel, sendUpdateNotification);
    }

    /**
     * getChannelUpdatedInDbSubject fires on every save, while getPublisher fires only on request.
     * Both emit on the calling thread.
     */
    public void saveChannelToDb(Channel channel, boolean sendUpdateNotification) {
        channelBox.a(channel);
        if (sendUpdateNotification) {
            getPublisher().onNext(channel);
        }
        getChannelUpdatedInDbSubject().onNext(channel);
    }

    public void removeChannel(Channel channel) {
        // Removes only the channel record; its media records are not touched here.
        channelBox.b(channel);
    }

    private void updateChannelsIcon(Media media, Channel channel) {
        String thumbnail = mediaUtils.getThumbnailUrl(media);
        channel.setIconUrl(thumbnail);
    }


    /**
     * The file is deleted only when exactly one media record carries this serverUid, because other
     * channels' records may point at the same file. The channel's own list element, found with
     * indexOf and therefore equals, is what gets removed, not necessarily the instance passed in.
     */
    public void removeMediaFromChannel(Channel channel, Media media) {
        if (channel.getMediaList() != null) {
            trackRemoveMediaEvent(media);
            List<Media> mediasWithSameServerId = mediaUtils.getAllByServerUid(media.getServerUid());
            if (mediasWithSameServerId != null && mediasWithSameServerId.size() == 1) {
                removeMediaFromStorage(media.getMedialUrl());
            }

            int localIndex = channel.getMediaList().indexOf(media);
            if (localIndex == -1) {
                Timber.e("Trying to delete media from channel: " + channel.getTitle() + " " +
                        channel.getServerUid() + ", where the media doesn't exist (SHOULDN'T HAPPEN): " + media);
                return;
            }
            removeMedia(channel, channel.getMediaList().get(localIndex));
        }
    }

    /**
     * Used by rewriteMediaInMyRingtoneChannel. It deletes each media record and its file when that
     * file is not shared, then empties the list in memory without saving the channel. Each
     * DbException is logged per media, so one failure does not stop the others.
     */
    private void clearMediasFromChannel(Channel channel) {
        if (channel.getMediaList() == null)
            return;
        for (Media media : channel.getMediaList()) {
            trackRemoveMediaEvent(media);
            List<Media> mediasWithSameServerId = mediaUtils.getAllByServerUid(media.getServerUid());
            if (mediasWithSameServerId != null && mediasWithSameServerId.size() == 1) {
                removeMediaFromStorage(media.getMedialUrl());
            }
            try {
                mediaBox.b(media);
            } catch (DbException e) {
                Timber.d(e, "Problems while removing an entity: %s", media.toString());
            }
        }
        channel.getMediaList().clear();
    }

    public void trackAddMediaToChannelEvent(Media media) {
        // Falls back to "unknown" when the media has no channel.
        String channelTitle = "unknown";
        if (media.getChannel() != null) {
            channelTitle = media.getChannel().getTitle();
        }
        Bundle params = new Bundle();
        params.putString("item_id", media.getServerUid());
        params.putString("item_category", channelTitle);
        params.putString("content_type", "Other Channel Video");
        analytics.logEvent("media_added_to_channel", params);
    }

    /**
     * The category is "Local Video" for files inside the app's files directory, otherwise the
     * channel title. With neither, the category is left unset.
     */
    private void trackRemoveMediaEvent(Media media) {
        Bundle params = new Bundle();
        params.putString("item_id", media.getServerUid());
        if (storageHelper.isInFilesDirectory(media.getMedialUrl())) {
            params.putString("item_category", "Local Video");
        } else if (media.getChannel() != null) {
            params.putString("item_category", media.getChannel().getTitle());
        }
        params.putString("mediaUrl", media.getMedialUrl());
        analytics.logEvent("media_removed_from_channel", params);
    }


    /**
     * Order: drop the media from the list, save the channel with notification, then delete the
     * media record. A DbException on the delete is logged after the channel is already saved.
     */
    public void removeMedia(Channel channel, Media media) {
        channel.getMediaList().remove(media);
        updateChannel(channel, true);
        try {
            mediaUtils.removeMedia(media);
        } catch (DbException e) {
            Timber.d(e, "Problems while removing an entity: %s", media != null ? media.toString() : "null");
        }
    }


    /**
     * Return true if media was broken
     */
    public boolean removeBrokenLocalMedia(Channel channel, Media media) {
        String mediaUrl = media.getMedialUrl();
        if (storageHelper.isInFilesDirectory(mediaUrl)) {
            List<Media> mediasWithSameServerId = mediaUtils.getAllByServerUid(media.getServerUid());
            if (mediasWithSameServerId != null && mediasWithSameServerId.size() == 1) {
                removeMediaFromStorage(mediaUrl);
            }
            channel.getMediaList().remove(media);

            try {
                mediaUtils.removeMedia(media);
            } catch (DbException e) {
                Timber.d(e, "Problems while removing an entity: %s", media.toString());
            }

            updateChannel(channel, true);
            return true;
        }
        return false;
    }

    /**
     * Deletes only paths inside the files directory and ignores the result of File.delete.
     */
    private void removeMediaFromStorage(String videoUrl) {
        if (storageHelper.isInFilesDirectory(videoUrl)) {
            File video = new File(videoUrl);
            video.delete();
        }
    }

    @Deprecated
    public Channel getPersonalChannel() {
        return channelBox.g().a(Channel_.serverUid, PERSONAL_CHANNEL).b().b();
    }

    /*-----------Gallery Channels-----------*/

    public Channel createGalleryChannel(String path) {
        // The folder path serves as the serverUid. The channel is not saved here.
        Channel channel = new Channel();
        channel.setServerUid(path);
        channel.setType("gallery");
        channel.setPlayAsRinger(true);
        return channel;
    }

    /**
     * Method looks for existing galleries;
     * <p>
     * If no galleries found creates Camera channel;
     * If some found, tries to find camera channel and returns it;
     * If can't find camera channel, return first element;
     *
     * @return the camera channel or the first gallery channel.
     */
    public Channel getOrCreateDefaultGalleryChannel() {
        // A newly created camera channel is saved without a getPublisher notification. The
        // DB-updated subject still fires.
        List<Channel> galleries = getMyGalleryChannels();
        if (galleries.isEmpty()) {
            Channel channel = new Channel();
            channel.setServerUid(getCameraPath());
            channel.setTitle(stringUtil.getString(R.string.camera_title));
            channel.setType("gallery");
            channel.setPlayAsRinger(true);
            saveChannelToDb(channel, false);
            return channel;
        }
        Channel cameraChannel = tryToFindCameraChannel(galleries);
        return cameraChannel != null ? cameraChannel : galleries.get(0);
    }

    public List<Channel> getMyGalleryChannels() {
        // Gallery channels are the ones whose type is "gallery", as set by createGalleryChannel
        // and getOrCreateDefaultGalleryChannel.
        return channelBox
                .g()
                .a(Channel_.type, "gallery")
                .b()
                .c();
    }

    private Channel tryToFindCameraChannel(List<Channel> galleries) {
        for (Channel galleryChannel : galleries) {
            // Compares paths as exact strings, so the same folder written differently does not
            // match and the first gallery is returned instead.
            if (TextUtils.equals(galleryChannel.getServerUid(), getCameraPath())) {
                return galleryChannel;
            }
        }
        return null;
    }

    private String getCameraPath() {
        // The public DCIM directory with "/Camera" appended. It is also the serverUid of the
        // default gallery channel.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";
    }

    @SuppressLint("CheckResult")
    public void migrateMyVideosToFavorites() {
        // Runs once in effect: an existing "favorites" channel is returned unchanged. Otherwise it
        // merges liked media with the personal channel's media, keeps the first media seen per
        // serverUid, and saves copies marked as liked. For example, liked A and B plus personal B
        // and C give A, B and C. Errors are only logged.
        Single.fromCallable(() -> {
            // find the existing favorites channel
            List<Channel> channels = channelBox
                    .g()
                    .a(Channel_.type, "favorites")
                    .b()
                    .c();
            if (channels.size() > 0) {
                return channels.get(0);
            }
            // or create and fill the favorites channel with all the media from MyVideos channel and all the liked media
            Channel personalChannel = getPersonalChannel();

            Channel favoritesChannel = new Channel();
            favoritesChannel.setType("favorites");
            favoritesChannel.setServerUid("favorites");
            favoritesChannel.setTitle(stringUtil.getString(R.string.favorites_title));
            favoritesChannel.setPlayAsRinger(true);

            List<Media> allFavoritesMediaList = mediaUtils.getLikedMedia();

            if (personalChannel != null) {
                // Appends to the list returned by getLikedMedia, so liked media come first and win
                // the serverUid de-duplication.
                allFavoritesMediaList.addAll(personalChannel.getMediaList());
            }

            HashMap<String, Media> allFavoritesMediaMap = new HashMap<>();

            for (Media media : allFavoritesMediaList) {
                if (allFavoritesMediaMap.containsKey(media.getServerUid())) {
                    continue;
                }
                // Copies are saved so the source records keep their own channel links and liked
                // state.
                Media copy = new Media(media);
                if (!copy.getLiked()) {
                    copy.setLiked(true);
                }
                allFavoritesMediaMap.put(copy.getServerUid(), copy);
            }

            // The list is built from HashMap values, so its order does not follow the order of the
            // source media.
            favoritesChannel.setMediaList(new ArrayList<>(allFavoritesMediaMap.values()));

            saveChannels(Collections.singletonList(favoritesChannel));

            reloadChannels();

            return favoritesChannel;
        }).subscribeOn(vyngSchedulers.getNetworkScheduler())
                .subscribe(channel -> {

                }, throwable -> {
                    Timber.d(throwable, "ChannelDataRepository.migrateMyVideosToFavorites()");
                });
    }

    /**
     * Returns null until migrateMyVideosToFavorites has created the channel. addMediaToFavorites
     * and removeMediaFromFavorites then do nothing.
     */
    public Channel getFavoritesChannel() {
        List<Channel> channels = channelBox
                .g()
                .a(Channel_.type, "favorites")
                .b()
                .c();
        if (channels.size() > 1) {
            Timber.e("More than 1 favorite channel");
        }

        Channel favoritesChannel = null;
        if (!channels.isEmpty()) {
            favoritesChannel = channels.get(0);
        }

        return favoritesChannel;
    }

    /**
     * Creates and saves the ringtone channel on first use. Its "private" type keeps
     * fetchMediaForChannel and shouldUpdateChannelMedia from syncing it.
     */
    public Channel getMyRingtoneChannel() {
        Channel ringtoneChannel = channelBox.g().a(Channel_.serverUid, MY_RINGTONE_CHANNEL).b().b();
        if (ringtoneChannel == null) {
            ringtoneChannel = new Channel();
            ringtoneChannel.setServerUid(MY_RINGTONE_CHANNEL);
            ringtoneChannel.setTitle(stringUtil.getString(R.string.my_ringtone));
            ringtoneChannel.setType("private");
            ringtoneChannel.setPlayAsRinger(true);
            saveChannelToDb(ringtoneChannel, false);
        }
        return ringtoneChannel;
    }

    /**
     * When no ringtone channel is stored, each call returns a new unsaved instance with no stored
     * id. Callers that need it persisted must use getMyRingtoneChannel.
     */
    public Channel getMyRingtoneChannelDontSave() {
        Channel ringtoneChannel = channelBox.g().a(Channel_.serverUid, MY_RINGTONE_CHANNEL).b().b();
        if (ringtoneChannel == null) {
            ringtoneChannel = new Channel();
            ringtoneChannel.setServerUid(MY_RINGTONE_CHANNEL);
            ringtoneChannel.setTitle(stringUtil.getString(R.string.my_ringtone));
            ringtoneChannel.setType("private");
            ringtoneChannel.setPlayAsRinger(true);
        }
        return ringtoneChannel;
    }

    /**
     * Looks up a channel by serverUid. A null or empty value skips the prefix branch and goes
     * straight to the plain lookup. For example, a channel stored as "#abc" is renamed to "abc",
     * saved without notification and returned.
     */
    public Channel getChannel(String serverUid) {
        Channel channel = null;

        // a channel stored with a leading '#' gets it stripped from its serverUid
        if (!TextUtils.isEmpty(serverUid) && serverUid.charAt(0) == '#') {
            channel = channelBox.g().a(Channel_.serverUid, serverUid).b().b();
            if (channel != null) {
                channel.setServerUid(serverUid.substring(1));
                updateChannel(channel, false);
            }
        }
        if (channel == null) {
            channel = channelBox.g().a(Channel_.serverUid, serverUid).b().b();
        }

        return channel;
    }

    /**
     * An empty or null title gives null without touching the box.
     */
    public Channel getChannelByTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        return channelBox.g().a(Channel_.title, title).b().b();
    }

    @Deprecated
    public PublishSubject<Channel> getPublisher() {
        // Created on first call; every emitter and subscriber must use this getter.
        if (publishSubject == null) {
            publishSubject = PublishSubject.create();
        }
        return publishSubject;
    }

    /**
     * Emits lists of media reported as new by saveChannels, where only media not yet stored in the
     * channel count, and by rewriteChannel, where every media counts.
     */
    public PublishSubject<List<Media>> getFetchedNewMediaPublisher() {
        if (publishSubjectFetchedNewMedia == null) {
            publishSubjectFetchedNewMedia = PublishSubject.create();
        }
        return publishSubjectFetchedNewMedia;
    }

    public synchronized Observable<Channel> getChannelFromServer(String channelServerId, int pageLimit) {
        Timber.d("Getting media for channel 3");

        // Unlike the other fetch methods, this one turns both an unsuccessful response and a
        // network error into onError with a generic Throwable. Success emits the channel once
        // without onComplete, and nothing is saved.
        return Observable.create(emitter -> emitter.setDisposable(server.withRetry(server.createService(ChannelsApi.class).getMediaForChannel(channelServerId, pageLimit)).subscribe(response -> {
            if (emitter.isDisposed()) {
                return;
            }
            if (response.isResult() && response.getChannel() != null) {
                emitter.onNext(response.getChannel());
            } else {
                Timber.e("getChannelFromServer: Error while server request");
                emitter.onError(new Throwable("getChannelFromServer: Error while server request"));
            }
        }, err -> {
            if (emitter.isDisposed()) {
                return;
            }
            Timber.e("getChannelFromServer: Error while server request");
            emitter.onError(new Throwable("getChannelFromServer: Error while server request"));
        })));
    }

    public Single<Channel> getChannelFromServer(String channelServerId, boolean sortByDate) {
        // sortByDate selects the "date" or "value" sort parameter. singleOrError fails if the
        // request stream emits no item or more than one. An unsuccessful response becomes an
        // IllegalStateException in the error channel.
        return server.withRetry(
                server.createService(ChannelsApi.class).getMediaForChannel(channelServerId, sortByDate ? "date" : "value"))
                .singleOrError().map(channelApiResponse -> {
                    if (!channelApiResponse.isResult()) {
                        Timber.e("ChannelDataRepository::apply: ");
                        throw new IllegalStateException("ChannelDataRepository::getChannelFromServer: error!");
                    }
                    return channelApiResponse.getChannel();
                });

    }

    public Single<Channel> getChannelFromServer(String uid) {
        // Defaults to value sorting.
        return getChannelFromServer(uid, false);
    }

    /**
     * Replaces the stored media of a channel wholesale: old media records are removed, the stored
     * id and index are kept, and every incoming media is saved with a thumbnail. Unlike
     * saveChannels, all incoming media are reported as new. channel.getMediaList() must not be
     * null.
     */
    public void rewriteChannel(Channel channel) {
        Channel oldChannel = channelBox
                .g()
                .a(Channel_.serverUid, channel.getServerUid())
                .b()
                .b();

        Box<Thumbnail> thumbnailBox = boxStore.d(Thumbnail.class);

        List<Media> refreshedMedia = new ArrayList<>();
        if (oldChannel != null) {
            List<Media> oldMedia = mediaBox.g().a(Media_.channelId, oldChannel.getId()).b().c();
            mediaUtils.removeMediaList(oldMedia);
            channel.setId(oldChannel.getId());
            channel.setIndex(oldChannel.getIndex());
        }

        for (Media media : channel.getMediaList()) {
            media.setChannel(channel);
            media.updateCurrentThumbnail();
            //putting ID from DB is essential, otherwise we generate multiple thumbnail records in DB
            Thumbnail loadedThumbnail = media.getThumbnails();
            // A missing or empty size list gets a fallback Thumbnail that uses the media URL for
            // both sizes.
            if (loadedThumbnail == null ||
                    loadedThumbnail.getSmall() == null || loadedThumbnail.getSmall().isEmpty() ||
                    loadedThumbnail.getLarge() == null || loadedThumbnail.getLarge().isEmpty()) {
                Timber.e("ChannelDataRepository::rewriteChannel: media has no thumbnails!");
                loadedThumbnail = new Thumbnail();
                loadedThumbnail.setSmall(Collections.singletonList(media.getMedialUrl()));
                loadedThumbnail.setLarge(Collections.singletonList(media.getMedialUrl()));
            }

            // The stored thumbnail is matched by the media's serverUid, so its id is reused and
            // the thumbnail record is overwritten rather than duplicated.
            Thumbnail thumbnail = thumbnailBox
                    .g()
                    .a(Thumbnail_.serverUid, media.getServerUid())
                    .b()
                    .b();
            // This changes loadedThumbnail, which is the fallback built above for media without
            // thumbnails.
            if (thumbnail != null) {
                loadedThumbnail.setId(thumbnail.getId());
            }
            thumbnailBox.a(loadedThumbnail);
            media.setThumbnails(loadedThumbnail);
            refreshedMedia.add(media);
        }
        // Media are saved as one batch after all thumbnails, then the channel is saved without a
        // getPublisher notification.
        mediaBox.a(channel.getMediaList());
        saveChannelToDb(channel, false);
        if (refreshedMedia.size() > 0) {
            Timber.d("RewriteChannelUpdate: " + refreshedMedia.size() + " medias added");
            getFetchedNewMediaPublisher().onNext(refreshedMedia);
        }
    }

    public void saveChannels(Channel channel) {
        // Both convenience overloads pass sendSaveEvent as false, so getChannelUpdatedInDbSubject
        // is not fired for these saves.
        saveChannels(Collections.singletonList(channel), false);
    }

    public void saveChannels(List<Channel> channels) {
        saveChannels(channels, false);
    }

    @Deprecated
    public void saveChannels(List<Channel> mainChannel, boolean sendSaveEvent) {
        Box<Thumbnail> thumbnailBox = boxStore.d(Thumbnail.class);
        boolean isFirstLoad = localData.getBooleanOrDefault(CHANNELS_STORAGE, FIRST_LOAD, true);
        //look for channels in DB and update its ID, then add it to list of channels to update all at once

        for (Channel updatedChannel : mainChannel) {
            List<Media> refreshedMedia = new ArrayList<>();
            Channel oldChannel = channelBox.g().a(Channel_.serverUid, updatedChannel.getServerUid()).b().b();
            if (oldChannel != null) {
                //we already have that channel loaded, let's persist the data, that are not saved by default
                updatedChannel.setId(oldChannel.getId());
                updatedChannel.setIndex(oldChannel.getIndex());
            }
            updatedChannel.updateMediaList();
            // For example, a response with 12 media is below the page size of 20, so the channel
            // is marked as fully viewed and shouldUpdateChannelMedia waits a day before refreshing
            // it.
            if (updatedChannel.getMediaList() != null && updatedChannel.getMediaList().size() < DEFAULT_NUMBER_OF_VIDEOS_TO_QUERY) {
                Timber.d("ChannelUpdate: No new videos on the server");
                updatedChannel.setAllNewMediasViewed(true);
            }

            for (Media media : updatedChannel.getMediaList()) {
                //checking if the media exists
                //save it to db
                Media oldMedia = mediaBox
                        .g()
                        .a(Media_.serverUid, media.getServerUid())
                        .a(Media_.channelId, updatedChannel.getId())
                        .b()
                        .b();

                media.setChannel(updatedChannel);
                media.updateCurrentThumbnail();
                //putting ID from DB is essential, otherwise we generate multiple thumbnail records in DB
                Thumbnail loadedThumbnail = thumbnailBox
                        .g()
                        .a(Thumbnail_.serverUid, media.getServerUid())
                        .b().b();
                Thumbnail mediaThumbnail = media.getThumbnails();
                // Giving the incoming thumbnail the stored id makes the save overwrite that
                // record.
                if (loadedThumbnail != null && mediaThumbnail != null)
                    mediaThumbnail.setId(loadedThumbnail.getId());

                if (mediaThumbnail != null)
                    thumbnailBox.a(mediaThumbnail);

                //persisting additional information, that we collect locally
                if (oldMedia != null) {
                    media.setId(oldMedia.getId());
                    media.setCachedMediaUrl(oldMedia.getCachedMediaUrl());
                    media.setPlayCount(oldMedia.getPlayCount());
                } else {
                    refreshedMedia.add(media);
                }
            }
            // The media batch is written before the channels at the end, with each media already
            // linked to its channel.
            mediaBox.a(updatedChannel.getMediaList());

            // Only during the first load are channels with a contact number linked to a matching
            // contact and cached, and only when they have media.
            if (isFirstLoad) {
                if (!TextUtils.isEmpty(updatedChannel.getContactNumber())) {
                    Contact contact = contactManager.getContactByNumber(updatedChannel.getContactNumber());
                    if (contact != null) {
                        if (updatedChannel.getMediaList() != null && updatedChannel.getMediaList().size() > 0) {
                            contactManager.assignChannel(updatedChannel, contact);
                            DebugLog.log(TAG, "saveChannels().checkIfRecacheNeeded %s", updatedChannel.toString());
                            cacheUtils.ensureCache(updatedChannel);
                        }
                    }
                }
            }

            if (refreshedMedia.size() > 0) {
                Timber.d("ChannelUpdate: " + refreshedMedia.size() + " medias added");
                getFetchedNewMediaPublisher().onNext(refreshedMedia);
            }
        }

        // The channels batch is saved after all their media have been processed.
        channelBox.a(mainChannel);

        //send notification if needed
        if (sendSaveEvent) {
            for (Channel channel : mainChannel) {
                getChannelUpdatedInDbSubject().onNext(channel);
            }
        }

        //load active channel
        if (isFirstLoad && currentActiveChannel == null) {
            loadCurrentActiveChannel();
        }
    }

    @SuppressLint("CheckResult")
    public void reloadChannels() {
        // Runs the channelBox query on the network scheduler and pushes the resulting list to
        // getPublisherChannelsUpdated.
        Single.fromCallable(() -> channelBox
                .g()
                .b(Channel_.type, "personal")
                .b(Channel_.type, "temporary")
                .a(Channel_.title)
                .b()
                .c())
                .subscribeOn(vyngSchedulers.getNetworkScheduler())
                .subscribe(channels -> {
                    getPublisherChannelsUpdated().onNext(channels);
                });
    }

    public Channel getCurrentActiveChannel() {
        return currentActiveChannel;
    }

    /**
     * A channel with an empty serverUid is rejected with IllegalArgumentException. Passing null
     * clears the choice: an empty string is stored and getPublisher is always notified with the
     * previous channel. A non-null channel is notified only when sendUpdateNotification is true.
     */
    public void setCurrentActiveChannel(Channel currentChannel, boolean sendUpdateNotification) {
        if (currentChannel != null && TextUtils.isEmpty(currentChannel.getServerUid())) {
            throw new IllegalArgumentException("Channel has empty serverUid");
        }

        Channel oldChannel = this.currentActiveChannel;
        this.currentActiveChannel = currentChannel;

        //Store it for later usages
        if (currentActiveChannel != null) {

            String currentChannelId = currentActiveChannel.getServerUid();
            localData.putString(CHANNELS_STORAGE, CURRENT_CHANNEL, currentChannelId);
            if (sendUpdateNotification) {
                getPublisher().onNext(currentActiveChannel);
            }
        } else {
            localData.putString(CHANNELS_STORAGE, CURRENT_CHANNEL, "");
            getPublisher().onNext(oldChannel);
        }
    }

    /**
     * Compares only serverUid, so two different instances or local ids with the same serverUid
     * count as the active channel.
     */
    public boolean isCurrentActiveChannel(Channel channel) {
        if (channel == null
                || getCurrentActiveChannel() == null
                || TextUtils.isEmpty(channel.getServerUid())) {
            return false;
        }

        String currentChannelId = getCurrentActiveChannel().getServerUid();
        return channel.getServerUid().equals(currentChannelId);
    }

    /**
     * Returns the stored channel, which getChannel may rename when the id starts with '#'.
     * Otherwise it returns a new unsaved channel that has only its serverUid set.
     */
    public Channel createChannel(String channelServerId) {
        Channel newChannel = getChannel(channelServerId);
        if (newChannel == null) {
            newChannel = new Channel();
            newChannel.setServerUid(channelServerId);
        }
        return newChannel;
    }

    @Deprecated
    public Channel createLocalChannelForContact(Contact contact) {
        //find channel by the contact's lookup key and return it.
        Channel channel = getChannel(contact.getVyngLookupKey());
        return channel == null ? createChannel(contact.getVyngLookupKey()) : channel;
    }

    public Observable<Channel> createOrUpdatePublicChannelOnServer() {
        // createChannelOnServer has already stored the channel; updateChannel saves it again so
        // that getChannelUpdatedInDbSubject fires. An unsuccessful response becomes an error
        // carrying the response text.
        return createChannelOnServer(createUserChannelDto())
                .flatMap(channelApiResponse -> {
                    if (channelApiResponse.isResult()) {
                        Channel channel = channelApiResponse.getChannel();
                        updateChannel(channel, false);
                        return Observable.just(channel);
                    } else {
                        return Observable.error(new Throwable("Error when create user channel " + channelApiResponse));
                    }
                });
    }

    /**
     * Sends the existing serverUid only for a real public channel. With the
     * "temporary_public_channel" placeholder, or with no channel, no serverUid is sent, so the
     * server receives a request without one.
     */
    private CreateChannelDto createUserChannelDto() {
        CreateChannelDto userChannelDto = new CreateChannelDto();
        userChannelDto.setType("public_user");
        userChannelDto.setTitle(getMyPublicVideosChannelTitle());
        userChannelDto.setPlayAsRinger(true);

        Channel myPublicVideosChannel = getMyPublicVideosChannel();
        if (myPublicVideosChannel != null
                && !"temporary_public_channel".equals(myPublicVideosChannel.getServerUid())) {
            userChannelDto.setServerUid(myPublicVideosChannel.getServerUid());
        }

        return userChannelDto;
    }

    public Observable<CreateChannelApiResponse> createChannelOnServer(CreateChannelDto channelDto) {
        // On success the returned channel takes the stored local id found through getChannel, has
        // its media list prepared, and is written directly to the Channel box. That bypasses
        // saveChannelToDb, so no subject fires here.
        return server
                .withRetry(server.createService(ChannelsApi.class).createChannel(authModel.getToken(), channelDto))
                .map(channelApiResponse -> {
                    if (channelApiResponse.isResult()) {
                        Channel channel = channelApiResponse.getChannel();

                        Channel oldChannel = getChannel(channelApiResponse.getChannel().getServerUid());
                        if (oldChannel != null) {
                            //we already have that channel loaded, let's persist the data, that are not saved by default
                            channel.setId(oldChannel.getId());
                        }
                        channel.updateMediaList();
                        boxStore.d(Channel.class).a(channel);
                    }
                    return channelApiResponse;
                });
    }

    @Deprecated
    public boolean checkIfMediaInPrivateChannel(Media media) {
        String mediaServerUid = media.getServerUid();
        if (TextUtils.isEmpty(mediaServerUid)) {
            return false;
        }
        if (media.getChannel() != null && TextUtils.equals("temporary", media.getChannel().getType()))
            //media from a temporary channel is never treated as private
            return false;

        List<Media> mediasFromMyVideos = Collections.emptyList();
        try {
            mediasFromMyVideos = mediaBox
                    .g()
                    .a(Media_.serverUid, mediaServerUid)
                    .b()
                    .c();

            for (Media mediaFromMyVideos : mediasFromMyVideos) {
                if (mediaFromMyVideos.getChannel() != null && mediaFromMyVideos.getChannel().equals(getPersonalChannel())) {
                    return true;
                }
            }
        } catch (IllegalArgumentException e) {
            Timber.w("There are %d medias in the db", mediaBox.e());
            Timber.w("There are %d channels in the db", channelBox.e());
            Timber.w(mediasFromMyVideos.toString());
            Timber.d(e, "Crash was here! Fix it! https://issues.example/browse/AND-3493 \n" +
                    "Check what is the channel that is attached to the Media: %s", media.toString());
        }
        return false;
    }

    /**
     * Check if media is already in public channel
     *
     * @param media Media to be checked
     * @return True if media is already in public channel
     */
    public boolean checkIfMediaInPublicChannel(Media media) {
        String mediaServerUid = media.getServerUid();
        if (TextUtils.isEmpty(mediaServerUid)) {
            return false;
        }

        List<Media> mediasFromMyVideos = mediaBox
                .g()
                .a(Media_.serverUid, mediaServerUid)
                .b()
                .c();

        for (Media mediaFromMyVideos : mediasFromMyVideos) {
            if (mediaFromMyVideos.getChannel() != null && mediaFromMyVideos.getChannel().equals(getMyPublicVideosChannel())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The message is the exception's message when that is non-empty, otherwise its toString, and
     * an empty string when no exception is given. The request is fire-and-forget.
     */
    public void flagVideo(Media media, String type, Exception e) {
        FlagVideoDto flagVideoDto = new FlagVideoDto();
        flagVideoDto.setVideoId(media.getServerUid());
        flagVideoDto.setType(type);
        String message = "";
        if (e != null) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                message = e.getMessage();
            } else {
                message = e.toString();
            }
        }
        flagVideoDto.setMessage(message);

        server
                .withRetry(server.createService(ChannelsApi.class).flagVideo(flagVideoDto))
                .subscribe(responseBody ->
                        Timber.d("Video flag result: %s", responseBody.string()), Timber::i);
    }

    /**
     * Only asks the server to delete the media; local records and files are left as they are.
     */
    public void removeMediaFromServer(Media media) {
        server
                .withRetry(server.createService(ChannelsApi.class).deleteMedia(authModel.getToken(), media.getServerUid()))
                .subscribe(responseBody ->
                        Timber.d("Media delete success: %s", media.getServerUid()), Timber::i);
    }

    /**
     * Only a null username falls back to "My Public Videos"; an empty username is returned as it
     * is.
     */
    public String getMyPublicVideosChannelTitle() {
        String username = userProfile.getUsername();
        if (username == null) {
            return "My Public Videos";
        } else {
            return username;
        }
    }

    public Single<Channel> getMyPublicVideoChannelSingle() {
        return Single.fromCallable(this::getMyPublicVideosChannel);
    }

    /**
     * Looks for a "public_user" channel titled with the current username, other than the
     * placeholder. If the username has changed since the channel was saved, the title no longer
     * matches and the placeholder is returned instead.
     */
    public Channel getMyPublicVideosChannel() {
        Channel myPublicVideosChannel;
        String username = userProfile.getUsername();
        if (username != null) {
            myPublicVideosChannel = channelBox
                    .g()
                    .a(Channel_.type, "public_user")
                    .a(Channel_.title, username)
                    .b(Channel_.serverUid, "temporary_public_channel")
                    .b()
                    .b();
        } else {
            myPublicVideosChannel = null;
        }
        return myPublicVideosChannel != null ? myPublicVideosChannel : getTemporaryPublicChannel();
    }

    /**
     * Creates and saves the placeholder on first use. Its "public_user" type makes
     * isPublicUserChannel true for it, and createUserChannelDto leaves out its serverUid.
     */
    private Channel getTemporaryPublicChannel() {
        Channel temporaryPublicChannel = channelBox.g()
                .a(Channel_.serverUid, "temporary_public_channel")
                .b()
                .b();
        if (temporaryPublicChannel == null) {
            temporaryPublicChannel = new Channel();
            temporaryPublicChannel.setServerUid("temporary_public_channel");
            temporaryPublicChannel.setTitle(stringUtil.getString(R.string.temporary_public_videos_channel_name));
            temporaryPublicChannel.setType("public_user");

            saveChannels(Collections.singletonList(temporaryPublicChannel));
        }
        return temporaryPublicChannel;
    }

    /**
     * Matches on both the media serverUid and the channel's local id. The favorites methods use it
     * to test membership.
     */
    public Media getMediaForChannel(String mediaServerId, Channel channel) {
        Media media = mediaBox
                .g()
                .a(Media_.serverUid, mediaServerId)
                .a(Media_.channelId, channel.getId())
                .b()
                .b();

        return media;
    }

    /**
     * True only when a media with this serverUid and exact timestamp is stored in the given
     * channel. It is false when the channel itself is not stored.
     */
    public boolean checkIfMediaInChannel(String mediaServerId, String customChannelServerId, long mediaTime) {
        Channel customChannel = channelBox
                .g()
                .a(Channel_.serverUid, customChannelServerId)
                .b()
                .b();
        return customChannel != null
                && mediaBox
                .g()
                .a(Media_.serverUid, mediaServerId)
                .a(Media_.timestamp, mediaTime)
                .a(Media_.channelId, customChannel.getId())
                .b()
                .d() != 0L;
    }

    public PublishSubject<CallEvents> getPublisherCall() {
        if (publishSubjectCall == null) {
            publishSubjectCall = PublishSubject.create();
        }
        return publishSubjectCall;
    }

    public PublishSubject<Channel> getChannelUpdatedInDbSubject() {
        if (channelUpdatedInDbSubject == null) {
            channelUpdatedInDbSubject = PublishSubject.create();
        }
        return channelUpdatedInDbSubject;
    }

    public PublishSubject<List<Channel>> getPublisherChannelsUpdated() {
        if (publishSubjectChannelsUpdated == null) {
            publishSubjectChannelsUpdated = PublishSubject.create();
        }
        return publishSubjectChannelsUpdated;
    }

    /**
     * @param mediaList medias to check
     * @param channel   channel to compare with
     * @return true if list of medias belongs to channel
     */
    public boolean checkIfMediasBelongToChannel(List<Media> mediaList, Channel channel) {
        // Only the first media is checked, using equalsIgnoringMediaListSize. A null or empty list
        // gives false.
        return mediaList != null && mediaList.size() > 0 && mediaList.get(0).getChannel() != null
                && mediaList.get(0).getChannel().equalsIgnoringMediaListSize(channel);
    }


    /**
     * A started call maps to CALL_STARTED and a finished one to CALL_FINISHED.
     */
    public void publishCallStarted(boolean started) {
        if (started) {
            getPublisherCall().onNext(CallEvents.CALL_STARTED);
        } else {
            getPublisherCall().onNext(CallEvents.CALL_FINISHED);
        }
    }

    /**
     * remove {@link Media} from {@link Channel} and update {@link Channel}
     *
     * @param channel the channel to del from
     */
    public void removeMediaAndUpdate(Channel channel) {
        Channel channelToRemoveFrom = channelBox
                .g()
                .a(Channel_.serverUid, channel.getServerUid())
                .b()
                .b();

        if (channelToRemoveFrom != null && channelToRemoveFrom.getMediaList() != null) {
            for (Media media : channelToRemoveFrom.getMediaList()) {
                try {
                    mediaUtils.removeMedia(media);
                } catch (DbException e) {
                    Timber.d(e, "Problems while removing an entity: %s", media != null ? media.toString() : "null");
                }
            }
            channel.setId(channelToRemoveFrom.getId());
            channel.setMediaList(new ArrayList<>());
        }

        saveChannelToDb(channel, false);
    }

    public Channel rewriteMediaInMyRingtoneChannel(Media media) {
        return rewriteMediaInMyRingtoneChannel(media, true, true);
    }

    /**
     * Makes the ringtone channel hold exactly one media. Order: copy, store if missing, get or
     * create the ringtone channel, set its icon, clear the old media, copy the ringer flag, add
     * the media, track it, notify. media.getChannel() must not be null.
     */
    public Channel rewriteMediaInMyRingtoneChannel(Media media, boolean makeCopy, boolean saveMedia) {

        //should make a copy before we persist it in box
        Media mediaToUpload;
        // With a copy, the source record keeps its own channel link while the copy joins the
        // ringtone channel.
        if (makeCopy) {
            mediaToUpload = new Media(media);
        } else {
            mediaToUpload = media;
        }

        if (saveMedia) {
            //save the media only if it isn't stored yet
            if (!mediaUtils.existsByServerUid(media)) {
                mediaUtils.saveMedia(mediaToUpload);
            }
        }

        Channel ringtoneChannel = getMyRingtoneChannel();
        updateChannelsIcon(mediaToUpload, ringtoneChannel);

        clearMediasFromChannel(ringtoneChannel);

        //we keep the ringer state, when channel added from the outside
        ringtoneChannel.setPlayAsRinger(media.getChannel().getPlayAsRinger());

        // addMediaToChannel saves without notifying getPublisher, so the explicit onNext below is
        // what announces the new ringtone channel.
        addMediaToChannel(ringtoneChannel, mediaToUpload);
        trackAddMediaToChannelEvent(mediaToUpload);
        getPublisher().onNext(ringtoneChannel);
        return ringtoneChannel;
    }

    /**
     * Does nothing when there is no favorites channel or the media's serverUid is already in it.
     * Otherwise it adds a copy and republishes the channel list.
     */
    public void addMediaToFavorites(Media media) {
        Channel favChannel = getFavoritesChannel();
        if(favChannel == null) return;

        if (getMediaForChannel(media.getServerUid(), favChannel) == null) {
            Media localCopy = new Media(media);
            addMediaToChannel(favChannel, localCopy);
            reloadChannels();
        }
    }

    /**
     * Removes the favorites record for this serverUid with notification and republishes the
     * channel list. An unknown serverUid changes nothing.
     */
    public void removeMediaFromFavorites(String mediaServerUid) {
        Channel favChannel = getFavoritesChannel();
        if(favChannel == null) return;

        Media media = getMediaForChannel(mediaServerUid, favChannel);
        if (media != null) {
            removeMedia(favChannel, media);
            reloadChannels();
        }
    }

    public Observable<MediaApiResponse> getMediaFromServer(String mediaServerId) {
        return server.withRetry(server.createService(ChannelsApi.class)
                .getMedia(authModel.getToken(), mediaServerId));
    }

    /**
     * Resolves the tile channel from the stored id. When the id is missing or no channel is stored
     * under it, the thrown NullPointerException switches to getTrendingChannel. That fallback
     * Single is built when this method is called.
     */
    public Single<Channel> getTileChannel() {
        return Single.fromCallable(() -> {
            String tileChannelUid = getTileChannelFromLocalStorage();
            Channel tileChannel = null;
            if (!TextUtils.isEmpty(tileChannelUid)) {
                tileChannel = getChannel(tileChannelUid);
            }
            if (tileChannel != null) {
                return tileChannel;
            }
            throw new NullPointerException("Trending channel wasn't found");
        }).onErrorResumeNext(getTrendingChannel());
    }

    public Single<Channel> getTrendingChannel() {
        // The uid is read when the method is called, and the box lookup is deferred to
        // subscription. A missing channel becomes a NullPointerException error.
        String trendingChannelUid = getTrendingChannelUid();
        return Single.fromCallable(() -> {
            Channel trendingChannel = channelBox
                    .g()
                    .a(Channel_.serverUid, trendingChannelUid)
                    .b()
                    .b();

            if (trendingChannel == null) {
                throw new NullPointerException("Trending channel is empty!");
            }
            return trendingChannel;
        });
    }

    public static final String NEW_DELHI_TRENDING_CHANNEL_ID = "5b9660714eaf3a0ec3689024";

    public String getTrendingChannelUid() {
        // The trending channel id comes from the ChannelIcons mapping for the "giphy" category.
        return ChannelIcons.getServerIdForCategory("giphy");
    }

    public Observable<Channel> getNewDelhiTrendingChannel() {
        // Ensures a "public" channel exists under NEW_DELHI_TRENDING_CHANNEL_ID, saving an empty
        // one if needed. If it has no media, 20 are fetched through getChannelFromServer without
        // saving them, and that stream does not complete. Otherwise the stored channel is emitted.
        return Observable
                .fromCallable(() -> {
                    Channel channel = channelBox
                            .g()
                            .a(Channel_.serverUid, NEW_DELHI_TRENDING_CHANNEL_ID)
                            .b()
                            .b();
                    if (channel == null) {
                        channel = new Channel();
                        channel.setServerUid(NEW_DELHI_TRENDING_CHANNEL_ID);
                        channel.setType("public");
                        saveChannelToDb(channel, false);
                    }
                    return channel;
                })
                .flatMap(channel -> {
                    Observable<Channel> channelObservable;
                    if (channel.getMediaList().isEmpty()) {
                        channelObservable = getChannelFromServer(channel.getServerUid(), 20);
                    } else {
                        channelObservable = Observable.just(channel);
                    }
                    return channelObservable;
                });
    }

    /**
     * Passes the argument straight to ProfileApi, which accepts either a user id or a username.
     */
    public Observable<ChannelApiResponse> getUserChannelByUserIdOrUsername(String username) {
        return server.withRetry(server.createService(ProfileApi.class)
                .getPublicUserChannel(username)
        );
    }

    /**
     * Called only from loadChannelsFromServer, with the categories of a successful response.
     */
    private void saveCategories(List<Category> categories) {
        categoryBox.f();
        categoryBox.a(categories);
    }

    public Single<List<Category>> loadCategoriesWithoutDefault() {
        // The query runs on subscription; the cast matches the long index property.
        return Single.fromCallable(() -> categoryBox
                .g()
                .b(Category_.index, (long) DEFAULT_CATEGORY_INDEX)
                .b()
                .c());
    }

    public Category getDefaultCategory() {
        List<String> defaultChannelIds = new ArrayList<>();

        Category defaultCategory = categoryBox
                .g()
                .a(Category_.index, (long) DEFAULT_CATEGORY_INDEX)
                .b()
                .b();

        // The fallback category is built in memory with the "more" title and an empty channel id
        // list, and is not saved.
        if (defaultCategory == null) {
            defaultCategory = new Category(DEFAULT_CATEGORY_INDEX, stringUtil.getString(R.string.more), defaultChannelIds);
        }
        return defaultCategory;
    }

    /**
     * Built fresh on each call. Through getMyVideosCategoryVideoIds it may create and save the
     * camera gallery channel.
     */
    public Category getMyVideosCategory() {
        List<String> channelIds = getMyVideosCategoryVideoIds();
        return new Category(MY_VIDEOS_CATEGORY_INDEX, stringUtil.getString(R.string.you), channelIds);
    }

    /**
     * Same channel ids and index as getMyVideosCategory, but with an empty title.
     */
    public Category getProfileCategory() {
        List<String> channelIds = getMyVideosCategoryVideoIds();
        return new Category(MY_VIDEOS_CATEGORY_INDEX, "", channelIds);
    }

    private List<String> getMyVideosCategoryVideoIds() {
        List<String> channelIds = new ArrayList<>();
        channelIds.add(getOrCreateDefaultGalleryChannel().getServerUid());
        return channelIds;
    }

    public boolean isMediaListNullOrEmpty(Channel channel) {
        return channel.getMediaList() == null || channel.getMediaList().isEmpty();
    }

    public boolean isPublicUserChannel(Channel channel) {
        return TextUtils.equals(channel.getType(), "public_user");
    }

    public boolean isTrendingChannel(Channel channel) {
        return TextUtils.equals(channel.getServerUid(), getTrendingChannelUid());
    }

    /**
     * Ignores order and compares sizes and containment only. For example, [A, A, B] and [A, B, B]
     * count as equal. A null list gives false.
     */
    public boolean isChannelListEquals(List<Channel> list1, List<Channel> list2) {
        return list1 != null && list2 != null && list1.size() == list2.size() && list1.containsAll(list2) && list2.containsAll(list1);
    }

    public Single<Channel> getChannelForFriend(String contactPhoneNumber) {
        // Maybe.concat subscribes to the network source only when the stored lookup is empty. The
        // network channel is then passed through saveChannels so its media are merged.
        // firstOrError fails when neither source yields a channel.
        return Maybe.concat(
                getFriendChannelFromDb(contactPhoneNumber),
                getFriendChannelFromNetwork(contactPhoneNumber).doOnSuccess(this::saveChannels).toMaybe()
        ).firstOrError();
    }

    private Single<Channel> getFriendChannelFromNetwork(String contactPhoneNumber) {
        // Create channel
        CreateChannelDto dto = new CreateChannelDto();
        dto.setContact(contactPhoneNumber);
        dto.setPlayAsRinger(true);
        dto.setType("custom");
        dto.setTitle(stringUtil.getString(R.string.channel_title_custom_video));
        return createChannelOnServer(dto).map(CreateChannelApiResponse::getChannel).firstOrError();
    }

    private Maybe<Channel> getFriendChannelFromDb(String contactPhoneNumber) {
        // fromCallable treats a null result as empty, which lets getChannelForFriend fall through
        // to the network source.
        return Maybe.fromCallable(() -> channelBox
                .g()
                .a(Channel_.contactNumber, contactPhoneNumber)
                .d()
                .a(Channel_.type, "custom")
                .b()
                .b());
    }

    @Deprecated
    public Single<List<Channel>> getChannelsForOldStyleFriends() {
        // Old-style friend channels are those of type "personal"; the query runs on subscription.
        return Single.fromCallable(() -> channelBox
                .g()
                .a(Channel_.type, "personal")
                .b()
                .c());
    }

    public Single<Boolean> addMediaToCustomChannel(Media media, Channel channel) {
        String mediaUrl = media.getMedialUrl();
        if (mediaUrl != null && mediaUrl.startsWith("http")) {
            //pull existing media from remote server
            return copyMediaToChannel(channel, media)
                    .map(ContentResponse::isSuccess);
        } else if (mediaUrl != null && mediaUrl.startsWith("file:///")) {
            //upload new local media object to the remote server
            return uploadLocalMediaInfoToChannel(channel, media.getMedialUrl())
                    .map(ContentResponse::isSuccess);
        } else {
            Timber.e("MainPresenter::addMediaToFriendChannel: unexpected media type: %s", media);
            return Single.just(false);
        }
    }

    /**
     * singleOrError fails when the request emits zero items or more than one.
     */
    public Single<ContentResponse> uploadLocalMediaInfoToChannel(Channel friendChannel, String videoUrl) {
        CreateLocalMediaDto data = new CreateLocalMediaDto(friendChannel.getServerUid(), videoUrl);
        return server.createService(UploadVideoApi.class).createLocalMedia(data).singleOrError();
    }

    /**
     * firstOrError takes the first response item and fails only when none arrives.
     */
    public Single<ContentResponse> copyMediaToChannel(Channel channelToUploadTo, Media mediaToUpload) {
        CopyMediaDto data = new CopyMediaDto(channelToUploadTo.getServerUid(), mediaToUpload.getServerUid());
        return server.createService(UploadVideoApi.class).copyExistingMedia(data).firstOrError();
    }

}

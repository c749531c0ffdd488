/*
 * Sets a media item's liked state and spreads the change to every stored copy with the same server
 * uid, to the favorites channel and, on a like, to analytics and the server. setMediaLiked wraps
 * the work in a Single that runs on whichever scheduler the caller subscribes on. Only the server
 * request is moved to the io scheduler.
 */
package com.zalvelin.android.home.channel.model;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.zalvelin.android.firebase.FirebaseTopicsManager;
import com.zalvelin.android.home.channel.share.PublicMediaApi;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.network.ApiClient;

import io.reactivex.Single;

import java.util.List;

import timber.log.Timber;

public class MediaLikeHelper {

    private ApiClient serverInterface;
    private AnalyticsHub analytics;
    private ChannelDataRepository channelDataRepository;
    private MediaRepository mediaUtils;
    private SchedulerProvider vyngSchedulers;
    private final FirebaseTopicsManager firebaseTopicsManager;

    public MediaLikeHelper(ChannelDataRepository channelDataRepository, MediaRepository mediaUtils,
                           ApiClient serverInterface, AnalyticsHub analytics, SchedulerProvider vyngSchedulers, FirebaseTopicsManager firebaseTopicsManager) {
        this.channelDataRepository = channelDataRepository;
        this.mediaUtils = mediaUtils;
        this.serverInterface = serverInterface;
        this.analytics = analytics;
        this.vyngSchedulers = vyngSchedulers;
        this.firebaseTopicsManager = firebaseTopicsManager;
    }

    /**
     * Nothing runs until the Single is subscribed, and each subscription runs setLiked again.
     */
    public Single<Boolean> setMediaLiked(Media media, boolean liked) {
        return Single.fromCallable(() -> setLiked(media, liked));
    }

    private boolean setLiked(Media media, boolean liked) {
        // If the media already has the requested state, nothing happens, so a repeated call does
        // not change the like count twice.
        if (media.getLiked() == liked) {
            return liked;
        }
        // The passed media is changed in memory only; the saved objects are the copies returned by
        // getAllByServerUid, each of which is updated and saved.
        updateLikes(liked, media);

        List<Media> allRelevant = mediaUtils.getAllByServerUid(media.getServerUid());
        for (Media m : allRelevant) {
            updateLikes(liked, m);
            mediaUtils.saveMedia(m);
        }

        // Analytics, the channel event and the server request happen only on a like, and local
        // media is never sent to the server.
        if (liked) {
            sendLikeToAnalytics(media);
            channelDataRepository.trackAddMediaToChannelEvent(media);
            if (!media.isLocalMedia()) {
                sendLikeToServer(media);
            }
        }

        // Without a favorites channel the topic subscription and favorites update are skipped, but
        // the stored like counts have already been saved.
        if (channelDataRepository.getFavoritesChannel() == null) {
            return liked;
        }

        if (liked) {
            firebaseTopicsManager.subscribeMediaToTopic(media);
            channelDataRepository.addMediaToFavorites(media);

        } else {
            channelDataRepository.removeMediaFromFavorites(media.getServerUid());
        }

        return liked;
    }

    /**
     * Example: liked true sets the flag and calls increaseLikes once; liked false calls
     * decreaseLikes once.
     */
    private void updateLikes(boolean liked, Media media) {
        media.setLiked(liked);
        if (liked) {
            media.increaseLikes();
        } else {
            media.decreaseLikes();
        }
    }

    /**
     * The subscription is not kept, so the request cannot be cancelled; a failure that remains
     * after withRetry is only logged through Timber at info level.
     */
    @SuppressLint("CheckResult")
    private void sendLikeToServer(Media media) {
        serverInterface.withRetry(serverInterface.createService(PublicMediaApi.class).likeVideo(media.getServerUid()))
                .subscribeOn(vyngSchedulers.getIoScheduler())
                .subscribe(response -> {
                }, Timber::i);
    }

    /**
     * Logs a media_vote event that carries the media's server uid as item_id and LIKE as the
     * action.
     */
    private void sendLikeToAnalytics(Media media) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", media.getServerUid());
        bundle.putString("action", "LIKE");
        analytics.logEvent("media_vote", bundle);
    }
}

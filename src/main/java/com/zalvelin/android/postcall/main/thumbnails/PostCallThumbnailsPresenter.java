/*
 * Presenter for the thumbnails variant of the post-call screen. On loadTrendingMedia it requests
 * the trending channel on the network scheduler, switches to the main thread, loads that channel's
 * media, keeps at most three items and hands them to the controller, which fills the three tiles.
 * Tile clicks come back through onMediaClicked. That method sends a THUMBNAIL_CLICKED event on the
 * base event stream and logs an analytics event.
 */
package com.zalvelin.android.postcall.main.thumbnails;

import android.os.Bundle;

import com.zalvelin.android.base.mvp.PostCallMainControllerBase;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.postcall.PostCallVariant;
import com.zalvelin.android.postcall.main.PostCallEvent;
import com.zalvelin.android.postcall.main.PostCallMainController;
import com.zalvelin.android.postcall.main.PostCallMainPresenter;
import com.zalvelin.android.util.CallTimer;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.TextHighlighter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class PostCallThumbnailsPresenter extends PostCallMainPresenter {

    /**
     * Gives the network scheduler for the trending-channel request.
     */
    private SchedulerProvider thumbnailScheduler;
    private ChannelDataRepository channelRepository;

    public PostCallThumbnailsPresenter(
        PostCallMainController controller,
        AnalyticsHub analytics,
        ContactManager contactManager,
        CallTimer timer,
        AppPreferencesModel appPreferencesModel,
        TextHighlighter textHighlighter,
        ActivityNavigator activityNavigator,
        ChannelDataRepository channelRepository,
        SchedulerProvider schedulerProvider) {
        super(controller, analytics, contactManager, timer, appPreferencesModel, textHighlighter, activityNavigator);
        this.channelRepository = channelRepository;
        this.thumbnailScheduler = schedulerProvider;
    }

    @Override
    protected PostCallVariant getVariant() {
        return PostCallVariant.THUMBNAILS_TRENDING;
    }

    @Override
    public PostCallThumbnailsMainController getView() {
        return getThumbnailsController();
    }

    public PostCallThumbnailsMainController getThumbnailsController() {
        return (PostCallThumbnailsMainController) super.getView();
    }


    @Override
    public void loadTrendingMedia() {
        // The base loading runs first, and then the thumbnail request is added.
        super.loadTrendingMedia();

        addDisposable(channelRepository.getTrendingChannel()
            .subscribeOn(thumbnailScheduler.getNetworkScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .map(this::loadMedias)
            .map(PostCallThumbnailsPresenter::limitToThree)
            .subscribe(this::showMedias, Timber::i));
    }

    private List<Media> loadMedias(Channel channel) throws Exception {
        return channelRepository.getMediasForChannel(channel, 0);
    }

    private static List<Media> limitToThree(List<Media> medias) throws Exception {
        // Always copies into a new list: with 5 items, sublist(0, 3) keeps items 0 to 2; with 2
        // items both are kept; an empty list stays empty and the layout then sets no tile.
        List<Media> limitedMedias = new ArrayList<>();
        if (medias.size() <= 3) {
            limitedMedias.addAll(medias);
        } else {
            limitedMedias.addAll(medias.subList(0, 3));
        }
        return limitedMedias;
    }

    private void showMedias(List<Media> medias) throws Exception {
        getThumbnailsController().showThumbnails(medias);
    }

    @Override
    public void onVideoFinished() {
        // Shows the play button again after the overlay click hid it.
        getThumbnailsController().setPlayButtonVisible(true);
    }

    public void onMediaClicked(Media media) {
        // A tile that was never given a media has no tag, so a click on it arrives here as null
        // and is ignored.
        if (media == null) {
            return;
        }
        // The event carries both the media's channel and the media itself.
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.THUMBNAIL_CLICKED, media.getChannel(), media));
        trackTileClick(media.getServerUid());
    }

    //POST_CALL - Click on Any Tile [Analytics]
    private void trackTileClick(String id) {
        // Logs "post_call_action" with a fixed action value and the media's server uid as item_id.
        Bundle bd = new Bundle();
        bd.putString("action", "tile_to_trending_channel");
        bd.putString("item_id", id);
        analytics.logEvent("post_call_action", bd);
    }
}

/*
 * Presenter for the autoplay-trending post-call variant. On attach it runs one Rx chain: read the
 * trending channel, refresh it from the server, save it, read it back, then load its media and
 * show the first item in the today overlay. Other methods turn view callbacks into PostCallEvent
 * values on the inherited event subject. For each such action it also logs a post_call_action
 * analytics event, with the action name in the bundle. The controller is reached by casting the
 * inherited view.
 */
package com.zalvelin.android.postcall.main.autoplay;

import android.os.Bundle;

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

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import java.util.Collections;
import java.util.List;

public class PostCallAutoplayPresenter extends PostCallMainPresenter implements AutoplayView {

    private ChannelDataRepository channelRepository;
    private SchedulerProvider schedulerProvider;

    public PostCallAutoplayPresenter(PostCallMainController controller, AnalyticsHub analytics,
                                     ContactManager contactManager, CallTimer helper, AppPreferencesModel appPreferencesModel,
                                     TextHighlighter textHighlighter, ActivityNavigator navigator,
                                     ChannelDataRepository channelRepository, SchedulerProvider schedulerProvider) {
        super(controller, analytics, contactManager, helper, appPreferencesModel, textHighlighter, navigator);

        this.channelRepository = channelRepository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void attach() {
        super.attach();
        // The subscription is registered through addDisposable so the base presenter can dispose
        // of it. observeOn comes before map, so fetchMediaForChannel runs on the main thread, once
        // for each channel that updateChannel emits. Errors from any stage go only to Timber at
        // info level.
        addDisposable(channelRepository.getTrendingChannel()
                .subscribeOn(schedulerProvider.getNetworkScheduler())
                .flatMapObservable(this::updateChannel)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::fetchMediaForChannel)
                .subscribe(this::showFirstMedia, Timber::i));
    }

    private List<Media> fetchMediaForChannel(Channel channel) throws Exception {
        // Runs synchronously inside the map stage. An exception thrown here ends the chain in the
        // Timber error handler.
        return channelRepository.getMediasForChannel(channel, 1);
    }

    private void showFirstMedia(List<Media> medias) throws Exception {
        // An empty list yields null, which is still passed on. The overlay then gets
        // setMedia(null) and its button tag becomes null, which onThumbnailClicked ignores.
        Media firstMedia = medias.isEmpty() ? null : medias.get(0);
        getAutoplayController().showTodayMedia(firstMedia);
    }

    private Observable<Channel> updateChannel(Channel trending) {
        // Each server emission is saved, then the trending channel is read back from the
        // repository. Downstream therefore sees the stored copy rather than the server object.
        return channelRepository.updateChannelFromServer(trending, 1)
                .map(this::saveChannel)
                .flatMapSingle(this::loadTrendingChannel);
    }

    private Channel saveChannel(Channel trending) throws Exception {
        // Wraps the one channel in a singleton list for saveChannels. It returns the same instance
        // so the map keeps the stream's value.
        channelRepository.saveChannels(Collections.singletonList(trending));
        return trending;
    }

    /**
     * The argument is not used. The repository is queried again after saveChannel has stored the
     * channel.
     */
    private Single<Channel> loadTrendingChannel(Channel trending) throws Exception {
        return channelRepository.getTrendingChannel();
    }

    @Override
    protected PostCallVariant getVariant() {
        return PostCallVariant.AUTOPLAY_TRENDING;
    }

    @Override
    public void onPlayClicked() {
        // Emits NEXT_VIDEO_CLICKED first, then logs the next_video_tap action.
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.NEXT_VIDEO_CLICKED));
        updateDuration();
    }

    private void updateDuration() {
        Bundle bundle = new Bundle();
        bundle.putString("action", "next_video_tap");
        analytics.logEvent("post_call_action", bundle);
    }

    public void showTags(List<String> hashTags) {
        getAutoplayController().showTags(hashTags);
    }

    @Override
    public void onTrendingClicked() {
        // Base handling runs first, then the unumute_to_trending_channel action is logged.
        super.onTrendingClicked();
        getFirstName();
    }

    private void getFirstName() {
        Bundle bundle = new Bundle();
        bundle.putString("action", "unumute_to_trending_channel");
        analytics.logEvent("post_call_action", bundle);
    }

    @Override
    public void onVideoFinished() {
        // Reveals the today overlay through the controller instead of running base end-of-video
        // handling.
        getAutoplayController().createPlayExitAnimation();
    }

    public void onThumbnailClicked(Media media) {
        // A null media, from an empty media list or a tap before any media is set, produces
        // neither an event nor analytics.
        if (media == null) {
            return;
        }
        // The event carries both the media's channel and the media itself.
        getEvents().onNext(new PostCallEvent(PostCallEvent.Type.THUMBNAIL_CLICKED,
                media.getChannel(), media));
        trackWatchMore(media.getServerUid());
    }

    @Override
    public PostCallAutoplayMainController getView() {
        return getAutoplayController();
    }

    public PostCallAutoplayMainController getAutoplayController() {
        // Casts the inherited view. A controller of any other type throws ClassCastException.
        return (PostCallAutoplayMainController) super.getView();
    }

    private void trackWatchMore(String mediaUid) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "watch_more");
        // item_id holds the media's server uid. Bundle accepts a null string value, so a null uid
        // is logged as null.
        bundle.putString("item_id", mediaUid);
        analytics.logEvent("post_call_action", bundle);
    }

}

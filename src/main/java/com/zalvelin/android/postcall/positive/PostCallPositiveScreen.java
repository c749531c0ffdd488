/*
 * Presenter for the positive post-call screen. On attach it hides or shows the share button based
 * on the call's current media, and it starts an asynchronous load of the trending channel's
 * thumbnail into the view. User clicks become PositiveAction values on a subject that outside code
 * reads through getActions. setCallInfo must be called before attach, because attach reads the
 * call. The replay button is shown when playback ends and hidden again when play is pressed.
 */
package com.zalvelin.android.postcall.positive;

import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.home.channel.listupdated.ChannelMediaCache;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.postcall.screen.PostCallScreen;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.util.SchedulerProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

public class PostCallPositiveScreen extends BasePresenter<PostCallPositiveController> implements PostCallScreen {
    /**
     * Completed in destroy, so subscribers receive onComplete and no later actions.
     */
    private PublishSubject<PositiveAction> actions = PublishSubject.create();

    private SchedulerProvider utilHelper;
    private PhoneCall call;
    private ChannelDataRepository channelRepository;
    /**
     * Used only to resolve the media path shown as the trending thumbnail.
     */
    private ChannelMediaCache titleFormatter;

    public PostCallPositiveScreen(PostCallPositiveController controller, ChannelDataRepository channelRepository,
                                  ChannelMediaCache titleFormatter, SchedulerProvider utilHelper) {
        super(controller);
        this.channelRepository = channelRepository;
        this.titleFormatter = titleFormatter;
        this.utilHelper = utilHelper;
    }

    @Override
    protected void attach() {
        super.attach();
        updateButtonVisibility(this.call.getCurrentMedia());
        loadTrending();
    }

    @Override
    protected void destroy() {
        super.detach();
        actions.onComplete();
    }

    @Override
    public boolean supportsReplay() {
        return true;
    }

    public void onPlayClicked() {
        // Hides replay before emitting, so the button is gone before subscribers start playback;
        // onVideoFinished shows it again.
        getView().setReplayButtonVisible(false);
        actions.onNext(PositiveAction.PLAY_BUTTON_CLICKED);
    }

    public void onShareClicked() {
        actions.onNext(PositiveAction.SHARE_BUTTON_CLICKED);
    }

    public void onTrendingClicked() {
        actions.onNext(PositiveAction.TRENDING_BUTTON_CLICKED);
    }

    public void onEditClicked() {
        actions.onNext(PositiveAction.EDIT_BUTTON_CLICKED);
    }

    public enum PositiveAction {
        PLAY_BUTTON_CLICKED, TRENDING_BUTTON_CLICKED, SHARE_BUTTON_CLICKED, EDIT_BUTTON_CLICKED
    }

    @Override
    public void onVideoFinished() {
        getView().setReplayButtonVisible(true);
    }

    public PublishSubject<PositiveAction> getActions() {
        return actions;
    }

    public void setCallInfo(PhoneCall call) {
        this.call = call;
    }

    // Local media can't be shared, so the share button is hidden for it
    private void updateButtonVisibility(Media media) {
        if (media == null) {
            Timber.e("PostCallPositivePresenter.initWithMedia(): media is null!");
            getView().setShareButtonVisible(false);
            return;
        }
        if (media.isLocalMedia()) {
            getView().setShareButtonVisible(false);
        } else {
            getView().setShareButtonVisible(true);
        }
    }

    private void loadTrending() {
        // Fetches on the network scheduler, drops a channel with no media, maps the rest to a
        // media path, and switches to the main thread before touching the view. Errors are only
        // logged at debug level.
        addDisposable(channelRepository.getTrendingChannel()
                .subscribeOn(utilHelper.getNetworkScheduler())
                .filter(PostCallPositiveScreen::hasMedia)
                .map(this::formatTrendingTitle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getView()::showTrendingThumbnail, PostCallPositiveScreen::logTrendingError)
        );
    }

    /**
     * Returning false filters the channel out, so no thumbnail is loaded for an empty trending
     * channel.
     */
    private static boolean hasMedia(Channel trendingChannel) throws Exception {
        if (trendingChannel.getMediaList().isEmpty()) {
            Timber.e("PostCallPositivePresenter.initTrending(): trending empty!");
            return false;
        }
        return true;
    }

    private String formatTrendingTitle(Channel trendingChannel) throws Exception {
        return titleFormatter.getMediaPath(trendingChannel, true);
    }

    private static void logTrendingError(Throwable throwable) throws Exception {
        Timber.d(throwable, "PostCallPositivePresenter::initTrending: ");
    }
}

/*
 * Drives the share screen: start shows the media's thumbnail, share sends the media through
 * ShareManager when the user is verified, and maybeLater and stop report outcomes. Every outcome
 * goes out as a ShareEvent on one lazily created PublishSubject. setMedia must be called before
 * start and share, since both read media. The shared flag links the share result to stop: once a
 * share succeeds, stopping no longer reports SHARE_STOPPED_WITHOUT_SHARE.
 */
package com.zalvelin.android.home.channel.share;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.core.base.mvp.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class SharePresenter implements ShareContract.Presenter {

    private final AuthSessionStore authManager;
    private ShareContract.View2 view;
    private MediaRepository videoHelper;
    private ShareManager shareRepository;
    private Media media;

    private boolean shared = false;
    private Disposable shareDisposable;
    private SchedulerProvider schedulers;

    public SharePresenter(ShareContract.View2 view,
                          MediaRepository videoHelper,
                          ShareManager shareRepository,
                          AuthSessionStore authManager,
                          SchedulerProvider schedulers) {
        this.view = view;
        this.authManager = authManager;

        // Registering with the view here means the controller already holds this presenter when
        // its view is bound.
        this.view.setPresenter(this);
        this.videoHelper = videoHelper;
        this.shareRepository = shareRepository;
        this.schedulers = schedulers;
    }

    /**
     * Created on first use by getEvents; a PublishSubject replays nothing, so only subscribers
     * present at emission time see an event.
     */
    private io.reactivex.subjects.PublishSubject<ShareContract.ShareEvent> stateSubject;

    @Override
    public void start() {
        // Whatever getDisplayUrl returns is passed on; a null result makes the view skip loading.
        view.showVideoThumbnail(videoHelper.getDisplayUrl(media, true));
    }

    @Override
    public void stop() {
        // Cancels any share still running, so its result cannot arrive after the screen stops.
        disposeShareRequest();
        if (!shared) {
            getEvents().onNext(new ShareContract.ShareEvent(ShareContract.ShareEvent.ShareOutcome.SHARE_STOPPED_WITHOUT_SHARE));
        }
    }

    @Override
    public BaseView getView() {
        return getShareView();
    }

    public ShareContract.View2 getShareView() {
        return view;
    }

    @Override
    public void share() {
        // Disposing first keeps at most one share request in flight when the button is pressed
        // repeatedly.
        disposeShareRequest();
        if (authManager.isVerified()) {
            // The work runs on the IO scheduler, and results are handled on the main thread, where
            // the view can be touched.
            shareDisposable = shareRepository.shareMedia(media)
                    .subscribeOn(schedulers.getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleShareResult, this::handleShareError);
        } else {
            // An unverified user gets only a log line, with no event and no error shown.
            Timber.e("SharePresenter::onShareButtonClicked: Unauthorized user tried to share a video");
        }
    }

    private void handleShareResult(final Boolean success) throws Exception {
        // A false result is only logged and leaves shared false, so a later stop still reports a
        // stop without share.
        if (success) {
            shared = true;
            getEvents().onNext(new ShareContract.ShareEvent(ShareContract.ShareEvent.ShareOutcome.SHARE_SUCCESS));
        } else {
            Timber.e("SharePresenter::onShareButtonClicked: share is unsuccessful");
        }
    }

    private void handleShareError(Throwable error) throws Exception {
        // Errors are shown to the user but not emitted as events, and shared stays unchanged.
        getShareView().showError();
        Timber.e("SharePresenter::onShareButtonClicked: share error!");
    }

    private void disposeShareRequest() {
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
        }
    }


    @Override
    public void maybeLater() {
        // This event is emitted whether or not a share already succeeded.
        getEvents().onNext(new ShareContract.ShareEvent(ShareContract.ShareEvent.ShareOutcome.SHARE_MAYBE_LATER_CLICKED));
    }

    @Override
    public void setMedia(Media media) {
        this.media = media;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<ShareContract.ShareEvent> getEvents() {
        // The subject is created on the first call, whether that comes from a subscriber or from
        // an event being emitted.
        if (stateSubject == null) {
            stateSubject = io.reactivex.subjects.PublishSubject.create();
        }
        return stateSubject;
    }
}

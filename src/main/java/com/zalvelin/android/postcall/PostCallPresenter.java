/*
 * Runs the post-call UI by choosing, showing and switching between several screen presenters and
 * reacting to their events. start() needs onCallInfo() to have been called first, because it reads
 * callInfo directly, and it opens the sr screen or the main screen depending on the flag set by
 * setCallEnded(). Each show method gets a screen from its Provider, records it through
 * onScreenChanged(), subscribes a handler to its event stream in the shared CompositeDisposable
 * and pushes its view. The presenter also tracks whether the video is paused, whether trending
 * mode is on, and a 10-second inactivity timer that dismisses the UI. stop() cancels all of this.
 */
package com.zalvelin.android.postcall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvelin.android.R;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.postcall.screen.PostCallScreen;
import com.zalvelin.android.postcall.edit.PostCallEditPresenter;
import com.zalvelin.android.postcall.main.PostCallEvent;
import com.zalvelin.android.postcall.main.PostCallMainPresenter;
import com.zalvelin.android.postcall.main.autoplay.AutoplayView;
import com.zalvelin.android.postcall.negative.PostCallNegativeScreen;
import com.zalvelin.android.postcall.positive.PostCallPositiveScreen;
import com.zalvelin.android.postcall.sr.PostCallSrScreen;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.UiUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;
import timber.log.Timber;

/**
 * Presenter for the post-call "screen": video player, play button, etc.
 */

public class PostCallPresenter implements PostCallContract.Presenter {
    /**
     * Fixed for the presenter's lifetime; every navigation, playback and close request goes
     * through it.
     */
    private final PostCallContract.View2 view;

    /**
     * Each show method calls get() on these providers when it opens the matching screen.
     */
    private Provider<PostCallMainPresenter> mainPresenterProvider;
    private Provider<PostCallPositiveScreen> positivePresenterProvider;
    private Provider<PostCallNegativeScreen> negativePresenterProvider;
    private Provider<PostCallEditPresenter> editPresenterProvider;
    private Provider<PostCallSrScreen> srPresenterProvider;

    private AnalyticsHub analytics;
    private PermissionsHelper connectivity;
    private TextHighlighter stringResolver;
    private UiUtils messages;
    private ShareManager shareService;
    private MediaCache videoCache;
    private AppPreferencesModel preferences;
    private ChannelDataRepository channelRepository;
    private SchedulerProvider callEventPublisher;
    private PostCallVariantProvider autoplayPolicy;

    /**
     * The last screen passed to onScreenChanged(). It is null before start() and after stop(). The
     * show methods check it to skip a screen that is already current, and updateAutoplayTags()
     * reads it.
     */
    private PostCallScreen currentScreen;

    /**
     * Holds the screen event subscriptions and the async share, trending and delayed-dismiss work,
     * so stop() can cancel them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept outside disposables so that the inactivity timer can be cancelled and recreated without
     * touching the screen subscriptions.
     */
    private Disposable autoDismissSubscription;
    private PhoneCall callInfo;
    /**
     * Starts true. togglePlayback() and onPause() read it to decide what to do, and
     * logPlayAction() reads it to pick the event name.
     */
    private boolean videoPaused = true;
    private Media media;
    /**
     * Set in start(); logDismiss() subtracts it to get time_spent.
     */
    private long startTime;
    private long callDuration;
    /**
     * Mirrors supportsReplay() of the current screen. It starts false, and onScreenChanged() flips
     * it only when a new screen differs from it.
     */
    private boolean trendingMode;

    /**
     * Each value emitted here restarts the 10-second debounce in resetAutoDismiss().
     */
    private Subject<Boolean> userActivitySubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Has effect only when setCallEnded() is called before start().
     */
    private boolean useSrPresenter = false;

    /* Public */

    @Override
    public PostCallContract.View2 getView() {
        return getPostCallView();
    }

    /**
     * Stores the dependencies, then registers itself with the view as the last step. The
     * schedulerProvider argument is stored as callEventPublisher and is only used for its network
     * scheduler.
     */
    public PostCallPresenter(PostCallContract.View2 view,
                             Provider<PostCallMainPresenter> mainPresenterProvider,
                             Provider<PostCallPositiveScreen> positivePresenterProvider,
                             Provider<PostCallNegativeScreen> negativePresenterProvider,
                             Provider<PostCallEditPresenter> editPresenterProvider,
                             Provider<PostCallSrScreen> srPresenterProvider,
                             AnalyticsHub analytics,
                             PermissionsHelper connectivity,
                             TextHighlighter stringResolver,
                             UiUtils messages,
                             ShareManager shareService,
                             MediaCache videoCache,
                             AppPreferencesModel preferences,
                             ChannelDataRepository channelRepository,
                             SchedulerProvider schedulerProvider,
                             PostCallVariantProvider autoplayPolicy) {
        this.view = view;
        this.mainPresenterProvider = mainPresenterProvider;
        this.positivePresenterProvider = positivePresenterProvider;
        this.negativePresenterProvider = negativePresenterProvider;
        this.editPresenterProvider = editPresenterProvider;
        this.srPresenterProvider = srPresenterProvider;
        this.analytics = analytics;
        this.connectivity = connectivity;
        this.stringResolver = stringResolver;
        this.messages = messages;
        this.shareService = shareService;
        this.videoCache = videoCache;
        this.preferences = preferences;
        this.channelRepository = channelRepository;
        this.callEventPublisher = schedulerProvider;
        this.autoplayPolicy = autoplayPolicy;
        view.setPresenter(this);
    }

    @Override
    public void onCallInfo(PhoneCall callInfo) {
        this.callInfo = callInfo;
    }

    @Override
    public void onCallDuration(long callDuration) {
        this.callDuration = callDuration;
    }

    /**
     * The video is shown when the app has overlay permission or the preference flag is set, and
     * only when the sr screen is not used. Example: no permission, flag true and useSrPresenter
     * false shows the video and the main screen.
     */
    @Override
    public void start() {
        checkMediaCached();
        if ((connectivity.hasOverlayPermission() ||
                preferences.getShouldUseFreshIce()) &&
                !useSrPresenter) {
            getPostCallView().showVideo(callInfo.getCurrentMedia());
        }
        // Taken before any screen is shown, so that any later dismiss measures from here.
        startTime = System.currentTimeMillis();
        if (useSrPresenter) {
            showSrScreen();
        } else {
            showMainScreen();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        channelRepository.publishCallStarted(visible);
    }

    /**
     * clear() disposes the subscriptions but leaves the composite usable for a later start().
     * Nulling currentScreen lets the next start() show a screen again.
     */
    @Override
    public void stop() {
        disposables.clear();
        cancelAutoDismiss();
        currentScreen = null;
    }

    public PostCallContract.View2 getPostCallView() {
        return view;
    }

    @Override
    public void onPause() {
        if (!videoPaused) {
            pauseVideo();
        }
    }

    /**
     * Dereferences currentScreen, so it only works between start() and stop(). Resetting the timer
     * afterwards gives the user 10 seconds before the auto-dismiss.
     */
    public void finishPlayback() {
        currentScreen.onVideoFinished();

        pauseVideo();
        resetAutoDismiss();
    }

    /**
     * The value is scaled to a percent and clamped to 0..100. Example: 0.985 becomes 98, which is
     * not completed; 0.99 becomes 99, which is completed; 1.4 clamps to 100. Every later update
     * above 98 completes again.
     */
    @Override
    public void onProgress(float value) {
        int intProgress = Math.min(Math.max((int) (value * 100), 0), 100);
        boolean isCompleted = intProgress > 98;
        if (isCompleted) {
            getPostCallView().playVideo();
            finishPlayback();
        }
    }

    /* Main Screen */

    private void showMainScreen() {
        // Showing the main screen twice in a row is logged and ignored.
        if (currentScreen instanceof PostCallMainPresenter) {
            Timber.e("PostCallMain is already shown!");
            return;
        }
        // Opening the screen counts as activity, so the inactivity countdown starts from here.
        resetAutoDismiss();
        PostCallMainPresenter mainScreen = mainPresenterProvider.get();
        // Recorded before subscribing and pushing, so trendingMode and the background are updated
        // before any event arrives.
        onScreenChanged(mainScreen);
        mainScreen.setCallInfo(callInfo);
        mainScreen.setCallDuration(callDuration);
        // An error only gets logged, and it ends this subscription, so later main-screen events
        // would not be handled.
        disposables.add(mainScreen.getEvents().subscribe(this::handleMainAction,
                Timber::i));
        view.pushController(mainScreen.getView());
    }

    /**
     * Every action first restarts the inactivity timer, then dispatches on its type. Event types
     * not listed here do nothing beyond that reset.
     */
    private void handleMainAction(PostCallEvent action) throws Exception {
        resetAutoDismiss();
        switch (action.getType()) {
            case PLAY_CLICKED:
                logPlayAction();
                togglePlayback();
                break;
            case INVITE_CLICKED:
                inviteFriends();
                break;
            case POSITIVE_CLICKED:
                showPositiveScreen();
                break;
            case NEGATIVE_CLICKED:
                showNegativeScreen();
                break;
            case CLOSE:
                onClose();
                break;
            case THUMBNAIL_CLICKED:
                openChannel(action.getChannel(), action.getMedia());
                break;
            case NEXT_VIDEO_CLICKED:
                onNextVideo();
                break;
            // Uses the media last reported by onVideoChanged() when there is one; otherwise it
            // loads the trending channel.
            case TRENDING_BUTTON_CLICKED:
                if (media != null) {
                    openChannel(media.getChannel(), media);
                } else {
                    showTrending();
                }
                break;
            case CHANGE_RINGTONE_CLICKED:
                changeRingtone();
                break;
            case CUSTOMIZE_FOR_CONTACT_CLICKED:
                showCustomizeScreen();
                break;
        }
    }

    /* Screen of "sr" group */

    private void showSrScreen() {
        if (currentScreen instanceof PostCallMainPresenter) {
            Timber.e("PostCallMain is already shown!");
            return;
        }
        resetAutoDismiss();
        PostCallSrScreen screen = srPresenterProvider.get();
        onScreenChanged(screen);
        screen.setCallInfo(callInfo);
        // Only INVITE_CLICKED acts; the other sr actions just restart the timer in
        // handleSrAction().
        disposables.add(screen.getActions().subscribe(this::handleSrAction));
        view.pushController(screen.getView());
    }

    private void handleSrAction(PostCallSrScreen.SrAction action) throws Exception {
        resetAutoDismiss();
        switch (action) {
            case INVITE_CLICKED:
                inviteFriends();
                break;
        }
    }

    /* Positive screen */

    private void showPositiveScreen() {
        if (currentScreen instanceof PostCallPositiveScreen) {
            Timber.e("PostCallPositive is already shown!");
            return;
        }

        // The video is paused before the positive screen takes over. If it was playing, the paused
        // flag is set before onScreenChanged() checks it.
        pauseVideo();

        PostCallPositiveScreen positiveScreen = positivePresenterProvider.get();
        onScreenChanged(positiveScreen);
        positiveScreen.setCallInfo(callInfo);
        disposables.add(positiveScreen.getActions()
                .subscribe(this::handlePositiveAction,
                        Timber::i));
        view.pushController(positiveScreen.getView());
    }

    private void handlePositiveAction(PostCallPositiveScreen.PositiveAction action) throws Exception {
        resetAutoDismiss();
        switch (action) {
            case PLAY_BUTTON_CLICKED:
                logPlayAction();
                togglePlayback();
                break;
            case TRENDING_BUTTON_CLICKED:
                showTrending();
                break;
            case SHARE_BUTTON_CLICKED:
                shareMedia();
                break;
            case EDIT_BUTTON_CLICKED:
                showEditScreen();
                break;
        }
    }

    /* Negative screen */

    private void showNegativeScreen() {
        if (currentScreen instanceof PostCallNegativeScreen) {
            Timber.e("PostCallNegative is already shown!");
            return;
        }
        PostCallNegativeScreen negativeScreen = negativePresenterProvider.get();
        onScreenChanged(negativeScreen);
        disposables.add(negativeScreen.getActions().
                subscribe(this::handleNegativeAction, Timber::i));
        view.pushController(negativeScreen.getView());
    }

    /**
     * Each of the three problem actions maps to a string key, which is formatted into the support
     * message. The support screen opens and the UI closes one second later.
     */
    private void handleNegativeAction(PostCallNegativeScreen.NegativeAction action) throws Exception {
        resetAutoDismiss();
        switch (action) {
            case VIDEO_PROBLEM_CLICKED:
            case AUDIO_PROBLEM_CLICKED:
            case OTHER_PROBLEM_CLICKED:
                // The outer cases admit only the three problem actions, so the inner switch always
                // assigns problem.
                String problem = null;
                switch (action) {
                    case VIDEO_PROBLEM_CLICKED: problem = "postcall_video-problem"; break;
                    case AUDIO_PROBLEM_CLICKED: problem = "postcall_audio-problem"; break;
                    case OTHER_PROBLEM_CLICKED: problem = "postcall_other"; break;
                }
                showMessage(stringResolver.getFormattedString(
                        R.string.vyng_technical_issue,
                        problem));
                scheduleDelayedDismiss();
                break;
            case DIDNT_LIKE_CLICKED:
                showEditScreen();
                break;
        }
    }

    /* Edit screen */

    public void showEditScreen() {
        if (currentScreen instanceof PostCallEditPresenter) {
            Timber.e("PostCallEdit is already shown!");
            return;
        }
        PostCallEditPresenter editScreen = editPresenterProvider.get();
        // Here the call info is set before onScreenChanged(), while the other show methods set it
        // after.
        editScreen.setCallInfo(callInfo);
        onScreenChanged(editScreen);
        disposables.add(editScreen
                .getEvents()
                .subscribe(this::handleEditAction, Timber::i));
        view.pushController(editScreen.getView());
    }

    /**
     * Unlike the other handlers, this one does not restart the inactivity timer.
     */
    private void handleEditAction(PostCallEditPresenter.Action action) throws Exception {
        switch (action) {
            case SET_NEW_GLOBAL_CLICKED:
                setNewGlobalRingtone();
                break;
            case CUSTOMIZE_FOR_CONTACT_CLICKED:
                showCustomizeScreen();
                break;
            case BROWSE_TRENDING_CLICKED:
                showTrending();
                break;
        }
    }

    /* Other actions */

    private void shareMedia() {
        // Shares the call's current media, not the one last reported through onVideoChanged().
        Media media = this.callInfo.getCurrentMedia();
        disposables.add(shareService.shareMedia(media)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> logShareResult(result),
                        error -> onShareError(error)));
    }

    /**
     * A false result is only logged. Only a thrown error reaches onShareError() and shows an error
     * in the view.
     */
    private static void logShareResult(Boolean result) throws Exception {

        if (!result) {
            Timber.e("ChannelDetailsPresenter::onShareMediaClicked: share error1");
        }
    }

    private void onShareError(Throwable error) throws Exception {
        getPostCallView().showError();
        Timber.d(error, "ChannelDetailsPresenter::onShareMediaClicked: share error2!");
    }

    private void showMessage(String message) {
        view.openSupportScreen(message);
    }

    @SuppressLint("RxSubscribeOnError")
    private void inviteFriends() {
        // The dialog must be dismissed on every outcome: success hides it before sharing, error
        // hides it, an empty URL hides it and shows a toast.
        messages.showMessage(R.string.generating_share_message, false);
        // If no link arrives within 10 seconds, the timeout sends an error to onInviteError(), so
        // the loading dialog cannot stay up.
        disposables.add(shareService.createShareLink()
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onShareMessageReady, this::onInviteError));
    }

    /**
     * TextUtils.isEmpty treats null the same as "". A non-empty URL waits for the dialog dismissal
     * to complete before the SMS invite is sent.
     */
    private void onShareMessageReady(String url) throws Exception {
        if (!TextUtils.isEmpty(url)) {
            disposables.add(messages.dismissLoadingDialog(false)
                    .doOnComplete(() -> shareMessage(url))
                    .subscribe());
        } else {
            messages.hideLoadingDialog();
            messages.showErrorToast(R.string.error_try_again);
        }
    }

    private void shareMessage(String url) throws Exception {
        shareService.sendInviteWithSms(url);
    }

    private void onInviteError(Throwable error) throws Exception {
        messages.hideLoadingDialog();
    }

    /**
     * The channel opens first, then the post-call UI closes and is logged as a user dismiss.
     */
    private void openChannel(Channel channel, Media media) {
        view.openChannelMedia(channel, media);
        onClose();
    }

    private void showTrending() {
        // The trending channel is fetched on the network scheduler and handled on the main thread.
        // On error it is only logged and the screen stays open.
        disposables.add(channelRepository.getTrendingChannel()
                .subscribeOn(callEventPublisher.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channel -> openTrendingChannel(channel),
                        Timber::i));
    }

    private void openTrendingChannel(Channel channel) throws Exception {
        view.openChannel(channel);
        onClose();
    }

    /**
     * A call without a contact goes to the global ringtone settings; a call with a contact goes to
     * the per-contact screen.
     */
    private void changeRingtone() {
        if (callInfo.getContact() == null) {
            setNewGlobalRingtone();
        } else {
            showCustomizeScreen();
        }
    }

    private void showCustomizeScreen() {

        // Needed because CUSTOMIZE_FOR_CONTACT_CLICKED can arrive for a call with no contact; in
        // that case it is only logged.
        if (callInfo.getContact() == null) {
            Timber.e("PostCallPresenter.showCustomizeScreen(): contact is null");
            return;
        }
        view.openContact(callInfo.getNumber());
        onClose();
    }

    private void setNewGlobalRingtone() {
        view.openGlobalSettings();
        onClose();
    }

    /**
     * Waits one second on the main thread, then closes. Because it is held in disposables, a
     * stop() before then cancels the close.
     */
    private void scheduleDelayedDismiss() {
        disposables.add(io.reactivex.Completable.complete().delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::onClose,
                        Timber::i));
    }

    /* Other public stuff */

    @Override
    public void onClose() {
        logDismiss("User dismiss");
        if (getPostCallView() != null) {
            view.resetRootAnimation();
            view.closeView();
        }
    }

    @Override
    public void onRinging() {
        logDismiss("Incoming call dismiss");
        if (getPostCallView() != null) {
            view.resetRootAnimation();
            view.closeView();
        }
    }

    /* Other private stuff */

    private void dismissSelf() {
        logDismiss("Self dismiss");
        if (getPostCallView() != null) {
            view.resetRootAnimation();
            view.closeView();
        }
    }

    /**
     * time_spent is the milliseconds since start(), cast to int. Example: start at 1,000 and
     * dismiss at 13,500 logs 12500.
     */
    private void logDismiss(String dismissType) {
        int timeSpent = (int) (System.currentTimeMillis() - startTime);
        Bundle params = new Bundle();
        params.putString("action", "dismiss");
        params.putString("item_category", dismissType);
        params.putInt("time_spent", timeSpent);
        analytics.logEvent("post_call_dismissed", params);
    }

    /**
     * Starting playback cancels the inactivity timer so a playing video is not dismissed. Pausing
     * restarts the timer. A missing overlay permission is only logged.
     */
    private void togglePlayback() {

        if (videoPaused) {
            playVideo();
            cancelAutoDismiss();
            if (!connectivity.hasOverlayPermission()) {
                Timber.e("PostCall.startPlayingButtonClicked called but app does not have draw overlay permission!");
            }
        } else {
            pauseVideo();
            resetAutoDismiss();
        }
    }

    /**
     * The handlers call this before togglePlayback(), so the name reflects the state before the
     * toggle: paused logs play_video.
     */
    private void logPlayAction() {
        Bundle params = new Bundle();
        params.putString("action", videoPaused ? "play_video" : "pause_video");
        analytics.logEvent("post_call_action", params);
    }

    /**
     * Sets the flag that togglePlayback(), onPause() and onScreenChanged() use to know playback is
     * running.
     */
    private void playVideo() {
        videoPaused = false;
        view.pauseVideo();
    }

    /**
     * Sets the flag back to paused; finishPlayback(), onPause() and the screen switches rely on
     * it.
     */
    private void pauseVideo() {
        videoPaused = true;
        view.muteVideo();
    }

    /**
     * Moving to the next video cancels the auto-dismiss, the same as starting playback does.
     */
    private void onNextVideo() {
        view.resumeVideo();
        cancelAutoDismiss();
    }

    /**
     * The media stays stored for the trending button even when no tags are shown.
     */
    @Override
    public void onVideoChanged(Media media) {
        this.media = media;
        updateAutoplayTags(media);
    }

    @Override
    public void setCallEnded(boolean useSrPresenter) {
        this.useSrPresenter = useSrPresenter;
    }

    /**
     * Tags show only when the media is non-null, autoplay is enabled, and the current screen
     * implements AutoplayView.
     */
    private void updateAutoplayTags(Media media) {
        if (media == null) {
            return;
        }
        if (!autoplayPolicy.isAutoplayEnabled()) {
            return;
        }
        if (!(currentScreen instanceof AutoplayView)) {
            return;
        }
        ((AutoplayView) currentScreen).showTags(media.getTags());
    }

    private void onScreenChanged(PostCallScreen newScreen) {
        currentScreen = newScreen;
        // Nothing changes when the new screen agrees with the current mode. Example: if
        // trendingMode is false and a screen with supportsReplay() true arrives, the mode becomes
        // true and the background fades. When the next screen returns false, a playing video is
        // toggled to paused and the background fades back.
        if (newScreen.supportsReplay() == trendingMode) {
            return;
        }

        trendingMode = !trendingMode;

        // leaving the trending mode stops a playing video
        if (!trendingMode && !videoPaused) {
            // The toggle also restarts the inactivity timer through its pause branch.
            togglePlayback();
        }
        view.fadeBackground(trendingMode);
    }

    /**
     * Only logs when the media is not cached; start() continues either way.
     */
    private void checkMediaCached() {
        if (!videoCache.isMediaCached(callInfo.getCurrentMedia())) {
            Timber.e("PostCallPresenter::checkIfMediaExists: media isn't cached, user's going to see a black screen!");
        }
    }

    /**
     * Creates the debounced subscription lazily, and again after a cancel disposes it, then emits
     * activity. The debounce fires 10 seconds after the last emission, for example activity at 0 s
     * and 4 s dismisses at 14 s.
     */
    private void resetAutoDismiss() {
        if (autoDismissSubscription == null || autoDismissSubscription.isDisposed()) {
            autoDismissSubscription = userActivitySubject
                    .debounce(10 * 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(this::onAutoDismissTimeout,
                            Timber::i);
        }
        userActivitySubject.onNext(true); // any value will do
    }

    private void onAutoDismissTimeout(Boolean value) throws Exception {
        dismissSelf();
    }

    /**
     * Once disposed, no dismiss fires until resetAutoDismiss() creates a new subscription.
     */
    private void cancelAutoDismiss() {
        if (autoDismissSubscription != null && !autoDismissSubscription.isDisposed()) {
            autoDismissSubscription.dispose();
        }
    }

}

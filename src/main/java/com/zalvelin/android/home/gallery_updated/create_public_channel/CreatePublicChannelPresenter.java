/*
 * Drives the username screen. On attach it resets the UI and subscribes to text changes, where
 * each change clears the status at once and, after 300 ms without typing, a non-empty name is
 * checked for availability. A name confirmed available is stored in pendingUsername and enables
 * Next. saveChannel stores that name, creates or updates the public channel on the server and, on
 * success, emits the name through completionSubject and closes the screen. detach cancels any
 * pending check and completes the subject.
 */
package com.zalvelin.android.home.gallery_updated.create_public_channel;

import android.text.TextUtils;

import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.base.mvp.BasePresenter;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.util.SchedulerProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CreatePublicChannelPresenter extends BasePresenter<CreatePublicChannelController> {

    private UsernameRepository authRepository;
    private ChannelDataRepository channelRepository;
    private SchedulerProvider schedulerProvider;
    /**
     * Emits the saved username once after a successful save and completes on detach, so listeners
     * also learn when the screen closed without saving.
     */
    private Subject<String> completionSubject;

    /**
     * The in-flight availability request, disposed whenever newer text arrives so a stale answer
     * cannot overwrite the UI.
     */
    private Disposable usernameCheck;
    /**
     * Last name the server reported as available; saveChannel sends this value.
     */
    private String pendingUsername;
    /**
     * Only shown as the subtitle, so it must be set before attach.
     */
    private String username;


    public CreatePublicChannelPresenter(CreatePublicChannelController view, UsernameRepository authRepository, ChannelDataRepository channelRepository, SchedulerProvider schedulerProvider) {
        super(view);
        this.completionSubject = PublishSubject.create();

        this.authRepository = authRepository;
        this.channelRepository = channelRepository;
        this.schedulerProvider = schedulerProvider;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    protected void attach() {
        super.attach();

        getView().setNextEnabled(false);
        getView().setSubtitle(username);
        getView().showUsernameStatus(CreatePublicChannelController.UsernameStatus.UNKNOWN);

        // Example: typing "a", then "b" within 300 ms, resets the UI twice and checks only "ab".
        // Clearing the field resets the UI but the empty string is filtered out, so Next stays
        // disabled.
        addDisposable(
            getView().usernameChanges()
                .doOnNext(this::resetUsernameState)
                .debounce(300L, TimeUnit.MILLISECONDS)
                .filter(CreatePublicChannelPresenter::isNonEmpty)
                .subscribe(this::checkUsernameAvailability)
        );
    }

    private void resetUsernameState(String s) throws Exception {
        if (usernameCheck != null)
            usernameCheck.dispose();
        getView().showUsernameStatus(CreatePublicChannelController.UsernameStatus.UNKNOWN);
        getView().setNextEnabled(false);
    }


    private static boolean isNonEmpty(String str) throws Exception {
        return !TextUtils.isEmpty(str);
    }


    @Override
    protected void detach() {
        super.detach();
        if (usernameCheck != null)
            usernameCheck.dispose();

        // Completes the subject even if nothing was saved, so listeners stop waiting.
        getCompletionSubject().onComplete();
    }


    public void saveChannel() {
        // Stored before the server call, so it stays set even if channel creation fails.
        authRepository.setUsername(pendingUsername);


        addDisposable(
            channelRepository.createOrUpdatePublicChannelOnServer()
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChannelSaved, Timber::i)
        );

    }

    private void onChannelSaved(Channel channel) throws Exception {
        // Emits before dismiss so listeners receive the name while the controller is still
        // attached.
        getCompletionSubject().onNext(pendingUsername);
        getView().dismiss();

    }

    public Subject<String> getCompletionSubject() {
        return completionSubject;
    }


    private void checkUsernameAvailability(final String name) {
        if (usernameCheck != null && !usernameCheck.isDisposed())
            usernameCheck.dispose();

        // Results are moved to the main thread because onAvailabilityChecked updates views.
        usernameCheck = authRepository.checkUsernameAvailable(name)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(available -> onAvailabilityChecked(name, available))
            .subscribe(CreatePublicChannelPresenter::ignoreAvailability, CreatePublicChannelPresenter::logError);
    }


    private void onAvailabilityChecked(String name, Boolean available) throws Exception {
        // An unavailable result leaves the previous pendingUsername unchanged but disables Next.
        if (available)
            this.pendingUsername = name;

        getView().setNextEnabled(available);
        getView().showUsernameStatus(available ? CreatePublicChannelController.UsernameStatus.AVAILABLE : CreatePublicChannelController.UsernameStatus.UNAVAILABLE);
    }


    private static void logError(Throwable error) throws Exception {
        Timber.d(error, "GallerySavePresenter.usernameTextChanged()");
    }


    /**
     * All work happens in doOnNext above; this subscriber exists only so an error handler can be
     * supplied.
     */
    private static void ignoreAvailability(Boolean available) throws Exception {
        // do nothing
    }
}

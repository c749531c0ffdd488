/*
 * Drives the intro screen. It starts and stops the video through the view and reveals the Get
 * Started button when the video ends or the touch zone is tapped. On Get Started it shows a
 * confirmation dialog, whose answer either records acceptance and emits an event or resumes the
 * video. Outcomes leave through a string PublishSubject returned by getEvents. The constructor
 * links itself to the view, so the view can call start once its layout is bound.
 */
package com.zalvelin.android.intro;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.start.ChannelStartLoaderJobService;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.base.mvp.BaseView;

public class IntroPresenter implements IntroContract.Presenter {

    private IntroContract.View2 view;
    private final AnalyticsHub analytics;
    private final AppPreferencesModel preferences;
    private final FirebaseJobDispatcher jobDispatcher;

    /**
     * Created on first use by getEvents and reused after that; subscribers receive only the events
     * emitted after they subscribe.
     */
    private io.reactivex.subjects.PublishSubject<String> events;

    @Override
    public BaseView getView() {
        return getIntroView();
    }

    public IntroPresenter(IntroContract.View2 view,
                          AnalyticsHub analytics,
                          AppPreferencesModel preferences, FirebaseJobDispatcher jobDispatcher) {
        this.view = view;
        this.analytics = analytics;
        this.preferences = preferences;
        this.jobDispatcher = jobDispatcher;
        // Registering here gives the view its presenter from construction, before onViewBound
        // calls start.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.startVideo();
    }

    @Override
    public void stop() {
        view.releasePlayer();
    }

    public IntroContract.View2 getIntroView() {
        return view;
    }

    @Override
    public void onPrivacyClicked() {
        getEvents().onNext("PRIVACY_CLICKED");
    }

    @Override
    public void onTermsClicked() {
        getEvents().onNext("TERMS_CLICKED");
    }

    @Override
    public io.reactivex.subjects.PublishSubject<String> getEvents() {
        if (events == null) {
            events = io.reactivex.subjects.PublishSubject.create();
        }
        return events;
    }

    @Override
    public void onGetStartedClicked() {
        // The video stays paused while the dialog is up; declinePersonalInfo resumes it.
        view.pausePlayback();
        analytics.logEvent("intro_get_started_clicked");
        view.confirmExit(this::acceptPersonalInfo, this::declinePersonalInfo);
        // The job is scheduled on every click, whatever the dialog answer turns out to be.
        ChannelStartLoaderJobService.scheduleJob(jobDispatcher);
    }

    private void acceptPersonalInfo() {
        // The preference is saved before GET_STARTED_CLICKED is emitted.
        preferences.setPersonalInformationDisclaimerAccepted(true);
        analytics.logEvent("personal_info_accepted");
        getEvents().onNext("GET_STARTED_CLICKED");
    }

    private void declinePersonalInfo() {
        analytics.logEvent("personal_info_declined");
        view.resumePlayback();
    }

    @Override
    public void onVideoEnded() {
        getIntroView().showGetStartedButton();
    }

    @Override
    public void onTouchZoneClicked() {
        getIntroView().showGetStartedButton();
    }
}

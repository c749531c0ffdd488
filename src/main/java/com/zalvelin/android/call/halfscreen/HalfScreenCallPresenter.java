package com.zalvelin.android.call.halfscreen;

import android.app.Activity;

import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.util.CallTimer;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.permissions.PermissionsHelper;

import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * Presenter for the half-screen caller overlay; it mirrors the full-screen flow but only plays
 * media and closes the view.
 */
public class HalfScreenCallPresenter implements HalfScreenCallContract.Presenter {
    private Activity activity;
    private CallConfig callHelper;
    private PermissionsHelper permissionsHelper;
    private AnalyticsHub analytics;
    private CallTimer contentUtils;
    private MediaSourceFactory playerUtils;
    private PhoneCall phoneCall;

    private HalfScreenCallContract.View view;

    private final CallSuccessObserver callSuccessObserver;

    private CompositeDisposable subscriptions = new CompositeDisposable();

    public HalfScreenCallPresenter(HalfScreenCallContract.View view,
                                   Activity activity,
                                   CallConfig callHelper,
                                   PermissionsHelper permissionsHelper,
                                   AnalyticsHub analytics,
                                   CallTimer contentUtils,
                                   MediaSourceFactory playerUtils,
                                   CallSuccessObserver callSuccessObserver) {

        this.view = view;
        this.activity = activity;
        this.callHelper = callHelper;
        this.permissionsHelper = permissionsHelper;
        this.analytics = analytics;
        this.contentUtils = contentUtils;
        this.playerUtils = playerUtils;
        this.callSuccessObserver = callSuccessObserver;

        view.setPresenter(this);
    }

    @Override
    public void start() {
        callSuccessObserver.onScreenShown();

        // Playback runs in doOnNext, and the subscription has no error handler.
        subscriptions.add(callHelper
                .getCallEvents()
                .filter(event -> event.getState() == CallConfig.CallState.INCOMING_RING)
                .map(CallConfig.CallEvent::getCallEvent)
                .doOnNext(this::startPlaying)
                .subscribe());


        subscriptions.add(callHelper
                .getCallEvents()
                .filter(event -> event.getState() == CallConfig.CallState.CALL_STOP)
                .map(CallConfig.CallEvent::isAnswered)
                .doOnNext(this::stopPlaying)
                .subscribe());

        // The screen is reported under this name, together with a view event for the external
        // caller ID.
        analytics.setCurrentScreen(activity, "Half Screen Call", "Half");
        analytics.logEvent("external_caller_id_view");
    }

    private void stopPlaying(Boolean taken) {
        view.stopPlaying(taken);
    }

    private void startPlaying(PhoneCall call) {
        // Stored before the permission check so that onVideoError can advance to the next media
        // item later.
        phoneCall = call;
        if (permissionsHelper.hasOverlayPermission()) {
            view.startPlaying(call.getCurrentMedia());
            view.setPhoneCallInfo(call);
            if (call.getCurrentMedia() != null) {
                playerUtils.markAsPlayed(call.getCurrentMedia());
            }
        } else {
            Timber.e("CallScreen: draw overlay permission missing!");
        }
    }

    @Override
    public void stop() {
        // Disposes the ring and stop subscriptions; the view is left in place.
        subscriptions.clear();
    }

    @Override
    public HalfScreenCallContract.View getView() {
        return view;
    }

    @Override
    public void onCloseCallViewClicked() {
        view.stopPlaying(false);
        analytics.logEvent("close_incoming_video");
        view.removeView();
    }

    @Override
    public void onVideoError(Exception ex) {
        callSuccessObserver.onVideoError();

        Timber.d(ex, "HalfScreenCallPresenter::onVideoError: ");

        // Moves to the next media item after an error; when none is left, playback simply ends.
        if (phoneCall.advanceMedia()) {
            Media media = phoneCall.getCurrentMedia();
            Timber.d("HalfScreenCallPresenter::onVideoError: starting subtle video: %s",
                    media.toString());

            getView().startPlaying(media);
        } else {
            Timber.e("HalfScreenCallPresenter::onVideoError: subtle video failed");
        }
    }

    @Override
    public void onFirstFrameRendered() {
        callSuccessObserver.onVideoPlayedFrame();
    }

    @Override
    public void onVideoPlayProgress(float progress) {
        // Fires again on every update above 10%.
        if (progress > 0.1f) {
            callSuccessObserver.onVideoPlayedTenPercents();
        }
    }
}

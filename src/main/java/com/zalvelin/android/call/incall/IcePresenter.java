package com.zalvelin.android.call.incall;

import android.net.Uri;
import android.telecom.Call;
import android.text.TextUtils;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.call.CallDataProvider;
import com.zalvelin.android.call.incall.inject.CallScreenLauncher;
import com.zalvelin.android.call.incall.services.IncomingCallVideoViewJobService;
import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.util.PhoneNumberFormatter;
import com.zalvelin.dialer_ui.state.BooleanStateRelay;

import io.reactivex.disposables.CompositeDisposable;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.VolumeManager;
import me.zalvelin.dialer.core.model.ProximityController;
import me.zalvelin.dialer.core.model.call.VyngCall;
import timber.log.Timber;

/**
 * Finds the caller's video for the call that IceActivity shows and plays it while the call rings.
 * The dialer models below come from the in-call component that CallScreenLauncher built; they are
 * null when the app is not the dialer.
 */
public class IcePresenter {

    /**
     * Set by the in-call component in the constructor. They stay null when no component exists;
     * start checks this through callEvents.
     */
    CallManager callEvents;
    CallSuccessObserver eventBus;
    VolumeManager callLog;
    BooleanStateRelay uiState;
    ProximityController callState;

    private final IceView view;
    private final CallDataProvider callDataProvider;
    private final ContactManager contactManager;
    private final PhoneNumberFormatter formatter;
    private final AppPreferencesModel preferences;
    private final AppConfig appConfig;
    private final FirebaseJobDispatcher jobDispatcher;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private PhoneCall phoneCall;
    private String callNumber;

    public IcePresenter(IceView view,
                        CallDataProvider callDataProvider,
                        ContactManager contactManager,
                        PhoneNumberFormatter formatter,
                        AppPreferencesModel preferences,
                        AppConfig appConfig,
                        FirebaseJobDispatcher jobDispatcher) {
        this.view = view;
        this.callDataProvider = callDataProvider;
        this.contactManager = contactManager;
        this.formatter = formatter;
        this.preferences = preferences;
        this.appConfig = appConfig;
        this.jobDispatcher = jobDispatcher;

        // Fields are injected here, during construction, so they are set before IceActivity calls
        // start.
        CallScreenLauncher launcher = VyngApplication.getInstance().getAppComponent().getInCallComponent();
        if (launcher != null && launcher.getComponent() != null) {
            launcher.getComponent().initialize(this);
        }
    }

    /**
     * Shows the video of the call with this number; without a number the dialer's ongoing call is
     * used.
     */
    public void start(String number) {
        // Without the component there is no call to follow, so the screen keeps no video.
        if (callEvents == null) {
            Timber.e("IcePresenter::start: in-call component is not initialized");
            view.hideVideo();
            return;
        }
        // A repeated start, from a new intent, drops the previous call's subscriptions before
        // adding new ones.
        disposables.clear();
        callState.startListening();

        // An empty number means the active call. If the number's call is not found, call is null
        // and callNumber keeps the given number, so later events for it still match.
        VyngCall call = TextUtils.isEmpty(number) ? callEvents.getActiveCall() : callEvents.findCall(number);
        callNumber = call != null ? numberOf(call) : number;
        // The current state is handled at once instead of waiting for a change.
        onCallChanged(call);

        // Only changes of this call pass, compared by numberOf because the model's own number is
        // masked. When callNumber is null, no event passes.
        disposables.add(callEvents.getCallStream()
                .filter(changed -> numberOf(changed).equals(callNumber))
                .subscribe(this::onCallChanged, Timber::i));
        // a volume key pressed during ringing silences the video as it silences the ringtone
        disposables.add(callLog.getRingerSubject()
                .filter(VolumeManager.RingerState.MUTE::equals)
                .subscribe(state -> view.muteVideo(), Timber::i));
    }

    public void stop() {
        disposables.clear();
        // callState is null when the component never initialized this presenter.
        if (callState != null) {
            callState.stopListening();
        }
    }

    private void onCallChanged(VyngCall call) {
        // Only RINGING shows video. Any other state, or no call at all, hides it.
        boolean ringing = call != null && call.getState() == VyngCall.CallState.RINGING;
        // the proximity sensor may turn the screen off only once the call is no longer ringing
        callState.setEnabled(call != null && !ringing);

        if (!ringing) {
            // Clearing phoneCall lets a later ringing spell look its video up again.
            phoneCall = null;
            uiState.setState(false);
            view.hideVideo();
            return;
        }
        // Repeated RINGING events keep the video already playing and report the screen only once.
        if (phoneCall != null) {
            return;
        }

        // Counted once per ringing spell, before it is known whether there is a video.
        eventBus.onScreenShown();
        phoneCall = findCallData(numberOf(call));
        Media media = phoneCall != null ? phoneCall.getCurrentMedia() : null;
        if (media == null) {
            // The number is masked before it is logged.
            Timber.d("IcePresenter: no video for %s", formatter.maskNumber(call.getNumber()));
            uiState.setState(false);
            view.hideVideo();
            return;
        }
        uiState.setState(true);
        view.showVideo(media);
        // Reported only for a video that is actually shown.
        reportSharedVideoView(phoneCall.getContact(), media);
    }

    /**
     * The caller's number as telecom hands it over; the call model gives it out masked.
     */
    static String numberOf(VyngCall call) {
        Call telecomCall = call.getTelecomCall();
        // Falls back to the model's number when telecom gives no call, no details or no handle.
        Uri handle = telecomCall == null || telecomCall.getDetails() == null ? null : telecomCall.getDetails().getHandle();
        // For the handle tel:+15550100 this returns +15550100.
        return handle != null ? handle.getSchemeSpecificPart() : call.getNumber();
    }

    private PhoneCall findCallData(String number) {
        Contact contact = contactManager.getContactByNumber(number);
        // A known contact's call data takes the place of the data kept for the bare number.
        return contact == null
                ? callDataProvider.getCallDataForNumber(number)
                : callDataProvider.getCallDataForContact(contact);
    }

    /**
     * A video the caller shared with this user is reported back, so the caller learns it was seen.
     */
    private void reportSharedVideoView(Contact contact, Media media) {
        // Reported only for a contact with a channel, a video with a server id, and a contact's
        // app version that appConfig supports.
        if (contact == null || contact.getChannel() == null || TextUtils.isEmpty(media.getServerUid())
                || !appConfig.isSupportedVersion(contact.getAppVersionCode())) {
            return;
        }
        IncomingCallVideoViewJobService.scheduleJob(jobDispatcher, contact.getPhoneNumberHash(), media.getServerUid());
    }

    public void onFirstFrameRendered() {
        eventBus.onVideoPlayedFrame();
    }

    public void onVideoPlayProgress(float progress) {
        // Called on every progress update above 0.1, such as 0.11 and 0.5, so the event fires more
        // than once. Exactly 0.1 does not count.
        if (progress > 0.1f) {
            eventBus.onVideoPlayedTenPercents();
        }
    }

    /**
     * A failed video moves on to the next one of the call, as the other call screens do.
     */
    public void onVideoError(Exception e) {
        Timber.d(e, "IcePresenter::onVideoError");
        eventBus.onVideoError();
        // When there is no next video, the screen ends up with no video.
        if (phoneCall != null && phoneCall.advanceMedia()) {
            view.showVideo(phoneCall.getCurrentMedia());
        } else {
            uiState.setState(false);
            view.hideVideo();
        }
    }
}

/*
 * Turns call updates from CallManager into call notifications. For each update it first picks
 * which call to show and posts a nameless notification at once if that call is ringing. It then
 * looks up the contact name and posts the notification again with the name, observed on the main
 * thread. start must be called to subscribe, and stop disposes the subscription and clears all
 * notifications.
 */
package me.zalvelin.dialer.core.model;

import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.zalvelin.dialer.core.framework.notifications.CallNotifier;
import me.zalvelin.dialer.core.model.call.VyngCall;

import timber.log.Timber;

public class CallerNameNotifier {

    private final CallManager callManager;
    private final CallNotifier notifications;
    private Disposable disposable;

    private ContactNameResolver contactNameResolver;

    public CallerNameNotifier(CallManager callManager,
            CallNotifier notifications,
            ContactNameResolver contactNameResolver) {
        this.callManager = callManager;
        this.notifications = notifications;
        this.contactNameResolver = contactNameResolver;
    }

    public void start() {
        subscribe();
    }

    private void subscribe() {
        // Any error ends this subscription and is only logged, so no further notifications are
        // posted until start is called again.
        disposable = callManager.getCallStream()
                .map(this::callToShow)
                .doOnNext(this::onRingingCall)
                .flatMap(this::resolveCallerName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNameResolved, Timber::i);
    }

    /** After a call ends, the notification shows another call that is still on, if there is one. */
    private VyngCall callToShow(VyngCall dialerCall) {
        VyngCall otherCall = callManager.getOtherCall(dialerCall);
        return dialerCall.getState() == VyngCall.CallState.DISCONNECTED && otherCall != null ? otherCall : dialerCall;
    }

    /**
     * Only ringing calls get the early nameless notification, so the incoming call appears before
     * the name lookup runs.
     */
    private void onRingingCall(VyngCall dialerCall) throws Exception {
        if (dialerCall.getState() == VyngCall.CallState.RINGING) {
            notifyCall(dialerCall);
        }
    }

    /**
     * Zips the call with its single looked-up name, giving one pair per update that keeps call and
     * name together.
     */
    private ObservableSource<Pair> resolveCallerName(VyngCall dialerCall) throws Exception {
        return Observable.zip(Observable.just(dialerCall), fetchName(dialerCall), Pair::new);
    }

    private void onNameResolved(Pair pair) throws Exception {
        notifyCallerName((String) pair.second, (VyngCall) pair.first);
    }

    private void notifyCall(VyngCall call) {
        notifications.showCallNotification(null, call);
    }

    private void notifyCallerName(String callerName, VyngCall call) {
        notifications.showCallNotification(callerName, call);
    }

    private Observable<String> fetchName(VyngCall call) {
        return Observable.fromCallable(() -> lookupName(call));
    }

    private String lookupName(VyngCall call) throws Exception {
        // The call's id is the key passed to the resolver.
        return contactNameResolver.getContactName(call.getId());
    }

    public void clearNotifications() {
        notifications.cancelAll();
    }

    /**
     * The check means calling stop twice, or before start, only clears notifications.
     */
    public void stop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        clearNotifications();
    }
}

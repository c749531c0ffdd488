/*
 * Builds the dialer's object graphs and a VyngInCallService under Robolectric, then swaps the
 * shadow phone's InCallAdapter for a proxy that writes every call the app makes toward telecom
 * into the telecom list as method name plus arguments. Subclasses feed calls in through add and
 * update, which build ParcelableCall values, pass them to the phone's internal methods by
 * reflection and then run the main looper. Rx io and main-thread work runs inline on the calling
 * thread until tearDown resets the plugins, and every CallManager event is collected in events.
 */
package me.zalvelin.dialer.core.framework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallAdapter;
import android.telecom.ParcelableCall;
import android.telecom.Phone;

import com.android.internal.telecom.IInCallAdapter;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.analytics.FirebaseTracker;
import com.zalvelin.core.analytics.YandexTracker;
import com.zalvelin.core.config.RemoteConfig;
import com.zalvelin.dialer_ui.di.DialerUiComponentManager;
import com.zalvelin.dialer_ui.state.BooleanStateRelay;

import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.zalvelin.dialer.core.di.AppComponent;
import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.VolumeManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The dialer as telecom drives it: calls reach VyngInCallService through the shadow's phone, and
 * what the app asks of telecom is recorded from the phone's InCallAdapter. The graphs are made as
 * CallScreenLauncher.start makes them.
 */
public abstract class DialerTestBase {
    protected static final String ALICE = "+14155550101";
    protected static final String BOB = "+14155550102";

    /**
     * Each entry reads like holdCall[1]; a method called without arguments is recorded as its name
     * alone.
     */
    protected final List<String> telecom = new ArrayList<>();
    protected final List<CallManager.CallEvent> events = new ArrayList<>();
    protected Context context;
    protected VyngInCallService service;
    protected CallManager callManager;
    protected AudioRouter audioRouter;
    protected VolumeManager volumeManager;
    protected Phone phone;
    protected FeatureFlags flags;

    @Before
    public void setUp() {
        // Trampoline runs scheduled work at once on the thread that scheduled it, so results exist
        // before a test checks them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        context = RuntimeEnvironment.getApplication();
        // a long ringtone: the shadow's looping restarts at its end without the clock moving on
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));

        // What CallScreenLauncher.start does: the dialer graph, then the call models handed to it
        AnalyticsHub analytics = new AnalyticsHub(new FirebaseTracker(), new YandexTracker());
        analytics.init(RuntimeEnvironment.getApplication(), true); // as VyngApplication.onCreate
        CallSuccessObserver callSuccessObserver = new CallSuccessObserver();
        // Every remote flag reads false through NoRemoteConfig unless a test sets it with
        // putBoolean.
        flags = new FeatureFlags(new NoRemoteConfig(), analytics);
        AppComponent.getInstance().initialize(context, analytics, flags, callSuccessObserver);
        callManager = new CallManager();
        audioRouter = new AudioRouter();
        volumeManager = new VolumeManager();
        AppComponent.getInstance().initializeModels(callManager, audioRouter, volumeManager,
                new PhoneAccountManager(callManager), callSuccessObserver);
        DialerUiComponentManager.initialize(context, callManager, audioRouter, volumeManager,
                new PhoneAccountManager(callManager), flags, analytics, new BooleanStateRelay());
        // Collects each event CallManager emits, in order, for subclasses to check.
        callManager.getEventSubject().subscribe(events::add);

        // setupService creates the service and runs its onCreate.
        service = Robolectric.setupService(VyngInCallService.class);
        // Answers every adapter method by recording its name and arguments and returning null.
        IInCallAdapter recorder = (IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    telecom.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        // The phone inside the shadow service is reached through the shadow's getShadowPhone and
        // its phone field, both by reflection.
        phone = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(shadowOf(service), "getShadowPhone"), "phone");
        // From here on, Call methods such as reject and answer reach the recorder instead of
        // telecom.
        ReflectionHelpers.setField(phone, "mInCallAdapter", new InCallAdapter(recorder));
    }

    /** Remote config before any fetch: every flag off. */
    static class NoRemoteConfig implements RemoteConfig {
        @Override public boolean getBoolean(String key) { return false; }
        @Override public String getString(String key) { return ""; }
        @Override public long getLong(String key) { return 0; }
        @Override public String getRemoteString(String key) { return ""; }
        @Override public boolean isFetched() { return false; }
        /**
         * Reports false at once, in line with isFetched staying false.
         */
        @Override public Single<Boolean> fetch() { return Single.just(false); }
    }

    @After
    public void tearDown() {
        // Puts the default schedulers back so the inline handlers do not carry over into other
        // tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * A null number leaves the call without a handle and null children become an empty list; the
     * connect time is set to now.
     */
    protected static ParcelableCall parcel(String id, int state, String number, int properties, List<String> children) {
        return new ParcelableCall.ParcelableCallBuilder()
                .setId(id)
                .setState(state)
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                .setProperties(properties)
                .setConnectTimeMillis(System.currentTimeMillis())
                .setCannedSmsResponses(Collections.singletonList("Can't talk now"))
                .setChildCallIds(children == null ? Collections.emptyList() : children)
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall();
    }

    /** Telecom adds a call: the phone makes it and the service hears of it, as its phone listener does. */
    protected Call add(ParcelableCall parcel) {
        // The phone only creates and stores the call; onCallAdded is then called by hand, and the
        // looper runs any work it posted.
        ReflectionHelpers.callInstanceMethod(phone, "internalAddCall", ReflectionHelpers.ClassParameter.from(ParcelableCall.class, parcel));
        Call call = find(parcel.getId());
        service.onCallAdded(call);
        shadowOf(Looper.getMainLooper()).idle();
        return call;
    }

    protected Call add(String id, int state, String number) {
        return add(parcel(id, state, number, 0, null));
    }

    /** Telecom reports a changed call. */
    protected void update(String id, int state, String number) {
        // Updates always carry no properties and no children, so they suit plain calls, not
        // conferences.
        ReflectionHelpers.callInstanceMethod(phone, "internalUpdateCall",
                ReflectionHelpers.ClassParameter.from(ParcelableCall.class, parcel(id, state, number, 0, null)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Call find(String id) {
        // Matches on the telecom id field of each call the phone holds; null when no call has that
        // id.
        List<Call> calls = ReflectionHelpers.callInstanceMethod(phone, "getCalls");
        for (Call call : calls) {
            if (id.equals(ReflectionHelpers.getField(call, "mTelecomCallId"))) {
                return call;
            }
        }
        return null;
    }

    protected Notification callNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification the shadow holds under this id.
        return shadowOf(manager).getNotification(1212);
    }

    protected void tap(Notification notification, String title) throws Exception {
        // Fires the first action whose title matches and runs the looper; if none matches the test
        // fails with an AssertionError.
        for (Notification.Action action : notification.actions) {
            if (action.title.toString().equals(title)) {
                action.actionIntent.send();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("No action " + title);
    }

    protected void audioState(int route, int mask) {
        // The first argument says the microphone is not muted; route is the current route and mask
        // the supported ones.
        service.onCallAudioStateChanged(new CallAudioState(false, route, mask));
    }
}

/*
 * Declares what the dialer's main injection graph provides: injection methods that fill fields of
 * objects built elsewhere, getters that return shared instances, and a factory for the per-call
 * ServiceInjector. Instances are obtained through DialerComponentBuilder, which needs both a
 * Context and a CoreModule.
 */
package me.zalvelin.dialer.core.di;

import android.content.Context;
import android.media.AudioManager;
import android.telecom.TelecomManager;

import com.zalvelin.android.util.AppUtils;
import com.zalvelin.core.analytics.CallEvents;
import com.zalvelin.core.util.PhoneNumberFormatter;

import me.zalvelin.dialer.core.di2.AppModule;
import me.zalvelin.dialer.core.di2.ServiceInjector;
import me.zalvelin.dialer.core.framework.ScreenController;
import me.zalvelin.dialer.core.framework.VibrationController;
import me.zalvelin.dialer.core.framework.notifications.CallNotifier;
import me.zalvelin.dialer.core.framework.notifications.NotificationChannelSetup;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.ProximityController;
import me.zalvelin.dialer.core.model.ProximitySensor;
import me.zalvelin.dialer.core.model.VolumeManager;
import me.zalvelin.dialer.core.model.call.CallContact;
import me.zalvelin.dialer.core.model.call.CallList;
import me.zalvelin.dialer.core.model.call.ConferenceCall;
import me.zalvelin.dialer.core.model.call.SingleCall;

public interface DialerComponent {

    /**
     * Inject methods set fields on an object the caller already built rather than creating or
     * returning one.
     */
    void injectNotificationChannelSetup(NotificationChannelSetup notificationChannelSetup);

    void injectFrameworkHelper(VibrationController helper);

    void injectCallModel(CallManager callManager);

    void injectContactInfo(CallContact callContact);

    void injectConferenceCall(ConferenceCall conferenceCall);

    void injectCallHelper(SingleCall singleCall);

    void injectSettings(ProximityController proximityController);

    void injectAudioRouter(PhoneAccountManager phoneAccountManager);

    void injectModelHelper(VolumeManager volumeManager);

    // Provision methods read by the members injectors' injectMembers.
    CallList getCallList();

    /**
     * The Context given to the builder.
     */
    Context context();

    CallEvents getPrefs();

    CallNotifier getNotifier();

    PhoneNumberFormatter getPhoneNumberHelper();

    AppUtils getAppUtils();

    ScreenController getCallStateProvider();

    ProximitySensor getProximitySensor();

    TelecomManager telecomManager();

    AudioManager audioManager();

    /**
     * Returns a new ServiceInjector built from the AppModule, which also draws on this component's
     * cached bindings.
     */
    ServiceInjector createCallComponent(AppModule appModule);

    /**
     * Both setters must be called before build; DaggerDialerComponent otherwise throws
     * IllegalStateException, and a null argument to either setter throws a NullPointerException.
     */
    interface DialerComponentBuilder {
        DialerComponentBuilder setContext(Context context);

        DialerComponentBuilder setModule(CoreModule module);

        DialerComponent build();
    }
}

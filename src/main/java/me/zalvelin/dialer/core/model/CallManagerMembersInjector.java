/*
 * Injects CallManager's package-private fields from the dialer component of the AppComponent
 * singleton. There is one static setter per field, so each field can also be set alone.
 * injectMembers fills all six fields, which stay null until it runs.
 */
package me.zalvelin.dialer.core.model;

import android.content.Context;

import com.zalvelin.android.util.AppUtils;
import com.zalvelin.core.analytics.CallEvents;
import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.MembersInjector;

import me.zalvelin.dialer.core.di.AppComponent;
import me.zalvelin.dialer.core.framework.notifications.CallNotifier;
import me.zalvelin.dialer.core.model.call.CallList;

public final class CallManagerMembersInjector implements MembersInjector<CallManager> {

    /**
     * Every dependency is fetched through AppComponent.getInstance() at call time, so that
     * singleton and its dialer component must already exist. The order of the six assignments does
     * not matter, since none reads another.
     */
    @Override
    public void injectMembers(CallManager instance) {
        injectCalls(instance, AppComponent.getInstance().getDialerComponent().getCallList());
        injectContext(instance, AppComponent.getInstance().getDialerComponent().context());
        injectPrefs(instance, AppComponent.getInstance().getDialerComponent().getPrefs());
        injectNotifier(instance, AppComponent.getInstance().getDialerComponent().getNotifier());
        injectPhoneNumberHelper(instance, AppComponent.getInstance().getDialerComponent().getPhoneNumberHelper());
        injectUtils(instance, AppComponent.getInstance().getDialerComponent().getAppUtils());
    }

    /**
     * Sets the CallList that every CallManager lookup and count goes through.
     */
    public static void injectCalls(CallManager instance, CallList calls) {
        instance.calls = calls;
    }

    public static void injectContext(CallManager instance, Context context) {
        instance.context = context;
    }

    public static void injectPrefs(CallManager instance, CallEvents prefs) {
        instance.prefs = prefs;
    }

    public static void injectNotifier(CallManager instance, CallNotifier notifier) {
        instance.notifier = notifier;
    }

    public static void injectPhoneNumberHelper(CallManager instance, PhoneNumberFormatter phoneNumberHelper) {
        instance.phoneNumberHelper = phoneNumberHelper;
    }

    public static void injectUtils(CallManager instance, AppUtils utils) {
        instance.utils = utils;
    }
}

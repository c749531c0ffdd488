/*
 * Supplies PhoneNumberFormatter objects that AppModule.provideCallStateMonitor builds from an
 * AndroidHelper and a TelephonyManager. get() resolves both providers, hands the values to the
 * module, and passes the result through Preconditions.checkNotNull. A null from the module
 * therefore surfaces as a NullPointerException at injection time.
 */
package com.zalvelin.android.util.providers;

import android.telephony.TelephonyManager;

import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link PhoneNumberFormatter}.
 */
public final class CallStateFactory implements dagger.internal.Factory<PhoneNumberFormatter> {
    private final AppModule module;
    private final javax.inject.Provider<AndroidHelper> androidHelperProvider;
    private final javax.inject.Provider<TelephonyManager> telephonyManagerProvider;

    public CallStateFactory(AppModule module, javax.inject.Provider<AndroidHelper> androidHelperProvider, javax.inject.Provider<TelephonyManager> telephonyManagerProvider) {
        this.module = module;
        this.androidHelperProvider = androidHelperProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
    }

    @Override
    public PhoneNumberFormatter get() {
        return provideCallStateMonitor(module, androidHelperProvider, telephonyManagerProvider);
    }

    public static PhoneNumberFormatter provideCallStateMonitor(AppModule module, javax.inject.Provider<AndroidHelper> androidHelperProvider, javax.inject.Provider<TelephonyManager> telephonyManagerProvider) {
        // AndroidHelper is resolved before TelephonyManager on each call. Neither value is kept
        // between requests.
        return provideCallStateMonitor(module, androidHelperProvider.get(), telephonyManagerProvider.get());
    }

    /**
     * Returns a new factory each time, the same as calling the public constructor.
     */
    public static CallStateFactory create(AppModule module, javax.inject.Provider<AndroidHelper> androidHelperProvider, javax.inject.Provider<TelephonyManager> telephonyManagerProvider) {
        return new CallStateFactory(module, androidHelperProvider, telephonyManagerProvider);
    }

    public static PhoneNumberFormatter provideCallStateMonitor(AppModule module, AndroidHelper androidHelper, TelephonyManager telephonyManager) {
        // Only the result is checked for null. The TelephonyManager given here reaches the module
        // unchecked.
        return dagger.internal.Preconditions.checkNotNull(module.provideCallStateMonitor(androidHelper, telephonyManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Produces a CallAnswerer on each get by resolving eight providers and passing their values,
 * Context first, to CallModule2.createCallController. The static create builds the factory,
 * provideCallController resolves the providers, and proxyProvideCallController makes the module
 * call and rejects a null result. Nothing is cached, so two get calls resolve every provider twice
 * and call the module twice.
 */
package com.zalvelin.android.call.di;

import android.content.Context;
import android.telecom.TelecomManager;

import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.answer.CallAnswerer;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.config.FeatureFlags;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a CallAnswerer through CallModule2.createCallController. The field names do not match
 * the provided types, so rely on the types and argument position.
 */
public final class CallControllerFactory implements Factory<CallAnswerer> {
    private final CallModule2 module;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the PermissionsHelper, the second value passed to createCallController.
     */
    private final Provider<PermissionsHelper> contactProvider;

    private final Provider<TelecomManager> telecomManagerProvider;

    /**
     * Supplies the ActivityNavigator, passed fourth.
     */
    private final Provider<ActivityNavigator> callSettingsProvider;

    /**
     * Supplies the AnalyticsHub, passed fifth.
     */
    private final Provider<AnalyticsHub> callRepositoryProvider;

    /**
     * Supplies the CallConfig, passed sixth.
     */
    private final Provider<CallConfig> ringerProvider;

    /**
     * Supplies the FeatureFlags, passed seventh.
     */
    private final Provider<FeatureFlags> audioProvider;

    /**
     * Supplies the ToastUtils, passed last.
     */
    private final Provider<ToastUtils> eventProvider;

    public CallControllerFactory(CallModule2 module, Provider<Context> contextProvider, Provider<PermissionsHelper> contactProvider, Provider<TelecomManager> telecomManagerProvider, Provider<ActivityNavigator> callSettingsProvider, Provider<AnalyticsHub> callRepositoryProvider, Provider<CallConfig> ringerProvider, Provider<FeatureFlags> audioProvider, Provider<ToastUtils> eventProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.contactProvider = contactProvider;
        this.telecomManagerProvider = telecomManagerProvider;
        this.callSettingsProvider = callSettingsProvider;
        this.callRepositoryProvider = callRepositoryProvider;
        this.ringerProvider = ringerProvider;
        this.audioProvider = audioProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public CallAnswerer get() {
        // The module is passed as it is; only the eight Provider fields are resolved, inside
        // provideCallController.
        return provideCallController(module, contextProvider, contactProvider, telecomManagerProvider, callSettingsProvider, callRepositoryProvider, ringerProvider, audioProvider, eventProvider);
    }

    public static CallControllerFactory create(
            CallModule2 module, Provider<Context> contextProvider, Provider<PermissionsHelper> contactProvider, Provider<TelecomManager> telecomManagerProvider, Provider<ActivityNavigator> callSettingsProvider, Provider<AnalyticsHub> callRepositoryProvider, Provider<CallConfig> ringerProvider, Provider<FeatureFlags> audioProvider, Provider<ToastUtils> eventProvider) {
        return new CallControllerFactory(module, contextProvider, contactProvider, telecomManagerProvider, callSettingsProvider, callRepositoryProvider, ringerProvider, audioProvider, eventProvider);
    }

    public static CallAnswerer provideCallController(
            CallModule2 instance, Provider<Context> contextProvider, Provider<PermissionsHelper> contactProvider, Provider<TelecomManager> telecomManagerProvider, Provider<ActivityNavigator> callSettingsProvider, Provider<AnalyticsHub> callRepositoryProvider, Provider<CallConfig> ringerProvider, Provider<FeatureFlags> audioProvider, Provider<ToastUtils> eventProvider) {
        // Providers are resolved left to right in argument order, so a provider that throws stops
        // the ones after it from being called. Because the eight parameter types all differ,
        // passing providers in the wrong order fails to compile instead of mixing values.
        return proxyProvideCallController(instance, contextProvider.get(), contactProvider.get(), telecomManagerProvider.get(), callSettingsProvider.get(), callRepositoryProvider.get(), ringerProvider.get(), audioProvider.get(), eventProvider.get());
    }

    public static CallAnswerer proxyProvideCallController(
            CallModule2 instance, Context context, PermissionsHelper contact, TelecomManager telecomManager, ActivityNavigator callSettings, AnalyticsHub callRepository, CallConfig ringer, FeatureFlags audio, ToastUtils event) {
        CallAnswerer result = instance.createCallController(context, contact, telecomManager, callSettings, callRepository, ringer, audio, event);
        // If createCallController returns null, checkNotNull throws a NullPointerException with
        // this message instead of handing null to the caller.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Wraps CallModule2.createCallHandler so it can be requested as a UiUtils. get goes through
 * provideCallScreen, which resolves the two providers, and then proxyProvideCallScreen, which
 * calls the module and checks the result.
 */
package com.zalvelin.android.call.di;

import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies UiUtils by calling CallModule2.createCallHandler with an AndroidHelper and ToastUtils;
 * both are resolved at each get().
 */
public final class CallScreenFactory implements Factory<UiUtils> {
    private final CallModule2 module;

    private final Provider<AndroidHelper> settingsProvider;

    private final Provider<ToastUtils> eventProvider;

    public CallScreenFactory(CallModule2 module, Provider<AndroidHelper> settingsProvider, Provider<ToastUtils> eventProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public UiUtils get() {
        return provideCallScreen(module, settingsProvider, eventProvider);
    }

    public static CallScreenFactory create(
            CallModule2 module, Provider<AndroidHelper> settingsProvider, Provider<ToastUtils> eventProvider) {
        return new CallScreenFactory(module, settingsProvider, eventProvider);
    }

    public static UiUtils provideCallScreen(
            CallModule2 instance, Provider<AndroidHelper> settingsProvider, Provider<ToastUtils> eventProvider) {
        // settingsProvider is resolved before eventProvider, matching the parameter order of
        // createCallHandler. Each get makes a new call to the module, so any reuse of one UiUtils
        // depends on the module or the providers.
        return proxyProvideCallScreen(instance, settingsProvider.get(), eventProvider.get());
    }

    public static UiUtils proxyProvideCallScreen(
            CallModule2 instance, AndroidHelper settings, ToastUtils event) {
        UiUtils result = instance.createCallHandler(settings, event);
        // A null handler makes checkNotNull throw a NullPointerException with this message.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }
}

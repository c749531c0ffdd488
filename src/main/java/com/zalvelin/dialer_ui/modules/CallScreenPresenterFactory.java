/*
 * Produces a call screen presenter from a CallScreenArguments and eight dependencies, either
 * through an instance that holds providers or through static methods that take the values
 * directly. get and getPresenter resolve every provider at call time and then reach the same
 * static createPresenter that the component calls directly with ready values. That last step asks
 * the arguments to build the presenter, so their conference flag picks the presenter type, and a
 * null result is refused.
 */
package com.zalvelin.dialer_ui.modules;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.dialer_ui.call_screen.CallScreenPresenter;
import com.zalvelin.dialer_ui.call_screen.CallScreenView;
import com.zalvelin.dialer_ui.state.BooleanStateRelay;

import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;

public final class CallScreenPresenterFactory implements dagger.internal.Factory<CallScreenPresenter> {
    private CallScreenArguments module;

    private javax.inject.Provider<CallManager> callModelProvider;

    private javax.inject.Provider<AudioRouter> contactModelProvider;

    private javax.inject.Provider<PhoneAccountManager> sessionProvider;

    private javax.inject.Provider<CallScreenView> routerProvider;

    private javax.inject.Provider<FeatureFlags> eventSourceProvider;

    private javax.inject.Provider<AnalyticsHub> logSourceProvider;

    private javax.inject.Provider<BooleanStateRelay> stateSourceProvider;

    private javax.inject.Provider<TextHighlighter> utilsProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved until get() runs.
     */
    public CallScreenPresenterFactory(
        CallScreenArguments module,
        javax.inject.Provider<CallManager> callModelProvider,
        javax.inject.Provider<AudioRouter> contactModelProvider,
        javax.inject.Provider<PhoneAccountManager> sessionProvider,
        javax.inject.Provider<CallScreenView> routerProvider,
        javax.inject.Provider<FeatureFlags> eventSourceProvider,
        javax.inject.Provider<AnalyticsHub> logSourceProvider,
        javax.inject.Provider<BooleanStateRelay> stateSourceProvider,
        javax.inject.Provider<TextHighlighter> utilsProvider) {
        this.module = module;
        this.callModelProvider = callModelProvider;
        this.contactModelProvider = contactModelProvider;
        this.sessionProvider = sessionProvider;
        this.routerProvider = routerProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.logSourceProvider = logSourceProvider;
        this.stateSourceProvider = stateSourceProvider;
        this.utilsProvider = utilsProvider;
    }

    /**
     * Each call builds a new presenter, because the arguments construct one every time.
     */
    @Override
    public CallScreenPresenter get() {
        return getPresenter();
    }

    /**
     * Passes this factory's fields, set by the constructor, to the static path.
     */
    public CallScreenPresenter getPresenter() {
        return getPresenterFromProviders(module, callModelProvider, contactModelProvider, sessionProvider, routerProvider, eventSourceProvider, logSourceProvider, stateSourceProvider, utilsProvider);
    }

    /**
     * Calls get() on each provider exactly once, in parameter order, before any presenter is
     * built. A provider that throws stops the build with its own exception.
     */
    public static CallScreenPresenter getPresenterFromProviders(CallScreenArguments module, javax.inject.Provider<CallManager> callModelProvider, javax.inject.Provider<AudioRouter> contactModelProvider, javax.inject.Provider<PhoneAccountManager> sessionProvider, javax.inject.Provider<CallScreenView> routerProvider, javax.inject.Provider<FeatureFlags> eventSourceProvider, javax.inject.Provider<AnalyticsHub> logSourceProvider, javax.inject.Provider<BooleanStateRelay> stateSourceProvider, javax.inject.Provider<TextHighlighter> utilsProvider) {
        return createPresenter(module, callModelProvider.get(), contactModelProvider.get(), sessionProvider.get(), routerProvider.get(), eventSourceProvider.get(), logSourceProvider.get(), stateSourceProvider.get(), utilsProvider.get());
    }

    /**
     * Parameters line up one to one with CallScreenArguments.createPresenter. That method is
     * package-private, so this public method is how code in other packages, such as the component,
     * reaches it.
     */
    public static CallScreenPresenter createPresenter(CallScreenArguments instance, CallManager model, AudioRouter audioModel, PhoneAccountManager session, CallScreenView view, FeatureFlags events, AnalyticsHub logger, BooleanStateRelay settings, TextHighlighter utils) {
        // checkNotNull throws NullPointerException with this message if the arguments return null.
        return dagger.internal.Preconditions.checkNotNull(instance.createPresenter( model, audioModel, session, view, events, logger, settings, utils), "Cannot return null from a non-@Nullable @Provides method");
    }
}

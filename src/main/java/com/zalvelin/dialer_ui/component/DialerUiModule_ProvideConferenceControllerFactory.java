/*
 * Builds a ConferenceViewModel for Dagger from a CallManager, a ContactNameResolver and a
 * SchedulerProvider, each drawn from its own provider. get delegates to provide and then to the
 * static provideConferenceController, which resolves the three providers. It then calls the
 * module's createConferenceController through proxyCreateConferenceController, and a null result
 * throws NullPointerException. Each call constructs a new view model.
 */
package com.zalvelin.dialer_ui.component;

import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.dialer_ui.group.ConferenceViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.ContactNameResolver;

public final class DialerUiModule_ProvideConferenceControllerFactory
    implements Factory<ConferenceViewModel> {
  @Override
  public ConferenceViewModel get() {
    return provide();
  }

  public DialerUiModule_ProvideConferenceControllerFactory(
      DialerUiModule module,
      Provider<CallManager> callModelProvider,
      Provider<ContactNameResolver> callManagerProvider,
      Provider<SchedulerProvider> viewUtilsProvider) {
    this.module = module;
    this.callModelProvider = callModelProvider;
    this.callManagerProvider = callManagerProvider;
    this.viewUtilsProvider = viewUtilsProvider;
  }

  public ConferenceViewModel provide() {
    return provideConferenceController(
        module, callModelProvider, callManagerProvider, viewUtilsProvider);
  }

  public static ConferenceViewModel provideConferenceController(
      DialerUiModule module,
      Provider<CallManager> callModelProvider,
      Provider<ContactNameResolver> callManagerProvider,
      Provider<SchedulerProvider> viewUtilsProvider) {
    // The providers are resolved in argument order on every call. Whether view models share a call
    // model, resolver or scheduler depends on how those providers are scoped.
    return proxyCreateConferenceController(
        module, callModelProvider.get(), callManagerProvider.get(), viewUtilsProvider.get());
  }

  public static DialerUiModule_ProvideConferenceControllerFactory create(
      DialerUiModule module,
      Provider<CallManager> callModelProvider,
      Provider<ContactNameResolver> callManagerProvider,
      Provider<SchedulerProvider> viewUtilsProvider) {
    return new DialerUiModule_ProvideConferenceControllerFactory(
        module, callModelProvider, callManagerProvider, viewUtilsProvider);
  }

  /**
   * Takes ready-made values, for callers that bypass the providers.
   */
  public static ConferenceViewModel proxyCreateConferenceController(
      DialerUiModule module,
      CallManager callModel,
      ContactNameResolver callManager,
      SchedulerProvider viewUtils) {
    return Preconditions.checkNotNull(
        module.createConferenceController(callModel, callManager, viewUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private final DialerUiModule module;
  private final Provider<CallManager> callModelProvider;
  private final Provider<ContactNameResolver> callManagerProvider;
  private final Provider<SchedulerProvider> viewUtilsProvider;
}

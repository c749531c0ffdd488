/*
 * Builds a CallsParentPresenter for Dagger from five providers and the module. On each get,
 * provide passes the providers to the static provideCallContainerController. That method calls get
 * on each provider in parameter order and hands the values to the module's
 * createCallContainerController, and the proxy method rejects a null result with
 * NullPointerException. The VolumeManager reaches the presenter from the module's own field, not
 * from a provider here.
 */
package com.zalvelin.dialer_ui.component;

import com.zalvelin.dialer_ui.container.CallsParentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.zalvelin.dialer.core.framework.RingtonePlayer;
import me.zalvelin.dialer.core.framework.VibrationController;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.ContactNameResolver;
import me.zalvelin.dialer.core.model.ProximitySensor;

public final class DialerUiModule_ProvideCallContainerControllerFactory
    implements Factory<CallsParentPresenter> {
  public DialerUiModule_ProvideCallContainerControllerFactory(
      DialerUiModule module,
      Provider<CallManager> callModelProvider,
      Provider<ContactNameResolver> callManagerProvider,
      Provider<RingtonePlayer> frameworkHelperProvider,
      Provider<ProximitySensor> callAudioProvider,
      Provider<VibrationController> registryProvider) {
    this.module = module;
    this.callModelProvider = callModelProvider;
    this.callManagerProvider = callManagerProvider;
    this.frameworkHelperProvider = frameworkHelperProvider;
    this.callAudioProvider = callAudioProvider;
    this.registryProvider = registryProvider;
  }

  @Override
  public CallsParentPresenter get() {
    return provide();
  }

  public CallsParentPresenter provide() {
    return provideCallContainerController(
        module,
        callModelProvider,
        callManagerProvider,
        frameworkHelperProvider,
        callAudioProvider,
        registryProvider);
  }

  public static CallsParentPresenter provideCallContainerController(
      DialerUiModule module,
      Provider<CallManager> callModelProvider,
      Provider<ContactNameResolver> callManagerProvider,
      Provider<RingtonePlayer> frameworkHelperProvider,
      Provider<ProximitySensor> callAudioProvider,
      Provider<VibrationController> registryProvider) {
    // The five lookups run in argument order, before the module method is entered: call model,
    // name resolver, ringtone player, proximity sensor, then vibration controller. An exception
    // from an earlier provider therefore stops the later ones from being queried.
    return proxyCreateCallContainerController(
        module,
        callModelProvider.get(),
        callManagerProvider.get(),
        frameworkHelperProvider.get(),
        callAudioProvider.get(),
        registryProvider.get());
  }

  /**
   * Static entry point for callers that already hold the values; it skips the providers entirely.
   */
  public static CallsParentPresenter proxyCreateCallContainerController(
      DialerUiModule module,
      CallManager callModel,
      ContactNameResolver callManager,
      RingtonePlayer frameworkHelper,
      ProximitySensor callAudio,
      VibrationController registry) {
    return Preconditions.checkNotNull(
        module.createCallContainerController(
            callModel, callManager, frameworkHelper, callAudio, registry),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * All six fields are assigned only in the constructor, and the class has no static create
   * method.
   */
  private DialerUiModule module;
  private Provider<CallManager> callModelProvider;
  private Provider<ContactNameResolver> callManagerProvider;
  private Provider<RingtonePlayer> frameworkHelperProvider;
  private Provider<ProximitySensor> callAudioProvider;
  private Provider<VibrationController> registryProvider;
}

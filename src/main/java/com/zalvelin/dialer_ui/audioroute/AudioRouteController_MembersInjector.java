/*
 * Sets the package-private audioRouter field of an AudioRouteController from a provider.
 * injectMembers fetches one value per call and passes it to the static injectAudioRouter, which
 * the controller factory also calls directly.
 */
package com.zalvelin.dialer_ui.audioroute;

import me.zalvelin.dialer.core.model.AudioRouter;

public final class AudioRouteController_MembersInjector
    implements dagger.MembersInjector<AudioRouteController> {
  private final javax.inject.Provider<AudioRouter> audioRouterProvider;

  public AudioRouteController_MembersInjector(javax.inject.Provider<AudioRouter> audioRouterProvider) {
    this.audioRouterProvider = audioRouterProvider;
  }

  public static dagger.MembersInjector<AudioRouteController> create(javax.inject.Provider<AudioRouter> audioRouterProvider) {
    return new AudioRouteController_MembersInjector(audioRouterProvider);
  }

  @Override
  public void injectMembers(AudioRouteController instance) {
    injectAudioRouter(instance, audioRouterProvider.get());
  }


  /**
   * Overwrites whatever the constructor stored, and stores a null argument as is.
   */
  public static void injectAudioRouter(
      AudioRouteController instance, AudioRouter audioRouter) {
    instance.audioRouter = audioRouter;
  }
}

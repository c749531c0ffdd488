/*
 * Builds AudioRouteController instances for Dagger from an AudioRouter provider. get() delegates
 * to provide(), which calls the static createAudioRouteController. That method constructs the
 * controller and then runs the members injector's static field setter on it.
 */
package com.zalvelin.dialer_ui.audioroute;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.zalvelin.dialer.core.model.AudioRouter;

public final class AudioRouteController_Factory implements Factory<AudioRouteController> {
  public AudioRouteController_Factory(Provider<AudioRouter> audioRouterProvider) {
    this.audioRouterProvider = audioRouterProvider;
  }

  @Override
  public AudioRouteController get() {
    return provide();
  }

  public AudioRouteController provide() {
    return createAudioRouteController(audioRouterProvider);
  }

  // Constructor injection followed by field injection of the same dependency.
  public static AudioRouteController createAudioRouteController(
      Provider<AudioRouter> audioRouterProvider) {
    AudioRouteController instance = new AudioRouteController(audioRouterProvider.get());
    // The provider is queried a second time here, and the field keeps whatever this second get()
    // returns.
    AudioRouteController_MembersInjector.injectAudioRouter(instance, audioRouterProvider.get());
    return instance;
  }

  /**
   * Skips the provider and the members injector, so only the constructor's assignment takes place.
   */
  public static AudioRouteController newAudioRouteController(AudioRouter audioRouter) {
    return new AudioRouteController(audioRouter);
  }

  /**
   * Assigned only in the constructor.
   */
  private Provider<AudioRouter> audioRouterProvider;
}

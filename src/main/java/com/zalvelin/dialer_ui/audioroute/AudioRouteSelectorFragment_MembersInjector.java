/*
 * Assigns the package-private audioRouter field of the fragment from a provider. injectMembers
 * takes one value from the provider per call and hands it to the static injectAudioRouter, which
 * does the plain field assignment.
 */
package com.zalvelin.dialer_ui.audioroute;

import me.zalvelin.dialer.core.model.AudioRouter;

public final class AudioRouteSelectorFragment_MembersInjector
    implements dagger.MembersInjector<AudioRouteSelectorFragment> {
  private final javax.inject.Provider<AudioRouter> audioRouterProvider;

  public AudioRouteSelectorFragment_MembersInjector(javax.inject.Provider<AudioRouter> audioRouterProvider) {
    this.audioRouterProvider = audioRouterProvider;
  }

  public static dagger.MembersInjector<AudioRouteSelectorFragment> create(javax.inject.Provider<AudioRouter> audioRouterProvider) {
    return new AudioRouteSelectorFragment_MembersInjector(audioRouterProvider);
  }

  @Override
  public void injectMembers(AudioRouteSelectorFragment instance) {
    injectAudioRouter(instance, audioRouterProvider.get());
  }


  /**
   * Replaces any existing value, and makes no null check on the argument.
   */
  public static void injectAudioRouter(
      AudioRouteSelectorFragment instance, AudioRouter audioRouter) {
    instance.audioRouter = audioRouter;
  }
}

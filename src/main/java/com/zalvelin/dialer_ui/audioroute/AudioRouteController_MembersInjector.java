package com.zalvelin.dialer_ui.audioroute;

import me.zalvelin.dialer.core.model.AudioRouter;

/**
 * Overwrites the audioRouter field set by the constructor.
 */
public final class AudioRouteController_MembersInjector
    implements dagger.MembersInjector<AudioRouteController> {

  public static void injectAudioRouter(
      AudioRouteController instance, AudioRouter audioRouter) {
    instance.audioRouter = audioRouter;
  }
}

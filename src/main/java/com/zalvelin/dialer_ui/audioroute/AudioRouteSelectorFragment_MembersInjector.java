package com.zalvelin.dialer_ui.audioroute;

import me.zalvelin.dialer.core.model.AudioRouter;

/**
 * Sets the fragment's package-private audioRouter field directly.
 */
public final class AudioRouteSelectorFragment_MembersInjector
    implements dagger.MembersInjector<AudioRouteSelectorFragment> {

  public static void injectAudioRouter(
      AudioRouteSelectorFragment instance, AudioRouter audioRouter) {
    instance.audioRouter = audioRouter;
  }
}

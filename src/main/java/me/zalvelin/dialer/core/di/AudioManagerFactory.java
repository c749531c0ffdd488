/*
 * Supplies an AudioManager to Dagger by asking CoreModule for one, built from a Context that is
 * pulled from its provider at request time. get() goes through provideAudioManager to
 * proxyProvideAudioManager, which rejects a null result.
 */
package me.zalvelin.dialer.core.di;

import android.content.Context;
import android.media.AudioManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AudioManagerFactory implements Factory<AudioManager> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  public AudioManagerFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    // No instance is cached here, so each get() calls the module method again.
    return provideAudioManager(module, contextProvider);
  }

  public static AudioManager provideAudioManager(CoreModule module,
      Provider<Context> contextProvider) {
    return proxyProvideAudioManager(module, contextProvider.get());
  }

  public static AudioManagerFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new AudioManagerFactory(module, contextProvider);
  }

  public static AudioManager proxyProvideAudioManager(CoreModule instance, Context context) {
    // A null from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAudioManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

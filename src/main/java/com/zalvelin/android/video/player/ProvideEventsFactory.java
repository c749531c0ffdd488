/*
 * Supplies ImageRotator instances from PlayerModule.provideEvents. get, provide and
 * provideInstance all lead to proxyProvideEvents, which rejects a null result, and the module
 * builds a new ImageRotator on each call.
 */
package com.zalvelin.android.video.player;

import com.zalvelin.core.util.ImageRotator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideEventsFactory implements Factory {
  private final PlayerModule module;

  public ProvideEventsFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ImageRotator provide() {
    return provideInstance(module);
  }

  public static ImageRotator provideInstance(PlayerModule module) {
    return proxyProvideEvents(module);
  }

  public static ProvideEventsFactory create(PlayerModule module) {
    return new ProvideEventsFactory(module);
  }

  public static ImageRotator proxyProvideEvents(PlayerModule instance) {
    // A null from provideEvents throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideEvents(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

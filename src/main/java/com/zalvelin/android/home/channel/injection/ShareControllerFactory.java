/*
 * Supplies the share controller by calling ShareModule.createShareController on every get. The
 * static helpers do the same for callers without a factory instance, and create builds a factory
 * around a module.
 */
package com.zalvelin.android.home.channel.injection;

import com.zalvelin.android.home.channel.share.ShareContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareControllerFactory implements Factory<ShareContract.View2> {
  private final ShareModule module;

  public ShareControllerFactory(ShareModule module) {
    this.module = module;
  }

  @Override
  public ShareContract.View2 get() {
    return provide();
  }

  public ShareContract.View2 provide() {
    return proxyProvideShareController(module);
  }

  public static ShareContract.View2 proxyProvideShareController(ShareModule instance) {
    return provideShareController(instance);
  }

  public static ShareControllerFactory create(ShareModule module) {
    return new ShareControllerFactory(module);
  }


  public static ShareContract.View2 provideShareController(ShareModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createShareController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

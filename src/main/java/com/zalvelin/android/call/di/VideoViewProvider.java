/*
 * Dagger factory for VyngVideoView that has no providers: each get() calls
 * CallModule2.createVideoView through two static pass-through methods and throws
 * NullPointerException if that returns null.
 */
package com.zalvelin.android.call.di;

import com.zalvelin.android.ui.video.VyngVideoView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoViewProvider implements Factory<VyngVideoView> {
  private final CallModule2 module;

  public VideoViewProvider(CallModule2 module) {
    this.module = module;
  }

  @Override
  public VyngVideoView get() {
    return provideVideoView(module);
  }

  public static VideoViewProvider create(CallModule2 module) {
    return new VideoViewProvider(module);
  }

  public static VyngVideoView provideVideoView(CallModule2 instance) {
    return proxyProvideVideoView(instance);
  }

  /**
   * The result of createVideoView is returned as is after the null check; this factory adds no
   * caching, so reuse depends on what createVideoView returns.
   */
  public static VyngVideoView proxyProvideVideoView(CallModule2 instance) {
    return Preconditions.checkNotNull(instance.createVideoView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}

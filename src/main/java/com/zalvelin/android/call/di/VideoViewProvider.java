package com.zalvelin.android.call.di;

import com.zalvelin.android.ui.video.VyngVideoView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for VyngVideoView, delegating to the module's createVideoView.
 */
public final class VideoViewProvider implements Factory<VyngVideoView> {
  private final VideoViewModule module;

  public VideoViewProvider(VideoViewModule module) {
    this.module = module;
  }

  @Override
  public VyngVideoView get() {
    // A new view is requested from the module on every get().
    return provideVideoView(module);
  }

  public static VideoViewProvider create(VideoViewModule module) {
    return new VideoViewProvider(module);
  }

  public static VyngVideoView provideVideoView(VideoViewModule instance) {
    return proxyProvideVideoView(instance);
  }

  public static VyngVideoView proxyProvideVideoView(VideoViewModule instance) {
    // Throws NullPointerException if createVideoView returns null.
    return Preconditions.checkNotNull(instance.createVideoView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}

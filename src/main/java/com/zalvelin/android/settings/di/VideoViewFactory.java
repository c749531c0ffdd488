/*
 * Builds a VyngVideoView for the module's Activity through SettingsModule.provideVideoView. Every
 * get() goes through proxyProvideVideoView, which rejects a null result, and each call yields a
 * new view.
 */
package com.zalvelin.android.settings.di;

import com.zalvelin.android.ui.video.VyngVideoView;

public final class VideoViewFactory implements dagger.internal.Factory {
  private final SettingsModule module;

  public VideoViewFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return getVideoView();
  }

  public VyngVideoView getVideoView() {
    return provideInstance(module);
  }

  public static VyngVideoView provideInstance(SettingsModule module) {
    return proxyProvideVideoView(module);
  }

  public static VideoViewFactory create(SettingsModule module) {
    return new VideoViewFactory(module);
  }

  public static VyngVideoView proxyProvideVideoView(SettingsModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideVideoView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

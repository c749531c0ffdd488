/*
 * Supplies the video-upload notification helper: get() reads a context from its provider at call
 * time and hands it to the module's provideChannel, rejecting a null result.
 */
package com.zalvelin.android.notifications.di;

import android.content.Context;

import com.zalvelin.android.notifications.VideoUploadNotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationsModule_ProvideChannelFactory implements Factory<VideoUploadNotificationHelper> {
  private final NotificationsModule module;

  private final Provider<Context> contextProvider;

  public NotificationsModule_ProvideChannelFactory(
      NotificationsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoUploadNotificationHelper get() {
    // Nothing is cached here, so each call resolves the context anew and asks the module again.
    return provideInstance(module, contextProvider);
  }

  public static VideoUploadNotificationHelper provideInstance(
      NotificationsModule module, Provider<Context> contextProvider) {
    return proxyProvideChannel(module, contextProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same two arguments.
   */
  public static NotificationsModule_ProvideChannelFactory create(
      NotificationsModule module, Provider<Context> contextProvider) {
    return new NotificationsModule_ProvideChannelFactory(module, contextProvider);
  }

  public static VideoUploadNotificationHelper proxyProvideChannel(
      NotificationsModule instance, Context context) {
    // checkNotNull throws NullPointerException with this message if provideChannel returns null.
    return Preconditions.checkNotNull(
        instance.provideChannel(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

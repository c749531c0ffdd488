/*
 * Fills the injected fields of ShareController from five providers. injectMembers asks each
 * provider for a value and assigns it through the static inject methods, in the order context,
 * analytics, settings, videoHelper, messenger. The static methods also let a caller set one field
 * by hand. They write the fields directly, which works only because those fields are
 * package-private and this class is in the same package.
 */
package com.zalvelin.android.home.channel.share;

import android.content.Context;

import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareController_MembersInjector implements MembersInjector<ShareController> {
  /**
   * The providers are stored, not resolved, so values are fetched at injection time rather than
   * when this object is built.
   */
  private final Provider<Context> contextProvider;
  private final Provider<AndroidHelper> analyticsProvider;
  private final Provider<AnalyticsHub> settingsProvider;
  private final Provider<MediaRepository> videoHelperProvider;
  private final Provider<ToastUtils> messengerProvider;

  public ShareController_MembersInjector(Provider<Context> contextProvider,
      Provider<AndroidHelper> analyticsProvider,
      Provider<AnalyticsHub> settingsProvider,
      Provider<MediaRepository> videoHelperProvider,
      Provider<ToastUtils> messengerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.videoHelperProvider = videoHelperProvider;
    this.messengerProvider = messengerProvider;
  }

  @Override
  public void injectMembers(ShareController instance) {
    // Calls get on each provider on every injection; whether that returns a new or a shared
    // instance depends on how the binding is scoped.
    injectContext(instance, contextProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectVideoHelper(instance, videoHelperProvider.get());
    injectMessenger(instance, messengerProvider.get());
  }

  public static void injectContext(ShareController instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalytics(ShareController instance, AndroidHelper analytics) {
    instance.analytics = analytics;
  }

  public static void injectSettings(ShareController instance, AnalyticsHub settings) {
    instance.settings = settings;
  }

  public static void injectVideoHelper(ShareController instance, MediaRepository videoHelper) {
    instance.videoHelper = videoHelper;
  }

  public static void injectMessenger(ShareController instance, ToastUtils messenger) {
    instance.messenger = messenger;
  }
}
